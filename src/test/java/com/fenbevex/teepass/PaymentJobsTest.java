/*
 * Robolectric tests of paying for a booking through the Paytm and 2C2P SDKs, the status screen
 * that follows, feedback, and the booking history. Each test registers a fresh account first, so
 * only its own bookings count. A review screen is prepared by BookingJobsTest's review helper; pay
 * chooses a gateway in the payment dialog. The gateway's answer is then fed back by running the
 * SDK activity, calling the SDK callback, or delivering an activity result. The Intent the review
 * or status screen then starts is opened as the status screen and checked with assertShown.
 */
package com.fenbevex.teepass;

import static com.fenbevex.teepass.BookingJobsTest.assertSnackbar;
import static com.fenbevex.teepass.BookingJobsTest.review;
import static com.fenbevex.teepass.BookingJobsTest.row;
import static com.fenbevex.teepass.BookingJobsTest.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ccpp.my2c2psdk.cores.My2c2pActivity;
import com.ccpp.my2c2psdk.cores.My2c2pResponse;
import com.fenbevex.teepass._activity.BookingHistoryActivity;
import com.fenbevex.teepass._activity.BookingReviewActivity;
import com.fenbevex.teepass._activity.BookingStatusActivity;
import com.fenbevex.teepass._modelClass.AccountModel;
import com.fenbevex.teepass._modelClass.GetBookingIdModel;
import com.fenbevex.teepass._utils.MySharedPreff;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;

/** Jobs 15 and 18: paying with Paytm or 2C2P, the status screen and feedback, and the booking history. */
public class PaymentJobsTest extends JobTestBase {

    /** Registers a new account and stores it as the signed-in user, so its bookings are its own. */
    private static String newAccount() throws IOException {
        // newAccount(String...) stores only the id and email, so the name and mobile sent in the
        // key and value pairs are stored here as well.
        AccountModel.Content account = newAccount("Password", "eagle789", "FName", "Ravi Kumar", "Mobile", "91234567");
        MySharedPreff preff = new MySharedPreff(RuntimeEnvironment.getApplication());
        preff.setUserName("Ravi Kumar");
        preff.setMobileNo("91234567");
        return account.getUserID();
    }

    /** Pays Now with the given gateway of the payment dialog and waits for the booking. */
    private static void pay(BookingReviewActivity review, int gatewayId) {
        click(review, R.id.btnPayNow);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnPGOk).performClick();
        // Pressing OK before choosing a gateway is refused with a toast, and the dialog stays open
        // for the choice.
        assertEquals("Please select payment method type", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(gatewayId).performClick();
        dialog.findViewById(R.id.btnPGOk).performClick();
        // settle comes from BookingJobsTest and runs the looper until the booking reply has been
        // handled.
        settle();
    }

    /** The number of bookings that the history screen lists. */
    private static int historyCount() {
        BookingHistoryActivity history = open(BookingHistoryActivity.class, null);
        settle();
        // The adapter stays null when the server returns no bookings, which counts as zero.
        RecyclerView.Adapter<?> list = ((RecyclerView) history.findViewById(R.id.rvBookingHistory)).getAdapter();
        return list == null ? 0 : list.getItemCount();
    }

    /** Opens the status screen and runs the paused clock past the snackbar that it shows on load (see assertSnackbar). */
    private static BookingStatusActivity status(Intent intent) {
        BookingStatusActivity status = open(BookingStatusActivity.class, intent);
        settle();
        // Robolectric's clock is paused, so four seconds are run by hand to let the on-load
        // snackbar go before later snackbar checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return status;
    }

    private static void assertShown(BookingStatusActivity status, boolean paid, String bookingId, String amount) {
        assertEquals(paid ? "Your booking is received." : "Your transaction could not go through.",
                text(status, R.id.tvBSGreetingMsg));
        assertEquals(paid ? "Your booking is confirmed." : "Your payment failed, so the booking is not confirmed.",
                text(status, R.id.tvBSStatus));
        // A failed booking offers only try again, and a paid one offers only the comments section.
        assertEquals(paid ? View.GONE : View.VISIBLE, status.findViewById(R.id.rlForTryAgain).getVisibility());
        assertEquals(paid ? View.VISIBLE : View.GONE, status.findViewById(R.id.llForComments).getVisibility());
        assertEquals(bookingId, text(status, R.id.tvBSOrderId));
        assertEquals(amount, text(status, R.id.tvBSAmount));
    }

