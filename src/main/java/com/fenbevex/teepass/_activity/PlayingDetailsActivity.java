/*
 * Runs a golf course booking screen with two panels. In the selection panel the user picks a day
 * inside a limited booking window, one of the course's tee time slots and a number of golfers. In
 * the details panel the user enters player data and then goes on to the booking review screen. The
 * months come from a calendar request or a cached copy, and the day list is built from them.
 * Tapping a day requests that date's slots, and confirming the choice requests pricing, whose
 * answer fills the details panel. All three requests go through WebServices and come back through
 * onApiSuccess, keyed by RequestType, while the click handlers share the selection fields.
 */
package com.fenbevex.teepass._activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.teepass.R;
import com.fenbevex.teepass._adapter.DaysAdapter;
import com.fenbevex.teepass._adapter.PlayerDetailsAdapter;
import com.fenbevex.teepass._modelClass.CalenderModel;
import com.fenbevex.teepass._modelClass.GetPricingModel;
import com.fenbevex.teepass._modelClass.MyCalenderModel;
import com.fenbevex.teepass._modelClass.TeeTimeSlotModel;
import com.fenbevex.teepass._modelClass.UserDetailsModel;
import com.fenbevex.teepass._property.APIListener;
import com.fenbevex.teepass._property.RequestType;
import com.fenbevex.teepass._property.WebServices;
import com.fenbevex.teepass._utils.MySharedPreff;
import com.fenbevex.teepass._utils.SnackBar;
import com.fenbevex.teepass._utils.Utility;
import com.fenbevex.teepass._utils.Validation;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;

/**
 * Serves as its own click, API and checkbox listener, so every view callback and network result
 * lands in the switch statements below, keyed by view id or request type.
 */
public class PlayingDetailsActivity extends AppCompatActivity implements View.OnClickListener, APIListener, CompoundButton.OnCheckedChangeListener {

    private RecyclerView mRecyclerViewDays, mRecyclerViewPlayerDetails;
    private TextView mTextViewOneGolfer, mTextViewTwoGolfer, mTextViewTheeGolfer, mTextViewFourGolfer, mTextViewFirstTeeSlot, mTextViewSecondTeeSlot, mTextViewThirdTeeSlot, mTextViewMonthYear, mTextViewTitle
            , mTextViewCancel, mTextViewSet, mTextViewTermsPolicy, mTextViewPromotion, mTextViewCourseName, mTextViewCourseDetails, mTextViewGameDetails;
    private LinearLayout mLayout, mLayoutPlayerDetails;
    private RelativeLayout mLayoutSpecificDetails;
    private NestedScrollView mLayoutMain;
    private ImageView mImageViewBack, mImageViewPreviousMonth, mImageViewNextMonth, mImageViewNextTeeSlot, mImageViewPreviousTeeSlot;
    /**
     * Day-of-month numbers shown for the month at monthCount. DaysAdapter positions index into
     * this list, so position 0 is the first listed day, not day 1.
     */
    private ArrayList<Integer> mListDays;
    /**
     * Months of the calendar response flattened in year-then-month order. monthCount indexes it,
     * starting from today's zero-based month.
     */
    private ArrayList<MyCalenderModel> mListCalender;
    /**
     * Slots for the selected date as returned by the last slot request, or null before the first
     * answer.
     */
    private ArrayList<TeeTimeSlotModel.Content> mListTeeSlots;
    private PlayerDetailsAdapter detailsAdapter;
    private CheckBox mCheckBoxTerms, mCheckBoxOffers;
    private Button mButtonEdit, mButtonProceedToPayment;
    private ArrayList<UserDetailsModel> mListUserDetails;

    private WebServices webServices;
    private MySharedPreff mySharedPreff;
    private GetPricingModel.Content pricingModelContent;
    private String mCourseId, mTeeTimeSlot;
    /**
     * selectedDay is the position in the day list to scroll to, mTeeSlotPosition is the index of
     * the first of the three visible slots, and mSelectSlotPosition is the absolute index of the
     * chosen slot in mListTeeSlots, with -1 meaning none chosen.
     */
    private int selectedDay = 0, mTeeSlotPosition = 0, mSelectSlotPosition = -1;
    /**
     * month is zero-based from Calendar.MONTH, while calendar entries carry a one-based number,
     * hence the +1 and -1 when the two are compared. mStartDay becomes the first bookable day of
     * this month once the start offset is added.
     */
    int month, year, mStartDay, monthCount;
    /**
     * Number of golfers chosen, 1 to 4, or 0 when none is chosen; sent as NoOfGolfer.
     */
    int mGolfer = 0;
    /**
     * Date sent with slot and pricing requests; overwritten by the first listed day and then by
     * each tapped day.
     */
    private String mSelectedDate = null;
    private boolean isDateSelected = false;
    private boolean isTermsChecked = false, isOfferChecked;

