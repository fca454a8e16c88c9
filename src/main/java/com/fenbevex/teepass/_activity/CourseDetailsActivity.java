/*
 * Loads one golf course's details by the id in the launching intent, fills the screen from the
 * reply, and lets the user post a review, open the course in a map app, or move on to booking.
 * onCreate binds the views and sends the details request through WebServices. The reply comes back
 * through onApiSuccess, keyed by request type, which hands the content to settingCourseDetails to
 * fill images, services, description, terms, reviews and rating bars. The main scroll view stays
 * hidden until that succeeds. Show-more clicks re-render from fields kept from the reply, and the
 * review dialog's views are held in fields so the submit body can read them.
 */
package com.fenbevex.teepass._activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.fenbevex.teepass.R;
import com.fenbevex.teepass._adapter.CourseImageAdapter;
import com.fenbevex.teepass._adapter.CourseReviewAdapter;
import com.fenbevex.teepass._adapter.CourseServiceFacilityAdapter;
import com.fenbevex.teepass._adapter.IndicatorDotsAdapter;
import com.fenbevex.teepass._modelClass.CommonBasicModel;
import com.fenbevex.teepass._modelClass.CourseDetailsModel;
import com.fenbevex.teepass._property.APIListener;
import com.fenbevex.teepass._property.RequestType;
import com.fenbevex.teepass._property.WebServices;
import com.fenbevex.teepass._utils.MySharedPreff;
import com.fenbevex.teepass._utils.SnackBar;
import com.fenbevex.teepass._utils.Utility;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Acts as its own click listener for every tappable view and as the APIListener for both requests
 * it sends, so results and taps all come back through onClick, onApiSuccess and onApiFailure.
 */
public class CourseDetailsActivity extends AppCompatActivity implements View.OnClickListener, APIListener {

    private MySharedPreff mySharedPreff;
    private String mCityName, mCourseName, mCourseId;
    private ScrollView mLayoutMain;
    private LinearLayout mLayout;
    private WebServices webServices;
    private ImageView mImageViewBack, mImageViewMap;
    private TextView mTextViewTitle, mTextViewBreadcrumb, mTextViewCourseDetails, mTextViewConditions, mTextViewCourseDescription, mTextViewShowMoreDetails, mTextViewShowMoreFacility, mTextViewAverageRating, mTextViewTotalReview;
    private TextView mTextTermCondition, mTextServicFacility;
    private RecyclerView mRecyclerViewImage, mRecyclerViewImageDots, mRecyclerViewServices, mRecyclerViewReview;
    /**
     * Starts empty, then is replaced by the list from the reply, which may be null;
     * settingCourseServicesFacility treats null and empty the same way.
     */
    private ArrayList<CourseDetailsModel.ServiceViewModel> mArrayListServices = new ArrayList<>();
    private Button mButtonReview, mButtonBookNow;

