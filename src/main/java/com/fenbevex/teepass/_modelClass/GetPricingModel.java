/*
 * Describes the JSON reply for a pricing request so Gson can build objects from it. The top level
 * holds Content and IdentityResult; Content holds slot times, a golfer count, a user id, the fee
 * and tax values and a currency code, and it nests a BookingPricingCourseViewModel with the
 * course's name and layout figures. The classes only store values, so any total of fees and tax is
 * left to the caller. Both nested types are non-static inner classes, so constructing one directly
 * needs an enclosing GetPricingModel.
 */
package com.fenbevex.teepass._modelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetPricingModel {
    @SerializedName("Content")
    @Expose
    private Content content;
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

    /**
     * Course block nested inside Content; every field is a String, so par or yards sent as JSON
     * numbers arrive as their text, for example 72 becomes "72".
     */
    public class BookingPricingCourseViewModel {

        /**
         * A String here, while CourseDetailsModel.Content keeps GolfCourseId as an Integer;
         * "12".equals(12) is false, so comparing the two needs a conversion first.
         */
        @SerializedName("GolfCourseId")
        @Expose
        private String golfCourseId;
        @SerializedName("CourseName")
        @Expose
        private String courseName;
        @SerializedName("Hole")
        @Expose
        private String hole;
        @SerializedName("Par")
        @Expose
        private String par;
        @SerializedName("Yards")
        @Expose
        private String yards;
        @SerializedName("Slope")
        @Expose
        private String slope;

        public String getGolfCourseId() {
            return golfCourseId;
        }

        public void setGolfCourseId(String golfCourseId) {
            this.golfCourseId = golfCourseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getHole() {
            return hole;
        }

        public void setHole(String hole) {
            this.hole = hole;
        }

        public String getPar() {
            return par;
        }

        public void setPar(String par) {
            this.par = par;
        }

        public String getYards() {
            return yards;
        }

        public void setYards(String yards) {
            this.yards = yards;
        }

        public String getSlope() {
            return slope;
        }

        public void setSlope(String slope) {
            this.slope = slope;
        }

    }

    public class Content {

        /**
         * Null when the reply omits this block, so check it before reading the course name or
         * layout.
         */
        @SerializedName("BookingPricingCourseViewModel")
        @Expose
        private BookingPricingCourseViewModel bookingPricingCourseViewModel;
        /**
         * SlotTime and DisplaySlotTime are separate keys; both are stored as sent, and nothing
         * here derives one from the other.
         */
        @SerializedName("SlotTime")
        @Expose
        private String slotTime;
        @SerializedName("DisplaySlotTime")
        @Expose
        private String displaySlotTime;
        /**
         * An Integer count that is null when absent, so assigning it to an int needs a null check
         * first.
         */
        @SerializedName("NoOfGolfer")
        @Expose
        private Integer noOfGolfer;
        @SerializedName("Date")
        @Expose
        private String date;
        @SerializedName("UserId")
        @Expose
        private String userId;
        /**
         * This field, processingFee and tax are separate Floats. A total such as 50.0 + 2.5 + 4.0
         * = 56.5 has to be computed by the caller, and if any of them is null a plain sum throws
         * NullPointerException.
         */
        @SerializedName("GreenFee")
        @Expose
        private Float greenFee;
        /**
         * The fee fields carry no currency of their own, so read this code alongside them.
         */
        @SerializedName("CurrencyISO")
        @Expose
        private String currencyISO;
        @SerializedName("ProcessingFee")
        @Expose
        private Float processingFee;
        /**
         * A text field rather than a number or flag, kept exactly as sent.
         */
        @SerializedName("IncludeInFee")
        @Expose
        private String includeInFee;
        @SerializedName("Tax")
        @Expose
        private Float tax;
        /**
         * Stored as text beside the tax value; nothing links the two.
         */
        @SerializedName("TaxName")
        @Expose
        private String taxName;

        public String getDisplaySlotTime() {
            return displaySlotTime;
        }

        public void setDisplaySlotTime(String displaySlotTime) {
            this.displaySlotTime = displaySlotTime;
        }

        public String getSlotTime() {
            return slotTime;
        }

        public void setSlotTime(String slotTime) {
            this.slotTime = slotTime;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public Integer getNoOfGolfer() {
            return noOfGolfer;
        }

        public void setNoOfGolfer(Integer noOfGolfer) {
            this.noOfGolfer = noOfGolfer;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public Float getGreenFee() {
            return greenFee;
        }

        public void setGreenFee(Float greenFee) {
            this.greenFee = greenFee;
        }

        public String getCurrencyISO() {
            return currencyISO;
        }

        public void setCurrencyISO(String currencyISO) {
            this.currencyISO = currencyISO;
        }

        public Float getProcessingFee() {
            return processingFee;
        }

        public void setProcessingFee(Float processingFee) {
            this.processingFee = processingFee;
        }

        public String getIncludeInFee() {
            return includeInFee;
        }

        public void setIncludeInFee(String includeInFee) {
            this.includeInFee = includeInFee;
        }

        public Float getTax() {
            return tax;
        }

        public void setTax(Float tax) {
            this.tax = tax;
        }

        public String getTaxName() {
            return taxName;
        }

        public void setTaxName(String taxName) {
            this.taxName = taxName;
        }

        public BookingPricingCourseViewModel getBookingPricingCourseViewModel() {
            return bookingPricingCourseViewModel;
        }

        public void setBookingPricingCourseViewModel(BookingPricingCourseViewModel bookingPricingCourseViewModel) {
            this.bookingPricingCourseViewModel = bookingPricingCourseViewModel;
        }

    }

}
