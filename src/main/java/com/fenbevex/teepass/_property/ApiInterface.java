/*
 * Declares the Retrofit endpoints the app calls, each a POST that sends a Gson JsonObject as the
 * request body and expects one model class back. A Retrofit instance turns this interface into an
 * implementation (WebServices does this with ApiClient's client), and its converter maps each JSON
 * reply onto the declared model. A method only builds a Call; nothing goes over the network until
 * the Call is enqueued or executed, which WebServices.sendData does with an int code the listener
 * uses to tell replies apart. Only the login method declares an explicit Content-Type header.
 */
package com.fenbevex.teepass._property;

import com.fenbevex.teepass._modelClass.AccountModel;
import com.fenbevex.teepass._modelClass.BookingHistoryModel;
import com.fenbevex.teepass._modelClass.CalenderModel;
import com.fenbevex.teepass._modelClass.ChecksumModel;
import com.fenbevex.teepass._modelClass.CityCourseModel;
import com.fenbevex.teepass._modelClass.CommonBasicModel;
import com.fenbevex.teepass._modelClass.ContactUsModel;
import com.fenbevex.teepass._modelClass.ContinentCoursesModel;
import com.fenbevex.teepass._modelClass.CountryCoursesModel;
import com.fenbevex.teepass._modelClass.CountryListModel;
import com.fenbevex.teepass._modelClass.CouponModel;
import com.fenbevex.teepass._modelClass.CourseDetailsModel;
import com.fenbevex.teepass._modelClass.CurrencyModel;
import com.fenbevex.teepass._modelClass.ForgotPasswordModel;
import com.fenbevex.teepass._modelClass.GetBookingIdModel;
import com.fenbevex.teepass._modelClass.GetPricingModel;
import com.fenbevex.teepass._modelClass.GolfCourseSearchModel;
import com.fenbevex.teepass._modelClass.HomePageDetailModel;
import com.fenbevex.teepass._modelClass.ReviewHistoryModel;
import com.fenbevex.teepass._modelClass.TeeTimeSlotModel;
import com.fenbevex.teepass._modelClass.WebViewModel;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ApiInterface {

    /**
     * Paths have no leading slash, so Retrofit resolves each one relative to the base URL rather
     * than to the host root.
     */
    @POST("GetCountryList")
    Call<CountryListModel> getCountryList(@Body JsonObject object);

    @POST("GetGCCountDetailsByContinent")
    Call<ContinentCoursesModel> getContinentCoursesList(@Body JsonObject object);

    @POST("GetGCCountDetailsByCountry")
    Call<CountryCoursesModel> getCountryCoursesList(@Body JsonObject object);

    /**
     * Endpoints that only report an outcome share CommonBasicModel, so changing its fields affects
     * every such reply.
     */
    @POST("SubmitContactUsPageDetails")
    Call<CommonBasicModel> submitContactUsDetails(@Body JsonObject object);

    @POST("GetWebView")
    Call<WebViewModel> getWebView(@Body JsonObject object);

    @POST("GetContactUsPageDetails")
    Call<ContactUsModel> getContactUsData(@Body JsonObject object);

    @POST("SaveUserBookingFeedback")
    Call<CommonBasicModel> submitBookingFeedback(@Body JsonObject object);

    @POST("GetAllCurrencyList")
    Call<CurrencyModel> getCurrencyList(@Body JsonObject object);

    @POST("DeleteUserReviewData")
    Call<CommonBasicModel> deleteReview(@Body JsonObject object);

    @POST("GetUserBookingHistory")
    Call<BookingHistoryModel> getBookingHistoryList(@Body JsonObject object);

    @POST("GetGcReviewByUserId")
    Call<ReviewHistoryModel> getReviewHistoryList(@Body JsonObject object);

    /**
     * The server path is UpdatePaymentStatus, while callers reach it as updateBookingStatus.
     */
    @POST("UpdatePaymentStatus")
    Call<CommonBasicModel> updateBookingStatus(@Body JsonObject object);

    @POST("SaveUserReviewForGolfCourse")
    Call<CommonBasicModel> submitCourseReview(@Body JsonObject object);

    @POST("GetGCDetailsByCity")
    Call<CityCourseModel> getCityCoursesList(@Body JsonObject object);

    @POST("UpdateUserReviewData")
    Call<CommonBasicModel> updateReview(@Body JsonObject object);

    /**
     * Returns a GetBookingIdModel, kept separate from the pricing and checksum replies declared
     * below.
     */
    @POST("GetBookingId")
    Call<GetBookingIdModel> getBookingId(@Body JsonObject object);

    @POST("ApplyVoucherDetail")
    Call<CouponModel> applyCoupon(@Body JsonObject object);

    @POST("GetPricing")
    Call<GetPricingModel> getPricing(@Body JsonObject object);

    @POST("UpdateUserProfile")
    Call<CommonBasicModel> updateGolferDetails(@Body JsonObject object);

    /**
     * Returns AccountModel, the same model as the login and registration replies.
     */
    @POST("GetUserDetailByUserId")
    Call<AccountModel> getUserProfileData(@Body JsonObject object);

    @POST("ChangePassword")
    Call<CommonBasicModel> changePassword(@Body JsonObject object);

    @POST("GetCalender")
    Call<CalenderModel> getCalender(@Body JsonObject object);

    @POST("GetTimeSlotDetails")
    Call<TeeTimeSlotModel> getTeeTimeSlots(@Body JsonObject object);

    @POST("GeneratePaytmCheckSum")
    Call<ChecksumModel> generateCheckSum(@Body JsonObject object);

    /**
     * The model for one course's detail; the city, country and continent lists above return their
     * own models.
     */
    @POST("GetGolfCourseByID")
    Call<CourseDetailsModel> getCourseDetails(@Body JsonObject object);

    /*Login key-----------------------------------------------*/
    @Headers("Content-Type:application/json")
    @POST("Login")
    Call<AccountModel> doLogin(@Body JsonObject object);

    @POST("GetHomePageDetails")
    Call<HomePageDetailModel> getHomePageDetails(@Body JsonObject object);

    /**
     * Registration replies with AccountModel too, so a change to that model touches login,
     * registration and profile loading together.
     */
    @POST("RegisterUser")
    Call<AccountModel> doRegister(@Body JsonObject object);

    @POST("ResetPasswordEmail")
    Call<ForgotPasswordModel> resetPassword(@Body JsonObject object);

    /**
     * The search request body is built by the caller; this method adds nothing to it.
     */
    @POST("GetHomeSearchData")
    Call<GolfCourseSearchModel> searchGolfCourse(@Body JsonObject object);
}
