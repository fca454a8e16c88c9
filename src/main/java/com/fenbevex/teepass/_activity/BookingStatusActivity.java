/*
 * Shows the outcome of a payment for a booking and lets the user rate the booking. The launching
 * intent supplies the booking id, the amount and a payment status. onCreate posts that status to
 * the server, and onApiSuccess fills in the screen once the server answers, choosing between a
 * thank-you view with a feedback form and a try-again view. Try Again either re-posts the status
 * or starts a new payment through the gateway type stored in MySharedPreff, and a gateway result
 * arriving in onActivityResult relaunches this activity with the new status. The click handler and
 * the feedback response handler share the chosen rating in mEmojiType and the isFeedbackSubmit
 * flag.
 */
package com.fenbevex.teepass._activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ccpp.my2c2psdk.cores.My2c2pResponse;
import com.fenbevex.teepass.R;
import com.fenbevex.teepass._modelClass.CommonBasicModel;
import com.fenbevex.teepass._property.APIListener;
import com.fenbevex.teepass._property.RequestType;
import com.fenbevex.teepass._property.WebServices;
import com.fenbevex.teepass._utils.EnumType;
import com.fenbevex.teepass._utils.MySharedPreff;
import com.fenbevex.teepass._utils.PaytmPaymentGateways;
import com.fenbevex.teepass._utils.SnackBar;
import com.fenbevex.teepass._utils.TwoCTwoPPaymentGateway;
import com.fenbevex.teepass._utils.Utility;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;

public class BookingStatusActivity extends AppCompatActivity implements View.OnClickListener, APIListener {

    private RelativeLayout mLayout, mLayoutTryAgain;
    private ScrollView mLayoutMain;
    private TextView mTextViewGreeting, mTextViewGreetingMsg, mTextNoInternet;
    private LinearLayout mLayoutForComments;
    private TextView mTextViewStatus, mTextViewOrderId, mTextViewAmount, mTextViewTransactionId;
    private ImageView mImageWonderful, mImageNeutral, mImageSad;
    private Button mButtonSubmit, mButtonTryAgain, mButtonBookAnother, mButtonBookCourse;
    private EditText mEditTextComments;
    /**
     * mEmojiType is the rating sent to the server: 0 means nothing has been chosen yet, 1 is sad,
     * 2 neutral and 3 wonderful. mStatus holds the payment status from the intent and decides both
     * which view is shown and what Try Again does.
     */
    private int mEmojiType = 0, mStatus = 0;
    String mBookingId, mAmount;
    /**
     * True for 1500 ms after a back press; a second press inside that window leaves for
     * MainActivity.
     */
    private boolean flag;

    /**
     * Set only after the server accepts the feedback; from then on onClick refuses further
     * submissions.
     */
    private boolean isFeedbackSubmit;