    // Paytm answers unpaid, the status screen shows the failed booking; try again paid; feedback is saved.
    @Test
    public void payWithPaytm() throws IOException {
        newAccount();
        // The currency is stored before the review opens, so its prices come back in INR.
        new MySharedPreff(RuntimeEnvironment.getApplication()).setCurrency("INR");
        BookingReviewActivity review = review("106", R.id.tvOneGolfer, 1);
        assertEquals("INR 10502.80", text(review, R.id.tvBRTotalPrice));
        pay(review, R.id.rbPaytm);
        // Running the Paytm activity from the intent the review started produces its answer, which
        // in this setup is unpaid, and the review then starts the status screen.
        Robolectric.buildActivity(PaytmPaymentActivity.class, nextStarted(review)).setup();
        Intent started = nextStarted(review);
        String bookingId = started.getStringExtra("BookingId");
        BookingStatusActivity failed = status(started);
        assertShown(failed, false, bookingId, "INR 10502.80");

        click(failed, R.id.btnTryAgainBooking);
        settle();
        // Try again starts the Paytm activity again for the same booking.
        assertEquals(PaytmPaymentActivity.class.getName(), nextStarted(failed).getComponent().getClassName());
        Bundle answer = new Bundle();
        answer.putString("RESPCODE", "01");
        // The Paytm transaction callback is invoked directly with a RESPCODE of "01", and the
        // status screen opened next shows the booking paid under the same id.
        PaytmPGService.getStagingService().getTransactionCallback().onTransactionResponse(answer);
        BookingStatusActivity paid = status(nextStarted(failed));
        assertShown(paid, true, bookingId, "INR 10502.80");

        click(paid, R.id.btnSubmitComments);
        // Submitting before choosing an experience is refused.
        assertSnackbar(paid, "Please select your experience");
        click(paid, R.id.ivWonderful);
        // Tapping an experience icon fills the comment field with that icon's text.
        assertEquals(paid.getString(R.string.wonderful), text(paid, R.id.etFeedbackComments));
        click(paid, R.id.btnSubmitComments);
        settle();
        assertSnackbar(paid, "Thank you for your feedback");
        // A saved feedback clears the field, and a second submit is refused as already submitted.
        assertEquals("", text(paid, R.id.etFeedbackComments));
        click(paid, R.id.btnSubmitComments);
        assertSnackbar(paid, "Already Submitted");
    }

    // A Paytm UI error ends on the status screen with that booking failed.
    @Test
    public void paytmUiErrorFailsBooking() throws IOException {
        newAccount();
        new MySharedPreff(RuntimeEnvironment.getApplication()).setCurrency("INR");
        BookingReviewActivity review = review("106", R.id.tvOneGolfer, 1);
        pay(review, R.id.rbPaytm);
        assertEquals(PaytmPaymentActivity.class.getName(), nextStarted(review).getComponent().getClassName());
        // A UI error from the SDK callback ends the payment without a gateway answer.
        PaytmPGService.getStagingService().getTransactionCallback().someUIErrorOccurred("UI error");
        assertEquals("Please Re-try ", ShadowToast.getTextOfLatestToast());
        Intent started = nextStarted(review);
        // The status Intent carries StatusId 3 and the bare amount, and the screen adds the
        // currency code in front of it.
        assertEquals(3, started.getIntExtra("StatusId", 0));
        assertEquals("10502.80", started.getStringExtra("Amount"));
        assertShown(status(started), false, started.getStringExtra("BookingId"), "INR 10502.80");
    }

