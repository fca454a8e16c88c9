package com.fenbevex.teepass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.fenbevex.teepass._modelClass.AccountModel;
import com.fenbevex.teepass._property.ApiClient;
import com.fenbevex.teepass._property.ApiInterface;
import com.fenbevex.teepass._utils.MySharedPreff;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backendstub.BackendServer;

/**
 * Host set-up shared by the job tests: the backend stand-in runs in-process on a free port with
 * ApiClient's setting pointed at it, and Picasso's provider is created as a device would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    /** The account that the backend stand-in's seed data holds. */
    protected static final String USER_ID = "2179";
    protected static final String USER_EMAIL = "priya@example.com";
    protected static final String USER_PASSWORD = "birdie456";

    private static BackendServer server;

    @Before
    public void startHost() throws ReflectiveOperationException {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("teepass.api.url", "http://localhost:" + server.getPort() + "/");
        }
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Material's snackbar queue is static: one left showing by an earlier test would hold back the next.
        Field manager = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        manager.setAccessible(true);
        manager.set(null, null);
    }

    /** Stores the seeded account as the signed-in user, as a sign-in does. */
    protected static void signIn() {
        MySharedPreff preff = new MySharedPreff(RuntimeEnvironment.getApplication());
        preff.setUserId(USER_ID);
        preff.setEmail(USER_EMAIL);
        preff.setUserName("Priya Nair");
        preff.setMobileNo("98765432");
    }

    protected static ApiInterface api() {
        return ApiClient.getClient().create(ApiInterface.class);
    }

    /** Registers a new account (a new email, the given fields) through the backend and stores it as the signed-in user. */
    protected static AccountModel.Content newAccount(String... keyValues) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("Email", "job-" + System.nanoTime() + "@example.com");
        for (int i = 0; i < keyValues.length; i += 2) {
            body.addProperty(keyValues[i], keyValues[i + 1]);
        }
        AccountModel.Content account = api().doRegister(body).execute().body().getContent();
        MySharedPreff preff = new MySharedPreff(RuntimeEnvironment.getApplication());
        preff.setUserId(account.getUserID());
        preff.setEmail(account.getEmail());
        return account;
    }

    /** Runs the main looper until the condition holds: replies of the backend arrive there. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** The activity that the given one started last, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for the next activity that the given one starts, and returns its Intent. */
    protected static Intent waitForStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(activity)) != null);
        return next[0];
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the Snackbar shown on the activity's window, or null. */
    protected static String snackbarText(Activity activity) {
        View view = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return view == null ? null : ((TextView) view).getText().toString();
    }
}
