/*
 * Describes the JSON shape of a course-details response so Gson can turn it into objects. The top
 * level holds a Content object and an IdentityResult. Content carries the course fields plus a
 * list of image URLs, a list of service entries and a review block, and that review block nests a
 * rating breakdown and a list of review entries. No method does more than read or write a field,
 * so all parsing and validation are left to whoever reads these objects. Every nested type here is
 * a non-static inner class, so Java code that builds one directly needs an enclosing
 * CourseDetailsModel, as in model.new Content().
 */
package com.fenbevex.teepass._modelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CourseDetailsModel {
    /**
     * Gson fills this from the "Content" key; if the key is missing or null it stays null, so
     * callers check it before calling any Content getter.
     */
    @SerializedName("Content")
    @Expose
    private Content content;
    /**
     * Mapped from "IdentityResult"; its type is declared in this same package, and like content it
     * is null when the response omits it.
     */
    @SerializedName("IdentityResult")
    @Expose
    private IdentityResult identityResult;

    public IdentityResult getIdentityResult() {
        return identityResult;
    }

    public void setIdentityResult(IdentityResult identityResult) {
        this.identityResult = identityResult;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public class Content {

        /**
         * A boxed Integer rather than an int, so an absent or null "GolfCourseId" leaves null
         * here, and unboxing it into an int throws NullPointerException; the same holds for every
         * Integer, Float and Boolean field in this file. The same key is a String in
         * GetPricingModel and HomePageDetailModel, so Integer.valueOf(12).equals("12") is false
         * and IDs from those replies need converting before comparison.
         */
        @SerializedName("GolfCourseId")
        @Expose
        private Integer golfCourseId;
        @SerializedName("Name")
        @Expose
        private String name;
        @SerializedName("CityName")
        @Expose
        private String cityName;
        @SerializedName("Address")
        @Expose
        private String address;
        /**
         * Decoded from a JSON number into a Float, as maxPrice is, so a price such as 19.99 is
         * held as the nearest single-precision value, not exactly.
         */
        @SerializedName("MinPrice")
        @Expose
        private Float minPrice;
        @SerializedName("MaxPrice")
        @Expose
        private Float maxPrice;
        /**
         * Declared as Object, so Gson keeps whatever JSON type arrives. With default settings a
         * string stays a String, a number becomes a Double, an object becomes a map and null stays
         * null, so callers check the runtime type before casting.
         */
        @SerializedName("CurrencyIcon")
        @Expose
        private Object currencyIcon;
        /**
         * Kept as the raw text sent by the server, as endTime is; nothing here parses either into
         * a time.
         */
        @SerializedName("StartTime")
        @Expose
        private String startTime;
        @SerializedName("EndTime")
        @Expose
        private String endTime;
        @SerializedName("LogoURL")
        @Expose
        private String logoURL;
        @SerializedName("CountryISO")
        @Expose
        private String countryISO;
        /**
         * This field and averageRating, latitude, longitude, par, slope and length are all
         * Strings. Gson's String adapter also accepts a JSON number and stores its text, so 4.5
         * arrives as "4.5" and must be parsed, for example with Double.parseDouble, before any
         * arithmetic.
         */
        @SerializedName("TotalReviews")
        @Expose
        private String totalReviews;
        @SerializedName("AverageRating")
        @Expose
        private String averageRating;
        @SerializedName("Latitude")
        @Expose
        private String latitude;
        @SerializedName("Longitude")
        @Expose
        private String longitude;
        @SerializedName("HoleType")
        @Expose
        private String holeType;
        @SerializedName("Par")
        @Expose
        private String par;
        @SerializedName("Slope")
        @Expose
        private String slope;
        @SerializedName("Length")
        @Expose
        private String length;
        /**
         * Also typed Object, with the same runtime-type rules as currencyIcon; a JSON true arrives
         * as Boolean.TRUE under default settings, and Boolean.TRUE.equals(getIsActive()) tests it
         * without a cast that could fail.
         */
        @SerializedName("IsActive")
        @Expose
        private Object isActive;
        @SerializedName("CancellationPolicy")
        @Expose
        private String cancellationPolicy;
        @SerializedName("TermsCondition")
        @Expose
        private String termsCondition;
        @SerializedName("Description")
        @Expose
        private String description;
        @SerializedName("CurrencyISO")
        @Expose
        private String currencyISO;
        /**
         * Starts as null and stays null when "ImgUrl" is absent or null, so a course without
         * images can show up as either null or an empty list; check both before indexing.
         */
        @SerializedName("ImgUrl")
        @Expose
        private ArrayList<String> imgUrl = null;
        @SerializedName("Breadcrumb")
        @Expose
        private String breadcrumb;
        /**
         * Each element is built as the ServiceViewModel declared below, and the same
         * null-versus-empty rule as imgUrl applies.
         */
        @SerializedName("ServiceViewModels")
        @Expose
        private ArrayList<ServiceViewModel> serviceViewModels = null;
        /**
         * Nested review block mapped from "GCReviewModel"; null when the response leaves it out.
         */
        @SerializedName("GCReviewModel")
        @Expose
        private GCReviewModel gCReviewModel;
        /**
         * This and addDaysToBookingEndDate are stored as plain Integers exactly as sent; nothing
         * in this class applies them to a date.
         */
        @SerializedName("AddDaysToBookingStartDate")
        @Expose
        private Integer addDaysToBookingStartDate;
        @SerializedName("AddDaysToBookingEndDate")
        @Expose
        private Integer addDaysToBookingEndDate;

        public Integer getGolfCourseId() {
            return golfCourseId;
        }

        public void setGolfCourseId(Integer golfCourseId) {
            this.golfCourseId = golfCourseId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Float getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(Float minPrice) {
            this.minPrice = minPrice;
        }

        public Float getMaxPrice() {
            return maxPrice;
        }

        public void setMaxPrice(Float maxPrice) {
            this.maxPrice = maxPrice;
        }

        public Object getCurrencyIcon() {
            return currencyIcon;
        }

        public void setCurrencyIcon(Object currencyIcon) {
            this.currencyIcon = currencyIcon;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getLogoURL() {
            return logoURL;
        }

        public void setLogoURL(String logoURL) {
            this.logoURL = logoURL;
        }

        public String getCountryISO() {
            return countryISO;
        }

        public void setCountryISO(String countryISO) {
            this.countryISO = countryISO;
        }

        public String getTotalReviews() {
            return totalReviews;
        }

        public void setTotalReviews(String totalReviews) {
            this.totalReviews = totalReviews;
        }

        public String getAverageRating() {
            return averageRating;
        }

        public void setAverageRating(String averageRating) {
            this.averageRating = averageRating;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getHoleType() {
            return holeType;
        }

        public void setHoleType(String holeType) {
            this.holeType = holeType;
        }

        public String getPar() {
            return par;
        }

        public void setPar(String par) {
            this.par = par;
        }

        public String getSlope() {
            return slope;
        }

        public void setSlope(String slope) {
            this.slope = slope;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public Object getIsActive() {
            return isActive;
        }

        public void setIsActive(Object isActive) {
            this.isActive = isActive;
        }

        public String getCancellationPolicy() {
            return cancellationPolicy;
        }

        public void setCancellationPolicy(String cancellationPolicy) {
            this.cancellationPolicy = cancellationPolicy;
        }

        public String getTermsCondition() {
            return termsCondition;
        }

        public void setTermsCondition(String termsCondition) {
            this.termsCondition = termsCondition;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCurrencyISO() {
            return currencyISO;
        }

        public void setCurrencyISO(String currencyISO) {
            this.currencyISO = currencyISO;
        }

        /**
         * Returns the stored list itself, so any change the caller makes to it is seen through
         * this object as well.
         */
        public ArrayList<String> getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(ArrayList<String> imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getBreadcrumb() {
            return breadcrumb;
        }

        public void setBreadcrumb(String breadcrumb) {
            this.breadcrumb = breadcrumb;
        }

        public ArrayList<ServiceViewModel> getServiceViewModels() {
            return serviceViewModels;
        }

        public void setServiceViewModels(ArrayList<ServiceViewModel> serviceViewModels) {
            this.serviceViewModels = serviceViewModels;
        }

        public GCReviewModel getGCReviewModel() {
            return gCReviewModel;
        }

        public void setGCReviewModel(GCReviewModel gCReviewModel) {
            this.gCReviewModel = gCReviewModel;
        }

        public Integer getAddDaysToBookingStartDate() {
            return addDaysToBookingStartDate;
        }

        public void setAddDaysToBookingStartDate(Integer addDaysToBookingStartDate) {
            this.addDaysToBookingStartDate = addDaysToBookingStartDate;
        }

        public Integer getAddDaysToBookingEndDate() {
            return addDaysToBookingEndDate;
        }

        public void setAddDaysToBookingEndDate(Integer addDaysToBookingEndDate) {
            this.addDaysToBookingEndDate = addDaysToBookingEndDate;
        }

    }

    /**
     * Holds five separate Integer fields mapped from the keys "One" to "Five". Because they are
     * fields rather than an array, code that walks them in order calls each getter in turn, and
     * any of them may be null.
     */
    public class GCRatingModel {

        @SerializedName("One")
        @Expose
        private Integer one;
        @SerializedName("Two")
        @Expose
        private Integer two;
        @SerializedName("Three")
        @Expose
        private Integer three;
        @SerializedName("Four")
        @Expose
        private Integer four;
        @SerializedName("Five")
        @Expose
        private Integer five;

        public Integer getOne() {
            return one;
        }

        public void setOne(Integer one) {
            this.one = one;
        }

        public Integer getTwo() {
            return two;
        }

        public void setTwo(Integer two) {
            this.two = two;
        }

        public Integer getThree() {
            return three;
        }

        public void setThree(Integer three) {
            this.three = three;
        }

        public Integer getFour() {
            return four;
        }

        public void setFour(Integer four) {
            this.four = four;
        }

        public Integer getFive() {
            return five;
        }

        public void setFive(Integer five) {
            this.five = five;
        }

    }

    /**
     * One entry of the list held by GCReviewModel; each getter returns the value as decoded, with
     * the date left as text.
     */
    public class GCReviewDetailModel {

        @SerializedName("RevId")
        @Expose
        private Integer revId;
        /**
         * Rating here is a Float while totalRating in GCReviewModel is an Integer, so combining
         * them in one calculation needs an explicit conversion.
         */
        @SerializedName("Rating")
        @Expose
        private Float rating;
        @SerializedName("Title")
        @Expose
        private String title;
        @SerializedName("Review")
        @Expose
        private String review;
        @SerializedName("Date")
        @Expose
        private String date;
        @SerializedName("UserName")
        @Expose
        private String userName;

        public Integer getRevId() {
            return revId;
        }

        public void setRevId(Integer revId) {
            this.revId = revId;
        }

        public Float getRating() {
            return rating;
        }

        public void setRating(Float rating) {
            this.rating = rating;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getReview() {
            return review;
        }

        public void setReview(String review) {
            this.review = review;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

    }

    /**
     * Groups a review count, a total and the rating breakdown with the list of individual entries;
     * the gCReviewModel field of Content uses this type.
     */
    public class GCReviewModel {

        @SerializedName("TotalReviewCount")
        @Expose
        private Integer totalReviewCount;
        @SerializedName("TotalRating")
        @Expose
        private Integer totalRating;
        @SerializedName("GCRatingModel")
        @Expose
        private GCRatingModel gCRatingModel;
        /**
         * Null when the key is missing; nothing here ties the length of this list to
         * totalReviewCount, so the two need not agree.
         */
        @SerializedName("GCReviewDetailModels")
        @Expose
        private ArrayList<GCReviewDetailModel> gCReviewDetailModels = null;

        public Integer getTotalReviewCount() {
            return totalReviewCount;
        }

        public void setTotalReviewCount(Integer totalReviewCount) {
            this.totalReviewCount = totalReviewCount;
        }

        public Integer getTotalRating() {
            return totalRating;
        }

        public void setTotalRating(Integer totalRating) {
            this.totalRating = totalRating;
        }

        public ArrayList<GCReviewDetailModel> getGCReviewDetailModels() {
            return gCReviewDetailModels;
        }

        public void setGCReviewDetailModels(ArrayList<GCReviewDetailModel> gCReviewDetailModels) {
            this.gCReviewDetailModels = gCReviewDetailModels;
        }

        public GCRatingModel getGCRatingModel() {
            return gCRatingModel;
        }

        public void setGCRatingModel(GCRatingModel gCRatingModel) {
            this.gCRatingModel = gCRatingModel;
        }

    }

    /**
     * One entry of Content's service list, holding a name, an image link and an availability flag.
     */
    public class ServiceViewModel {

        @SerializedName("Name")
        @Expose
        private String name;
        /**
         * The JSON key here is "ImgURL", spelled differently from Content's "ImgUrl"; Gson matches
         * names case-sensitively, so changing either spelling stops that field from being filled.
         */
        @SerializedName("ImgURL")
        @Expose
        private String imgURL;
        /**
         * Boolean, not boolean, so a missing flag is null; if (getIsAvailable()) would then throw
         * NullPointerException, while Boolean.TRUE.equals(getIsAvailable()) treats it as false.
         */
        @SerializedName("IsAvailable")
        @Expose
        private Boolean isAvailable;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgURL() {
            return imgURL;
        }

        public void setImgURL(String imgURL) {
            this.imgURL = imgURL;
        }

        public Boolean getIsAvailable() {
            return isAvailable;
        }

        public void setIsAvailable(Boolean isAvailable) {
            this.isAvailable = isAvailable;
        }

    }
}
