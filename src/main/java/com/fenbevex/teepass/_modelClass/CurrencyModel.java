/*
 * Gson fills this holder from the currency list response: "Content" is a JSON array of plain
 * strings and "IdentityResult" holds the status.
 */
package com.fenbevex.teepass._modelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response wrapper; Content is the list of currency ISO codes, e.g. "SGD".
 */
public class CurrencyModel {

    /**
     * The elements are strings, not objects, so each one is used directly; the list is null when
     * the key is absent.
     */
    @SerializedName("Content")
    @Expose
    private ArrayList<String> content = null;
    @SerializedName("IdentityResult")
    @Expose
    private IdentityResult identityResult;

    public IdentityResult getIdentityResult() {
        return identityResult;
    }

    public void setIdentityResult(IdentityResult identityResult) {
        this.identityResult = identityResult;
    }

    public ArrayList<String> getContent() {
        return content;
    }

    public void setContent(ArrayList<String> content) {
        this.content = content;
    }

}
