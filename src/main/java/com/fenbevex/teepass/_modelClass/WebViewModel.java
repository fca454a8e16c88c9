/*
 * Gson fills this holder from a page address response: "Content" holds a single URL string and
 * "IdentityResult" holds the status.
 */
package com.fenbevex.teepass._modelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response wrapper; Content holds the address of the page to show.
 */
public class WebViewModel {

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
         * Read as plain text with no parsing here; the field is null when the key is missing, so
         * check it before loading the page.
         */
        @SerializedName("URL")
        @Expose
        private String uRL;

        public String getURL() {
            return uRL;
        }

        public void setURL(String uRL) {
            this.uRL = uRL;
        }

    }

}
