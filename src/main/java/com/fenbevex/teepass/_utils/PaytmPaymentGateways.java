/*
 * Runs a two-step Paytm payment for one booking. First, requestPayment posts the order fields to
 * the app's server to obtain a checksum. When the reply reaches onApiSuccess, the checksum is
 * added to a matching parameter map and passed to the SDK's staging or production service. The
 * isLive flag, fixed in the constructor, picks the field set, callback host and service for both
 * steps, so the two steps always agree. Every SDK outcome ends in updateBookingStatus, which opens
 * BookingStatusActivity.
 */
package com.fenbevex.teepass._utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.fenbevex.teepass.R;
import com.fenbevex.teepass._activity.BookingStatusActivity;
import com.fenbevex.teepass._modelClass.ChecksumModel;
import com.fenbevex.teepass._property.APIListener;
import com.fenbevex.teepass._property.RequestType;
import com.fenbevex.teepass._property.WebServices;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import java.util.HashMap;

import retrofit2.Call;

public class PaytmPaymentGateways implements APIListener {

    private float mTotalAmount;
    /**
     * The booking id is used as both ORDER_ID and CUST_ID in the checksum body, in the SDK map and
     * in the callback URL.
     */
    private String mBookingId;
    /**
     * Set by each generateCheckSum method; onApiSuccess dismisses it when the checksum reply
     * arrives.
     */
    private ProgressDialog mProgressDialog;
    private Activity mActivity;
    private View mLayoutRoot;
    private WebServices webServices;
    private Gson gson = new Gson();
    /**
     * Written by onTransactionResponse just before it is passed to updateBookingStatus.
     */
    private int paymentStatusID;
    private boolean isLive;

    public PaytmPaymentGateways(Activity mActivity, String bookingId, float totalAmount, View layoutRoot, boolean isLive) {
        this.mActivity = mActivity;
        this.mBookingId = bookingId;
        this.mTotalAmount = totalAmount;
        this.mLayoutRoot = layoutRoot;
        // Passing this makes the instance the listener, so replies to sendData arrive in
        // onApiSuccess or onApiFailure.
        this.webServices = new WebServices(mActivity, this);
        this.isLive = isLive;
    }

    /*
     * Calling PAYTM Gateways
     * */

    public void requestPayment() {
        // Only the checksum step starts here; the SDK payment screen opens later, from
        // onApiSuccess, after the server returns a checksum.
        if (isLive) {
            generateCheckSumLive();
        } else {
            generateCheckSumDemo();
        }
    }

    /*
     * Generate check sum
     * */
    private void generateCheckSumDemo() {
        // The dialog stays up while the checksum request is in flight.
        mProgressDialog = Utility.showProcessingDialog(mActivity);
        // CHECK_SUM_REQUEST is the code onApiSuccess checks; it ignores replies with any other
        // code.
        Call<ChecksumModel> call = webServices.mApiInterface.generateCheckSum(getDemoCheckSumData());
        webServices.sendData(call, RequestType.CHECK_SUM_REQUEST);
    }

    /*
     * check sum data
     * */
    private JsonObject getDemoCheckSumData() {
        // Builds the body for the server's checksum call: an ApiClientViewModel object plus the
        // order fields. Every order field except REQUEST_TYPE reappears with the same value in the
        // map built by onStartTransactionDemo, so a change to one side needs the same change on
        // the other.
        JsonObject object = new JsonObject();

        JsonObject apiClientViewModel = new JsonObject();
        apiClientViewModel.addProperty("username", "GGAPPNEW");
        apiClientViewModel.addProperty("Key", "YOUR_API_CLIENT_KEY");
        object.add("ApiClientViewModel", apiClientViewModel);

        object.addProperty("MID", "YOUR_DEMO_MID");
        object.addProperty("MOBILE_NO", "7777777777");
        // The booking id is appended as the ORDER_ID query value, matching the ORDER_ID field
        // below.
        object.addProperty("CALLBACK_URL", "https://securegw-stage.paytm.in/theia/paytmCallback?ORDER_ID=" + mBookingId);
        object.addProperty("EMAIL", "");
        // The amount goes out as text from Utility.twoDecimalFormatter. The same call formats it
        // for the SDK map and the status intent, so all three get the same string.
        object.addProperty("TXN_AMOUNT", Utility.twoDecimalFormatter(mTotalAmount));
        object.addProperty("CUST_ID", mBookingId);
        object.addProperty("WEBSITE", "APPSTAGING");
        object.addProperty("ORDER_ID", mBookingId);
        object.addProperty("INDUSTRY_TYPE_ID", "Retail");
        object.addProperty("MERCHANT_KEY", "YOUR_DEMO_MERCHANT_KEY");
        object.addProperty("CHANNEL_ID", "WAP");
        object.addProperty("REQUEST_TYPE", "DEFAULT");
        return object;
    }

