/*
 * Checks the failure path of WebServices. A local HttpServer answers every request with 500 and no
 * body, and teepass.api.url points at it while the test runs. The listener stores the throwable,
 * which must be a retrofit HttpException carrying code 500. The finally block restores the
 * property and stops the server even when the wait or an assertion fails.
 */
package com.fenbevex.teepass;

import static org.junit.Assert.assertEquals;

import com.fenbevex.teepass._property.APIListener;
import com.fenbevex.teepass._property.WebServices;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.IOException;
import java.net.InetSocketAddress;

import retrofit2.HttpException;

public class WebServicesTest extends JobTestBase {

    private Throwable failure;

    // Every job's requests: a reply with an error status reaches onApiFailure, also for a WebServices made with the listener alone.
    @Test
    public void errorStatusReachesFailure() throws IOException {
        HttpServer failing = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        failing.createContext("/", exchange -> {
            // A response length of -1 tells HttpServer to send no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        String url = System.getProperty("teepass.api.url");
        // The URL is switched before the WebServices below is built and is restored in finally.
        System.setProperty("teepass.api.url", "http://localhost:" + failing.getAddress().getPort() + "/");
        try {
            WebServices webServices = new WebServices(new APIListener() {
                @Override
                public void onApiSuccess(Object response, int request) {
                }

                @Override
                public void onApiFailure(Throwable throwable) {
                    failure = throwable;
                }
            });
            // getCountryList just carries the request; the handler is bound to "/", so every path
            // gets the 500.
            webServices.sendData(webServices.mApiInterface.getCountryList(new JsonObject()), 1);
            waitFor(() -> failure != null);
            assertEquals(500, ((HttpException) failure).code());
        } finally {
            System.setProperty("teepass.api.url", url);
            failing.stop(0);
        }
    }
}
