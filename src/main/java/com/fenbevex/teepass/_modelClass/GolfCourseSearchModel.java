/*
 * Gson fills three result lists under "Content" from a search response: one of countries, one of
 * locations and one of courses, with "IdentityResult" for the status. Every entry type has the
 * same two strings: Show is the text listed, and Name is the value passed on when the entry is
 * picked. Read getContent() first, then each list on its own, because any list may be null or
 * empty while the others still hold results.
 */
package com.fenbevex.teepass._modelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response wrapper for the home search: matching countries, cities and courses.
 */
public class GolfCourseSearchModel {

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
     * Each list may be null or empty.
     */
    public class Content {

        /**
         * Key matching is case-sensitive, so "HSCountryViewModels" must be spelled exactly as
         * sent; a mismatch leaves this field null with no error.
         */
        @SerializedName("HSCountryViewModels")
        @Expose
        private ArrayList<HSCountryViewModel> hSCountryViewModels = null;
        @SerializedName("HSLocationViewModels")
        @Expose
        private ArrayList<HSLocationViewModel> hSLocationViewModels = null;
        @SerializedName("HSGCViewModels")
        @Expose
        private ArrayList<HSGCViewModel> hSGCViewModels = null;

        /**
         * Returns the field itself, so changing the list changes this object's content.
         */
        public ArrayList<HSCountryViewModel> getHSCountryViewModels() {
            return hSCountryViewModels;
        }

        public void setHSCountryViewModels(ArrayList<HSCountryViewModel> hSCountryViewModels) {
            this.hSCountryViewModels = hSCountryViewModels;
        }

        public ArrayList<HSLocationViewModel> getHSLocationViewModels() {
            return hSLocationViewModels;
        }

        public void setHSLocationViewModels(ArrayList<HSLocationViewModel> hSLocationViewModels) {
            this.hSLocationViewModels = hSLocationViewModels;
        }

        /**
         * Null when the response had no courses key, so check for null before iterating.
         */
        public ArrayList<HSGCViewModel> getHSGCViewModels() {
            return hSGCViewModels;
        }

        public void setHSGCViewModels(ArrayList<HSGCViewModel> hSGCViewModels) {
            this.hSGCViewModels = hSGCViewModels;
        }

    }

    /**
     * Show is the text listed; Name is the country name passed on.
     */
    public class HSCountryViewModel {

        /**
         * The two strings can differ, so requests take Name while lists show Show; swapping them
         * sends display text where a name is expected.
         */
        @SerializedName("Name")
        @Expose
        private String name;
        @SerializedName("Show")
        @Expose
        private String show;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShow() {
            return show;
        }

        public void setShow(String show) {
            this.show = show;
        }

    }

    /**
     * Show is the text listed; Name is the city name passed on.
     */
    public class HSLocationViewModel {

        /**
         * The city value passed on when a location is picked; it need not equal the Show text
         * beside it.
         */
        @SerializedName("Name")
        @Expose
        private String name;
        @SerializedName("Show")
        @Expose
        private String show;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShow() {
            return show;
        }

        public void setShow(String show) {
            this.show = show;
        }

    }

    /**
     * Show is the course name listed; Name carries the course id, as text.
     */
    public class HSGCViewModel {

        @SerializedName("Name")
        @Expose
        private String name;
        /**
         * Display text only; the course id lives in Name, so matching a pick by Show would lose
         * it.
         */
        @SerializedName("Show")
        @Expose
        private String show;

        /**
         * Returns the id as text; turning it into a number with Integer.parseInt, e.g. "42" into
         * 42, throws NumberFormatException if it holds non-digits.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShow() {
            return show;
        }

        public void setShow(String show) {
            this.show = show;
        }

    }

}
