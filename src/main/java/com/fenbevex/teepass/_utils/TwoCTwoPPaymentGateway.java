package com.fenbevex.teepass._utils;

import android.app.Activity;
import android.content.Intent;

import com.ccpp.my2c2psdk.cores.My2c2pActivity;
import com.ccpp.my2c2psdk.cores.My2c2pSDK;

/**
 * Starts the 2C2P payment screen for a booking. The result comes back to the calling activity's
 * onActivityResult with request code 1 and a My2c2pResponse in the extra "Response".
 */
public class TwoCTwoPPaymentGateway {

    private static final int REQUEST_CODE_2C2P = 1;
    // Singapore dollar (ISO 4217 numeric code)
    private static final String CURRENCY_CODE = "702";

    private static final String LIVE_PRIVATE_KEY = "YOUR_2C2P_LIVE_PRIVATE_KEY";
    private static final String LIVE_MERCHANT_ID = "YOUR_2C2P_LIVE_MERCHANT_ID";
    private static final String LIVE_SECRET_KEY = "YOUR_2C2P_LIVE_SECRET_KEY";

    private static final String DEMO_PRIVATE_KEY = "YOUR_2C2P_DEMO_PRIVATE_KEY";
    private static final String DEMO_MERCHANT_ID = "YOUR_2C2P_DEMO_MERCHANT_ID";
    private static final String DEMO_SECRET_KEY = "YOUR_2C2P_DEMO_SECRET_KEY";

    public static void requestPaymentLive(Activity activity, String bookingId, float amount) {
        My2c2pSDK sdk = new My2c2pSDK(LIVE_PRIVATE_KEY);
        sdk.productionMode = true;
        sdk.merchantID = LIVE_MERCHANT_ID;
        sdk.secretKey = LIVE_SECRET_KEY;
        requestPayment(activity, sdk, bookingId, amount);
    }

    public static void requestPaymentDemo(Activity activity, String bookingId, float amount) {
        My2c2pSDK sdk = new My2c2pSDK(DEMO_PRIVATE_KEY);
        sdk.productionMode = false;
        sdk.merchantID = DEMO_MERCHANT_ID;
        sdk.secretKey = DEMO_SECRET_KEY;
        requestPayment(activity, sdk, bookingId, amount);
    }

    /*
     * The booking id is the transaction code; the amount is sent rounded to two decimals.
     */
    private static void requestPayment(Activity activity, My2c2pSDK sdk, String bookingId, float amount) {
        sdk.uniqueTransactionCode = bookingId;
        sdk.desc = "Tee time booking " + bookingId;
        sdk.amount = Double.parseDouble(Utility.twoDecimalFormatter(amount));
        sdk.currencyCode = CURRENCY_CODE;
        sdk.paymentUI = true;

        Intent intent = new Intent(activity, My2c2pActivity.class);
        intent.putExtra(My2c2pSDK.PARAMS, sdk);
        activity.startActivityForResult(intent, REQUEST_CODE_2C2P);
    }
}
