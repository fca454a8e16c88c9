package com.fenbevex.teepass;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ccpp.my2c2psdk.cores.My2c2pActivity;
import com.fenbevex.teepass._activity.BookingReviewActivity;
import com.fenbevex.teepass._activity.CourseDetailsActivity;
import com.fenbevex.teepass._activity.PlayingDetailsActivity;
import com.fenbevex.teepass._activity.SplashActivity;
import com.fenbevex.teepass._adapter.PlayerDetailsAdapter;
import com.fenbevex.teepass._modelClass.MyCalenderModel;
import com.fenbevex.teepass._utils.Utility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.Month;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Locale;

/** Jobs 13 and 14: choosing a tee time and golfers, filling the players, and the review screen's sums. */
public class BookingJobsTest extends JobTestBase {

    /** Waits until every request the screens sent has been answered (each shows a progress dialog meanwhile). */
    static void settle() {
        waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    /**
     * Runs the paused clock until the screen shows the snackbar, then until it is gone: Material holds a snackbar
     * queued behind another one only weakly, so a garbage collection meanwhile would lose the next one.
     */
    static void assertSnackbar(Activity activity, String expected) {
        for (int i = 0; i < 100 && !expected.equals(snackbarText(activity)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(expected, snackbarText(activity));
        for (int i = 0; i < 100 && snackbarText(activity) != null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static View row(Activity activity, int recyclerId, int position) {
        RecyclerView list = activity.findViewById(recyclerId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static PlayingDetailsActivity playingDetails(Intent intent) {
        PlayingDetailsActivity play = open(PlayingDetailsActivity.class, intent);
        settle();
        return play;
    }

    /** Picks the tee slot and golfer count shown by the given views and asks for the price. */
    static void choose(PlayingDetailsActivity play, int slotId, int golfersId) {
        click(play, slotId);
        click(play, golfersId);
        click(play, R.id.tvSetPlayingDetails);
        settle();
    }

    static void fillGolfer(PlayingDetailsActivity play, int position, String name) {
        View golfer = row(play, R.id.rvPlayerDetails, position);
        ((EditText) golfer.findViewById(R.id.etPDName)).setText(name);
        ((EditText) golfer.findViewById(R.id.etPDHandicap)).setText("18");
    }

    static Intent proceed(PlayingDetailsActivity play) {
        ((CheckBox) play.findViewById(R.id.checkboxTerms)).setChecked(true);
        click(play, R.id.btnProceedToPayment);
        return nextStarted(play);
    }

    /** The review screen of the first free tee time of a course's first bookable day, as the app opens it. */
    static BookingReviewActivity review(String courseId, int golfersId, int golfers) {
        PlayingDetailsActivity play = playingDetails(new Intent().putExtra("courseId", courseId)
                .putExtra("startDate", 0).putExtra("advanceDays", 21));
        choose(play, R.id.tvTimeSlotFirst, golfersId);
        for (int i = 1; i < golfers; i++) {
            fillGolfer(play, i, "Guest " + i);
        }
        return open(BookingReviewActivity.class, proceed(play));
    }

    // Pick a day, tee time and golfers, fill the players, accept the terms; the review shows fees, tax and total.
    @Test
    public void bookTeeTime() {
        signIn();
        CourseDetailsActivity course = open(CourseDetailsActivity.class, new Intent().putExtra("courseId", "104"));
        settle();
        click(course, R.id.btnCourseBookNow);
        PlayingDetailsActivity play = playingDetails(nextStarted(course));

        RecyclerView days = play.findViewById(R.id.rvForDays);
        int day = days.getAdapter().getItemCount() > 1 ? 1 : 0;
        View dayView = row(play, R.id.rvForDays, day);
        LocalDate date = LocalDate.parse(((TextView) dayView.findViewById(R.id.tvDaysItem)).getText() + " "
                + text(play, R.id.tvMonthYear), DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.US));
        dayView.findViewById(R.id.tvDaysItem).performClick();
        settle();
        click(play, R.id.tvSetPlayingDetails);
        assertSnackbar(play, "Please select Tee Time slot");

        String slot = text(play, R.id.tvTimeSlotSecond);
        choose(play, R.id.tvTimeSlotSecond, R.id.tvTwoGolfer);
        assertEquals("Lakeside Country Club", text(play, R.id.tvCourseNamePD));
        assertEquals(date + " | " + slot + " | 2", text(play, R.id.tvGameDetails));

        click(play, R.id.btnProceedToPayment);
        assertSnackbar(play, "Enter 2nd golfer details");
        fillGolfer(play, 1, "Wei Ling");
        click(play, R.id.btnProceedToPayment);
        assertSnackbar(play, "Please select Terms of Use");

        BookingReviewActivity review = open(BookingReviewActivity.class, proceed(play));
        assertEquals(date.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US)), text(review, R.id.tvBRDate));
        assertEquals(slot, text(review, R.id.tvBRTeeTime));
        assertEquals("( 2 Golfer * 85.0 )", text(review, R.id.tvBRGreenFee));
        assertEquals("170.00", text(review, R.id.tvBRPrice));
        assertEquals("SGD 3.0", text(review, R.id.tvBRProcessingFee));
        assertEquals("SST", text(review, R.id.tvTaxName));
        assertEquals("SGD 13.84", text(review, R.id.tvTaxAmount));
        assertEquals("SGD 186.84", text(review, R.id.tvBRTotalPrice));
    }

    /** Applies a code on a new review screen of the same booking and returns the total shown. */
    private static String applyVoucher(Intent reviewIntent, String code, String message) {
        BookingReviewActivity review = open(BookingReviewActivity.class, reviewIntent);
        click(review, R.id.tvBRPromoCode);
        type(review, R.id.etPromoCode, code);
        click(review, R.id.btnApplyPromo);
        settle();
        assertSnackbar(review, message);
        return text(review, R.id.tvBRTotalPrice);
    }

    // Each voucher type changes the total (2 golfers x 85 + 3 fee, 8% tax); unknown or expired codes are refused.
    @Test
    public void applyVouchers() {
        signIn();
        BookingReviewActivity review = review("104", R.id.tvTwoGolfer, 2);
        Intent intent = review.getIntent();
        assertEquals("SGD 186.84", text(review, R.id.tvBRTotalPrice));
        click(review, R.id.tvBRPromoCode);
        click(review, R.id.btnApplyPromo);
        assertEquals("Enter PromoCode", ((EditText) review.findViewById(R.id.etPromoCode)).getError().toString());

        assertEquals("SGD 176.04", applyVoucher(intent, "PLAY5", "Applied Successfully"));
        assertEquals("SGD 168.48", applyVoucher(intent, "TEE10", "Applied Successfully"));
        assertEquals("SGD 165.24", applyVoucher(intent, " flat20 ", "Applied Successfully"));
        assertEquals("SGD 186.84", applyVoucher(intent, "SUMMER20", "Voucher SUMMER20 has expired"));
        assertEquals("SGD 186.84", applyVoucher(intent, "BIRDIE99", "Invalid voucher code"));
    }

    // A refused code is not sent with the booking, so paying goes on to the gateway.
    @Test
    public void refusedVoucherIsNotBooked() {
        signIn();
        BookingReviewActivity review = review("104", R.id.tvOneGolfer, 1);
        click(review, R.id.tvBRPromoCode);
        type(review, R.id.etPromoCode, "SUMMER20");
        click(review, R.id.btnApplyPromo);
        settle();
        click(review, R.id.btnPayNow);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rb2c2p).performClick();
        dialog.findViewById(R.id.btnPGOk).performClick();
        settle();
        assertEquals(My2c2pActivity.class.getName(), nextStarted(review).getComponent().getClassName());
    }

    // A calendar cached in an earlier year is dropped at start, so the months shown are this year's.
    @Test
    public void staleCalendarIsDroppedAtStart() throws IOException {
        signIn();
        int lastYear = LocalDate.now().getYear() - 1;
        ArrayList<MyCalenderModel> stale = new ArrayList<>();
        for (Month month : Month.values()) {
            stale.add(new MyCalenderModel(lastYear, month.getDisplayName(TextStyle.FULL, Locale.US), month.maxLength(), month.getValue()));
        }
        Utility.writeObject(RuntimeEnvironment.getApplication(), "calender", stale);
        open(SplashActivity.class, null);
        PlayingDetailsActivity play = playingDetails(new Intent().putExtra("courseId", "104"));
        assertEquals(LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.US)),
                text(play, R.id.tvMonthYear));
    }

    // A player row's holder shown again for another row shows and stores that row's details only.
    @Test
    public void reboundPlayerRowKeepsEachPlayer() {
        signIn();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerDetailsAdapter adapter = new PlayerDetailsAdapter(activity, 3);
        PlayerDetailsAdapter.MyHolder holder = adapter.createViewHolder(new LinearLayout(activity), 0);
        EditText name = holder.itemView.findViewById(R.id.etPDName);
        adapter.bindViewHolder(holder, 1);
        name.setText("Wei Ling");
        adapter.bindViewHolder(holder, 2);
        assertEquals("", name.getText().toString());
        name.setText("Arjun");
        assertEquals("Wei Ling", adapter.getPlayerDetailsList().get(1).getName());
        assertEquals("Arjun", adapter.getPlayerDetailsList().get(2).getName());

        adapter.bindViewHolder(holder, 0);
        assertEquals("Priya Nair", name.getText().toString());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.etPDEmail).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.etPDHandicap).getVisibility());
        assertEquals("Your Details", ((TextView) holder.itemView.findViewById(R.id.tvPDTitle)).getText().toString());
        assertEquals(USER_ID, adapter.getPlayerDetailsList().get(0).getUserId());
        assertEquals("Arjun", adapter.getPlayerDetailsList().get(2).getName());
    }
}
