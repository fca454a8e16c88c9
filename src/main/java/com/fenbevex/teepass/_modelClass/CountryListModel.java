/*
 * Gson fills this holder from the country list response: "Content" is a JSON array of objects,
 * each holding one Name, and "IdentityResult" holds the status.
 */
package com.fenbevex.teepass._modelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response wrapper; Content is the list of countries.
 */
public class CountryListModel {

    /**
     * A list, unlike the single Content object of most sibling responses. It keeps the array's
     * order and stays null when the key is absent.
     */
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

    public ArrayList<Content> getContent() {
        return content;
    }

    public void setContent(ArrayList<Content> content) {
        this.content = content;
    }

    /**
     * One country; Name goes out as "Country" of the profile requests.
     */
    public class Content {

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

}