    // 2C2P answers unpaid, the status screen shows the failed booking; try again paid; history shows it then.
    @Test
    public void payWith2c2p() throws IOException {
        newAccount();
        // No currency is stored, so the total is in SGD, 169.40 for one golfer.
        BookingReviewActivity review = review("106", R.id.tvOneGolfer, 1);
        pay(review, R.id.rb2c2p);
        Intent gateway = nextStarted(review);
        My2c2pActivity unpaid = Robolectric.buildActivity(My2c2pActivity.class, gateway).setup().get();
        // Robolectric does not route the 2C2P activity's result back by itself, so its result
        // Intent is handed to the review with receiveResult.
        shadowOf(review).receiveResult(gateway, Activity.RESULT_OK, shadowOf(unpaid).getResultIntent());
        assertEquals("Payment not completed", ShadowToast.getTextOfLatestToast());
        Intent started = nextStarted(review);
        String bookingId = started.getStringExtra("BookingId");
        BookingStatusActivity failed = status(started);
        assertShown(failed, false, bookingId, "SGD 169.40");
        // The failed booking is not listed in the history.
        assertEquals(0, historyCount());

        click(failed, R.id.btnTryAgainBooking);
        gateway = nextStarted(failed);
        shadowOf(failed).receiveResult(gateway, Activity.RESULT_OK,
                new Intent().putExtra("Response", new My2c2pResponse("00", "", bookingId, 169.40)));
        assertShown(status(nextStarted(failed)), true, bookingId, "SGD 169.40");
        assertEquals(1, historyCount());
    }

    // The history lists the signed-in user's bookings with the cost per player.
    @Test
    public void bookingHistory() throws IOException {
        // A fresh account starts with no bookings, so the history shows its empty text.
        String userId = newAccount();
        BookingHistoryActivity history = open(BookingHistoryActivity.class, null);
        settle();
        assertEquals(View.VISIBLE, history.findViewById(R.id.tvBHNoDataFound).getVisibility());

        // Tomorrow's date is used, and the server's first free slot for it is booked.
        String date = LocalDate.now().plusDays(1).toString();
        JsonObject slots = new JsonObject();
        slots.addProperty("GolfCourseId", "101");
        slots.addProperty("Date", date);
        String slot = api().getTeeTimeSlots(slots).execute().body().getContent().get(0).getTimeSlot();
        JsonObject body = new JsonObject();
        body.addProperty("GolfCourseId", "101");
        body.addProperty("Date", date);
        body.addProperty("SlotTime", slot);
        body.addProperty("CurrencyISO", "SGD");
        body.addProperty("IsAgreeTNP", true);
        body.addProperty("IsCampainAgree", false);
        body.addProperty("VocherCode", "");
        // Three golfers are booked, and only the first carries the signed-in user's id while the
        // guests send an empty UserID.
        body.addProperty("NoOfGolfer", 3);
        body.addProperty("PreferredPaymentGateway", 2);
        JsonArray golfers = new JsonArray();
        for (String name : new String[] {"Ravi Kumar", "Anil", "Mei"}) {
            JsonObject golfer = new JsonObject();
            golfer.addProperty("UserID", golfers.size() == 0 ? userId : "");
            golfer.addProperty("Name", name);
            golfers.add(golfer);
        }
        body.add("UserDetails", golfers);
        // The booking is created through the API without any gateway, and the history still lists
        // it.
        GetBookingIdModel.Content booking = api().getBookingId(body).execute().body().getContent();

        history = open(BookingHistoryActivity.class, null);
        settle();
        assertEquals(1, ((RecyclerView) history.findViewById(R.id.rvBookingHistory)).getAdapter().getItemCount());
        View item = row(history, R.id.rvBookingHistory, 0);
        assertEquals(booking.getBookingId(), ((TextView) item.findViewById(R.id.tvBookingHistoryBookingId)).getText());
        assertEquals("Marina Bay Links", ((TextView) item.findViewById(R.id.tvBookingHistoryCourseName)).getText());
        assertEquals(date, ((TextView) item.findViewById(R.id.tvBookingHistoryDate)).getText());
        assertEquals("3", ((TextView) item.findViewById(R.id.tvBookingHistoryPlayer)).getText());
        assertEquals("594.05", ((TextView) item.findViewById(R.id.tvBookingHistoryTotalCost)).getText());
        // The per-player cost is the total split over the players: 594.05 divided by 3 is
        // 198.0166, shown rounded to 198.02.
        assertEquals("198.02", ((TextView) item.findViewById(R.id.tvBookingHistoryPlayerCost)).getText());
    }
}
