/*
 * Gson fills this holder from a voucher response: "Content" holds the voucher type code and its
 * amount, and "IdentityResult" holds the status of the request.
 */
package com.fenbevex.teepass._modelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response wrapper for an applied voucher code.
 */
public class CouponModel {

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
         * "1" amount per golfer, "2" percentage, "3" flat amount.
         */
        @SerializedName("VoucherType")
        @Expose
        private String voucherType;
        /**
         * Boxed Float, so a missing Amount stays null and unboxing it throws. Its meaning follows
         * voucherType: an amount of 10 means ten percent with type "2" but a flat 10 with type
         * "3".
         */
        @SerializedName("Amount")
        @Expose
        private Float amount;

        public String getVoucherType() {
            return voucherType;
        }

        public void setVoucherType(String voucherType) {
            this.voucherType = voucherType;
        }

        public Float getAmount() {
            return amount;
        }

        public void setAmount(Float amount) {
            this.amount = amount;
        }

    }

}
