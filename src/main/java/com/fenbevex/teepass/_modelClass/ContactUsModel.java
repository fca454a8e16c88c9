/*
 * Gson fills this holder from a contact response. "Content" gives an email string and a list of
 * name and number pairs, and "IdentityResult" gives the status. Values are read by first calling
 * getContent(), then getEmail() or getContactUsNumberViewModels(). Either of these returns null
 * when its key is missing from the response.
 */
package com.fenbevex.teepass._modelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response wrapper for the contact page: an email address and a list of phone numbers.
 */
public class ContactUsModel {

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

        @SerializedName("Email")
        @Expose
        private String email;
        /**
         * Initialised to null, and Gson leaves it null when the key is absent, so a missing list
         * differs from an empty one; check for null before iterating.
         */
        @SerializedName("ContactUsNumberViewModels")
        @Expose
        private ArrayList<ContactUsNumberViewModel> contactUsNumberViewModels = null;

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public ArrayList<ContactUsNumberViewModel> getContactUsNumberViewModels() {
            return contactUsNumberViewModels;
        }

        public void setContactUsNumberViewModels(ArrayList<ContactUsNumberViewModel> contactUsNumberViewModels) {
            this.contactUsNumberViewModels = contactUsNumberViewModels;
        }

    }

    /**
     * One phone entry. Both values are plain strings kept exactly as received, so Number is not
     * parsed into digits and any spacing or symbols in it stay.
     */
    public class ContactUsNumberViewModel {

        @SerializedName("Name")
        @Expose
        private String name;
        @SerializedName("Number")
        @Expose
        private String number;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

    }

}
