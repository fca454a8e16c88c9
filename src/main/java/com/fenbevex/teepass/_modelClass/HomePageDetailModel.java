/*
 * Describes the JSON reply for the home page so Gson can build it. The top level holds Content and
 * IdentityResult, and Content carries two lists, one of FeatureCourse entries and one of
 * FeatureMainCCC entries. Each FeatureMainCCC can nest a FeatureCCC, which holds a type code and a
 * list of FeatureCCCContent names, giving a three-level tree. The classes only store decoded
 * values, and the nested types are non-static inner classes, so creating one directly needs an
 * enclosing HomePageDetailModel.
 */
package com.fenbevex.teepass._modelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HomePageDetailModel {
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

        /**
         * Both lists start as null and stay null when their key is missing, so a reply without
         * featured items may give null rather than an empty list.
         */
        @SerializedName("FeatureCourses")
        @Expose
        private ArrayList<FeatureCourse> featureCourses = null;
        @SerializedName("FeatureMainCCCs")
        @Expose
        private ArrayList<FeatureMainCCC> featureMainCCCs = null;

        public ArrayList<FeatureCourse> getFeatureCourses() {
            return featureCourses;
        }

        public void setFeatureCourses(ArrayList<FeatureCourse> featureCourses) {
            this.featureCourses = featureCourses;
        }

        public ArrayList<FeatureMainCCC> getFeatureMainCCCs() {
            return featureMainCCCs;
        }

        public void setFeatureMainCCCs(ArrayList<FeatureMainCCC> featureMainCCCs) {
            this.featureMainCCCs = featureMainCCCs;
        }

    }

    /**
     * Middle level of the tree under FeatureMainCCC, holding an Integer type and a list of
     * contents; the list is null when absent.
     */
    public class FeatureCCC {

        /**
         * FeatureCCC and FeatureMainCCC each read their own "Type" key; nothing here compares the
         * two values.
         */
        @SerializedName("Type")
        @Expose
        private Integer type;
        @SerializedName("FeatureCCCContents")
        @Expose
        private ArrayList<FeatureCCCContent> featureCCCContents = null;

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public ArrayList<FeatureCCCContent> getFeatureCCCContents() {
            return featureCCCContents;
        }

        public void setFeatureCCCContents(ArrayList<FeatureCCCContent> featureCCCContents) {
            this.featureCCCContents = featureCCCContents;
        }

    }

    /**
     * Leaf of the tree, holding only a name.
     */
    public class FeatureCCCContent {

        @SerializedName("Name")
        @Expose
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    /**
     * Every field is a String, including distance and price, so a JSON number such as 12.5 arrives
     * as "12.5". Sorting or arithmetic needs parsing first, since a plain string sort puts "100"
     * before "25".
     */
    public class FeatureCourse {

        @SerializedName("GolfCourseId")
        @Expose
        private String golfCourseId;
        @SerializedName("CourseName")
        @Expose
        private String courseName;
        @SerializedName("CountryName")
        @Expose
        private String countryName;
        @SerializedName("Distance")
        @Expose
        private String distance;
        @SerializedName("Price")
        @Expose
        private String price;
        @SerializedName("ImgUrl")
        @Expose
        private String imgUrl;
        /**
         * Kept as one text value from "TeeTimeCombine"; nothing here splits or parses it.
         */
        @SerializedName("TeeTimeCombine")
        @Expose
        private String teeTimeCombine;

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getCountryName() {
            return countryName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public String getTeeTimeCombine() {
            return teeTimeCombine;
        }

        public void setTeeTimeCombine(String teeTimeCombine) {
            this.teeTimeCombine = teeTimeCombine;
        }

        public String getGolfCourseId() {
            return golfCourseId;
        }

        public void setGolfCourseId(String golfCourseId) {
            this.golfCourseId = golfCourseId;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

    }

    public class FeatureMainCCC {

        @SerializedName("Name")
        @Expose
        private String name;
        /**
         * Uses the key "ImgUrl", as FeatureCourse does, while ServiceViewModel in
         * CourseDetailsModel uses "ImgURL"; Gson matches these names case-sensitively.
         */
        @SerializedName("ImgUrl")
        @Expose
        private String imgUrl;
        @SerializedName("Type")
        @Expose
        private Integer type;
        /**
         * Null when the entry has no nested block, so code reaching into
         * getFeatureCCC().getFeatureCCCContents() checks both levels for null.
         */
        @SerializedName("FeatureCCC")
        @Expose
        private FeatureCCC featureCCC;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public FeatureCCC getFeatureCCC() {
            return featureCCC;
        }

        public void setFeatureCCC(FeatureCCC featureCCC) {
            this.featureCCC = featureCCC;
        }

    }

}
