// Stand-in for the 2C2P SDK's payment screen (not available here): takes no payment and returns an unpaid My2c2pResponse.
package com.ccpp.my2c2psdk.cores;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class My2c2pActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        My2c2pSDK sdk = getIntent().getParcelableExtra(My2c2pSDK.PARAMS);
        My2c2pResponse response = new My2c2pResponse("99", "Payment not completed",
                sdk.uniqueTransactionCode, sdk.amount);

        setResult(RESULT_OK, new Intent().putExtra("Response", response));
        finish();
    }
}
