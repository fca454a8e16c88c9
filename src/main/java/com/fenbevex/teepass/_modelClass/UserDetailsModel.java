package com.fenbevex.teepass._modelClass;

import java.io.Serializable;

/**
 * The details of one player of a booking. The list travels to the booking review screen in a
 * Bundle, so the class is Serializable with a fixed serialVersionUID.
 */
public class UserDetailsModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userId;
    private String name;
    private String emailId;
    private String mobileNo;
    private String handicap;

    public UserDetailsModel(String userId, String name, String emailId, String mobileNo, String handicap) {
        this.userId = userId;
        this.name = name;
        this.emailId = emailId;
        this.mobileNo = mobileNo;
        this.handicap = handicap;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getHandicap() {
        return handicap;
    }

}
