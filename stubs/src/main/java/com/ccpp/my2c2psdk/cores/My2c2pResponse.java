// Stand-in for the 2C2P SDK (not available here): the payment screen's answer, returned under the extra "Response".
package com.ccpp.my2c2psdk.cores;

import android.os.Parcel;
import android.os.Parcelable;

public class My2c2pResponse implements Parcelable {

    private final String respCode;
    private final String failReason;
    private final String uniqueTransactionCode;
    private final double amount;

    /**
     * respCode "00" is a paid transaction; any other code is unpaid, with its failReason.
     */
    public My2c2pResponse(String respCode, String failReason, String uniqueTransactionCode, double amount) {
        this.respCode = respCode;
        this.failReason = failReason;
        this.uniqueTransactionCode = uniqueTransactionCode;
        this.amount = amount;
    }

    private My2c2pResponse(Parcel in) {
        respCode = in.readString();
        failReason = in.readString();
        uniqueTransactionCode = in.readString();
        amount = in.readDouble();
    }

    public String getRespCode() {
        return respCode;
    }

    public String getFailReason() {
        return failReason;
    }

    // printed by the app after the payment screen returns
    @Override
    public String toString() {
        return "My2c2pResponse{respCode=" + respCode + ", failReason=" + failReason
                + ", uniqueTransactionCode=" + uniqueTransactionCode + ", amount=" + amount + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(respCode);
        dest.writeString(failReason);
        dest.writeString(uniqueTransactionCode);
        dest.writeDouble(amount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<My2c2pResponse> CREATOR = new Creator<My2c2pResponse>() {
        @Override
        public My2c2pResponse createFromParcel(Parcel in) {
            return new My2c2pResponse(in);
        }

        @Override
        public My2c2pResponse[] newArray(int size) {
            return new My2c2pResponse[size];
        }
    };
}
