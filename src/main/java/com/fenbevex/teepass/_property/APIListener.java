/*
 * Callback pair that WebServices.sendData reports to: the parsed body with the caller's request
 * code, or a Throwable.
 */
package com.fenbevex.teepass._property;

public interface APIListener {

    void onApiSuccess(Object response, int request);

    void onApiFailure(Throwable throwable);
}