    private WebServices webServices;
    private MySharedPreff mySharedPreff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_confirmation);
        // Views and listeners must be bound before the request in onCreate is sent, because its
        // response handlers write into these views.
        getReferences();

        // A missing StatusId counts as Pending, so the failure view is shown. BookingId and Amount
        // are null if they are absent.
        mStatus = getIntent().getIntExtra("StatusId", EnumType.EnumPaymentStatus.Pending.getValue());
        mBookingId = getIntent().getStringExtra("BookingId");
        mAmount = getIntent().getStringExtra("Amount");

        // The result view stays hidden until this request answers; onApiSuccess and onApiFailure
        // decide what appears.
        hitUpdateBookingStatusAPI();
    }

    /**
     * Reports mStatus for mBookingId to the server. The answer arrives in onApiSuccess under
     * UPDATE_BOOKING_STATUS_REQUEST, or in onApiFailure.
     */
    private void hitUpdateBookingStatusAPI() {
        Call<CommonBasicModel> call = webServices.mApiInterface.updateBookingStatus(getUpdateBookingStatusData());
        webServices.sendData(call, RequestType.UPDATE_BOOKING_STATUS_REQUEST);
    }

    private JsonObject getUpdateBookingStatusData() {
        JsonObject paramObject = new JsonObject();
        JsonObject ApiClientObject = new JsonObject();
        ApiClientObject.addProperty("username", "YOUR_API_USERNAME");
        ApiClientObject.addProperty("Key", "YOUR_API_KEY");

        paramObject.add("ApiClientViewModel", ApiClientObject);
        paramObject.addProperty("PaymentStatus", mStatus);
        paramObject.addProperty("BookingId", mBookingId);

        return paramObject;
    }

    private void getReferences() {
        webServices = new WebServices(this, this);
        mySharedPreff = new MySharedPreff(this);

        mLayout = findViewById(R.id.bookingStatusRootView);
        mLayoutTryAgain = findViewById(R.id.rlForTryAgain);
        mLayoutMain = findViewById(R.id.mainView);
        mTextViewGreeting = findViewById(R.id.tvBSGreeting);
        mTextViewGreetingMsg = findViewById(R.id.tvBSGreetingMsg);
        mLayoutForComments = findViewById(R.id.llForComments);
        mTextViewStatus = findViewById(R.id.tvBSStatus);
        mTextViewOrderId = findViewById(R.id.tvBSOrderId);
        mTextViewAmount = findViewById(R.id.tvBSAmount);
        mTextViewTransactionId = findViewById(R.id.tvBSTransactionId);
        mImageWonderful = findViewById(R.id.ivWonderful);
        mImageNeutral = findViewById(R.id.ivNeutral);
        mImageSad = findViewById(R.id.ivSad);
        mButtonSubmit = findViewById(R.id.btnSubmitComments);
        mButtonTryAgain = findViewById(R.id.btnTryAgainBooking);
        mButtonBookAnother = findViewById(R.id.btnBookAnotherCourse);
        mButtonBookCourse = findViewById(R.id.btnBookCourse);
        mEditTextComments = findViewById(R.id.etFeedbackComments);
        mTextNoInternet = findViewById(R.id.tvBSNoInternet);

        // All three start hidden; the response handlers choose which of them appears.
        mLayoutMain.setVisibility(View.GONE);
        mTextNoInternet.setVisibility(View.GONE);
        mLayoutTryAgain.setVisibility(View.GONE);

        mButtonTryAgain.setOnClickListener(this);
        mButtonBookCourse.setOnClickListener(this);
        mButtonSubmit.setOnClickListener(this);
        mButtonBookAnother.setOnClickListener(this);
        mImageWonderful.setOnClickListener(this);
        mImageNeutral.setOnClickListener(this);
        mImageSad.setOnClickListener(this);
        // The no-internet text is itself clickable and serves as a retry button.
        mTextNoInternet.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnTryAgainBooking:
                // status 2: payment succeeded, only the status update needs retrying
                if (mStatus == EnumType.EnumPaymentStatus.Success.getValue()) {
                    hitUpdateBookingStatusAPI();
                } else {
                    // PG type 2: Paytm, otherwise 2c2p
                    if (mySharedPreff.getPGType() == EnumType.EnumPaymentGatewayType.PGPaytm.getValue()) {
                        new PaytmPaymentGateways(
                                this,
                                mBookingId,
                                Float.parseFloat(mAmount),
                                mLayout,
                                mySharedPreff.getPGLive()
                        ).requestPayment();
                    } else {
                        // getPGLive chooses between the live and demo calls of
                        // TwoCTwoPPaymentGateway. A result delivered with request code 1 is read
                        // in onActivityResult as a My2c2pResponse.
                        if (mySharedPreff.getPGLive()) {
                            TwoCTwoPPaymentGateway.requestPaymentLive(this, mBookingId, Float.parseFloat(mAmount));
                        } else {
                            TwoCTwoPPaymentGateway.requestPaymentDemo(this, mBookingId, Float.parseFloat(mAmount));
                        }
                    }
                }
                break;
            case R.id.btnBookCourse:
            case R.id.btnBookAnotherCourse:
                // Both buttons open MainActivity and finish this screen, so pressing back there
                // does not return here.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.btnSubmitComments:
                // After a successful submission the button stays clickable but only shows this
                // message.
                if (isFeedbackSubmit) {
                    SnackBar.showSnackBar(
                            mLayout,
                            "Already Submitted");
                } else {
                    if (checkBlankCondition()) {
                        hitSubmitCommentAPI();
                    }
                }
                break;
            case R.id.ivWonderful:
                // Each emoji colours itself, stores its rating and fills the comment box with
                // matching text. This replaces anything already typed, and the cursor is placed at
                // the end so the user can add to it.
                changeEmoji(mImageWonderful, 3);
                mEmojiType = 3;
                mEditTextComments.setText(getString(R.string.wonderful));
                mEditTextComments.setSelection(mEditTextComments.getText().length());
                break;
            case R.id.ivSad:
                changeEmoji(mImageSad, 1);
                mEditTextComments.setText(getString(R.string.sad));
                mEditTextComments.setSelection(mEditTextComments.getText().length());
                mEmojiType = 1;
                break;
            case R.id.ivNeutral:
                changeEmoji(mImageNeutral, 2);
                mEditTextComments.setText(getString(R.string.neutral));
                mEditTextComments.setSelection(mEditTextComments.getText().length());
                mEmojiType = 2;
                break;
            case R.id.tvBSNoInternet:
                // Retries only the status update, even when the failure that revealed this text
                // came from the feedback request.
                hitUpdateBookingStatusAPI();
                mTextNoInternet.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (flag) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        SnackBar.showSnackBar(
                mLayout,
                "Press again to book another Courses.");

        flag = true;
        // The Handler uses the current thread's looper, here the main thread. Clearing flag after
        // 1500 ms makes a slow second press count as a first one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                flag = false;
            }
        }, 1500L);
    }

    private void hitSubmitCommentAPI() {
        Call<CommonBasicModel> call = webServices.mApiInterface.submitBookingFeedback(getSubmitCommentsData());
        webServices.sendData(call, RequestType.BOOKING_FEEDBACK_REQUEST);
    }

    /**
     * Rating is mEmojiType, which is 1 to 3 once checkBlankCondition has passed. Comment is the
     * raw, untrimmed text, and UserID comes from stored preferences.
     */
    private JsonObject getSubmitCommentsData() {
        JsonObject paramObject = new JsonObject();
        JsonObject ApiClientObject = new JsonObject();
        ApiClientObject.addProperty("username", "YOUR_API_USERNAME");
        ApiClientObject.addProperty("Key", "YOUR_API_KEY");

        paramObject.add("ApiClientViewModel", ApiClientObject);
        paramObject.addProperty("UserID", mySharedPreff.getUserId());
        paramObject.addProperty("Comment", mEditTextComments.getText().toString());
        paramObject.addProperty("Rating", mEmojiType);
        paramObject.addProperty("BookId", mBookingId);
        paramObject.addProperty("Portal", "");

        return paramObject;
    }

    /**
     * Checks the rating first and then the comment, reporting only the first missing item. A
     * comment made of spaces is not equal to "" and passes.
     */
    private boolean checkBlankCondition() {
        if (mEmojiType == 0) {
            SnackBar.showSnackBar(
                    mLayout,
                    "Please select your experience");
            return false;
        }
        if (mEditTextComments.getText().toString().equals("")) {
            SnackBar.showSnackBar(
                    mLayout,
                    "Please enter some comments");
            return false;
        }
        return true;
    }

    /**
     * Resets all three icons to their uncoloured drawables, then colours imageView according to i.
     * The drawable follows i, not the view, so callers pass matching pairs such as (mImageSad, 1).
     * Any other value of i leaves all three uncoloured.
     */
    private void changeEmoji(ImageView imageView, int i) {
        mImageWonderful.setImageResource(R.drawable.happy_emoji_non_color);
        mImageNeutral.setImageResource(R.drawable.neutral_emoji_non_color);
        mImageSad.setImageResource(R.drawable.sad_emoji_non_color);
        switch (i) {
            case 3:
                imageView.setImageResource(R.drawable.happy_emoji_color);
                break;
            case 2:
                imageView.setImageResource(R.drawable.neutral_emoji);
                break;
            case 1:
                imageView.setImageResource(R.drawable.sad_emoji);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled; its data carries a My2c2pResponse under the Response
        // extra.
        if (requestCode == 1) {
            try {
                if (data != null) {
                    // requireNonNull throws if the extras or the response are missing. The catch
                    // below only logs the exception, so this screen stays as it is.
                    My2c2pResponse my2c2pResponse = Objects.requireNonNull(data.getExtras()).getParcelable("Response");
                    System.out.println("response 2c2p " + my2c2pResponse);
                    int status;
                    // 2c2p response code "00" means the payment succeeded
                    if ("00".equals(Objects.requireNonNull(my2c2pResponse).getRespCode())) {
                        status = EnumType.EnumPaymentStatus.Success.getValue();
                    } else {
                        status = EnumType.EnumPaymentStatus.Failed.getValue();
                        Toast.makeText(this, my2c2pResponse.getFailReason(), Toast.LENGTH_SHORT).show();
                    }

                    // Relaunches this activity with the new status and the same booking and
                    // amount, then finishes this instance. The new instance posts the updated
                    // status from its own onCreate.
                    startActivity(new Intent(
                            this, BookingStatusActivity.class)
                            .putExtra("BookingId", mBookingId)
                            .putExtra("StatusId", status)
                            .putExtra("Amount", mAmount)
                    );
                    finish();
                } else {
                    Toast.makeText(this, "2131624334  response 2c2p", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onApiSuccess(Object object, int requestCode) {
        switch (requestCode) {
            case RequestType.UPDATE_BOOKING_STATUS_REQUEST:
                try {
                    final CommonBasicModel commonModelClass = (CommonBasicModel) object;

                    // An IdentityResult status of true means the server accepted the update. The
                    // message in Content is also used as the status text shown.
                    if (commonModelClass.getIdentityResult().getStatus()) {
                        SnackBar.showSnackBar(
                                mLayout,
                                commonModelClass.getContent().getMessage());
                        mLayoutMain.setVisibility(View.VISIBLE);
                        settingDetails(commonModelClass.getContent().getMessage().trim());
                        // For example, a relaunch with status Success shows the feedback form,
                        // while Failed or Pending shows Try Again, which then starts a new
                        // payment.
                        if (mStatus == EnumType.EnumPaymentStatus.Success.getValue()) {
                            mLayoutForComments.setVisibility(View.VISIBLE);
                            mLayoutTryAgain.setVisibility(View.GONE);
                            mTextViewGreeting.setText("Thank you,");
                            mTextViewGreetingMsg.setText("Your booking is received.");
                        } else {
                            mLayoutForComments.setVisibility(View.GONE);
                            mLayoutTryAgain.setVisibility(View.VISIBLE);
                            mTextViewGreeting.setText("Sorry!");
                            mTextViewGreetingMsg.setText("Your transaction could not go through.");
                        }
                    } else {
                        // When the server rejects the update, Try Again is offered whatever
                        // mStatus is; after a successful payment it only re-posts the status.
                        SnackBar.showSnackBar(
                                mLayout,
                                commonModelClass.getIdentityResult().getMessage());
                        mLayoutForComments.setVisibility(View.GONE);
                        mLayoutTryAgain.setVisibility(View.VISIBLE);
                        mTextViewGreeting.setText("Sorry!");
                        mTextViewGreetingMsg.setText("Please try again.");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case RequestType.BOOKING_FEEDBACK_REQUEST:
                try {
                    final CommonBasicModel commonModelClass = (CommonBasicModel) object;

                    if (commonModelClass.getIdentityResult().getStatus()) {
                        SnackBar.showSnackBar(
                                mLayout,
                                commonModelClass.getContent().getMessage());
                        // The grey background marks the form as done; isFeedbackSubmit is what
                        // actually blocks a second rating.
                        mButtonSubmit.setBackground(getResources().getDrawable(R.drawable.rounded_grey_back));
                        mEditTextComments.setText("");
                        isFeedbackSubmit = true;
                    } else {
                        SnackBar.showSnackBar(
                                mLayout,
                                commonModelClass.getIdentityResult().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * The order and transaction fields both show the booking id. The currency prefix follows the
     * stored gateway type: with mAmount "500", the PGPaytm type gives "INR 500" and any other type
     * gives "SGD 500".
     */
    private void settingDetails(String status) {
        mTextViewStatus.setText(status);
        mTextViewOrderId.setText(mBookingId);
        mTextViewTransactionId.setText(mBookingId);
        if (mySharedPreff.getPGType() == EnumType.EnumPaymentGatewayType.PGPaytm.getValue()) {
            mTextViewAmount.setText("INR " + mAmount);
        } else {
            mTextViewAmount.setText("SGD " + mAmount);
        }
    }

    @Override
    public void onApiFailure(Throwable t) {
        Utility.showAPIFailureMsg(getApplicationContext(), mLayout, t);
        mLayoutMain.setVisibility(View.GONE);
        mTextNoInternet.setVisibility(View.VISIBLE);
    }

}
