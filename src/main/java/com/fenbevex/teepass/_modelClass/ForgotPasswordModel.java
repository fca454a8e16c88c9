/*
 * Gson fills only "IdentityResult" from the password reset response; any other keys in the
 * response are skipped, because no field matches them.
 */
package com.fenbevex.teepass._modelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of the password reset; only IdentityResult is read.
 */
public class ForgotPasswordModel {

    @SerializedName("IdentityResult")
    @Expose
    private IdentityResult identityResult;

    public IdentityResult getIdentityResult() {
        return identityResult;
    }

    public void setIdentityResult(IdentityResult identityResult) {
        this.identityResult = identityResult;
    }

}
