/*
 * Gson reads the bookable-months reply into a three-level tree: Content holds a list of Year, and
 * each Year holds a list of Month. Nothing here sorts, counts or checks the lists, so any order
 * comes from the server. A level missing in the JSON leaves that list null, so each level needs a
 * null check before it is walked.
 */
package com.fenbevex.teepass._modelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response wrapper for the bookable months, grouped by year.
 */
public class CalenderModel {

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
     * Only a "Years" array is read; Gson ignores any other keys under "Content".
     */
    public class Content {

        @SerializedName("Years")
        @Expose
        private ArrayList<Year> years = null;

        public ArrayList<Year> getYears() {
            return years;
        }

        public void setYears(ArrayList<Year> years) {
            this.years = years;
        }

    }

    public class Year {

        /**
         * Read from a JSON number into a boxed Integer; null when absent, so unboxing it can throw
         * NullPointerException.
         */
        @SerializedName("NameOfYear")
        @Expose
        private Integer nameOfYear;
        @SerializedName("Months")
        @Expose
        private ArrayList<Month> months = null;

        public Integer getNameOfYear() {
            return nameOfYear;
        }

        public void setNameOfYear(Integer nameOfYear) {
            this.nameOfYear = nameOfYear;
        }

        public ArrayList<Month> getMonths() {
            return months;
        }

        public void setMonths(ArrayList<Month> months) {
            this.months = months;
        }

    }

    public class Month {

        /**
         * Month name, e.g. "March".
         */
        @SerializedName("Name")
        @Expose
        private String name;
        /**
         * Taken as sent; nothing here derives it from Number or from the year.
         */
        @SerializedName("DayCount")
        @Expose
        private Integer dayCount;
        /**
         * 1 to 12.
         */
        @SerializedName("Number")
        @Expose
        private Integer number;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getDayCount() {
            return dayCount;
        }

        public void setDayCount(Integer dayCount) {
            this.dayCount = dayCount;
        }

        public Integer getNumber() {
            return number;
        }

        public void setNumber(Integer number) {
            this.number = number;
        }

    }

}
