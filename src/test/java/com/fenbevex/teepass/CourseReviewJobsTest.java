/*
 * Tests for the course details screen and the review history, run against a backend the tests
 * share. Each review the tests write has a title starting with "T3 ", and dropOwnReviews deletes
 * every such review after each test through the same API. Reviews are written either through the
 * details screen's dialog or directly with api(). After an edit or delete the history screen
 * finishes and restarts itself, and reopened() follows that restart. row() finds a history row by
 * its title, and rowText() reads the rows' text.
 */
package com.fenbevex.teepass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.teepass._activity.CourseDetailsActivity;
import com.fenbevex.teepass._activity.ReviewHistoryActivity;
import com.fenbevex.teepass._modelClass.ReviewHistoryModel;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

public class CourseReviewJobsTest extends JobTestBase {

    /**
     * Longer than 100 characters, so the history shows only its first 100 until the show-all
     * control is clicked.
     */
    private static final String LONG_REVIEW = "Tight fairways lined with fig trees, and the harbour wind turns every "
            + "approach into a guess. The ferry horn on the 17th tee is a fine touch.";

    // Course details show name, details, ratings, reviews, facilities and description ("show more"), and the map.
    @Test
    public void courseDetailsShowCourseAndOpenMap() {
        CourseDetailsActivity a = open(CourseDetailsActivity.class, new Intent().putExtra("courseId", "101"));
        waitFor(() -> text(a, R.id.tvCourseDetailsTitle).equals("Marina Bay Links"));
        assertEquals("Asia > Singapore > Singapore", text(a, R.id.tvBreadcrumb));
        // The details line joins holes, par, length with the distance unit string and slope,
        // separated by " | ".
        assertEquals("Hole:18 Holes | Par:72 | Length:6720 " + a.getString(R.string.distance_unit) + " | Slope:128",
                text(a, R.id.tvCourseDetails));
        assertEquals("Bookings are confirmed once paid. Check in 30 minutes before the tee time.",
                text(a, R.id.tvCourseConditions));
        // Course 101 has one five-star and one four-star review: the average (5 + 4) / 2 = 4.5
        // shows as "4.50".
        assertEquals("4.50", text(a, R.id.tvCourseAverageRating));
        assertEquals("2 Reviews and\n2 Ratings", text(a, R.id.tvCourseTotalReviewRating));
        assertEquals("1", text(a, R.id.tvFiveStarRating));
        assertEquals("1", text(a, R.id.tvFourStarRating));
        assertEquals("0", text(a, R.id.tvOneStarRating));
        // Each star bar shows that star's share of the reviews in percent: four stars is 1 of 2,
        // so 50, and one star is 0.
        assertEquals(50, ((ProgressBar) a.findViewById(R.id.pbFourStar)).getProgress());
        assertEquals(0, ((ProgressBar) a.findViewById(R.id.pbOneStar)).getProgress());
        assertEquals(2, count(a, R.id.rvCourseReview));

        // The description is cut to 150 characters until "show more" is clicked, which then shows
        // all of it and hides the link.
        assertEquals(150, text(a, R.id.tvCourseDescription).length());
        click(a, R.id.tvShowMoreDetails);
        assertTrue(text(a, R.id.tvCourseDescription).endsWith("as the last groups putt out."));
        assertEquals(View.GONE, a.findViewById(R.id.tvShowMoreDetails).getVisibility());
        // The facility list starts with 2 entries and grows to 5 after its own show-more click.
        assertEquals(2, count(a, R.id.rvCourseServicesFacility));
        click(a, R.id.tvShowMoreServices);
        assertEquals(5, count(a, R.id.rvCourseServicesFacility));

        click(a, R.id.ivCourseDetailMap);
        Intent map = nextStarted(a);
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The query is the course name, " , " and the city, percent-encoded: spaces become %20 and
        // the comma %2C.
        assertEquals("http://maps.google.co.in/maps?q=Marina%20Bay%20Links%20%2C%20Singapore", map.getData().toString());
    }

