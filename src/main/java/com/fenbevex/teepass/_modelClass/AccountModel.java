/*
 * Gson fills this wrapper from a reply shaped as {"Content": {...}, "IdentityResult": {...}},
 * matching each field by the key in its @SerializedName and not by the Java name. Every field of
 * the inner Content is a String, so each profile value is kept as text, and a key missing from the
 * reply leaves its field null. The getters and setters only read and write the fields, with no
 * checks or conversion. @Expose matters only when the Gson instance is built with
 * excludeFieldsWithoutExposeAnnotation; otherwise every field maps anyway.
 */
package com.fenbevex.teepass._modelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response wrapper for the golfer's account.
 */
public class AccountModel {

    /**
     * Stays null when the reply has no "Content" key, so getContent can return null even for a
     * parsed reply.
     */
    @SerializedName("Content")
    @Expose
    private Content content;
    /**
     * Holds the outcome of the call; the screens shown here test its status before they touch
     * Content.
     */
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
     * Answer of Login, RegisterUser and GetUserDetailByUserId. The profile screen hands this Content
     * on to the edit screen as Gson JSON, and Gson reads it back on its own.
     */
    public class Content {

        /**
         * Kept as text under the key "UserID", the same key BookingHistoryActivity uses for the
         * stored user id in its request body.
         */
        @SerializedName("UserID")
        @Expose
        private String userID;
        @SerializedName("LoginName")
        @Expose
        private String loginName;
        @SerializedName("Fname")
        @Expose
        private String fname;
        @SerializedName("Lname")
        @Expose
        private String lname;
        @SerializedName("Email")
        @Expose
        private String email;
        @SerializedName("Mobile")
        @Expose
        private String mobile;
        @SerializedName("Gender")
        @Expose
        private String gender;
        /**
         * Date of birth as yyyy-MM-ddTHH:mm:ss; year 0001 means unset.
         */
        @SerializedName("DOB")
        @Expose
        private String dOB;
        @SerializedName("Country")
        @Expose
        private String country;
        @SerializedName("City")
        @Expose
        private String city;
        @SerializedName("State")
        @Expose
        private String state;
        @SerializedName("ZipCode")
        @Expose
        private String zipCode;
        @SerializedName("Address")
        @Expose
        private String address;
        /**
         * Null or empty when the golfer has no picture.
         */
        @SerializedName("UserProfileImgURL")
        @Expose
        private String userProfileImgURL;

        public String getUserID() {
            return userID;
        }

        /**
         * Setters store what they are given without validation, and null is accepted for every
         * field.
         */
        public void setUserID(String userID) {
            this.userID = userID;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public String getFname() {
            return fname;
        }

        public void setFname(String fname) {
            this.fname = fname;
        }

        public String getLname() {
            return lname;
        }

        public void setLname(String lname) {
            this.lname = lname;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        /**
         * Returns the raw text as received; nothing here parses it, so date handling and the
         * unset-year check fall to the caller.
         */
        public String getDOB() {
            return dOB;
        }

        public void setDOB(String dOB) {
            this.dOB = dOB;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getZipCode() {
            return zipCode;
        }

        public void setZipCode(String zipCode) {
            this.zipCode = zipCode;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getUserProfileImgURL() {
            return userProfileImgURL;
        }

        public void setUserProfileImgURL(String userProfileImgURL) {
            this.userProfileImgURL = userProfileImgURL;
        }

    }

}
