/*
 * Gson fills this holder from a tee time response: "Content" is an array of slots for one day,
 * each with a raw TimeSlot and a DisplayTimeSlot, and "IdentityResult" holds the status.
 */
package com.fenbevex.teepass._modelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response wrapper; Content is the list of tee times.
 */
public class TeeTimeSlotModel {

    /**
     * Null when the key is absent and empty for an empty array; a caller has to handle these two
     * cases separately.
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
     * One tee time of the chosen day.
     */
    public class Content {

        /**
         * Sent back as "SlotTime" when asking for the price.
         */
        @SerializedName("TimeSlot")
        @Expose
        private String timeSlot;
        /**
         * Text for display only; later requests use the raw TimeSlot, not this one, because the
         * two strings need not match.
         */
        @SerializedName("DisplayTimeSlot")
        @Expose
        private String displayTimeSlot;

        public String getTimeSlot() {
            return timeSlot;
        }

        public void setTimeSlot(String timeSlot) {
            this.timeSlot = timeSlot;
        }

        public String getDisplayTimeSlot() {
            return displayTimeSlot;
        }

        public void setDisplayTimeSlot(String displayTimeSlot) {
            this.displayTimeSlot = displayTimeSlot;
        }

    }

}
