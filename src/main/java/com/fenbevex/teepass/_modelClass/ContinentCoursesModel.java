/*
 * Gson fills this holder from a continent response. "Content" carries the continent's name, an
 * image address and one entry per country with its course count, while "IdentityResult" carries
 * the status. Data is reached through getContent() and then the list from
 * getGolfCourseByContinentViewModels(), whose entries give a country, a count and an image
 * address.
 */
package com.fenbevex.teepass._modelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response wrapper for the countries of one continent.
 */
public class ContinentCoursesModel {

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
         * The key is the upper-case "IMGURL"; Gson matches keys exactly, so this is a different
         * key from the "ImgURL" used by the country entries below.
         */
        @SerializedName("IMGURL")
        @Expose
        private String iMGURL;
        /**
         * Null rather than empty when the key is missing from the response.
         */
        @SerializedName("GolfCourseByContinentViewModels")
        @Expose
        private ArrayList<GolfCourseByContinentViewModel> golfCourseByContinentViewModels = null;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIMGURL() {
            return iMGURL;
        }

        public void setIMGURL(String iMGURL) {
            this.iMGURL = iMGURL;
        }

        public ArrayList<GolfCourseByContinentViewModel> getGolfCourseByContinentViewModels() {
            return golfCourseByContinentViewModels;
        }

        public void setGolfCourseByContinentViewModels(ArrayList<GolfCourseByContinentViewModel> golfCourseByContinentViewModels) {
            this.golfCourseByContinentViewModels = golfCourseByContinentViewModels;
        }

    }

    /**
     * One country of the continent with its number of courses.
     */
    public class GolfCourseByContinentViewModel {

        @SerializedName("Country")
        @Expose
        private String country;
        /**
         * Boxed Integer, so an absent count stays null; unboxing it into an int without a null
         * check throws NullPointerException.
         */
        @SerializedName("Count")
        @Expose
        private Integer count;
        /**
         * Mixed-case "ImgURL", unlike the continent's "IMGURL"; changing the spelling of either
         * key leaves the field null with no error.
         */
        @SerializedName("ImgURL")
        @Expose
        private String imgURL;

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public String getImgURL() {
            return imgURL;
        }

        public void setImgURL(String imgURL) {
            this.imgURL = imgURL;
        }

    }

}
