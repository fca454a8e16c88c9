/*
 * Describes a JSON reply that Gson fills into a top-level object holding Content and
 * IdentityResult. Content holds a booking id, two gateway flags, an amount and a preferred gateway
 * code, and its accessors only read or write those fields. Content is a non-static inner class, so
 * code that creates one directly needs a GetBookingIdModel instance.
 */
package com.fenbevex.teepass._modelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetBookingIdModel {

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
         * Kept as a String; if the server sends a JSON number instead, Gson's String adapter
         * stores its text.
         */
        @SerializedName("BookingId")
        @Expose
        private String bookingId;
        /**
         * This flag and isLiveGateway are Boolean objects, so each is null when absent;
         * Boolean.TRUE.equals(...) tests them without an unboxing NullPointerException.
         */
        @SerializedName("IsGatewayEnable")
        @Expose
        private Boolean isGatewayEnable;
        @SerializedName("IsLiveGateway")
        @Expose
        private Boolean isLiveGateway;
        /**
         * A Float, so a decimal amount is held at single precision.
         */
        @SerializedName("Amount")
        @Expose
        private Float amount;
        /**
         * Stored as the raw Integer sent; no mapping to named values happens here, and it is null
         * if the reply omits it.
         */
        @SerializedName("PreferredPaymentGateway")
        @Expose
        private Integer preferredPaymentGateway;

        public Float getAmount() {
            return amount;
        }

        public void setAmount(Float amount) {
            this.amount = amount;
        }

        public Integer getPreferredPaymentGateway() {
            return preferredPaymentGateway;
        }

        public void setPreferredPaymentGateway(Integer preferredPaymentGateway) {
            this.preferredPaymentGateway = preferredPaymentGateway;
        }

        public String getBookingId() {
            return bookingId;
        }

        public void setBookingId(String bookingId) {
            this.bookingId = bookingId;
        }

        public Boolean getIsGatewayEnable() {
            return isGatewayEnable;
        }

        public void setIsGatewayEnable(Boolean isGatewayEnable) {
            this.isGatewayEnable = isGatewayEnable;
        }

        public Boolean getIsLiveGateway() {
            return isLiveGateway;
        }

        public void setIsLiveGateway(Boolean isLiveGateway) {
            this.isLiveGateway = isLiveGateway;
        }

    }

}