    private Dialog mReviewDialog;
    private TextView mTextViewOneStar, mTextViewTwoStar, mTextViewThreeStar, mTextViewFourStar, mTextViewFiveStar;
    private ProgressBar mProgressBarOne, mProgressBarTwo, mProgressBarThree, mProgressBarFour, mProgressBarFive;
    private RatingBar mRatingBar;
    private EditText mEditTextTitle, mEditTextDescription;
    /**
     * Full description kept from the reply so the show-more tap can redraw it without cutting it
     * short.
     */
    private String mDescription;
    /**
     * Day counts from the reply's add-days booking start and end fields. They stay 0 until a
     * details reply has been applied and are passed as intent extras on Book Now.
     */
    private int mBookingStartDate, mAdvanceBookingDays;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_details);

        getReferences();

        // The id is read before the request is built, because getCourseDetailsData puts it into
        // the request body.
        mCourseId = getIntent().getStringExtra("courseId");
        hitGetCourseDetailsAPI();
    }

    private void getReferences() {
        webServices = new WebServices(this, this);
        mLayoutMain = findViewById(R.id.courseMainView);
        mySharedPreff = new MySharedPreff(this);
        mLayout = findViewById(R.id.courseDetailRootView);

        mImageViewBack = findViewById(R.id.ivCourseDetailsBack);
        mTextViewTitle = findViewById(R.id.tvCourseDetailsTitle);
        mTextViewBreadcrumb = findViewById(R.id.tvBreadcrumb);
        mTextViewAverageRating = findViewById(R.id.tvCourseAverageRating);

        mTextViewCourseDetails = findViewById(R.id.tvCourseDetails);
        mTextViewConditions = findViewById(R.id.tvCourseConditions);
        mTextViewTotalReview = findViewById(R.id.tvCourseTotalReviewRating);

        mTextViewCourseDescription = findViewById(R.id.tvCourseDescription);
        mRecyclerViewImage = findViewById(R.id.rvCourseDetailsImages);
        mRecyclerViewImageDots = findViewById(R.id.rvCourseImageDots);
        mRecyclerViewServices = findViewById(R.id.rvCourseServicesFacility);
        mRecyclerViewReview = findViewById(R.id.rvCourseReview);

        mTextViewShowMoreFacility = findViewById(R.id.tvShowMoreServices);
        mTextViewShowMoreDetails = findViewById(R.id.tvShowMoreDetails);

        mButtonReview = findViewById(R.id.btnReviewRating);
        mButtonBookNow = findViewById(R.id.btnCourseBookNow);

        mImageViewMap = findViewById(R.id.ivCourseDetailMap);

        mTextViewOneStar = findViewById(R.id.tvOneStarRating);
        mTextViewTwoStar = findViewById(R.id.tvTwoStarRating);
        mTextViewThreeStar = findViewById(R.id.tvThreeStarRating);
        mTextViewFourStar = findViewById(R.id.tvFourStarRating);
        mTextViewFiveStar = findViewById(R.id.tvFiveStarRating);
        mTextServicFacility = findViewById(R.id.courseServicesFacility);
        mTextTermCondition = findViewById(R.id.courseTermCondition);

        mProgressBarOne = findViewById(R.id.pbOneStar);
        mProgressBarTwo = findViewById(R.id.pbTwoStar);
        mProgressBarThree = findViewById(R.id.pbThreeStar);
        mProgressBarFour = findViewById(R.id.pbFourStar);
        mProgressBarFive = findViewById(R.id.pbFiveStar);

        mImageViewBack.setOnClickListener(this);
        mImageViewMap.setOnClickListener(this);
        mTextViewShowMoreDetails.setOnClickListener(this);
        mTextViewShowMoreFacility.setOnClickListener(this);
        mButtonReview.setOnClickListener(this);
        mButtonBookNow.setOnClickListener(this);

        // Hidden until settingCourseDetails runs after a successful reply, so empty views are
        // never shown while the request is pending or after it fails.
        mLayoutMain.setVisibility(View.GONE);
    }

    /**
     * Fills the per-star counts and sets each bar to that star's share of the total as a whole
     * percent. With a total of 0 nothing is set, which avoids dividing by zero and leaves the
     * layout defaults.
     */
    private void settingRating(int total, CourseDetailsModel.GCRatingModel data) {
        if (total != 0) {
            mTextViewOneStar.setText(data.getOne() + "");
            mTextViewTwoStar.setText(data.getTwo() + "");
            mTextViewThreeStar.setText(data.getThree() + "");
            mTextViewFourStar.setText(data.getFour() + "");
            mTextViewFiveStar.setText(data.getFive() + "");

            // Integer math truncates: 3 of 12 gives 300/12 = 25, while 1 of 3 gives 100/3 = 33.
            mProgressBarOne.setProgress((data.getOne() * 100) / total);
            mProgressBarTwo.setProgress((data.getTwo() * 100) / total);
            mProgressBarThree.setProgress((data.getThree() * 100) / total);
            mProgressBarFour.setProgress((data.getFour() * 100) / total);
            mProgressBarFive.setProgress((data.getFive() * 100) / total);
        }
    }

    private void hitGetCourseDetailsAPI() {
        // The request type given here is the code that onApiSuccess switches on to know which cast
        // and handler apply.
        Call<CourseDetailsModel> call = webServices.mApiInterface.getCourseDetails(getCourseDetailsData());
        webServices.sendData(call, RequestType.GET_COURSE_DETAILS_REQUEST);
    }

    /**
     * Builds the details body: a nested ApiClientViewModel credentials object, the course id from
     * the intent, and the currency code stored in shared preferences.
     */
    private JsonObject getCourseDetailsData() {
        JsonObject rootObj = new JsonObject();

        JsonObject apiObj = new JsonObject();
        apiObj.addProperty("username", "YOUR_API_USERNAME");
        apiObj.addProperty("Key", "YOUR_API_KEY");

        rootObj.add("ApiClientViewModel", apiObj);
        rootObj.addProperty("GolfCourseId", mCourseId);
        rootObj.addProperty("CurrencyISO", mySharedPreff.getCurrency());

        return rootObj;
    }

    /**
     * Runs only after the reply status is true. Any exception thrown here, such as a null field or
     * an unparsable rating, is caught by the try in onApiSuccess, so the screen may already be
     * partly filled and visible when the error snackbar shows.
     */
    private void settingCourseDetails(CourseDetailsModel.Content content) {
        mLayoutMain.setVisibility(View.VISIBLE);

        mCityName = content.getCityName();
        mCourseName = content.getName();

        // These two values are what Book Now forwards, so they must be read before the user can
        // start booking.
        mBookingStartDate = content.getAddDaysToBookingStartDate();
        mAdvanceBookingDays = content.getAddDaysToBookingEndDate();

        //Course Images
        settingCourseImages(content.getImgUrl());

        //Course Facility
        mArrayListServices = content.getServiceViewModels();
        // Starts with the short list; the show-more tap redraws it with the flag true.
        settingCourseServicesFacility(false);

        //Setting Course Details
        mTextViewTitle.setText(content.getName());
        mTextViewBreadcrumb.setText(content.getBreadcrumb());

        mTextViewCourseDetails.setText(
                "Hole:" + content.getHoleType() + " | Par:" + content.getPar()
                        + " | Length:" + content.getLength() + " " + getResources().getString(R.string.distance_unit)
                        + " | Slope:" + content.getSlope());

        //Setting Course Description
        mDescription = content.getDescription();
        // The description is stored in a field first so the show-more tap can call
        // setCourseDescription again with the full text.
        setCourseDescription(mDescription, false);

        //Setting Course Terms and Conditions
        if (content.getTermsCondition().equals(""))
            mTextTermCondition.setVisibility(View.GONE);
        else
            mTextViewConditions.setText(content.getTermsCondition());

        //Setting Course Review
        settingCourseReview(content.getGCReviewModel().getGCReviewDetailModels());

        // The rating comes as a string. Float.parseFloat throws on a null or non-numeric value,
        // and that exception goes to the catch in onApiSuccess.
        mTextViewAverageRating.setText(Utility.twoDecimalFormatter(Float.parseFloat(content.getAverageRating())));
        // Reviews and ratings are counted separately, so the label shows both numbers.
        mTextViewTotalReview.setText(content.getGCReviewModel().getTotalReviewCount() + " Reviews and\n" + content.getGCReviewModel().getTotalRating() + " Ratings");
        // The total rating count is the divisor for every star bar.
        settingRating(content.getGCReviewModel().getTotalRating(), content.getGCReviewModel().getGCRatingModel());
    }

    /**
     * Shows the first 150 characters unless isShowMore is set. A 300-character text shows
     * characters 0 to 149 at first and all 300 after the tap. Text of 150 characters or fewer is
     * shown whole either way.
     */
    private void setCourseDescription(String data, boolean isShowMore) {
        // Short text needs no show-more link. The link is only hidden here and never shown again,
        // so after it is hidden it stays hidden.
        if (data.length() < 150)
            mTextViewShowMoreDetails.setVisibility(View.GONE);

        if (isShowMore)
            mTextViewCourseDescription.setText(data);
        else {
            if (data.length() > 150)
                mTextViewCourseDescription.setText(data.substring(0, 150));
            else
                mTextViewCourseDescription.setText(data);
        }
    }

    /**
     * Sets up a swipe-one-page-at-a-time image strip with a dot indicator that follows the settled
     * page. A null or empty list shows a snackbar instead.
     */
    private void settingCourseImages(ArrayList<String> mArrayListImage) {
        boolean isImages = true;

        if (mArrayListImage == null || mArrayListImage.size() < 1)
            isImages = false;

        if (isImages) {
            // PagerSnapHelper makes each swipe settle on a single image, so the first visible
            // position at idle is the page the user sees.
            SnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(mRecyclerViewImage);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            mRecyclerViewImage.setLayoutManager(layoutManager);

            CourseImageAdapter adapter = new CourseImageAdapter(this, mArrayListImage);
            mRecyclerViewImage.setAdapter(adapter);

            // Dots start on the first image; with fewer than 2 images settingIndicatorDots draws
            // nothing.
            settingIndicatorDots(mArrayListImage.size(), 0);

            mRecyclerViewImage.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    // Dots are only updated when scrolling stops. For example, with 5 images,
                    // settling on the third makes findFirstVisibleItemPosition return 2, and the
                    // dots are rebuilt with 2 as the current one.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int position = layoutManager.findFirstVisibleItemPosition();

                        settingIndicatorDots(mArrayListImage.size(), position);
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        } else
            SnackBar.showSnackBar(mLayout, "No course image available");
    }

    /**
     * Rebuilds the whole dot row with a new adapter each time the current page changes, passing
     * the count and the selected index. A single image or none gets no dots.
     */
    private void settingIndicatorDots(int size, int position) {
        if (size < 2)
            return;

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerViewImageDots.setLayoutManager(layoutManager);

        IndicatorDotsAdapter adapter = new IndicatorDotsAdapter(this, size, position);
        mRecyclerViewImageDots.setAdapter(adapter);

        // Called on the adapter that was just set, after it is built with the new position.
        adapter.notifyDataSetChanged();
    }

    /**
     * Draws the services in a two-column grid and passes isFullList on to the adapter. With no
     * services, both the heading and the show-more link are hidden.
     */
    private void settingCourseServicesFacility(boolean isFullList) {
        //Setting Services Facilities
        boolean isServices = true;

        if (mArrayListServices == null || mArrayListServices.size() < 1)
            isServices = false;

        if (isServices) {
            // Two or fewer services need no show-more. Note that this sets the link visible again
            // for 3 or more even when called from the show-more tap, so that tap hides it right
            // afterwards.
            if (mArrayListServices.size() < 3)
                mTextViewShowMoreFacility.setVisibility(View.GONE);
            else
                mTextViewShowMoreFacility.setVisibility(View.VISIBLE);

            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
            mRecyclerViewServices.setLayoutManager(layoutManager);

            CourseServiceFacilityAdapter adapter = new CourseServiceFacilityAdapter(this, mArrayListServices, isFullList);
            mRecyclerViewServices.setAdapter(adapter);
        } else {
            // Hides both the show-more link and the services heading when the list is null or
            // empty.
            mTextViewShowMoreFacility.setVisibility(View.GONE);
            mTextServicFacility.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the review list only when there is at least one review. A null or empty list leaves
     * the list view untouched.
     */
    private void settingCourseReview(ArrayList<CourseDetailsModel.GCReviewDetailModel> mArrayListReview) {
        //Setting Review
        boolean isReview = true;

        if (mArrayListReview == null || mArrayListReview.size() < 1)
            isReview = false;

        if (isReview) {
            mRecyclerViewReview.setLayoutManager(new LinearLayoutManager(this));

            CourseReviewAdapter adapter = new CourseReviewAdapter(this, mArrayListReview);
            mRecyclerViewReview.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {
        // The view ids decide the action. Every id here had this activity set as its listener in
        // getReferences.
        switch (v.getId()) {
            case R.id.btnReviewRating:
                showReviewRatingDialog();
                break;
            case R.id.tvShowMoreDetails:
                // Redraws the description in full, then hides the link so it cannot be tapped
                // again.
                setCourseDescription(mDescription, true);
                mTextViewShowMoreDetails.setVisibility(View.GONE);
                break;
            case R.id.tvShowMoreServices:
                // Order matters: the redraw can make the link visible again, so it is hidden after
                // the redraw.
                settingCourseServicesFacility(true);
                mTextViewShowMoreFacility.setVisibility(View.GONE);
                break;
            case R.id.btnCourseBookNow:
                // Passes the course id and the two booking day counts as extras. Before a
                // successful details reply, both counts are still 0.
                startActivity(new Intent(this, PlayingDetailsActivity.class)
                        .putExtra("courseId", mCourseId)
                        .putExtra("startDate", mBookingStartDate)
                        .putExtra("advanceDays", mAdvanceBookingDays));
                break;
            case R.id.ivCourseDetailMap:
                showCourseOnGoogleMap(mCourseName, mCityName);
                break;
            case R.id.ivCourseDetailsBack:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    private void showReviewRatingDialog() {
        // A new dialog is built on each tap, and the rating and edit-text fields are reassigned to
        // its views. This lets getSubmitReviewData read the views of the dialog now on screen.
        mReviewDialog = new Dialog(this);
        mReviewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mReviewDialog.setContentView(R.layout.rating_review_dialog_view);
        Utility.setDialogWidth(mReviewDialog);

        ((TextView) mReviewDialog.findViewById(R.id.tvReviewTitle)).setText(getString(R.string.submit_your_review));
        mRatingBar = mReviewDialog.findViewById(R.id.ratingBar);
        mEditTextTitle = mReviewDialog.findViewById(R.id.etReviewTile);
        mEditTextDescription = mReviewDialog.findViewById(R.id.etReviewDescription);

        mReviewDialog.findViewById(R.id.btnSubmitReview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The body is built from the dialog's views inside hitSubmitReviewAPI before the
                // dialog is dismissed. The keyboard is hidden using the tapped view.
                if (validateReviewDialog()) {
                    hitSubmitReviewAPI();
                    Utility.hideDialogKeyboard(v);
                    mReviewDialog.dismiss();
                }
            }
        });
        mReviewDialog.show();
    }

    /**
     * Checks the rating first, then the title, then the description, and stops at the first
     * failure. A missing rating gives a toast, while an empty text field gets an inline error and
     * takes focus.
     */
    private boolean validateReviewDialog() {
        boolean flag = true;
        if (mRatingBar.getRating() == 0) {
            Toast.makeText(this, "Please select Rating Star", Toast.LENGTH_SHORT).show();
            flag = false;
        } else if (TextUtils.isEmpty(mEditTextTitle.getText().toString())) {
            mEditTextTitle.setError("Please enter title for review");
            mEditTextTitle.requestFocus();
            flag = false;
        } else if (TextUtils.isEmpty(mEditTextDescription.getText().toString())) {
            mEditTextDescription.setError("Please enter description");
            mEditTextDescription.requestFocus();
            flag = false;
        }
        return flag;
    }

    private void hitSubmitReviewAPI() {
        Call<CommonBasicModel> call = webServices.mApiInterface.submitCourseReview(getSubmitReviewData());
        webServices.sendData(call, RequestType.SUBMIT_REVIEW_REQUEST);
    }

    /**
     * Builds the review body from the stored user id, the current dialog fields and the course id,
     * using the same nested credentials object as the details request.
     */
    private JsonObject getSubmitReviewData() {
        JsonObject rootObj = new JsonObject();

        JsonObject apiObj = new JsonObject();
        apiObj.addProperty("username", "YOUR_API_USERNAME");
        apiObj.addProperty("Key", "YOUR_API_KEY");

        rootObj.add("ApiClientViewModel", apiObj);
        rootObj.addProperty("UserID", mySharedPreff.getUserId());
        // RatingBar gives a float, so it is added as a number rather than text.
        rootObj.addProperty("Rating", mRatingBar.getRating());
        rootObj.addProperty("CourseId", mCourseId);
        rootObj.addProperty("Review", mEditTextDescription.getText().toString());
        rootObj.addProperty("Title", mEditTextTitle.getText().toString());

        return rootObj;
    }

    /**
     * Course and city names are joined and encoded into the map query. The URI is opened by
     * whichever app handles ACTION_VIEW.
     */
    private void showCourseOnGoogleMap(String courseName, String cityName) {
        // Uri.encode escapes spaces and the comma, so "Pine Hills , Springfield" goes into the
        // query as Pine%20Hills%20%2C%20Springfield.
        String strUri = "http://maps.google.co.in/maps?q=" + Uri.encode(courseName + " , " + cityName);
        startActivity(new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse(strUri)));
    }

    @Override
    public void onApiSuccess(Object response, int requestCode) {
        // The code is the RequestType passed to sendData, and it decides which model type the
        // response is cast to.
        switch (requestCode) {
            case RequestType.GET_COURSE_DETAILS_REQUEST:
                try {
                    CourseDetailsModel courseDetailsModel = (CourseDetailsModel) response;

                    // A false status shows the message from the reply, and the screen stays
                    // hidden.
                    if (courseDetailsModel.getIdentityResult().getStatus()) {
                        settingCourseDetails(courseDetailsModel.getContent());
                    } else
                        SnackBar.showSnackBar(mLayout, courseDetailsModel.getIdentityResult().getMessage());
                } catch (Exception e) {
                    // Casting, parsing and screen-filling errors all end here, and the request
                    // code is added to the generic message.
                    e.printStackTrace();
                    SnackBar.showSnackBar(mLayout, getString(R.string.something_went_wrong) + " " + requestCode);
                }
                break;
            case RequestType.SUBMIT_REVIEW_REQUEST:
                try {
                    CommonBasicModel reviewModel = (CommonBasicModel) response;

                    if (reviewModel.getIdentityResult().getStatus()) {
                        // The dialog is usually already dismissed by the submit tap, so it is
                        // checked before dismissing again.
                        if (mReviewDialog != null && mReviewDialog.isShowing())
                            mReviewDialog.dismiss();

                        // On success the message is read from the content, while on failure it is
                        // read from the identity result.
                        SnackBar.showSnackBar(mLayout, reviewModel.getContent().getMessage());

                    } else
                        SnackBar.showSnackBar(mLayout, reviewModel.getIdentityResult().getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    SnackBar.showSnackBar(mLayout, getString(R.string.something_went_wrong) + " " + requestCode);
                }
                break;
        }
    }

    @Override
    public void onApiFailure(Throwable t) {
        // Transport failures for both request types end up here; this method has no request code,
        // so it shows the same message handling for either.
        Utility.showAPIFailureMsg(getApplicationContext(), mLayout, t);
    }
}
