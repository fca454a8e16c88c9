// Stand-in for the Paytm PG SDK (not available here): starts the payment screen stand-in, which answers the kept callback.
package com.paytm.pgsdk;

import android.content.Context;
import android.content.Intent;

public class PaytmPGService {

    private static final PaytmPGService sStagingService = new PaytmPGService();
    private static final PaytmPGService sProductionService = new PaytmPGService();

    private PaytmOrder mOrder;
    private PaytmPaymentTransactionCallback mCallback;

    private PaytmPGService() {
    }

    public static PaytmPGService getStagingService() {
        return sStagingService;
    }

    public static PaytmPGService getProductionService() {
        return sProductionService;
    }

    // The client certificate is not used by the stand-in (the app passes null).
    public void initialize(PaytmOrder order, Object clientCertificate) {
        this.mOrder = order;
    }

    /**
     * Keeps the callback and starts the payment screen, which delivers the answer to it.
     */
    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG,
                                        PaytmPaymentTransactionCallback callback) {
        this.mCallback = callback;
        context.startActivity(new Intent(context, PaytmPaymentActivity.class)
                .putExtra(PaytmPaymentActivity.EXTRA_PRODUCTION, this == sProductionService));
    }

    PaytmOrder getOrder() {
        return mOrder;
    }

    /**
     * The callback of the transaction last started with this service.
     */
    public PaytmPaymentTransactionCallback getTransactionCallback() {
        return mCallback;
    }
}
