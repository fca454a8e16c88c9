/*
 * Gson reads the checksum reply into this wrapper: "IdentityResult" holds the outcome, and
 * "Content" holds one string under "PaytmCheckSum". The value is kept as received; nothing here
 * builds or checks it.
 */
package com.fenbevex.teepass._modelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response wrapper for the Paytm checksum.
 */
public class ChecksumModel {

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

        /**
         * Null when the reply's Content lacks this key.
         */
        @SerializedName("PaytmCheckSum")
        @Expose
        private String paytmCheckSum;

        public String getPaytmCheckSum() {
            return paytmCheckSum;
        }

        public void setPaytmCheckSum(String paytmCheckSum) {
            this.paytmCheckSum = paytmCheckSum;
        }

    }

}
