/*
 * Covers the ways the app reaches or leaves a signed-in state. These are the splash screen's
 * choice of next screen, email sign-in and its refusals, Google and Facebook results fed to
 * LoginActivity as activity results, and logout from the MainActivity drawer. Each sign-in test
 * ends in assertSignedIn, which waits for MainActivity to start and then compares the stored id,
 * email and welcome toast. openLogin and drain throw away intents that are already queued, so a
 * later nextStarted sees only the screen the test's own action started.
 */
package com.fenbevex.teepass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.fenbevex.teepass._activity.LoginActivity;
import com.fenbevex.teepass._activity.MainActivity;
import com.fenbevex.teepass._activity.SplashActivity;
import com.fenbevex.teepass._utils.MySharedPreff;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class SignInJobsTest extends JobTestBase {

    // The splash opens Login without a stored user and Main with one.
    @Test
    public void splashOpensLoginOrMain() {
        // Both calls run the same splash helper, so the only difference between the two results is
        // the user stored by signIn.
        assertEquals(LoginActivity.class.getName(), afterSplash());
        signIn();
        assertEquals(MainActivity.class.getName(), afterSplash());
    }

    // Email and password sign-in opens Main and stores the user.
    @Test
    public void signInWithEmail() {
        LoginActivity login = openLogin();
        type(login, R.id.etUserNameLogin, USER_EMAIL);
        type(login, R.id.etPasswordLogin, USER_PASSWORD);
        click(login, R.id.btnSignIn);
        assertSignedIn(login, USER_ID, USER_EMAIL);
    }

    // An invalid email is refused on the form; a wrong password shows the server's message.
    @Test
    public void signInRefusals() {
        LoginActivity login = openLogin();
        // "priya@example" has no dot in its domain, so the form refuses it before any request is
        // made.
        type(login, R.id.etUserNameLogin, "priya@example");
        type(login, R.id.etPasswordLogin, USER_PASSWORD);
        click(login, R.id.btnSignIn);
        assertEquals("Provide valid email Id", ((EditText) login.findViewById(R.id.etUserNameLogin)).getError());
        type(login, R.id.etUserNameLogin, USER_EMAIL);
        type(login, R.id.etPasswordLogin, "bogey000");
        click(login, R.id.btnSignIn);
        waitFor(() -> snackbarText(login) != null);
        assertEquals("Invalid email or password", snackbarText(login));
        // Neither refusal may start another screen.
        assertNull(nextStarted(login));
    }

    // The Google account returned by the sign-in screen is signed in through Login.
    @Test
    public void googleSignIn() {
        LoginActivity login = openLogin();
        click(login, R.id.btnGoogleLogin);
        // The Google button starts a screen. Its intent is the request that receiveResult answers,
        // so LoginActivity gets the result as if that screen had returned.
        Intent started = nextStarted(login);
        // The account's email is USER_EMAIL, so the backend's social login signs in the existing
        // account, and USER_ID is the id expected.
        shadowOf(login).receiveResult(started, Activity.RESULT_OK, new Intent()
                .putExtra(GoogleSignIn.EXTRA_ID, "g-2179").putExtra(GoogleSignIn.EXTRA_EMAIL, USER_EMAIL)
                .putExtra(GoogleSignIn.EXTRA_GIVEN_NAME, "Priya").putExtra(GoogleSignIn.EXTRA_FAMILY_NAME, "Nair")
                .putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, "Priya Nair"));
        assertSignedIn(login, USER_ID, USER_EMAIL);
    }

    // The Facebook login button's callback and profile request sign the user in.
    @Test
    public void facebookSignIn() {
        LoginActivity login = openLogin();
        click(login, R.id.btnFbLogin);
        Intent started = nextStarted(login);
        String profile = "{\"id\":\"fb-2178\",\"name\":\"Alex Tan\",\"email\":\"golfer@example.com\","
                + "\"first_name\":\"Alex\",\"last_name\":\"Tan\",\"picture\":{\"data\":{\"url\":\"\"}}}";
        shadowOf(login).receiveResult(started, Activity.RESULT_OK,
                new Intent().putExtra(LoginManager.EXTRA_PROFILE, profile));
        assertSignedIn(login, "2178", "golfer@example.com");
    }

    // Logging out from the drawer clears the stored user and opens Login.
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void logoutFromDrawer() {
        signIn();
        MainActivity main = open(MainActivity.class, null);
        // Any intents queued while Main starts up are dropped here, so the nextStarted call at the
        // end sees the Login started by logout.
        drain(main);
        click(main, R.id.ivMenuIcon);
        ListView drawer = main.findViewById(R.id.drawerList);
        View row = drawer.getChildAt(10);
        assertEquals("Log out", ((TextView) row.findViewById(R.id.textViewName)).getText().toString());
        // The row, its position and its id are all passed as 10, the index of the Log out row.
        drawer.performItemClick(row, 10, 10);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to logout?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the posted main-looper work lets the logout finish before the stored values are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        MySharedPreff preff = new MySharedPreff(main);
        // After logout, the stored id and email read back as empty strings.
        assertEquals("", preff.getUserId());
        assertEquals("", preff.getEmail());
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    private static String afterSplash() {
        SplashActivity splash = open(SplashActivity.class, null);
        // idleFor moves the paused main looper forward 1100 ms, past the splash screen's delay, so
        // the next screen has been started by the time the intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return nextStarted(splash).getComponent().getClassName();
    }

    /** Opens Login and drops the screen that its permission request started. */
    private static LoginActivity openLogin() {
        LoginActivity login = open(LoginActivity.class, null);
        drain(login);
        return login;
    }

    private static void drain(Activity activity) {
        // The loop has an empty body: each call removes one queued intent, and the loop stops at
        // the first null.
        while (nextStarted(activity) != null) {
        }
    }

    private static void assertSignedIn(Activity login, String userId, String email) {
        assertEquals(MainActivity.class.getName(), waitForStarted(login).getComponent().getClassName());
        MySharedPreff preff = new MySharedPreff(RuntimeEnvironment.getApplication());
        assertEquals(userId, preff.getUserId());
        assertEquals(email, preff.getEmail());
        // The login greeting is "Welcome, " followed by the stored user name, the same text the
        // backend's Login message builds from the login name.
        assertEquals("Welcome, " + preff.getUserName(), ShadowToast.getTextOfLatestToast());
    }
}
