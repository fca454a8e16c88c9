// Stand-in for the Paytm PG SDK (not available here): the order's request parameters.
package com.paytm.pgsdk;

import java.util.HashMap;

public class PaytmOrder {

    private final HashMap<String, String> mParams;

    public PaytmOrder(HashMap<String, String> params) {
        this.mParams = params;
    }

    HashMap<String, String> getParams() {
        return mParams;
    }
}
