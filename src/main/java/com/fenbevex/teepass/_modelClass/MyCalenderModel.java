package com.fenbevex.teepass._modelClass;

import java.io.Serializable;

/**
 * One bookable month. The list of these is cached on disk with Java serialization, so the
 * serialVersionUID stays fixed.
 */
public class MyCalenderModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private int year;
    // Month name, e.g. "March"
    private String month;
    // Number of days in the month
    private int day;
    // Month number, 1 to 12
    private int number;

    public MyCalenderModel(int year, String monthName, int dayCount, int monthNumber) {
        this.year = year;
        this.month = monthName;
        this.day = dayCount;
        this.number = monthNumber;
    }

    public int getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getNumber() {
        return number;
    }

}
