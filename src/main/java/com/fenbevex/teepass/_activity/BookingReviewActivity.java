/*
 * Shows a tee-time booking summary with its price breakdown, lets the user apply a promo code, and
 * starts payment for the booking. onCreate binds the views, then reads the golfer list and a JSON
 * pricing model from the launching intent to work out the green fees, processing fee, tax and
 * total. Promo-code and booking-ID requests go out through WebServices tagged with a request code,
 * and the replies come back to onApiSuccess, which switches on that code. A coupon reply
 * recomputes the discount, tax and total through applyCoupon. A booking-ID reply either launches
 * the chosen payment gateway or opens BookingStatusActivity directly, and the booking content kept
 * from it is read again in onActivityResult when the payment screen returns.
 */
package com.fenbevex.teepass._activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ccpp.my2c2psdk.cores.My2c2pResponse;
import com.fenbevex.teepass.R;
import com.fenbevex.teepass._modelClass.CouponModel;
import com.fenbevex.teepass._modelClass.GetBookingIdModel;
import com.fenbevex.teepass._modelClass.GetPricingModel;
import com.fenbevex.teepass._modelClass.UserDetailsModel;
import com.fenbevex.teepass._property.APIListener;
import com.fenbevex.teepass._property.RequestType;
import com.fenbevex.teepass._property.WebServices;
import com.fenbevex.teepass._utils.EnumType;
import com.fenbevex.teepass._utils.MySharedPreff;
import com.fenbevex.teepass._utils.PaytmPaymentGateways;
import com.fenbevex.teepass._utils.SnackBar;
import com.fenbevex.teepass._utils.TwoCTwoPPaymentGateway;
import com.fenbevex.teepass._utils.Utility;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;

/**
 * Acts as its own click listener for the back arrow, the pay button, the promo link and the apply
 * button, and as the APIListener that WebServices reports to.
 */
public class BookingReviewActivity extends AppCompatActivity implements View.OnClickListener, APIListener {

    private WebServices webServices;
    private LinearLayout mLayout, mLayoutForDiscount, mLayoutForTax, mLayoutPromoCode;
    private TextView mTextGotPromo, mTextDate, mTextTeeTime, mTextGolfers, mTextIncludedFee, mTextGreenFee, mTextCurrencyName, mTextFees, mTextTaxAmount, mTextTaxName, mTextProcessingFee, mTextTotalPayableFees, mTextDiscount;
    private Button mButtonPayNow, mButtonApplyPromo;
    private ImageView mImageViewBack;
    private EditText mEditTextPromoCode;
    private MySharedPreff mySharedPreff;
    /**
     * Zero means no gateway has been picked in the dialog; otherwise it holds the chosen gateway's
     * enum value and is sent as PreferredPaymentGateway.
     */
    private int paymentType = 0;

    private ArrayList<UserDetailsModel> mListUserDetails;
    private GetPricingModel.Content mPricingModel;
    /**
     * After settingData, mTotalFee holds the green fees plus the processing fee, and taxes and
     * discounts are worked out from that sum. mFinalPrice is the last total shown, and the booking
     * request sends it as TotalPrice.
     */
    private float mTotalFee = 0.0f, mTotalTax = 0.0f, mProcessingFee = 0.0f, mFinalPrice = 0.0f, mDiscount = 0.0f;
    private boolean isTermsChecked, isOffersChecked, isCouponApplied;

