/*
 * Checks that PostApiEngine hands the result of a JSON POST to a RequestResponse listener. The
 * listener records whichever callback fires, together with the request type, in fields that each
 * test polls through waitFor. One test logs in against the backend named by the teepass.api.url
 * system property and reads the IdentityResult and Content of the reply. The other posts to a port
 * with no listener and expects a NoConnectionError instead. post builds a Robolectric activity to
 * use as the context and attaches the listener to a new engine.
 */
package com.fenbevex.teepass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.fenbevex.teepass._property.RequestResponse;
import com.fenbevex.teepass._services.PostApiEngine;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.ServerSocket;

public class PostApiEngineTest extends JobTestBase {

    private JSONObject response;
    private VolleyError error;
    private String requestType;

    /**
     * The callbacks only write fields and the tests' waitFor conditions only read them. JUnit
     * makes a new instance for each test method, so every test starts with all three fields null.
     */
    private final RequestResponse listener = new RequestResponse() {
        @Override
        public void onResponse(JSONObject reply, String request_type) {
            response = reply;
            requestType = request_type;
        }

        @Override
        public void onErrorResponse(VolleyError volleyError, String request_type) {
            error = volleyError;
            requestType = request_type;
        }
    };

    // A JSON post reaches the backend and its JSON reply reaches onResponse.
    @Test
    public void postDeliversServerReply() throws JSONException {
        JSONObject body = new JSONObject().put("Email", USER_EMAIL).put("Password", USER_PASSWORD);
        post(System.getProperty("teepass.api.url") + "Login", body, "login");
        waitFor(() -> response != null);
        assertEquals("login", requestType);
        assertTrue(response.getJSONObject("IdentityResult").getBoolean("Status"));
        assertEquals(USER_ID, response.getJSONObject("Content").getString("UserID"));
    }

    // A request to a port nobody listens on reaches onErrorResponse.
    @Test
    public void unreachableServerReachesErrorListener() throws IOException {
        int port;
        // Binding port 0 lets the OS pick a free port. Closing the socket before the post leaves
        // that port with nothing listening, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        post("http://localhost:" + port + "/Login", new JSONObject(), "down");
        waitFor(() -> error != null);
        assertEquals("down", requestType);
        assertTrue(error instanceof NoConnectionError);
        // Only the error callback may fire, so response has to stay null.
        assertNull(response);
    }

    private void post(String url, JSONObject body, String type) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new PostApiEngine(activity, url, body, type).setListner(listener);
    }
}