    // A review given from the course details (no star is refused) then appears in the review history.
    @Test
    public void reviewFromCourseDetailsAppearsInHistory() {
        signIn();
        CourseDetailsActivity a = open(CourseDetailsActivity.class, new Intent().putExtra("courseId", "104"));
        waitFor(() -> text(a, R.id.tvCourseDetailsTitle).equals("Lakeside Country Club"));
        click(a, R.id.btnReviewRating);
        Dialog d = ShadowDialog.getLatestDialog();
        // The "T3 " prefix lets dropOwnReviews find and delete this review after the test.
        type(d, R.id.etReviewTile, "T3 Quiet nine");
        type(d, R.id.etReviewDescription, "Flat, easy walking and a lake on every other hole.");
        // With no star set, submitting only shows a toast and leaves the dialog open.
        d.findViewById(R.id.btnSubmitReview).performClick();
        assertEquals("Please select Rating Star", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        ((RatingBar) d.findViewById(R.id.ratingBar)).setRating(4);
        d.findViewById(R.id.btnSubmitReview).performClick();
        waitFor(() -> snackbarText(a) != null);
        assertEquals("Thank you for reviewing Lakeside Country Club", snackbarText(a));

        View row = row(open(ReviewHistoryActivity.class, null), "T3 Quiet nine");
        assertEquals("Lakeside Country Club", ((TextView) row.findViewById(R.id.tvReviewHistoryCourseName)).getText().toString());
        assertEquals(4f, ((RatingBar) row.findViewById(R.id.tvReviewHistoryRating)).getRating(), 0f);
    }

    // Review history expands a long review, edits and deletes the user's own review (as user 2179).
    @Test
    public void reviewHistoryExpandsEditsAndDeletes() throws IOException {
        signIn();
        // This review goes straight through the API rather than the dialog, so the history holds a
        // long review for course 106 to expand.
        JsonObject review = body();
        review.addProperty("CourseId", "106");
        review.addProperty("Rating", 3);
        review.addProperty("Title", "T3 Harbour round");
        review.addProperty("Review", LONG_REVIEW);
        assertTrue(api().submitCourseReview(review).execute().body().getIdentityResult().getStatus());

        ReviewHistoryActivity h = open(ReviewHistoryActivity.class, null);
        View row = row(h, "T3 Harbour round");
        // Collapsed, the comment is exactly the first 100 characters; expanded, the whole text
        // shows and the control turns INVISIBLE, so it keeps its space.
        assertEquals(LONG_REVIEW.substring(0, 100), rowText(row, R.id.tvReviewHistoryComments));
        row.findViewById(R.id.tvReviewHistoryShowAll).performClick();
        assertEquals(LONG_REVIEW, rowText(row, R.id.tvReviewHistoryComments));
        assertEquals(View.INVISIBLE, row.findViewById(R.id.tvReviewHistoryShowAll).getVisibility());

        // The edit dialog opens prefilled with the current title; the new title keeps the "T3 "
        // prefix for cleanup.
        row.findViewById(R.id.ivReviewHistoryEdit).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("T3 Harbour round", ((TextView) d.findViewById(R.id.etReviewTile)).getText().toString());
        type(d, R.id.etReviewTile, "T3 Harbour round, windy");
        ((RatingBar) d.findViewById(R.id.ratingBar)).setRating(2);
        d.findViewById(R.id.btnSubmitReview).performClick();
        ReviewHistoryActivity edited = reopened(h, "Review updated");
        row = row(edited, "T3 Harbour round, windy");
        assertEquals(2f, ((RatingBar) row.findViewById(R.id.tvReviewHistoryRating)).getRating(), 0f);
        // The rebuilt row is collapsed again, so only the first 100 characters show.
        assertEquals(LONG_REVIEW.substring(0, 100), rowText(row, R.id.tvReviewHistoryComments));

        // Delete asks for confirmation; only the positive button of that AlertDialog sends the
        // request.
        row.findViewById(R.id.ivReviewHistoryDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNull(row(reopened(edited, "Review deleted"), "T3 Harbour round, windy"));
    }

    /** Removes the reviews these tests wrote, so the shared backend keeps its seeded reviews. */
    @After
    public void dropOwnReviews() throws IOException {
        JsonObject mine = body();
        // Lists every review of the test user and deletes by RevId each one whose title starts
        // with "T3 "; seeded reviews with other titles stay.
        for (ReviewHistoryModel.Content c : api().getReviewHistoryList(mine).execute().body().getContent()) {
            if (c.getTitle().startsWith("T3 ")) {
                JsonObject del = body();
                del.addProperty("RevId", c.getRevId());
                api().deleteReview(del).execute();
            }
        }
    }

    /**
     * Every request these tests send carries the signed-in test user's id under "UserID".
     */
    private static JsonObject body() {
        JsonObject body = new JsonObject();
        body.addProperty("UserID", USER_ID);
        return body;
    }

    /** Waits for the reply's snackbar, then builds the review history again from the Intent it restarted with. */
    private static ReviewHistoryActivity reopened(ReviewHistoryActivity h, String message) {
        waitFor(() -> snackbarText(h) != null);
        assertEquals(message, snackbarText(h));
        // The screen finishes after the reply, so the Intent it started is the one a fresh history
        // screen is opened with.
        assertTrue(h.isFinishing());
        return open(ReviewHistoryActivity.class, nextStarted(h));
    }

    /** The review history row with that title once the list has arrived, or null. */
    private static View row(Activity a, String title) {
        RecyclerView list = a.findViewById(R.id.rvReviewHistory);
        // The adapter is set only once the history list has arrived, so its absence means the
        // reply is still pending.
        waitFor(() -> list.getAdapter() != null);
        // An exact 1080 by 10000 layout lets the RecyclerView create child views for every row
        // that fits in that height; only those children are searched, and null comes back if none
        // match.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (rowText(list.getChildAt(i), R.id.tvReviewHistoryReviewTitle).equals(title)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Counts the adapter's items, not the laid-out children, so rows beyond the screen are
     * included.
     */
    private static int count(Activity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    /**
     * Sets the text directly on a view inside the dialog, with no key events.
     */
    private static void type(Dialog d, int id, String value) {
        ((TextView) d.findViewById(id)).setText(value);
    }
}
