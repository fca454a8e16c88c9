/*
 * Gson fills this holder from the golfer's review history response. "Content" is an array of
 * review objects, each with an id, a course name, a title, the text, a date and a rating, and
 * "IdentityResult" carries the status. The list keeps the array's order and is null when the key
 * is missing.
 */
package com.fenbevex.teepass._modelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response wrapper; Content is the golfer's list of reviews.
 */
public class ReviewHistoryModel {

    @SerializedName("Content")
    @Expose
    private ArrayList<Content> content = null;
    @SerializedName("IdentityResult")
    @Expose
    private IdentityResult identityResult;

    public IdentityResult getIdentityResult() {
        return identityResult;
    }

    public void setIdentityResult(IdentityResult identityResult) {
        this.identityResult = identityResult;
    }

    /**
     * Returns the list itself, so changes made through it change this response.
     */
    public ArrayList<Content> getContent() {
        return content;
    }

    public void setContent(ArrayList<Content> content) {
        this.content = content;
    }

    /**
     * One review written by the golfer.
     */
    public class Content {

        /**
         * Boxed Integer: when the value is absent from the JSON it is null, and unboxing it then
         * throws NullPointerException.
         */
        @SerializedName("RevId")
        @Expose
        private Integer revId;
        @SerializedName("GCName")
        @Expose
        private String gCName;
        @SerializedName("Title")
        @Expose
        private String title;
        @SerializedName("Review")
        @Expose
        private String review;
        /**
         * Kept as text exactly as sent; no date parsing happens here, so its format is whatever
         * the server returns.
         */
        @SerializedName("Date")
        @Expose
        private String date;
        /**
         * Float, so a fractional rating such as 3.5 is kept; null when absent.
         */
        @SerializedName("Rating")
        @Expose
        private Float rating;

        public Integer getRevId() {
            return revId;
        }

        public void setRevId(Integer revId) {
            this.revId = revId;
        }

        public String getGCName() {
            return gCName;
        }

        public void setGCName(String gCName) {
            this.gCName = gCName;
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

        public Float getRating() {
            return rating;
        }

        public void setRating(Float rating) {
            this.rating = rating;
        }

    }

}