    /**
     * Running total of days listed across the months shown so far. It is capped at
     * mBookingEndDate, so the booking window can span two or more calendar months.
     */
    int count = 0;
    /**
     * Set false once the cap was reached inside the last month built, which blocks the next-month
     * arrow.
     */
    private boolean isDayLeft;
    /**
     * Lets only the first non-empty day list set the default date and the start month and year
     * passed to DaysAdapter.
     */
    private boolean isFirstTime = true;
    int mStartMonth;
    int mStartYear;
    // Booking window: offset of the first bookable day and number of bookable days
    int mBookingStartDate;
    int mBookingEndDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playing_details);

        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        mStartDay = calendar.get(Calendar.DAY_OF_MONTH);
        monthCount = month;
        mCourseId = getIntent().getStringExtra("courseId");
        // Both extras get +1. For example, startDate 0 and advanceDays 21 give mBookingStartDate 1
        // and mBookingEndDate 22. If today is the 10th, mStartDay then becomes 11, the first
        // listable day.
        mBookingStartDate = getIntent().getIntExtra("startDate", 0) + 1;
        mBookingEndDate = getIntent().getIntExtra("advanceDays", 21) + 1;
        mStartDay = mStartDay + mBookingStartDate;
        // View binding and the first requests need the booking window fields, so they run only
        // after those fields are set.
        getReferences();
    }

    // Calling get calender api to get the calender months
    private void hitGetCalenderAPI() {
        // The answer arrives in onApiSuccess under CALENDER_REQUEST, which fills mListCalender and
        // shows the first month.
        Call<CalenderModel> call = webServices.mApiInterface.getCalender(getCalenderData());
        webServices.sendData(call, RequestType.CALENDER_REQUEST);
    }

    private JsonObject getCalenderData() {
        // Request body holding only the ApiClientViewModel credentials object.
        JsonObject jsonObject=new JsonObject();
        JsonObject jsonObjectApiInfo=new JsonObject();
        jsonObjectApiInfo.addProperty("username","YOUR_API_USERNAME");
        jsonObjectApiInfo.addProperty("Key", "YOUR_API_KEY" );
        jsonObject.add("ApiClientViewModel",jsonObjectApiInfo);
        return jsonObject;
    }

    // Calling get teeTime slot api to get all available time slots of specific course
    private void hitGetTeeTimeSlotsAPI() {
        // Sending no request without a date keeps GolfCourseId and Date from going out empty. The
        // user sees a prompt instead.
        if (mSelectedDate == null) {
            SnackBar.showSnackBar(mLayout, "Please select date");
            return;
        }
        Call<TeeTimeSlotModel> call = webServices.mApiInterface.getTeeTimeSlots(getTeeTimeSlotDetails());
        webServices.sendData(call, RequestType.TIME_SLOT_REQUEST);
    }

    private JsonObject getTeeTimeSlotDetails() {
        // Body for the slot request: credentials plus course id, the selected date and the
        // currency stored in MySharedPreff.
        JsonObject jsonObject=new JsonObject();
        JsonObject jsonObjectApiInfo=new JsonObject();
        jsonObjectApiInfo.addProperty("username","YOUR_API_USERNAME" );
        jsonObjectApiInfo.addProperty("Key", "YOUR_API_KEY" );
        jsonObject.add("ApiClientViewModel",jsonObjectApiInfo);
        jsonObject.addProperty("GolfCourseId",mCourseId);
        jsonObject.addProperty("Date",mSelectedDate);
        jsonObject.addProperty("CurrencyISO",new MySharedPreff(this).getCurrency() );
        return jsonObject;
    }

    private void getReferences() {
        // WebServices gets this activity both as context and as APIListener, so responses come
        // back to onApiSuccess and onApiFailure here.
        webServices = new WebServices(this, this);
        mySharedPreff = new MySharedPreff(this);
        mLayout = findViewById(R.id.playingDetailRootView);
        mLayoutMain = findViewById(R.id.playingDetailMainView);
        mTextViewTitle = findViewById(R.id.tvPDTitle);
        // The main view stays hidden until a calendar or slot request succeeds and makes it
        // visible.
        mLayoutMain.setVisibility(View.GONE);
        mImageViewBack = findViewById(R.id.ivPlayingDetailsBack);
        mRecyclerViewDays = findViewById(R.id.rvForDays);
        mLayoutPlayerDetails = findViewById(R.id.llPlayingDetailsMain);
        mLayoutSpecificDetails = findViewById(R.id.rlForPlayingDetails);
        mTextViewFirstTeeSlot = findViewById(R.id.tvTimeSlotFirst);
        mTextViewSecondTeeSlot = findViewById(R.id.tvTimeSlotSecond);
        mTextViewThirdTeeSlot = findViewById(R.id.tvTimeSlotThird);
        mTextViewCancel = findViewById(R.id.tvCancelPlayingDetails);
        mTextViewSet = findViewById(R.id.tvSetPlayingDetails);
        mButtonEdit = findViewById(R.id.btnEditPlayingDetails);
        mButtonProceedToPayment = findViewById(R.id.btnProceedToPayment);
        mTextViewTermsPolicy = findViewById(R.id.tvTermAndPolicy);
        mTextViewPromotion = findViewById(R.id.tvGolfGreedyPromotions);
        mTextViewCourseName = findViewById(R.id.tvCourseNamePD);
        mTextViewCourseDetails = findViewById(R.id.tvCourseDetailsPD);
        mImageViewPreviousTeeSlot = findViewById(R.id.ivPreviousTeeSlot);
        mImageViewNextTeeSlot = findViewById(R.id.ivNextTeeSlot);
        mTextViewGameDetails = findViewById(R.id.tvGameDetails);
        mCheckBoxTerms = findViewById(R.id.checkboxTerms);
        mCheckBoxOffers = findViewById(R.id.checkboxOffers);
        mRecyclerViewPlayerDetails = findViewById(R.id.rvPlayerDetails);
        mImageViewPreviousMonth = findViewById(R.id.ivPreviousMonth);
        mImageViewNextMonth = findViewById(R.id.ivNextMonth);
        mTextViewMonthYear = findViewById(R.id.tvMonthYear);
        mTextViewOneGolfer = findViewById(R.id.tvOneGolfer);
        mTextViewTwoGolfer = findViewById(R.id.tvTwoGolfer);
        mTextViewTheeGolfer = findViewById(R.id.tvThreeGolfer);
        mTextViewFourGolfer = findViewById(R.id.tvFourGolfer);


        mImageViewPreviousMonth.setOnClickListener(this);
        mImageViewNextMonth.setOnClickListener(this);
        mImageViewBack.setOnClickListener(this);
        mTextViewFirstTeeSlot.setOnClickListener(this);
        mTextViewSecondTeeSlot.setOnClickListener(this);
        mTextViewThirdTeeSlot.setOnClickListener(this);
        mImageViewPreviousTeeSlot.setOnClickListener(this);
        mImageViewNextTeeSlot.setOnClickListener(this);
        mTextViewCancel.setOnClickListener(this);
        mTextViewSet.setOnClickListener(this);
        mCheckBoxOffers.setOnCheckedChangeListener(this);
        mCheckBoxTerms.setOnCheckedChangeListener(this);
        mTextViewOneGolfer.setOnClickListener(this);
        mTextViewTwoGolfer.setOnClickListener(this);
        mTextViewTheeGolfer.setOnClickListener(this);
        mTextViewFourGolfer.setOnClickListener(this);
        mButtonEdit.setOnClickListener(this);
        mButtonProceedToPayment.setOnClickListener(this);
        // Must exist before the cache read or the calendar response, since both fill or replace
        // it.
        mListCalender = new ArrayList<>();

        mSelectedDate = Utility.getCurrentdate();
        // First bookable date is today shifted by the booking start offset
        mSelectedDate=Utility.getYearFromDate(mSelectedDate)+"-"+Utility.getMonthFromDate(mSelectedDate)+"-"+(Integer.parseInt(Utility.getDayFromDate(mSelectedDate))+mBookingStartDate);

        // A month list cached by an earlier calendar response skips the calendar request. A
        // missing cache, an empty cache or a failed read falls back to the request.
        try {
            ArrayList<MyCalenderModel> results = (ArrayList<MyCalenderModel>) Utility.readObject(this, "calender");
            if (results != null && results.size() > 0) {
                mListCalender = results;
                // In the cached path the month is drawn first, because building the day list can
                // replace mSelectedDate with the first listed day before slots are requested.
                settingMonth(monthCount);
                hitGetTeeTimeSlotsAPI();
            } else {
                hitGetCalenderAPI();
            }
        } catch (Exception e) {
            e.printStackTrace();
            hitGetCalenderAPI();
        }
        // Starts on the selection panel, with the player details panel hidden.
        setViewVisibility(false);
        settingTermsPolicyAndPromotionText();
    }

    /**
     * True shows the player details panel and hides the selection panel; false does the reverse.
     */
    private void setViewVisibility(boolean isDetailsShowing) {
        if (isDetailsShowing) {
            mLayoutPlayerDetails.setVisibility(View.VISIBLE);
            mLayoutSpecificDetails.setVisibility(View.GONE);
        } else {
            mLayoutPlayerDetails.setVisibility(View.GONE);
            mLayoutSpecificDetails.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the day list for one calendar entry. day is its day count and month its one-based
     * number. In the current month only days from mStartDay on are taken; in later months days are
     * taken from the 1st. In both cases the shared count stops listing at mBookingEndDate days.
     * For example, with 30 days, mStartDay 26 and a cap of 22, this month lists 26 to 30 and the
     * next lists 1 to 17.
     */
    private void settingDaysList(int day, int month, int year) {
        try {
            mListDays = new ArrayList<>();
            for (int j = 1; j <= day; j++) {
                if (month == this.month + 1 && year == this.year) {
                    // In the current month only days inside the booking window are listed
                    if ((mBookingEndDate + mStartDay) >= j && j >= mStartDay) {
                        // Days past the cap are skipped but the loop runs on, so isDayLeft ends
                        // false when the cap was hit before the month's last day.
                        if (count < mBookingEndDate) {
                            mListDays.add(j);
                            isDayLeft = true;
                            count++;
                        } else {
                            isDayLeft = false;
                        }
                    }
                } else {
                    if (count < mBookingEndDate) {
                        mListDays.add(j);
                        isDayLeft = true;
                        count++;
                    } else {
                        isDayLeft = false;

                    }
                }

            }
            // An empty list, as when mStartDay falls past the end of the current month, makes the
            // method move straight to the next calendar entry.
            if (mListDays.size() > 0) {
                if (isFirstTime) {
                    // Only the first non-empty month sets the default date to its first listed
                    // day. That month and year then mark where the adapter's booking window
                    // starts.
                    mSelectedDate = Utility.yyyyMMddFormatter(mListCalender.get(monthCount).getYear() + "/" + mListCalender.get(monthCount).getMonth() + "/" + String.valueOf(mListDays.get(0)));
                    isFirstTime = false;
                    mStartMonth = mListCalender.get(monthCount).getNumber();
                    mStartYear = mListCalender.get(monthCount).getYear();
                }
                mRecyclerViewDays.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                // A new adapter is built for every month shown, carrying whether the user has
                // tapped a day yet.
                DaysAdapter daysAdapter = new DaysAdapter(this, mListDays, year, month, isDateSelected, mStartMonth, mStartYear);
                mRecyclerViewDays.setAdapter(daysAdapter);
            } else {
                // Recursing past the last calendar entry makes get throw. The catch below only
                // logs it and shows a message.
                monthCount = monthCount + 1;
                settingMonth(monthCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
            SnackBar.showSnackBar(mLayout, "Select another date");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only if a next month exists and bookable days are still left
            case R.id.ivNextMonth:
                // isDayLeft describes the month just built, so after the cap is reached no later
                // month can be opened.
                if (monthCount != mListCalender.size() - 1 && isDayLeft)
                    settingMonth(++monthCount);
                break;

            // If already first month is present than don't work on click
            case R.id.ivPreviousMonth:
                // An entry whose number minus one is not past today's month in the current year is
                // the first bookable month, so nothing happens.
                if (mListCalender.get(monthCount).getYear() == year && mListCalender.get(monthCount).getNumber() - 1 <= month) {
                } else {
                    // Takes off the days listed in this month and in the earlier one, which is listed
                    // again. An earlier month after the first was listed whole, since the next arrow
                    // only moves on while days are left; going back to the first month starts at 0.
                    count = Math.max(0, count - mListDays.size() - mListCalender.get(monthCount - 1).getDay());
                    settingMonth(--monthCount);
                }
                break;

            case R.id.ivPlayingDetailsBack:
                onBackPressed();
                break;

            // Only if there are more than 3 time slots present and also don't allow to tap the arrow more than time slots
            case R.id.ivNextTeeSlot:
                // The arrow works only while a slot lies past the three visible ones. With 5 slots
                // the window can start at 0, 1 or 2, because 2 + 3 is not below 5.
                if (mListTeeSlots != null && (mTeeSlotPosition + 3) < mListTeeSlots.size()) {
                    mTeeSlotPosition++;
                    settingTeeSlot(mListTeeSlots, mTeeSlotPosition);
                    // Moving the window drops any chosen slot, because the highlighted view would
                    // now show a different time.
                    settingTimeSlotColorSize(null);
                }
                break;

            // Only if the slots are not already at the first position
            case R.id.ivPreviousTeeSlot:
                if (mTeeSlotPosition == 0) {
                } else {
                    mTeeSlotPosition--;
                    // mListTeeSlots is non-null here, since the position only rises above 0
                    // through the next arrow, which checks for a list.
                    settingTeeSlot(mListTeeSlots, mTeeSlotPosition);
                    settingTimeSlotColorSize(null);
                }
                break;

            case R.id.tvTimeSlotFirst:
                // A blank view has no slot behind it because the list ended before this window
                // position. Views showing N/A are disabled and deliver no clicks.
                if (mTextViewFirstTeeSlot.getText().toString().equals(""))
                    break;
                settingTimeSlotColorSize(mTextViewFirstTeeSlot);
                // Stores the absolute index: window start plus the view's offset of 0, 1 or 2.
                // getPriceData reads the slot time at that index.
                mSelectSlotPosition = mTeeSlotPosition;
                break;

            case R.id.tvTimeSlotSecond:
                if (mTextViewSecondTeeSlot.getText().toString().equals(""))
                    break;
                settingTimeSlotColorSize(mTextViewSecondTeeSlot);
                mSelectSlotPosition = mTeeSlotPosition + 1;
                break;

            case R.id.tvTimeSlotThird:
                if (mTextViewThirdTeeSlot.getText().toString().equals(""))
                    break;
                settingTimeSlotColorSize(mTextViewThirdTeeSlot);
                mSelectSlotPosition = mTeeSlotPosition + 2;
                break;

            case R.id.tvCancelPlayingDetails:
                onBackPressed();
                break;
            case R.id.tvSetPlayingDetails:
                // Setting both panels hidden leaves neither visible until pricing answers. Success
                // shows the details panel, and failure restores the selection panel.
                if (checkDateTimeGolferSelected() == true) {
                    setViewVisibility(true);
                    mLayoutPlayerDetails.setVisibility(View.GONE);
                    hitGetPriceAPI();
                }
                break;

            case R.id.tvOneGolfer:
                // Each golfer view sets the count directly. A later tap replaces it, and the
                // highlight moves to the tapped view.
                mGolfer = 1;
                settingGolferTextColorSize(mTextViewOneGolfer);
                break;
            case R.id.tvTwoGolfer:
                mGolfer = 2;
                settingGolferTextColorSize(mTextViewTwoGolfer);
                break;

            case R.id.tvThreeGolfer:
                mGolfer = 3;
                settingGolferTextColorSize(mTextViewTheeGolfer);
                break;

            case R.id.tvFourGolfer:
                mGolfer = 4;
                settingGolferTextColorSize(mTextViewFourGolfer);
                break;

            case R.id.btnEditPlayingDetails:
                // Goes back to the selection panel and keeps the entered player details in the
                // current adapter.
                setViewVisibility(false);
                mTextViewTitle.setText("Playing Details");
                break;

            case R.id.btnProceedToPayment:
                // detailsAdapter exists only after a successful pricing answer, which is what
                // shows the panel holding this button.
                if (checkPlayerDetailsFilled() == true) {
                    if (isTermsChecked == false)
                        SnackBar.showSnackBar(mLayout, "Please select Terms of Use");
                    else {
                        Intent intent = new Intent(this, BookingReviewActivity.class);
                        Bundle args = new Bundle();
                        // The player list travels as a Serializable inside a nested Bundle, while
                        // the pricing content travels as a Gson JSON string.
                        args.putSerializable("userDetailsList", mListUserDetails);
                        intent.putExtra("userDetailData", args);
                        intent.putExtra("isTerms", isTermsChecked);
                        intent.putExtra("isOffers", isOfferChecked);
                        intent.putExtra("priceModel", new Gson().toJson(pricingModelContent));
                        startActivity(intent);
                    }
                }
        }
    }

    /**
     * Walks the adapter's entries in order. The first needs name, email and mobile number plus a
     * valid email; entries two to four need name and handicap. It stops at the first failing
     * entry, so only one message shows. The list is stored whatever the result.
     */
    private boolean checkPlayerDetailsFilled() {
        // A local counter that hides the field named count, so the day-window total is left
        // untouched.
        int count = 0;
        boolean result = true;
        for (UserDetailsModel model : detailsAdapter.getPlayerDetailsList()) {
            count++;
            switch (count) {
                case 1:
                    if (model.getName().equals("") || model.getEmailId().equals("") || model.getMobileNo().equals("")) {
                        SnackBar.showSnackBarLong(mLayout, "Enter your details");
                        result = false;
                    } else if (!Validation.isValidEmail(model.getEmailId())) {
                        SnackBar.showSnackBarLong(mLayout, "Enter valid email id");
                        result = false;
                    }
                    break;

                case 2:
                    if (model.getName().equals("") || model.getHandicap().equals("")) {
                        SnackBar.showSnackBarLong(mLayout, "Enter 2nd golfer details");
                        result = false;
                    }
                    break;

                case 3:
                    if (model.getName().equals("") || model.getHandicap().equals("")) {
                        SnackBar.showSnackBarLong(mLayout, "Enter 3rd golfer details");
                        result = false;
                    }
                    break;

                case 4:
                    if (model.getName().equals("") || model.getHandicap().equals("")) {
                        SnackBar.showSnackBarLong(mLayout, "Enter 4th golfer details");
                        result = false;
                    }
            }
            if (!result)
                break;
        }
        // Stored even when validation fails; only the passing path reaches the intent that sends
        // it.
        mListUserDetails = detailsAdapter.getPlayerDetailsList();
        return result;
    }

    // Calling get price api to get price for display in final card
    private void hitGetPriceAPI() {
        // The answer arrives under GET_PRICING_REQUEST and fills the player details panel.
        Call<GetPricingModel> call = webServices.mApiInterface.getPricing(getPriceData());
        webServices.sendData(call, RequestType.GET_PRICING_REQUEST);
    }

    private JsonObject getPriceData() {
        JsonObject jsonObject=new JsonObject();
        JsonObject jsonObjectApiInfo=new JsonObject();
        jsonObjectApiInfo.addProperty("username","YOUR_API_USERNAME");
        jsonObjectApiInfo.addProperty("Key","YOUR_API_KEY" );
        jsonObject.add("ApiClientViewModel",jsonObjectApiInfo);
        jsonObject.addProperty("CurrencyISO",mySharedPreff.getCurrency());
        jsonObject.addProperty("Date",mSelectedDate);
        jsonObject.addProperty("NoOfGolfer",mGolfer);
        // Valid only after checkDateTimeGolferSelected, which keeps -1 from reaching this index.
        jsonObject.addProperty("SlotTime",mListTeeSlots.get(mSelectSlotPosition).getTimeSlot());
        jsonObject.addProperty("UserID",mySharedPreff.getUserId());
        jsonObject.addProperty("GolfCourseId",(mCourseId) );
        return jsonObject;
    }

    /**
     * Checks date, then slot, then golfers, and shows the message for the first one missing. This
     * is the only gate before the pricing request.
     */
    private boolean checkDateTimeGolferSelected() {
        if (mSelectedDate.equals("")) {
            SnackBar.showSnackBar(mLayout, "Please select date");
            return false;
        } else if (mSelectSlotPosition == -1) {
            SnackBar.showSnackBar(mLayout, "Please select Tee Time slot");
            return false;
        } else if (mGolfer == 0) {
            SnackBar.showSnackBar(mLayout, "Please select Golfers");
            return false;
        }
        return true;

    }

    /**
     * Shows the entry's month name and year in the header, then builds its day list. currentMonth
     * must be a valid index into mListCalender.
     */
    private void settingMonth(int currentMonth) {
        mTextViewMonthYear.setText(mListCalender.get(currentMonth).getMonth() + " " + mListCalender.get(currentMonth).getYear());
        settingDaysList(mListCalender.get(currentMonth).getDay(), mListCalender.get(currentMonth).getNumber(), mListCalender.get(currentMonth).getYear());
    }

    /**
     * Fills the three slot views from teePosition onward and blanks any view that falls past the
     * end. For example, 4 slots at position 2 show slots 2 and 3 and a blank third view.
     */
    private void settingTeeSlot(ArrayList<TeeTimeSlotModel.Content> contents, int teePosition) {
        if (contents != null && contents.size() >= 1) {
            // Re-enables views that an earlier empty answer may have disabled. The text set below
            // replaces any N/A.
            disableTimeSlots(false);
            mTextViewFirstTeeSlot.setText(contents.get(teePosition).getDisplayTimeSlot());
            if (teePosition + 1 >= contents.size()) {
                mTextViewSecondTeeSlot.setText("");
            } else {
                mTextViewSecondTeeSlot.setText(contents.get(teePosition + 1).getDisplayTimeSlot());
            }
            if (teePosition + 2 >= contents.size()) {
                mTextViewThirdTeeSlot.setText("");
            } else {
                mTextViewThirdTeeSlot.setText(contents.get(teePosition + 2).getDisplayTimeSlot());
            }
        } else {
            SnackBar.showSnackBar(mLayout, getString(R.string.no_time_slot_found));
            // With no slots, the chosen slot and golfer count are reset, so the confirm check
            // fails until a date with slots is picked.
            setDefaultValues();
            disableTimeSlots(true);
        }
    }

    /**
     * Resets only the selection fields; highlights stay as they are until a color reset runs.
     */
    private void setDefaultValues() {
        mSelectSlotPosition = -1;
        mGolfer = 0;
    }

    /**
     * Every golfer view is first reset to grey at size 22, so only the tapped one stays
     * highlighted. Null instead clears the count to 0.
     */
    private void settingGolferTextColorSize(TextView tappedTextView) {
        mTextViewOneGolfer.setTextColor(getResources().getColor(R.color.grey));
        mTextViewTwoGolfer.setTextColor(getResources().getColor(R.color.grey));
        mTextViewTheeGolfer.setTextColor(getResources().getColor(R.color.grey));
        mTextViewFourGolfer.setTextColor(getResources().getColor(R.color.grey));

        mTextViewOneGolfer.setTextSize(22);
        mTextViewTwoGolfer.setTextSize(22);
        mTextViewTheeGolfer.setTextSize(22);
        mTextViewFourGolfer.setTextSize(22);

        if (tappedTextView == null) {
            mGolfer = 0;
            return;
        }
        tappedTextView.setTextColor(getResources().getColor(R.color.orange));
        tappedTextView.setTextSize(23);
    }

    /**
     * Scrolls the day list back to the selected day, then greys all three slot views. Null also
     * clears the chosen slot, while a tapped view is enlarged and turned orange, with its caller
     * storing the index.
     */
    private void settingTimeSlotColorSize(TextView tappedTextView) {
        setRecyclerDaysPosition(mRecyclerViewDays);
        if (tappedTextView == null) {
            mSelectSlotPosition = -1;
            mTextViewFirstTeeSlot.setTextSize(15);
            mTextViewSecondTeeSlot.setTextSize(15);
            mTextViewThirdTeeSlot.setTextSize(15);
            mTextViewFirstTeeSlot.setTextColor(getResources().getColor(R.color.grey));
            mTextViewSecondTeeSlot.setTextColor(getResources().getColor(R.color.grey));
            mTextViewThirdTeeSlot.setTextColor(getResources().getColor(R.color.grey));
            return;
        }
        mTextViewFirstTeeSlot.setTextSize(15);
        mTextViewSecondTeeSlot.setTextSize(15);
        mTextViewThirdTeeSlot.setTextSize(15);
        mTextViewFirstTeeSlot.setTextColor(getResources().getColor(R.color.grey));
        mTextViewSecondTeeSlot.setTextColor(getResources().getColor(R.color.grey));
        mTextViewThirdTeeSlot.setTextColor(getResources().getColor(R.color.grey));
        tappedTextView.setTextSize(18);
        tappedTextView.setTextColor(getResources().getColor(R.color.orange));
    }

    public void setRecyclerDaysPosition(RecyclerView mRecyclerViewDays) {
        try {
            LinearLayoutManager layoutManager = ((LinearLayoutManager) mRecyclerViewDays.getLayoutManager());
            // Half the number of visible day items is used as the vertical scroll offset after
            // scrolling to the selected day.
            int visibleCount = layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition();
            int yDiff = visibleCount / 2;
            mRecyclerViewDays.smoothScrollToPosition(selectedDay);
            mRecyclerViewDays.setScrollY(yDiff);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes parts of two string resources tappable. Each opens WebViewActivity with its own TypeId
     * and title.
     */
    private void settingTermsPolicyAndPromotionText() {
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.terms_policy_text));

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.orange));
        ClickableSpan termsCondition = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PlayingDetailsActivity.this, WebViewActivity.class)
                        .putExtra("TypeId", 2)
                        .putExtra("Title", getString(R.string.term_conditions)));
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link color but drops the underline the base ClickableSpan would draw.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privacyPolicy = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PlayingDetailsActivity.this, WebViewActivity.class)
                        .putExtra("TypeId", 1)
                        .putExtra("Title", getString(R.string.privacypolicy)));
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // Spans use fixed character ranges, 35 to 49 and 53 to 68, in terms_policy_text. Changing
        // that string's wording needs new offsets, and an end past its length makes setSpan throw.
        spannableString.setSpan(foregroundColorSpan, 35, 49, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)), 53, 68, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(termsCondition, 35, 49, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacyPolicy, 53, 68, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTextViewTermsPolicy.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans receive no taps. The transparent highlight
        // hides the tap flash.
        mTextViewTermsPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        mTextViewTermsPolicy.setHighlightColor(Color.TRANSPARENT);

        SpannableString spannableStringPromotion = new SpannableString(getResources().getString(R.string.promotion_text));
        ClickableSpan promotion = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PlayingDetailsActivity.this, WebViewActivity.class)
                        .putExtra("TypeId", 5)
                        .putExtra("Title", getString(R.string.app_name)));
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // Fixed range 59 to 67 in promotion_text, with the same rule about keeping offsets in step
        // with the string.
        spannableStringPromotion.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)), 59, 67, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringPromotion.setSpan(promotion, 59, 67, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextViewPromotion.setText(spannableStringPromotion);
        mTextViewPromotion.setMovementMethod(LinkMovementMethod.getInstance());
        mTextViewPromotion.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * position is an index into mListDays for the month at monthCount. With days 26 to 30 listed,
     * position 2 gives day 28. Choosing a day moves the slot window back to the start and clears
     * the chosen slot and golfers, then requests slots for the new date.
     */
    public void setSelectedDay(int position) {
        isDateSelected = true;
        selectedDay = position;
        mTeeSlotPosition=0;
        settingTimeSlotColorSize(null);
        settingGolferTextColorSize(null);
        // Build the selected date and pass it to the api
        MyCalenderModel yearMonth = mListCalender.get(monthCount);
        // Built in month/day/year order with the entry's month value, then passed through
        // Utility.yyyyMMddFormatter before being sent.
        mSelectedDate = yearMonth.getMonth() + "/" + String.valueOf(mListDays.get(position)) + "/" + (yearMonth.getYear());
        mSelectedDate = Utility.yyyyMMddFormatter(mSelectedDate);
        hitGetTeeTimeSlotsAPI();
    }

    @Override
    public void onApiSuccess(Object data, int requestCode) {
        switch (requestCode) {
            case RequestType.CALENDER_REQUEST:
                try {
                    CalenderModel model = (CalenderModel) data;
                    CalenderModel.Content content = model.getContent();
                    // A false status leaves the main view hidden and shows nothing, because the
                    // calendar is needed to draw any day.
                    if (model.getIdentityResult().getStatus()) {
                        mLayoutMain.setVisibility(View.VISIBLE);
                        for (int i = 0; i < content.getYears().size(); i++) {
                            for (int j = 0; j < content.getYears().get(i).getMonths().size(); j++) {
                                // Appends every month of every year in response order, so list
                                // indexes follow the order of the calendar.
                                mListCalender.add(
                                        new MyCalenderModel(
                                                content.getYears().get(i).getNameOfYear(),
                                                content.getYears().get(i).getMonths().get(j).getName(),
                                                content.getYears().get(i).getMonths().get(j).getDayCount(),
                                                content.getYears().get(i).getMonths().get(j).getNumber()
                                        )
                                );
                            }
                        }
                        // Caches the list under the key that getReferences reads, so later
                        // openings skip this request.
                        Utility.writeObject(this, "calender", mListCalender);
                        settingMonth(monthCount);
                        hitGetTeeTimeSlotsAPI();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    SnackBar.showSnackBar(mLayout, getString(R.string.something_went_wrong) + " " + requestCode);
                }
                break;
            case RequestType.TIME_SLOT_REQUEST:
                try {
                    TeeTimeSlotModel model = (TeeTimeSlotModel) data;
                    // Also makes the main view visible, which the cached path needs because no
                    // calendar answer shows it there.
                    if (model.getIdentityResult().getStatus()) {
                        mLayoutMain.setVisibility(View.VISIBLE);
                        mListTeeSlots = model.getContent();
                        // Uses the current window position, which setSelectedDay resets to 0
                        // before each new request.
                        settingTeeSlot(mListTeeSlots, mTeeSlotPosition);
                    }else {
                        SnackBar.showSnackBar(mLayout, model.getIdentityResult().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    SnackBar.showSnackBar(mLayout, getString(R.string.something_went_wrong) + " " + requestCode);
                }
                break;
            case RequestType.GET_PRICING_REQUEST:
                try {
                    GetPricingModel model = (GetPricingModel) data;
                    if (model.getIdentityResult().getStatus()) {
                        pricingModelContent = model.getContent();
                        settingPlayingDetails();
                    } else {
                        SnackBar.showSnackBar(mLayout, model.getIdentityResult().getMessage());
                        // A failed price answer returns to the selection panel, since the Set step
                        // had hidden both panels.
                        setViewVisibility(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    SnackBar.showSnackBar(mLayout, getString(R.string.something_went_wrong) + " " + requestCode);
                }
                break;
        }

    }

    /**
     * true shows N/A in all three slot views and disables them; false only re-enables them and
     * leaves the text to the caller.
     */
    private void disableTimeSlots(boolean status) {
        // When no slot is available show N/A and disable the slots
        if (status == true) {
            mTextViewFirstTeeSlot.setText("N/A");
            mTextViewFirstTeeSlot.setEnabled(false);
            mTextViewSecondTeeSlot.setText("N/A");
            mTextViewSecondTeeSlot.setEnabled(false);
            mTextViewThirdTeeSlot.setText("N/A");
            mTextViewThirdTeeSlot.setEnabled(false);
        } else {
            mTextViewThirdTeeSlot.setEnabled(true);
            mTextViewFirstTeeSlot.setEnabled(true);
            mTextViewSecondTeeSlot.setEnabled(true);
        }
    }

    /**
     * Blanks and disables the slot views and clears both the chosen slot and the golfer count with
     * its highlight.
     */
    private void clearTimeSlots() {
        mSelectSlotPosition = -1;
        mTextViewFirstTeeSlot.setText("");
        mTextViewFirstTeeSlot.setEnabled(false);
        mTextViewSecondTeeSlot.setText("");
        mTextViewSecondTeeSlot.setEnabled(false);
        mTextViewThirdTeeSlot.setText("");
        mTextViewThirdTeeSlot.setEnabled(false);
        settingGolferTextColorSize(null);
    }

    /**
     * Shows the panel, the title and the course and game summary from the pricing answer, then
     * builds one player entry form per golfer in that answer.
     */
    private void settingPlayingDetails() {
        mLayoutPlayerDetails.setVisibility(View.VISIBLE);
        GetPricingModel.BookingPricingCourseViewModel courseViewModel = pricingModelContent.getBookingPricingCourseViewModel();
        mTextViewCourseName.setText(courseViewModel.getCourseName());
        mTextViewTitle.setText("Play Details");
        mTextViewCourseDetails.setText("Hole " + courseViewModel.getHole()
                + " | " + "Par " + courseViewModel.getPar()
                + " | " + "Yards " + courseViewModel.getYards()
                + " | " + "Slope " + courseViewModel.getSlope());
        // Date, display slot time and golfer count all come from the pricing answer rather than
        // the local selection.
        mTextViewGameDetails.setText(Utility.splitDateFromT(pricingModelContent.getDate()) + " | " + pricingModelContent.getDisplaySlotTime() + " | " + pricingModelContent.getNoOfGolfer());
        showingPlayerDetailsView(pricingModelContent.getNoOfGolfer());
    }

    private void showingPlayerDetailsView(Integer noOfGolfer) {
        mRecyclerViewPlayerDetails.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter is built on each pricing success, so details typed for an earlier choice
        // are replaced.
        detailsAdapter = new PlayerDetailsAdapter(this, noOfGolfer);
        mRecyclerViewPlayerDetails.setAdapter(detailsAdapter);
        detailsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onApiFailure(Throwable t) {
        Utility.showAPIFailureMsg(getApplicationContext(), mLayout, t);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Stores the checkbox states read by the payment button; terms must be checked to proceed,
        // and the offers flag is only forwarded.
        switch (compoundButton.getId()) {
            case R.id.checkboxOffers:
                isOfferChecked = mCheckBoxOffers.isChecked();
                break;

            case R.id.checkboxTerms:
                isTermsChecked = mCheckBoxTerms.isChecked();
                break;

        }
    }
}
