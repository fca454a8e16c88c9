// Stand-in for the Paytm PG SDK's payment screen (not available here): takes no payment and answers a failed transaction.
package com.paytm.pgsdk;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;

public class PaytmPaymentActivity extends Activity {

    // true when the transaction was started with the production service
    public static final String EXTRA_PRODUCTION = "paytm.production";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PaytmPGService service = getIntent().getBooleanExtra(EXTRA_PRODUCTION, false)
                ? PaytmPGService.getProductionService() : PaytmPGService.getStagingService();
        HashMap<String, String> params = service.getOrder().getParams();

        Bundle response = new Bundle();
        response.putString("ORDERID", params.get("ORDER_ID"));
        response.putString("TXNAMOUNT", params.get("TXN_AMOUNT"));
        response.putString("RESPCODE", "99");
        response.putString("RESPMSG", "Payment not completed");

        finish();
        service.getTransactionCallback().onTransactionResponse(response);
    }
}