    /**
     * Set only when a booking-ID reply succeeds; the payment result handler reads the booking id
     * and amount from it.
     */
    private GetBookingIdModel.Content content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getReferences must run before settingData, because settingData writes into the views it
        // binds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_review);
        getReferences();
        settingData();
    }

    private void settingData() {
        Intent intent = getIntent();

        // The caller must pass this bundle with a "userDetailsList" entry, because args is used
        // without a null check.
        Bundle args = intent.getBundleExtra("userDetailData");

        // Both consent flags default to true when the extras are absent.
        isTermsChecked = intent.getBooleanExtra("isTerms", true);
        isOffersChecked = intent.getBooleanExtra("isOffers", true);

        mListUserDetails = (ArrayList<UserDetailsModel>) args.getSerializable("userDetailsList");

        Gson gson = new Gson();
        mPricingModel = gson.fromJson(intent.getStringExtra("priceModel"), GetPricingModel.Content.class);

        mTextDate.setText(Utility.ddMMMyyyyFormatter(Utility.splitDateFromT(mPricingModel.getDate())));
        mTextTeeTime.setText(mPricingModel.getDisplaySlotTime());
        mTextGolfers.setText(mPricingModel.getNoOfGolfer() + " Golfer(s)");
        mTextIncludedFee.setText(mPricingModel.getIncludeInFee());
        mProcessingFee = mPricingModel.getProcessingFee();
        mTotalFee = mPricingModel.getNoOfGolfer() * mPricingModel.getGreenFee();
        mTextGreenFee.setText("( " + mPricingModel.getNoOfGolfer() + " Golfer * " + mPricingModel.getGreenFee() + " )");
        mTextTaxName.setText(mPricingModel.getTaxName());
        // The tax row is hidden only for an empty tax name; the tax is still computed from getTax
        // and added to the total.
        if (mPricingModel.getTaxName().equals("")) {
            mLayoutForTax.setVisibility(View.GONE);
        }
        mTextCurrencyName.setText(mPricingModel.getCurrencyISO());
        mTextProcessingFee.setText(mPricingModel.getCurrencyISO() + " " + mProcessingFee);
        mTextFees.setText(Utility.twoDecimalFormatter(mTotalFee));
        // The processing fee is added after the fee text is set, so the fee row shows green fees
        // only while tax and total use the sum.
        mTotalFee += mProcessingFee;

        mTextTaxAmount.setText(String.valueOf(getTotalTaxes(mTotalFee)));

        // getTotalTaxes runs again here, recomputing the same tax and rewriting the tax row with
        // its currency prefix. Continuing the example at a tax of 10: 105 plus 10.5 gives a total
        // of 115.50.
        setTotalPayablePrice(mTotalFee + getTotalTaxes(mTotalFee));

    }

    private void setTotalPayablePrice(float finalPrice) {
        // The stored value is the one sent later as TotalPrice, so every path that changes the
        // total must pass through here.
        mFinalPrice = finalPrice;
        mTextTotalPayableFees.setText(mPricingModel.getCurrencyISO() + " " + Utility.twoDecimalFormatter(finalPrice));
    }

    /**
     * Treats getTax as a percentage of the given base, stores the result in mTotalTax and
     * refreshes the tax row. The return value is the two-decimal text parsed back to a float, so
     * the total adds the tax as it is displayed.
     */
    private float getTotalTaxes(float finalPrice) {
        mTotalTax = mPricingModel.getTax() * finalPrice;
        mTotalTax = mTotalTax / 100;
        mTextTaxAmount.setText(mPricingModel.getCurrencyISO() + " " + Utility.twoDecimalFormatter(mTotalTax));
        return Float.parseFloat(Utility.twoDecimalFormatter(mTotalTax));
    }

    private void getReferences() {
        webServices = new WebServices(BookingReviewActivity.this, this);
        mySharedPreff = new MySharedPreff(BookingReviewActivity.this);
        mLayout = (LinearLayout) findViewById(R.id.bookingReviewRootView);
        mLayoutForTax = (LinearLayout) findViewById(R.id.llForTax);
        mLayoutPromoCode = (LinearLayout) findViewById(R.id.llForPromoCode);
        mButtonPayNow = (Button) findViewById(R.id.btnPayNow);
        mButtonApplyPromo = (Button) findViewById(R.id.btnApplyPromo);
        mImageViewBack = (ImageView) findViewById(R.id.ivBookingReviewBack);
        mEditTextPromoCode = (EditText) findViewById(R.id.etPromoCode);
        mTextGotPromo = (TextView) findViewById(R.id.tvBRPromoCode);
        mTextDate = (TextView) findViewById(R.id.tvBRDate);
        mTextTeeTime = (TextView) findViewById(R.id.tvBRTeeTime);
        mTextGolfers = (TextView) findViewById(R.id.tvBRGolfers);
        mTextIncludedFee = (TextView) findViewById(R.id.tvBRIncludedFee);
        mTextGreenFee = (TextView) findViewById(R.id.tvBRGreenFee);
        mTextCurrencyName = (TextView) findViewById(R.id.tvBRCurrency);
        mTextFees = (TextView) findViewById(R.id.tvBRPrice);
        mTextTaxAmount = (TextView) findViewById(R.id.tvTaxAmount);
        mTextTaxName = (TextView) findViewById(R.id.tvTaxName);
        mTextProcessingFee = (TextView) findViewById(R.id.tvBRProcessingFee);
        mTextTotalPayableFees = (TextView) findViewById(R.id.tvBRTotalPrice);
        mLayoutForDiscount = (LinearLayout) findViewById(R.id.llForDiscount);
        mTextDiscount = (TextView) findViewById(R.id.tvDiscount);

        // The discount row and the promo entry start hidden; tapping the promo text reveals the
        // entry, and the discount row appears only after a positive coupon is applied.
        mLayoutForDiscount.setVisibility(View.GONE);
        mImageViewBack.setOnClickListener(this);
        mTextGotPromo.setOnClickListener(this);
        mButtonPayNow.setOnClickListener(this);
        mButtonApplyPromo.setOnClickListener(this);

        mLayoutPromoCode.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBookingReviewBack:
                onBackPressed();
                break;
            case R.id.btnPayNow:
                selectPaymentGatewaysDialog();
                break;
            case R.id.tvBRPromoCode:
                mLayoutPromoCode.setVisibility(View.VISIBLE);
                break;
            case R.id.btnApplyPromo:
                // A blank or spaces-only code is rejected locally and no request is sent.
                if (mEditTextPromoCode.getText().toString().trim().equals("")) {
                    mEditTextPromoCode.setError("Enter PromoCode");
                    mEditTextPromoCode.requestFocus();
                } else {
                    hitPromoCodeAPI();
                    Utility.hideKeyboard(BookingReviewActivity.this);
                }
                break;
        }
    }

    /**
     * Opens a modal gateway chooser that only its own buttons can close. A choice is kept both in
     * paymentType and in shared preferences.
     */
    private void selectPaymentGatewaysDialog() {

        final Dialog dialogPG = new Dialog(this);
        dialogPG.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogPG.setContentView(R.layout.pg_dialog_view);
        dialogPG.setCancelable(false);
        dialogPG.show();

        RadioGroup radioGroup = (RadioGroup) dialogPG.findViewById(R.id.rgPaymentGateways);

        // 2 = Paytm, 3 = 2C2P
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbPaytm) {
                    paymentType = EnumType.EnumPaymentGatewayType.PGPaytm.getValue();
                    mySharedPreff.setPGType(EnumType.EnumPaymentGatewayType.PGPaytm.getValue());

                } else {
                    paymentType = EnumType.EnumPaymentGatewayType.PG2c2p.getValue();
                    mySharedPreff.setPGType(EnumType.EnumPaymentGatewayType.PG2c2p.getValue());

                }
            }
        });

        dialogPG.findViewById(R.id.btnPGCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPG.dismiss();
                // Cancel clears the choice, so the next OK needs a fresh selection.
                paymentType = 0;
            }
        });

        dialogPG.findViewById(R.id.btnPGOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // OK does nothing but warn while no gateway is selected; otherwise it closes the
                // dialog and requests a booking id.
                if (paymentType == 0) {
                    Toast.makeText(BookingReviewActivity.this, "Please select payment method type", Toast.LENGTH_SHORT).show();
                } else {
                    dialogPG.dismiss();
                    hitGetBookingIdAPI();
                }

            }
        });

    }

    private void hitGetBookingIdAPI() {
        Call<GetBookingIdModel> call = webServices.mApiInterface.getBookingId(getBookingIdData());
        webServices.sendData(call, RequestType.BOOKING_ID_REQUEST);
    }

    /**
     * Builds the booking request body from the pricing model, the consent flags, the current
     * total, the coupon state and one entry per golfer.
     */
    private JsonObject getBookingIdData() {

        JsonObject object = new JsonObject();

        JsonObject apiClientObject = new JsonObject();
        apiClientObject.addProperty("username", "YOUR_API_USERNAME");
        apiClientObject.addProperty("Key", "YOUR_API_KEY");
        object.add("ApiClientViewModel", apiClientObject);

        object.addProperty("GolfCourseId", mPricingModel.getBookingPricingCourseViewModel().getGolfCourseId());
        object.addProperty("Date", Utility.splitDateFromT(mPricingModel.getDate()));
        object.addProperty("SlotTime", mPricingModel.getSlotTime());
        object.addProperty("CurrencyISO", mPricingModel.getCurrencyISO());
        object.addProperty("IsAgreeTNP", isTermsChecked);
        object.addProperty("IsCampainAgree", isOffersChecked);
        object.addProperty("TotalPrice", Utility.twoDecimalFormatter(mFinalPrice));
        // The discount and code are sent only after applyCoupon accepted a coupon; otherwise zero
        // and an empty code go out.
        if (isCouponApplied) {
            object.addProperty("Discount", mDiscount);
            object.addProperty("VocherCode", mEditTextPromoCode.getText().toString().trim());
        } else {
            object.addProperty("Discount", 0);
            object.addProperty("VocherCode", "");
        }

        object.addProperty("NoOfGolfer", mPricingModel.getNoOfGolfer());
        object.addProperty("PreferredPaymentGateway", paymentType);
        object.addProperty("HoleType", mPricingModel.getBookingPricingCourseViewModel().getHole());

        JsonArray jsonArray = new JsonArray();

        // Any exception while building one golfer's entry is printed and that golfer is left out
        // of the array, while the others are still sent.
        for (UserDetailsModel userDetailsModel : mListUserDetails) {
            try {
                JsonObject configObj = new JsonObject();
                configObj.addProperty("UserID", userDetailsModel.getUserId());
                configObj.addProperty("Name", userDetailsModel.getName());
                configObj.addProperty("EmailId", userDetailsModel.getEmailId());
                configObj.addProperty("MobileNumber", userDetailsModel.getMobileNo());
                configObj.addProperty("Handicap", userDetailsModel.getHandicap());
                jsonArray.add(configObj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        object.add("UserDetails", jsonArray);

        return object;

    }

    private void hitPromoCodeAPI() {
        Call<CouponModel> call = webServices.mApiInterface.applyCoupon(getApplyCouponData());
        webServices.sendData(call, RequestType.APPLY_COUPON_REQUEST);
    }

    /**
     * Builds the coupon check request. The user id comes from shared preferences rather than from
     * the golfer list.
     */
    private JsonObject getApplyCouponData() {

        JsonObject object = new JsonObject();

        JsonObject apiClientObject = new JsonObject();
        apiClientObject.addProperty("username", "YOUR_API_USERNAME");
        apiClientObject.addProperty("Key", "YOUR_API_KEY");
        object.add("ApiClientViewModel", apiClientObject);

        object.addProperty("GolfCourseId", mPricingModel.getBookingPricingCourseViewModel().getGolfCourseId());
        object.addProperty("Date", Utility.splitDateFromT(mPricingModel.getDate()));
        object.addProperty("SlotTime", mPricingModel.getSlotTime());
        object.addProperty("UserID", mySharedPreff.getUserId());
        object.addProperty("VocherCode", mEditTextPromoCode.getText().toString().trim());
        object.addProperty("CurrencyISO", mPricingModel.getCurrencyISO());

        return object;

    }

    @Override
    public void onApiSuccess(Object response, int requestCode) {
        try {
            switch (requestCode) {

                case RequestType.BOOKING_ID_REQUEST:

                    GetBookingIdModel model = (GetBookingIdModel) response;

                    if (model.getIdentityResult().getStatus()) {
                        // Kept in a field because the payment screen result arrives later in
                        // onActivityResult and needs the booking id and amount.
                        content = model.getContent();

                        if (content.getIsGatewayEnable()) {

                            // The gateway is chosen from the server's reply, not from the local
                            // paymentType. The PGPaytm path needs an amount of at least 1, while
                            // the PG2c2p path accepts any amount above 0.
                            if (content.getPreferredPaymentGateway() == EnumType.EnumPaymentGatewayType.PGPaytm.getValue() && content.getAmount() >= 1) {
                                if (content.getIsLiveGateway()) {
                                    // The live flag is saved to preferences before the gateway
                                    // starts, in either mode.
                                    mySharedPreff.setPGLive(true);
                                    new PaytmPaymentGateways(BookingReviewActivity.this, content.getBookingId(), content.getAmount(), mLayout, true).requestPayment();
                                } else {
                                    mySharedPreff.setPGLive(false);
                                    new PaytmPaymentGateways(BookingReviewActivity.this, content.getBookingId(), content.getAmount(), mLayout, false).requestPayment();
                                }
                            } else if (content.getPreferredPaymentGateway() == EnumType.EnumPaymentGatewayType.PG2c2p.getValue() && content.getAmount() > 0) {
                                if (content.getIsLiveGateway()) {
                                    mySharedPreff.setPGLive(true);
                                    TwoCTwoPPaymentGateway.requestPaymentLive(BookingReviewActivity.this, content.getBookingId(), content.getAmount());
                                } else {
                                    mySharedPreff.setPGLive(false);
                                    TwoCTwoPPaymentGateway.requestPaymentDemo(BookingReviewActivity.this, content.getBookingId(), content.getAmount());
                                }
                            } else {
                                // Reached when gateways are enabled but no gateway condition
                                // matched. Example: the PGPaytm gateway with an amount of 0.5
                                // fails the "at least 1" test and is not PG2c2p, so the booking is
                                // reported as successful with an amount of "0".
                                startActivity(new Intent(BookingReviewActivity.this, BookingStatusActivity.class)
                                        .putExtra("BookingId", content.getBookingId())
                                        .putExtra("StatusId", EnumType.EnumPaymentStatus.Success.getValue())
                                        .putExtra("Amount", "0"));
                            }

                        } else {
                            // With gateways disabled, the booking goes straight to the status
                            // screen as successful, carrying the server amount at two decimals.
                            startActivity(new Intent(BookingReviewActivity.this, BookingStatusActivity.class)
                                    .putExtra("BookingId", content.getBookingId())
                                    .putExtra("StatusId", EnumType.EnumPaymentStatus.Success.getValue())
                                    .putExtra("Amount", Utility.twoDecimalFormatter(content.getAmount())));

                        }

                    } else {
                        // A failed status shows the server's message and no screen is opened.
                        SnackBar.showSnackBar(mLayout, model.getIdentityResult().getMessage());
                    }

                    break;
                case RequestType.APPLY_COUPON_REQUEST:
                    CouponModel couponModel = (CouponModel) response;
                    if (couponModel.getIdentityResult().getStatus()) {
                        // A voucher type that applyCoupon does not recognise, or a discount larger
                        // than the fee, leaves isCouponApplied false, so the entry stays editable.
                        applyCoupon(couponModel.getContent().getVoucherType(), couponModel.getContent().getAmount());
                        // The code is locked once applied, so the VocherCode sent with the
                        // booking matches the code that was checked.
                        mEditTextPromoCode.setEnabled(!isCouponApplied);
                    } else {
                        SnackBar.showSnackBar(mLayout, couponModel.getIdentityResult().getMessage());
                        mLayoutForDiscount.setVisibility(View.GONE);
                        // Rejection recomputes the total with a flat discount of zero. This
                        // restores the undiscounted total while the discount row stays hidden,
                        // and the rejected code is not sent with the booking.
                        applyCoupon("3", 0.0f);
                        isCouponApplied = false;
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // result of the 2C2P payment screen
        if (requestCode == 1) {
            try {
                if (data != null) {
                    // A missing extras bundle or a missing response makes requireNonNull throw,
                    // and the catch below shows the same message as an absent result.
                    My2c2pResponse m2c2pResponse = Objects.requireNonNull(data.getExtras()).getParcelable("Response");
                    System.out.println("response 2c2p " + m2c2pResponse);
                    int status;
                    // Only response code "00" counts as success; any other code is reported as
                    // failed and shows the gateway's fail reason.
                    if ("00".equals(Objects.requireNonNull(m2c2pResponse).getRespCode())) {
                        status = EnumType.EnumPaymentStatus.Success.getValue();
                    } else {
                        status = EnumType.EnumPaymentStatus.Failed.getValue();
                        Toast.makeText(this, m2c2pResponse.getFailReason(), Toast.LENGTH_SHORT).show();
                    }

                    // Relies on content from the earlier booking-ID reply. The status screen opens
                    // for both outcomes and this screen then closes.
                    startActivity(new Intent(this, BookingStatusActivity.class)
                            .putExtra("BookingId", content.getBookingId())
                            .putExtra("StatusId", status)
                            .putExtra("Amount", Utility.twoDecimalFormatter(content.getAmount())));

                    finish();

                } else {
                    Toast.makeText(this, "2131624334  response 2c2p", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "2131624334  response 2c2p", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onApiFailure(Throwable t) {
        // Both request types share this failure handler, so a failed coupon check leaves the
        // current totals and coupon state unchanged.
        Utility.showAPIFailureMsg(BookingReviewActivity.this, mLayout, t);
    }

    /**
     * Turns a voucher into mDiscount, checks it against mTotalFee and, if it fits, recomputes tax
     * and total on the reduced fee. Recognised types set isCouponApplied, and an unknown type
     * clears it and shows an error.
     */
    private void applyCoupon(String voucherType, Float amount) {

        // "1" = amount per golfer, "2" = percentage of the green fees, "3" = flat amount
        switch (voucherType) {
            case "1":
                mDiscount = amount * mPricingModel.getNoOfGolfer();
                isCouponApplied = true;
                break;
            case "2":
                // The percentage is taken from the green fees alone, since the processing fee is
                // subtracted back out. Example: 10 percent with mTotalFee 105 and processing fee 5
                // gives a discount of 10.
                mDiscount = (amount * (mTotalFee - mProcessingFee)) / 100;
                isCouponApplied = true;
                break;
            case "3":
                mDiscount = amount;
                isCouponApplied = true;
                break;
            default:
                isCouponApplied = false;
                SnackBar.showSnackBar(mLayout, "Invalid Coupon");
                break;
        }

        if (isCouponApplied) {

            // The discount comes off the fee before tax, so tax is charged on the reduced amount.
            // Continuing the example: 105 minus 10 gives 95, tax at 10 percent adds 9.5, and the
            // total becomes 104.50.
            float reducedFee = mTotalFee - mDiscount;

            // An oversized discount is zeroed, the code is not applied and the displayed totals
            // stay as they were.
            if (reducedFee < 0) {
                mDiscount = 0.0f;
                isCouponApplied = false;
                SnackBar.showSnackBar(mLayout, "Coupon is not applicable for this amount");
            } else {

                mTextDiscount.setText(mPricingModel.getCurrencyISO() + " " + Utility.twoDecimalFormatter(mDiscount));
                setTotalPayablePrice(reducedFee + getTotalTaxes(reducedFee));

                // A zero amount still recomputes the totals but keeps the discount row hidden and
                // shows no success message; the rejection path in onApiSuccess relies on this.
                if (amount > 0.0f) {
                    mLayoutForDiscount.setVisibility(View.VISIBLE);
                    SnackBar.showSnackBar(mLayout, "Applied Successfully");
                }

            }
        }

    }

}
