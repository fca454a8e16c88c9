// Stand-in for the 2C2P SDK (not available here): the payment request handed to the payment screen stand-in.
package com.ccpp.my2c2psdk.cores;

import android.os.Parcel;
import android.os.Parcelable;

public class My2c2pSDK implements Parcelable {

    // Intent extra of the payment screen that carries this request.
    public static final String PARAMS = "my2c2pSDK";

    private final String privateKey;

    public boolean productionMode;
    public String merchantID;
    public String uniqueTransactionCode;
    public String desc;
    public double amount;
    public String currencyCode;
    public String secretKey;
    public boolean paymentUI;

    public My2c2pSDK(String privateKey) {
        this.privateKey = privateKey;
    }

    private My2c2pSDK(Parcel in) {
        privateKey = in.readString();
        productionMode = in.readInt() != 0;
        merchantID = in.readString();
        uniqueTransactionCode = in.readString();
        desc = in.readString();
        amount = in.readDouble();
        currencyCode = in.readString();
        secretKey = in.readString();
        paymentUI = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(privateKey);
        dest.writeInt(productionMode ? 1 : 0);
        dest.writeString(merchantID);
        dest.writeString(uniqueTransactionCode);
        dest.writeString(desc);
        dest.writeDouble(amount);
        dest.writeString(currencyCode);
        dest.writeString(secretKey);
        dest.writeInt(paymentUI ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<My2c2pSDK> CREATOR = new Creator<My2c2pSDK>() {
        @Override
        public My2c2pSDK createFromParcel(Parcel in) {
            return new My2c2pSDK(in);
        }

        @Override
        public My2c2pSDK[] newArray(int size) {
            return new My2c2pSDK[size];
        }
    };
}
