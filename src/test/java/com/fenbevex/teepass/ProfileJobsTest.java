/*
 * Drives ProfileActivity and EditProfileActivity under Robolectric against the backend. Each test
 * first registers a fresh account and keeps its email, then opens the profile and waits for the
 * user name to load. After that it acts through the click and type helpers and reads texts and
 * field errors back. The first test takes the change-password form from empty input, through a
 * mismatch and a wrong current password, to success, then proves the new password logs in through
 * the API. The second edits every profile field, checks the result returned with request code 333,
 * and checks that the profile reloads the saved values.
 */
package com.fenbevex.teepass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.teepass._activity.EditProfileActivity;
import com.fenbevex.teepass._activity.ProfileActivity;
import com.fenbevex.teepass._utils.MySharedPreff;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.Calendar;

public class ProfileJobsTest extends JobTestBase {

    /**
     * This is the email of the account made by register. It is compared with the profile's email
     * field and used again for the API login after the password change.
     */
    private String email;

    // The profile shows the account; a wrong current password is refused, the right one changes it.
    @Test
    public void profileShowsAccountAndChangesPassword() throws IOException {
        register();
        ProfileActivity profile = openProfile();
        assertEquals("91234567", text(profile, R.id.tvProfileMobileNo));
        assertEquals(email, text(profile, R.id.tvProfileEmail));
        assertEquals("Singapore", text(profile, R.id.tvProfileCountry));
        // register sends no gender and no date of birth, so gender, date of birth and age all show
        // N/A.
        assertEquals("N/A", text(profile, R.id.tvProfileGender));
        assertEquals("N/A", text(profile, R.id.tvProfileDob));
        assertEquals("N/A", text(profile, R.id.tvProfileAge));

        click(profile, R.id.tvChangePassword);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.llForChangePassword).getVisibility());
        // With every field empty, the first check to fail is the one on the current password, and
        // it reports as an EditText error.
        click(profile, R.id.btnSaveChangePassword);
        assertEquals("Enter current password", error(profile, R.id.etCPCurrentPassword));
        type(profile, R.id.etCPCurrentPassword, "wrong1");
        type(profile, R.id.etCPNewPassword, "newpass9");
        type(profile, R.id.etCPConfirmPassword, "newpass8");
        click(profile, R.id.btnSaveChangePassword);
        // The current password "wrong1" is also wrong, but the newpass9/newpass8 mismatch is
        // caught on the form before any request is sent.
        assertEquals("New and confirm password do not match", error(profile, R.id.etCPConfirmPassword));
        type(profile, R.id.etCPConfirmPassword, "newpass9");
        click(profile, R.id.btnSaveChangePassword);
        // Only once the new and confirm passwords match does the request reach the server, which
        // refuses "wrong1" as the old password.
        waitFor(() -> "Old password is incorrect".equals(snackbarText(profile)));

        // Let the first snackbar time out before the next one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Only the current password is retyped; the new and confirm fields still hold newpass9.
        type(profile, R.id.etCPCurrentPassword, "oldpass1");
        click(profile, R.id.btnSaveChangePassword);
        waitFor(() -> "Password changed successfully".equals(snackbarText(profile)));
        assertEquals(View.GONE, profile.findViewById(R.id.llForChangePassword).getVisibility());
        JsonObject login = new JsonObject();
        login.addProperty("Email", email);
        login.addProperty("Password", "newpass9");
        // Logging in straight through the API with newpass9 proves the server stored the new
        // password, not just that the screen showed a message.
        assertTrue(api().doLogin(login).execute().body().getIdentityResult().getStatus());
    }

    // Edit name, phone, gender, date of birth and country; the profile shows the saved values.
    @Test
    public void editProfileSavesAndProfileShowsIt() throws IOException {
        register();
        ProfileActivity profile = openProfile();
        click(profile, R.id.ivEditProfile);
        ShadowActivity.IntentForResult started = shadowOf(profile).getNextStartedActivityForResult();
        // The edit screen is started for a result with code 333. The same code comes back as the
        // edit screen's result code and is passed to receiveResult further down.
        assertEquals(333, started.requestCode);
        EditProfileActivity edit = open(EditProfileActivity.class, started.intent);
        assertEquals("Asha Menon", text(edit, R.id.etEditFullName));
        // The account was registered without a date of birth, so the field starts empty.
        assertEquals("", text(edit, R.id.etEditDob));

        type(edit, R.id.etEditFullName, "Asha 2");
        click(edit, R.id.btnSaveEditProfile);
        // "Asha 2" contains a digit, so the name rule refuses it.
        assertEquals("Name must have character only", error(edit, R.id.etEditFullName));
        type(edit, R.id.etEditFullName, "Asha Rao");
        type(edit, R.id.etEditPhoneNo, "87654321");

        click(edit, R.id.etEditGender);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvGenderFemale).performClick();
        click(edit, R.id.etEditDob);
        EditProfileActivity.DatePickerFragment picker = (EditProfileActivity.DatePickerFragment)
                edit.getSupportFragmentManager().findFragmentByTag(edit.getString(R.string.date_picker));
        // The month follows DatePickerDialog's zero-based convention, so (1990, 4, 17) is shown as
        // 1990-05-17. Passing a null view shows the handler does not need the picker widget.
        picker.onDateSet(null, 1990, 4, 17);
        assertEquals("1990-05-17", text(edit, R.id.etEditDob));

        click(edit, R.id.etEditCountry);
        RecyclerView countries = countryList();
        // The country list arrives asynchronously, so row 1 may not be bound yet. The test waits
        // until its view holder exists; this row is India, as the next assert confirms.
        waitFor(() -> countries.findViewHolderForAdapterPosition(1) != null);
        countries.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("India", text(edit, R.id.etEditCountry));

        click(edit, R.id.btnSaveEditProfile);
        waitFor(edit::isFinishing);
        assertEquals("Profile updated successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(333, shadowOf(edit).getResultCode());
        assertEquals("Asha Rao", new MySharedPreff(edit).getUserName());

        // Robolectric does not hand back the result on its own. receiveResult delivers the started
        // intent with code 333 and no data, and the test then waits until the profile shows the
        // saved country.
        shadowOf(profile).receiveResult(started.intent, 333, null);
        waitFor(() -> text(profile, R.id.tvProfileCountry).equals("India"));
        assertEquals("Asha Rao", text(profile, R.id.tvProfileUserName).trim());
        assertEquals("87654321", text(profile, R.id.tvProfileMobileNo));
        assertEquals("Female", text(profile, R.id.tvProfileGender));
        assertEquals("1990-05-17", text(profile, R.id.tvProfileDob));
        // The age is expected to be the current calendar year minus 1990, whether or not the
        // birthday has passed this year.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1990),
                text(profile, R.id.tvProfileAge));
    }

    /** Registers a new account through the backend and stores it as the signed-in user. */
    private void register() throws IOException {
        email = newAccount("Password", "oldpass1", "FName", "Asha", "LName", "Menon", "Mobile", "91234567",
                "Country", "Singapore").getEmail();
    }

    private ProfileActivity openProfile() {
        ProfileActivity profile = open(ProfileActivity.class, null);
        // The name comes from the server, so the test waits for it. A startsWith check accepts
        // both the registered and the edited name; the later check trims because the field may
        // carry padding.
        waitFor(() -> text(profile, R.id.tvProfileUserName).startsWith("Asha"));
        return profile;
    }

    private static RecyclerView countryList() {
        // The one-element array lets the lambda keep the dialog it found, because locals used in a
        // lambda must be effectively final. The test also needs rvCountryName in that dialog,
        // because the latest dialog can still be the gender dialog opened earlier.
        Dialog[] dialog = new Dialog[1];
        waitFor(() -> (dialog[0] = ShadowDialog.getLatestDialog()) != null
                && dialog[0].findViewById(R.id.rvCountryName) != null);
        return dialog[0].findViewById(R.id.rvCountryName);
    }

    private static String error(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        // When the field has no error, this returns null rather than throwing.
        return error == null ? null : error.toString();
    }
}
