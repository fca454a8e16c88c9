/*
 * Gson maps the city-courses reply onto a tree: Content names the city and carries its course
 * list, and each course carries its own list of tee-time slots. Text fields and lists stay as sent
 * and are null when their key is missing. Nothing here filters, sorts or reconciles them.
 */
package com.fenbevex.teepass._modelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response wrapper for the courses of one city.
 */
public class CityCourseModel {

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

    public class Content {

        @SerializedName("Name")
        @Expose
        private String name;
        /**
         * Read as a separate number and tied to the list length by no code here, so it can differ
         * from golfCourseByCityViewModels.size().
         */
        @SerializedName("Count")
        @Expose
        private Integer count;
        /**
         * Null when the key is missing; an empty JSON array gives an empty list instead.
         */
        @SerializedName("GolfCourseByCityViewModels")
        @Expose
        private ArrayList<GolfCourseByCityViewModel> golfCourseByCityViewModels = null;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public ArrayList<GolfCourseByCityViewModel> getGolfCourseByCityViewModels() {
            return golfCourseByCityViewModels;
        }

        public void setGolfCourseByCityViewModels(ArrayList<GolfCourseByCityViewModel> golfCourseByCityViewModels) {
            this.golfCourseByCityViewModels = golfCourseByCityViewModels;
        }

    }

    public class GolfCourseByCityViewModel {

        /**
         * The course id travels as text everywhere.
         */
        @SerializedName("GolfCourseId")
        @Expose
        private String golfCourseId;
        @SerializedName("Name")
        @Expose
        private String name;
        @SerializedName("ImgURL")
        @Expose
        private String imgURL;
        /**
         * Text, not a number. The same "Price" key also appears on each TimeSlotDetail; the two
         * are separate values, and nothing here links them.
         */
        @SerializedName("Price")
        @Expose
        private String price;
        /**
         * Also text, so any arithmetic on it needs parsing by the caller.
         */
        @SerializedName("Length")
        @Expose
        private String length;
        /**
         * Each course has its own slot list, which is null when the course entry has no
         * "TimeSlotDetails".
         */
        @SerializedName("TimeSlotDetails")
        @Expose
        private ArrayList<TimeSlotDetail> timeSlotDetails = null;

        public String getGolfCourseId() {
            return golfCourseId;
        }

        public void setGolfCourseId(String golfCourseId) {
            this.golfCourseId = golfCourseId;
        }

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public ArrayList<TimeSlotDetail> getTimeSlotDetails() {
            return timeSlotDetails;
        }

        public void setTimeSlotDetails(ArrayList<TimeSlotDetail> timeSlotDetails) {
            this.timeSlotDetails = timeSlotDetails;
        }

    }

    /**
     * One slot under a course: its tee time and price, both as unparsed text.
     */
    public class TimeSlotDetail {

        /**
         * A string in whatever format the server sends; no time parsing happens here.
         */
        @SerializedName("TeeTime")
        @Expose
        private String teeTime;
        @SerializedName("Price")
        @Expose
        private String price;

        public String getTeeTime() {
            return teeTime;
        }

        public void setTeeTime(String teeTime) {
            this.teeTime = teeTime;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

    }

}
