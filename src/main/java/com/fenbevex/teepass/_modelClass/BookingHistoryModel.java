/*
 * Gson fills this wrapper from the booking history reply: a "Content" array of bookings plus an
 * "IdentityResult". BookingHistoryActivity casts the reply to it, checks the status, and passes
 * getContent to its list adapter. When that list is null or empty, the activity shows its no-data
 * text instead.
 */
package com.fenbevex.teepass._modelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response wrapper; Content is the golfer's list of bookings.
 */
public class BookingHistoryModel {

    /**
     * The explicit null only restates the default; a reply without a "Content" array leaves it
     * null, which the activity treats like an empty list.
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
     * One past booking.
     */
    public class Content {

        @SerializedName("BookingId")
        @Expose
        private String bookingId;
        @SerializedName("GCName")
        @Expose
        private String gCName;
        /**
         * Date and slot both arrive as unparsed text.
         */
        @SerializedName("DateOfPlay")
        @Expose
        private String dateOfPlay;
        @SerializedName("SlotOfPlay")
        @Expose
        private String slotOfPlay;
        /**
         * The number of golfers as text, e.g. "2".
         */
        @SerializedName("NoOfGolfers")
        @Expose
        private String noOfGolfers;
        /**
         * Boxed Float, the only numeric field here: it is null when the key is absent, and
         * unboxing that null to a float throws NullPointerException.
         */
        @SerializedName("TotalAmount")
        @Expose
        private Float totalAmount;

        public String getBookingId() {
            return bookingId;
        }

        public void setBookingId(String bookingId) {
            this.bookingId = bookingId;
        }

        public String getGCName() {
            return gCName;
        }

        public void setGCName(String gCName) {
            this.gCName = gCName;
        }

        public String getDateOfPlay() {
            return dateOfPlay;
        }

        public void setDateOfPlay(String dateOfPlay) {
            this.dateOfPlay = dateOfPlay;
        }

        public String getSlotOfPlay() {
            return slotOfPlay;
        }

        public void setSlotOfPlay(String slotOfPlay) {
            this.slotOfPlay = slotOfPlay;
        }

        public String getNoOfGolfers() {
            return noOfGolfers;
        }

        public void setNoOfGolfers(String noOfGolfers) {
            this.noOfGolfers = noOfGolfers;
        }

        public Float getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(Float totalAmount) {
            this.totalAmount = totalAmount;
        }

    }

}