    /*
     * call paytmsdk
     * */
    private void onStartTransactionDemo(String paytmCheckSum) {
        try {
            // getStagingService selects the SDK's test environment; onStartTransactionLive uses
            // getProductionService instead.
            PaytmPGService stagingService = PaytmPGService.getStagingService();
            HashMap<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("MID", "YOUR_DEMO_MID");
            paramMap.put("ORDER_ID", mBookingId);
            paramMap.put("CUST_ID", mBookingId);
            paramMap.put("MOBILE_NO", "7777777777");
            paramMap.put("CHANNEL_ID", "WAP");
            paramMap.put("TXN_AMOUNT", Utility.twoDecimalFormatter(mTotalAmount));
            paramMap.put("WEBSITE", "APPSTAGING");
            paramMap.put("EMAIL", "");
            paramMap.put("CALLBACK_URL", "https://securegw-stage.paytm.in/theia/paytmCallback?ORDER_ID=" + mBookingId);
            // CHECKSUMHASH is the only entry taken from the server's reply; the other entries
            // repeat values from getDemoCheckSumData.
            paramMap.put("CHECKSUMHASH", paytmCheckSum);
            paramMap.put("MERCHANT_KEY", "YOUR_DEMO_MERCHANT_KEY");
            paramMap.put("INDUSTRY_TYPE_ID", "Retail");

            PaytmOrder order = new PaytmOrder(paramMap);
            stagingService.initialize(order, null);

            // Each callback path below ends in updateBookingStatus, so the status screen opens
            // whatever the outcome.
            stagingService.startPaymentTransaction(mActivity, true, true, new PaytmPaymentTransactionCallback() {
                @Override
                public void onTransactionResponse(Bundle bundle) {
                    Log.d("onTransactionResponse", "onTransactionResponse: " + bundle.toString());
                    Log.d("onTransactionResponse", "onTransactionResponse: " + bundle);

                    // Only RESPCODE "01" counts as success and gives status 2. Any other code
                    // gives status 3 and shows RESPMSG in a long toast.
                    switch (bundle.getString("RESPCODE")) {
                        case "01":
                            paymentStatusID = EnumType.EnumPaymentStatus.Success.getValue();
                            break;
                        default:
                            paymentStatusID = EnumType.EnumPaymentStatus.Failed.getValue();
                            Toast.makeText(mActivity, bundle.getString("RESPMSG"), Toast.LENGTH_LONG).show();
                    }
                    updateBookingStatus(paymentStatusID);
                }

                @Override
                public void networkNotAvailable() {
                    // Network loss, web page errors, authentication failure, UI errors, cancel and
                    // back press all report Failed (3). Only someUIErrorOccurred also shows a
                    // retry toast.
                    updateBookingStatus(EnumType.EnumPaymentStatus.Failed.getValue());
                }

                @Override
                public void onErrorLoadingWebPage(int iError, String strDescription, String strFailingUrl) {
                    updateBookingStatus(EnumType.EnumPaymentStatus.Failed.getValue());
                }

                @Override
                public void clientAuthenticationFailed(String inErrorMessage) {
                    updateBookingStatus(EnumType.EnumPaymentStatus.Failed.getValue());
                }

                @Override
                public void someUIErrorOccurred(String inErrorMessage) {
                    Toast.makeText(mActivity, "Please Re-try ", Toast.LENGTH_LONG).show();
                    updateBookingStatus(EnumType.EnumPaymentStatus.Failed.getValue());
                }

                @Override
                public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
                    updateBookingStatus(EnumType.EnumPaymentStatus.Failed.getValue());
                }

                @Override
                public void onBackPressedCancelTransaction() {
                    updateBookingStatus(EnumType.EnumPaymentStatus.Failed.getValue());
                }
            });
        } catch (Exception e) {
            // If building the order or starting the SDK throws, a snackbar appears on the layout
            // root and the booking is still reported as Failed.
            e.printStackTrace();
            SnackBar.showSnackBar(mLayoutRoot, mActivity.getString(R.string.something_went_wrong) + "  paytm");
            updateBookingStatus(EnumType.EnumPaymentStatus.Failed.getValue());
        }
    }

    /*
     * Generating sum
     * LIVE
     * */
    private void generateCheckSumLive() {
        // Works like generateCheckSumDemo but sends the live body. The reply returns under the
        // same request code, and onApiSuccess uses isLive to choose the live transaction.
        mProgressDialog = Utility.showProcessingDialog(mActivity);
        Call<ChecksumModel> call = webServices.mApiInterface.generateCheckSum(getLiveCheckSumData());
        webServices.sendData(call, RequestType.CHECK_SUM_REQUEST);
    }

    /*
     * check sum data
     * LIVE
     * */
    private JsonObject getLiveCheckSumData() {
        // Differs from the demo body only in MID, MERCHANT_KEY, WEBSITE, INDUSTRY_TYPE_ID, an
        // empty MOBILE_NO and the production callback host. These values must match the map in
        // onStartTransactionLive.
        JsonObject object = new JsonObject();

        JsonObject apiClientViewModel = new JsonObject();
        apiClientViewModel.addProperty("username", "GGAPPNEW");
        apiClientViewModel.addProperty("Key", "YOUR_API_CLIENT_KEY");
        object.add("ApiClientViewModel", apiClientViewModel);

        object.addProperty("MID", "YOUR_LIVE_MID");
        object.addProperty("MOBILE_NO", "");
        object.addProperty("CALLBACK_URL", "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=" + mBookingId);
        object.addProperty("EMAIL", "");
        object.addProperty("TXN_AMOUNT", Utility.twoDecimalFormatter(mTotalAmount));
        object.addProperty("CUST_ID", mBookingId);
        object.addProperty("WEBSITE", "ExampleWAP");
        object.addProperty("ORDER_ID", mBookingId);
        object.addProperty("INDUSTRY_TYPE_ID", "Retail116");
        object.addProperty("MERCHANT_KEY", "YOUR_LIVE_MERCHANT_KEY");
        object.addProperty("CHANNEL_ID", "WAP");
        object.addProperty("REQUEST_TYPE", "DEFAULT");
        return object;
    }

    /*
     * Payment
     * LIVE
     * */
    private void onStartTransactionLive(String paytmCheckSum) {
        try {
            // Production counterpart of onStartTransactionDemo; the map keys and callback handling
            // are the same, with only the live values changed.
            PaytmPGService productionService = PaytmPGService.getProductionService();
            HashMap<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("MID", "YOUR_LIVE_MID");
            paramMap.put("ORDER_ID", mBookingId);
            paramMap.put("CUST_ID", mBookingId);
            paramMap.put("MOBILE_NO", "");
            paramMap.put("CHANNEL_ID", "WAP");
            paramMap.put("TXN_AMOUNT", Utility.twoDecimalFormatter(mTotalAmount));
            paramMap.put("WEBSITE", "ExampleWAP");
            paramMap.put("EMAIL", "");
            paramMap.put("CALLBACK_URL", "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=" + mBookingId);
            paramMap.put("CHECKSUMHASH", paytmCheckSum);
            paramMap.put("MERCHANT_KEY", "YOUR_LIVE_MERCHANT_KEY");
            paramMap.put("INDUSTRY_TYPE_ID", "Retail116");

            PaytmOrder order = new PaytmOrder(paramMap);
            productionService.initialize(order, null);

            productionService.startPaymentTransaction(mActivity, true, true, new PaytmPaymentTransactionCallback() {
                @Override
                public void onTransactionResponse(Bundle bundle) {
                    Log.d("onTransactionResponse", "onTransactionResponse: " + bundle.toString());
                    Log.d("onTransactionResponse", "onTransactionResponse: " + bundle);

                    // Same rule as the staging path: "01" gives status 2, anything else gives
                    // status 3 plus a toast.
                    switch (bundle.getString("RESPCODE")) {
                        case "01":
                            paymentStatusID = EnumType.EnumPaymentStatus.Success.getValue();
                            break;
                        default:
                            paymentStatusID = EnumType.EnumPaymentStatus.Failed.getValue();
                            Toast.makeText(mActivity, bundle.getString("RESPMSG"), Toast.LENGTH_LONG).show();
                    }
                    updateBookingStatus(paymentStatusID);
                }

                @Override
                public void networkNotAvailable() {
                    updateBookingStatus(EnumType.EnumPaymentStatus.Failed.getValue());
                }

                @Override
                public void onErrorLoadingWebPage(int iError, String strDescription, String strFailingUrl) {
                    updateBookingStatus(EnumType.EnumPaymentStatus.Failed.getValue());
                }

                @Override
                public void clientAuthenticationFailed(String inErrorMessage) {
                    updateBookingStatus(EnumType.EnumPaymentStatus.Failed.getValue());
                }

                @Override
                public void someUIErrorOccurred(String inErrorMessage) {
                    Toast.makeText(mActivity, "Please Re-try ", Toast.LENGTH_LONG).show();
                    updateBookingStatus(EnumType.EnumPaymentStatus.Failed.getValue());
                }

                @Override
                public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
                    updateBookingStatus(EnumType.EnumPaymentStatus.Failed.getValue());
                }

                @Override
                public void onBackPressedCancelTransaction() {
                    updateBookingStatus(EnumType.EnumPaymentStatus.Failed.getValue());
                }
            });
        } catch (Exception e) {
            // As on the staging path, an exception here still reports Failed after the snackbar.
            e.printStackTrace();
            SnackBar.showSnackBar(mLayoutRoot, mActivity.getString(R.string.something_went_wrong) + "  paytm");
            updateBookingStatus(EnumType.EnumPaymentStatus.Failed.getValue());
        }
    }

    private void updateBookingStatus(int status) {
        // Each call starts a new BookingStatusActivity, and the StatusId, BookingId and Amount
        // extras are what that screen receives. This method does not finish mActivity.
        mActivity.startActivity(new Intent(mActivity, BookingStatusActivity.class).putExtra("StatusId", status).putExtra("BookingId", mBookingId).putExtra("Amount", Utility.twoDecimalFormatter(mTotalAmount)));
    }

    /*
     * Interface call
     * */
    @Override
    public void onApiSuccess(Object response, int requestCode) {
        // Handles only the checksum reply. It dismisses the dialog first, then starts the SDK only
        // when the server's identity result reports success; otherwise it shows the server's
        // message in a snackbar.
        if (requestCode == RequestType.CHECK_SUM_REQUEST) {
            try {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                Log.d("generateCheckSum", "generateCheckSum: " + response.toString());
                // Expects the CHECK_SUM_REQUEST reply to be a ChecksumModel. If the cast or a
                // getter throws, the catch shows a toast that ends with the request code.
                ChecksumModel checksumModel = ((ChecksumModel) response);

                if (checksumModel.getIdentityResult().getStatus()) {
                    // isLive picks the same environment whose body was sent from requestPayment.
                    if (isLive) {
                        onStartTransactionLive(checksumModel.getContent().getPaytmCheckSum());
                    } else {
                        onStartTransactionDemo(checksumModel.getContent().getPaytmCheckSum());
                    }
                } else {
                    SnackBar.showSnackBar(mLayoutRoot, checksumModel.getIdentityResult().getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(mActivity, mActivity.getString(R.string.something_went_wrong) + "  " + requestCode, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onApiFailure(Throwable e) {
        // Only shows the message; "" + turns a null message into the text "null" rather than
        // failing.
        Toast.makeText(mActivity, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
