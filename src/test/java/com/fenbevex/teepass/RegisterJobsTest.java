/*
 * Exercises RegisterActivity, its country dialog, LoginActivity and ForgotPassActivity against the
 * backend at the UI level. fillForm opens the register screen and types a fixed name and mobile
 * number plus the given email and passwords. The tests then pick a country, tick the checkbox and
 * tap sign up. Results are read from started intents, toasts, field errors and MySharedPreff.
 * After registering, the first test logs out and signs in again with the same details, which
 * checks that the server kept the account.
 */
package com.fenbevex.teepass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.teepass._activity.ForgotPassActivity;
import com.fenbevex.teepass._activity.LoginActivity;
import com.fenbevex.teepass._activity.MainActivity;
import com.fenbevex.teepass._activity.RegisterActivity;
import com.fenbevex.teepass._utils.MySharedPreff;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RegisterJobsTest extends JobTestBase {

    // Registering with a country from the dialog creates the account, which then signs in.
    @Test
    public void register() {
        // nanoTime makes the email unique on every run, because RegisterUser refuses an email that
        // already has an account.
        String email = "ravi" + System.nanoTime() + "@example.com";
        RegisterActivity register = fillForm(email, "fairway9", "fairway9");
        click(register, R.id.etCountrySignUp);
        RecyclerView[] countries = new RecyclerView[1];
        // The assignment inside the condition keeps the list once the dialog showing it appears.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && (countries[0] = ShadowDialog.getLatestDialog().findViewById(R.id.rvCountryName)) != null);
        assertEquals(5, countries[0].getAdapter().getItemCount());
        // getChildAt counts laid-out rows, so this is the third row on screen. Its label is read
        // first so the check does not depend on which country it happens to be.
        View row = countries[0].getChildAt(2);
        String picked = ((TextView) row.findViewById(R.id.tvCountryName)).getText().toString();
        row.performClick();
        assertEquals(picked, text(register, R.id.etCountrySignUp));
        click(register, R.id.checkboxSignUp);
        click(register, R.id.btnSignUp);
        assertEquals(MainActivity.class.getName(), waitForStarted(register).getComponent().getClassName());
        MySharedPreff preff = new MySharedPreff(RuntimeEnvironment.getApplication());
        String userId = preff.getUserId();
        assertEquals(email, preff.getEmail());
        // Registration greets with the full name typed into the form. This differs from the
        // "Welcome, " text used after a login.
        assertEquals("Welcome Ravi Kumar", ShadowToast.getTextOfLatestToast());

        // Logging out clears the stored id. Waiting for the same id after the login proves that
        // the credentials reached the account made above.
        preff.logout();
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.etUserNameLogin, email);
        type(login, R.id.etPasswordLogin, "fairway9");
        click(login, R.id.btnSignIn);
        waitFor(() -> userId.equals(preff.getUserId()));
    }

    // A second tap on the country field before the list arrives leaves no dialog open once a country is picked.
    @Test
    public void countryTappedTwice() {
        RegisterActivity register = open(RegisterActivity.class, null);
        register.findViewById(R.id.etCountrySignUp).performClick();
        register.findViewById(R.id.etCountrySignUp).performClick();
        // Each tap opens its own dialog, so the test waits until two dialogs holding the country
        // list have been shown.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.rvCountryName) != null).count() == 2);
        RecyclerView countries = ShadowDialog.getLatestDialog().findViewById(R.id.rvCountryName);
        // Picking row 0, Australia, in the latest dialog must also close the earlier one; the next
        // assert checks that no shown dialog is still showing.
        countries.getChildAt(0).performClick();
        assertEquals("Australia", text(register, R.id.etCountrySignUp));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    // Mismatched passwords are refused before any request.
    @Test
    public void registerRefusesMismatchedPasswords() {
        RegisterActivity register = fillForm("ravi@example.com", "fairway9", "fairway8");
        // The country is typed directly here rather than picked, so only the password mismatch can
        // stop the sign-up.
        type(register, R.id.etCountrySignUp, "India");
        click(register, R.id.checkboxSignUp);
        click(register, R.id.btnSignUp);
        assertEquals("Password and confirm password do not match",
                ((EditText) register.findViewById(R.id.etConfirmPasswordSignUp)).getError());
        // A null next intent means no screen was started, so the mismatch stopped the sign-up.
        assertNull(nextStarted(register));
    }

    // A known email gets the reset mail and returns to Login; an unknown one shows the server's message.
    @Test
    public void forgotPassword() {
        ForgotPassActivity forgot = open(ForgotPassActivity.class, null);
        type(forgot, R.id.etForgotEmail, "nobody@example.com");
        click(forgot, R.id.btnResetForgot);
        // The answer comes from the server, so the test waits until a snackbar appears before
        // comparing its text.
        waitFor(() -> snackbarText(forgot) != null);
        assertEquals("No account found for this email", snackbarText(forgot));
        type(forgot, R.id.etForgotEmail, USER_EMAIL);
        click(forgot, R.id.btnResetForgot);
        // USER_EMAIL has an account, so the reset succeeds, Login is started, and the toast
        // repeats the server's message with that email.
        assertEquals(LoginActivity.class.getName(), waitForStarted(forgot).getComponent().getClassName());
        assertEquals("Password reset instructions have been sent to " + USER_EMAIL, ShadowToast.getTextOfLatestToast());
    }

    private static RegisterActivity fillForm(String email, String password, String confirm) {
        RegisterActivity register = open(RegisterActivity.class, null);
        type(register, R.id.etNameSignUp, "Ravi Kumar");
        type(register, R.id.etEmailSignUp, email);
        type(register, R.id.etMobileNoSignUp, "91234567");
        type(register, R.id.etPasswordSignUp, password);
        type(register, R.id.etConfirmPasswordSignUp, confirm);
        return register;
    }
}
