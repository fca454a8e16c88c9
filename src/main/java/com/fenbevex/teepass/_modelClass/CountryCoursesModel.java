/*
 * Gson fills this holder from a country response. "Content" carries the country's name, an image
 * address and one entry per city with its course count, while "IdentityResult" carries the status.
 * Data is reached through getContent() and then the list from getGolfCourseByCountryViewModels(),
 * whose entries give a city, a count and an image address.
 */
package com.fenbevex.teepass._modelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response wrapper for the cities of one country.
 */
public class CountryCoursesModel {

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
         * Upper-case "IMGURL"; Gson matches keys exactly, so this is not the same key as the
         * "ImgURL" read by the city entries.
         */
        @SerializedName("IMGURL")
        @Expose
        private String iMGURL;
        /**
         * Null rather than empty when the key is missing from the response.
         */
        @SerializedName("GolfCourseByCountryViewModels")
        @Expose
        private ArrayList<GolfCourseByCountryViewModel> golfCourseByCountryViewModels = null;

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

        public ArrayList<GolfCourseByCountryViewModel> getGolfCourseByCountryViewModels() {
            return golfCourseByCountryViewModels;
        }

        public void setGolfCourseByCountryViewModels(ArrayList<GolfCourseByCountryViewModel> golfCourseByCountryViewModels) {
            this.golfCourseByCountryViewModels = golfCourseByCountryViewModels;
        }

    }

    /**
     * One city of the country with its number of courses.
     */
    public class GolfCourseByCountryViewModel {

        @SerializedName("City")
        @Expose
        private String city;
        /**
         * Boxed Integer, so a missing count stays null; unboxing it into an int without a null
         * check throws NullPointerException.
         */
        @SerializedName("Count")
        @Expose
        private Integer count;
        /**
         * Mixed-case "ImgURL", unlike the country's "IMGURL"; changing the spelling of either key
         * leaves the field null with no error.
         */
        @SerializedName("ImgURL")
        @Expose
        private String imgURL;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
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
