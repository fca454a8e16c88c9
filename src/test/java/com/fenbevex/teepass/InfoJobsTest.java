/*
 * Robolectric tests of the screens that only show server content: the web page opened per type id
 * and the contact screen. The web test opens WebViewActivity once per row of an id, title and page
 * path table and checks the URL the WebView loaded against the API base URL. The contact test
 * checks the details shown and the message form's empty-field rule and reply.
 */
package com.fenbevex.teepass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenbevex.teepass._activity.ContactUsActivity;
import com.fenbevex.teepass._activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class InfoJobsTest extends JobTestBase {

    // About us, Terms, Privacy and Promotions load the page that the server gives for their id; an unknown id offers retry.
    @Test
    public void infoPagesLoadServerUrl() {
        // JobTestBase sets this property to the running backend's root, ending in a slash.
        String base = System.getProperty("teepass.api.url");
        // Each row holds the TypeId extra, the Title extra expected back in the title bar, and the
        // path the server returns for that id.
        String[][] pages = {{"4", "About US", "about"}, {"2", string(R.string.term_conditions), "terms"},
                {"1", string(R.string.privacypolicy), "privacy"}, {"5", string(R.string.app_name), "promotions"}};
        for (String[] page : pages) {
            WebViewActivity a = open(WebViewActivity.class, new Intent()
                    .putExtra("TypeId", Integer.parseInt(page[0])).putExtra("Title", page[1]));
            WebView web = a.findViewById(R.id.webView);
            // The URL is fetched from the server before loading, so the loop waits for the WebView
            // to load something.
            waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
            assertEquals(base + "pages/" + page[2], shadowOf(web).getLastLoadedUrl());
            assertEquals(page[1], text(a, R.id.tvWebViewTitle));
        }
        // Id 3 is absent from the table above and comes with no title, and the server answers it
        // with an error.
        WebViewActivity a = open(WebViewActivity.class, new Intent().putExtra("TypeId", 3));
        waitFor(() -> snackbarText(a) != null);
        assertEquals("Page not found", snackbarText(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvAboutUsRetry).getVisibility());
        // On that error the retry text shows and the WebView is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.webView).getVisibility());
    }

    // Contact us shows the server's email and numbers and sends a message; an empty message is refused.
    @Test
    public void contactUsShowsDetailsAndSendsMessage() {
        // The screen needs a signed-in user, whose stored name and email appear in the reply
        // asserted below.
        signIn();
        ContactUsActivity a = open(ContactUsActivity.class, null);
        waitFor(() -> text(a, R.id.tvContactEmailId).equals("support@teepass.example"));
        assertEquals("Singapore +65 6000 0000 | India +91 11 0000 0000", text(a, R.id.tvContactTollFreeNo));

        click(a, R.id.btnContactSubmit);
        // An empty message sets an error on the field, and the null snackbar shows no request was
        // sent.
        assertEquals("Enter your message", ((TextView) a.findViewById(R.id.etContactMessage)).getError().toString());
        assertNull(snackbarText(a));

        type(a, R.id.etContactMessage, "Can I bring a guest who does not have an account?");
        click(a, R.id.btnContactSubmit);
        waitFor(() -> snackbarText(a) != null);
        assertEquals("Thank you, Priya Nair. We will get back to you at priya@example.com soon.", snackbarText(a));
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
