/*
 * Fills a profile form from a JSON intent extra, lets the user change it, and posts the edited
 * fields to an update endpoint. onCreate binds the views first and then fills them, because the
 * filling code writes into those views. Date of birth, gender and country are chosen in dialogs.
 * The country list and the save call both go through WebServices.sendData, and their answers come
 * back in onApiSuccess, told apart by request code. The country dialog's adapter calls
 * setCountryName, and the static DatePickerFragment reads and writes the date of birth field
 * through the static mEditDOB.
 */
package com.fenbevex.teepass._activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.teepass.R;
import com.fenbevex.teepass._adapter.CountryNameAdapter;
import com.fenbevex.teepass._interface.CountryNameInterface;
import com.fenbevex.teepass._modelClass.AccountModel;
import com.fenbevex.teepass._modelClass.CommonBasicModel;
import com.fenbevex.teepass._modelClass.CountryListModel;
import com.fenbevex.teepass._property.APIListener;
import com.fenbevex.teepass._property.RequestType;
import com.fenbevex.teepass._property.WebServices;
import com.fenbevex.teepass._utils.MySharedPreff;
import com.fenbevex.teepass._utils.SnackBar;
import com.fenbevex.teepass._utils.Utility;
import com.fenbevex.teepass._utils.Validation;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;

/**
 * Serves as the click handler for the form, as the APIListener for both requests, and as the
 * CountryNameInterface that the country adapter calls back.
 */
public class EditProfileActivity extends AppCompatActivity implements View.OnClickListener, APIListener,
        CountryNameInterface {

    private LinearLayout mLayout;
    private CircleImageView mImageViewGolfer;
    private EditText mEditFullName, mEditEmailID, mEditPhoneNo, mEditCountry, mEditGender,
            mEditCity, mEditState, mEditPinCode, mEditAddress;
    /**
     * Static so the static nested DatePickerFragment, which holds no activity reference, can read
     * the current date and write the chosen one; it points at the view of the most recently
     * created instance.
     */
    private static EditText mEditDOB;
    private ImageView mImageViewBack;
    private Button mButtonSaveProfile;
    private WebServices webServices;
    private MySharedPreff mySharedPreff;
    /**
     * Kept in a field so setCountryName can close it after a pick and a later country list can
     * replace it.
     */
    private Dialog countryNameDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        getReferences();
        settingGolferDataForEdit();
    }

    @SuppressLint("SetTextI18n")
    private void settingGolferDataForEdit() {
        // The extra holds a Gson-serialised AccountModel.Content.
        String golferJson = getIntent().getStringExtra("golferData");
        Gson gson = new Gson();
        AccountModel.Content golferDetails = gson.fromJson(golferJson, AccountModel.Content.class);
        // The image is loaded only for a non-null, non-empty URL. A missing URL or a failed load
        // both show the default profile drawable.
        if (golferDetails.getUserProfileImgURL() != null && !golferDetails.getUserProfileImgURL().equals(""))
            Picasso.get()
                    .load(golferDetails.getUserProfileImgURL())
                    .into(mImageViewGolfer, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            mImageViewGolfer.setImageResource(R.drawable.profile_user_image);
                        }
                    });
        else
            mImageViewGolfer.setImageResource(R.drawable.profile_user_image);

        // First and last name are joined with one space into a single field, for example "first"
        // and "last" give "first last"; on save the whole text goes out as FName.
        mEditFullName.setText(golferDetails.getFname() + " " + golferDetails.getLname());
        // Each setSelection call moves the cursor to the end of the text it just set.
        mEditFullName.setSelection(mEditFullName.getText().length());
        mEditEmailID.setText(golferDetails.getEmail());
        // Year 0001 stands for an unset date of birth
        if (Utility.getYearFromDate(Utility.splitDateFromT(golferDetails.getDOB())).equals("0001"))
            mEditDOB.setText("");
        else
            mEditDOB.setText(Utility.splitDateFromT(golferDetails.getDOB()));
        mEditGender.setText(golferDetails.getGender());
        mEditPhoneNo.setText(golferDetails.getMobile());
        mEditPhoneNo.setSelection(mEditPhoneNo.getText().length());
        mEditCountry.setText(golferDetails.getCountry());
        mEditCity.setText(golferDetails.getCity());
        mEditCity.setSelection(mEditCity.getText().length());
        mEditState.setText(golferDetails.getState());
        mEditState.setSelection(mEditState.getText().length());
        mEditPinCode.setText(golferDetails.getZipCode());
        mEditPinCode.setSelection(mEditPinCode.getText().length());
        mEditAddress.setText(golferDetails.getAddress());
        mEditAddress.setSelection(mEditAddress.getText().length());
    }

    private void getReferences() {
        webServices = new WebServices(this, this);
        mySharedPreff = new MySharedPreff(this);

        mLayout = findViewById(R.id.editProfileRootView);
        mImageViewGolfer = findViewById(R.id.ivUserEditProfile);
        mEditFullName = findViewById(R.id.etEditFullName);
        mEditEmailID = findViewById(R.id.etEditEmailId);
        mEditDOB = findViewById(R.id.etEditDob);
        mEditGender = findViewById(R.id.etEditGender);
        mEditPhoneNo = findViewById(R.id.etEditPhoneNo);
        mEditCountry = findViewById(R.id.etEditCountry);
        mEditCity = findViewById(R.id.etEditCity);
        mEditState = findViewById(R.id.etEditState);
        mEditPinCode = findViewById(R.id.etEditPinCode);
        mEditAddress = findViewById(R.id.etEditAddress);
        mImageViewBack = findViewById(R.id.ivEditProfileBack);
        mButtonSaveProfile = findViewById(R.id.btnSaveEditProfile);

        // Each registered view is dispatched by its id in onClick below.
        mEditDOB.setOnClickListener(this);
        mEditCountry.setOnClickListener(this);
        mEditGender.setOnClickListener(this);
        mImageViewBack.setOnClickListener(this);
        mButtonSaveProfile.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids without a case fall through with no action.
        switch (v.getId()) {
            case R.id.ivEditProfileBack:
                onBackPressed();
                break;
            case R.id.btnSaveEditProfile:
                // The update request is sent only when validateView passes.
                if (validateView())
                    hitUpdateGolferDetailsAPI();
                break;
            case R.id.etEditDob:
                DialogFragment datePicker = new DatePickerFragment();
                // The fragment picks its starting date from the current text of mEditDOB, so it
                // must be shown while the field holds either an empty string or a parseable date.
                datePicker.show(getSupportFragmentManager(), getString(R.string.date_picker));
                Utility.hideKeyboard(this);
                break;
            case R.id.etEditCountry:
                // Each tap fetches the list again; the dialog opens only once the response reaches
                // onApiSuccess.
                hitCountryNameAPI();
                break;
            case R.id.etEditGender:
                showGenderDialog();
                break;
        }
    }

    private void showGenderDialog() {
        // A new dialog is built on every tap and is not stored. Each option writes its string
        // resource into the gender field and then closes the dialog.
        Dialog mGenderDialog = new Dialog(this);
        mGenderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mGenderDialog.setContentView(R.layout.gender_dialog_view);
        mGenderDialog.show();
        TextView mTextViewMale = mGenderDialog.findViewById(R.id.tvGenderMale);
        TextView mTextViewFemale = mGenderDialog.findViewById(R.id.tvGenderFemale);
        mTextViewMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditGender.setText(getResources().getString(R.string.male));
                mGenderDialog.dismiss();
            }
        });
        mTextViewFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditGender.setText(getResources().getString(R.string.female));
                mGenderDialog.dismiss();
            }
        });
    }

    private void hitUpdateGolferDetailsAPI() {
        Call<CommonBasicModel> call = webServices.mApiInterface.updateGolferDetails(getUpdateGolferDetailsData());
        webServices.sendData(call, RequestType.UPDATE_GOLFER_DETAILS_REQUEST);
    }

    private JsonObject getUpdateGolferDetailsData() {
        // The body nests the client credentials under ApiClientViewModel and adds the stored user
        // id and the trimmed field texts. LName is sent empty because the full name already goes
        // in FName. DOB is sent exactly as the field shows it.
        JsonObject updateGolferDetailsData = new JsonObject(), obj = new JsonObject();
        obj.addProperty("username", "YOUR_API_USERNAME");
        obj.addProperty("Key", "YOUR_API_KEY");
        updateGolferDetailsData.add("ApiClientViewModel", obj);
        updateGolferDetailsData.addProperty("UserID", mySharedPreff.getUserId());
        updateGolferDetailsData.addProperty("FName", mEditFullName.getText().toString().trim());
        updateGolferDetailsData.addProperty("LName", "");
        updateGolferDetailsData.addProperty("Mobile", mEditPhoneNo.getText().toString().trim());
        updateGolferDetailsData.addProperty("Gender", mEditGender.getText().toString().trim());
        updateGolferDetailsData.addProperty("Address", mEditAddress.getText().toString().trim());
        updateGolferDetailsData.addProperty("City", mEditCity.getText().toString().trim());
        updateGolferDetailsData.addProperty("State", mEditState.getText().toString().trim());
        updateGolferDetailsData.addProperty("Country", mEditCountry.getText().toString().trim());
        updateGolferDetailsData.addProperty("DOB", mEditDOB.getText().toString().trim());
        updateGolferDetailsData.addProperty("ZipCode", mEditPinCode.getText().toString().trim());
        return updateGolferDetailsData;
    }

    private void hitCountryNameAPI() {
        Call<CountryListModel> call = webServices.mApiInterface.getCountryList(getCountryData());
        webServices.sendData(call, RequestType.COUNTRY_LIST_REQUEST);
    }

    /**
     * The country list request carries only the client credentials block.
     */
    private JsonObject getCountryData() {
        JsonObject countryData = new JsonObject(), obj = new JsonObject();
        obj.addProperty("username", "YOUR_API_USERNAME");
        obj.addProperty("Key", "YOUR_API_KEY");
        countryData.add("ApiClientViewModel", obj);
        return countryData;
    }

    /**
     * The name is checked first and then the mobile number. The first failure sets an error on
     * that field, focuses it and returns false, and no other field is checked.
     */
    private boolean validateView() {
        if (!Validation.isValidName(mEditFullName.getText().toString().trim())) {
            mEditFullName.setError("Name must have character only");
            mEditFullName.requestFocus();
            return false;
        } else if (!Validation.isValidMobileNumber(mEditPhoneNo.getText().toString().trim())) {
            mEditPhoneNo.setError("Mobile No. should have minimum 7 numbers");
            mEditPhoneNo.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onApiSuccess(Object response, int requestCode) {
        try {
            // The request code tells which call finished; a code without a case is ignored.
            switch (requestCode) {
                case RequestType.COUNTRY_LIST_REQUEST:
                    showCountryNameDialog(((CountryListModel) response).getContent());
                    break;
                case RequestType.UPDATE_GOLFER_DETAILS_REQUEST:
                    CommonBasicModel model = (CommonBasicModel) response;
                    // A false status shows the server message and leaves the form open for another
                    // try.
                    if (model.getIdentityResult().getStatus()) {
                        Toast.makeText(this, "" + model.getContent().getMessage(), Toast.LENGTH_SHORT).show();
                        // Result code 333 tells the caller that the profile changed. The stored
                        // mobile number and user name are refreshed from the form before the
                        // activity finishes.
                        setResult(333);
                        mySharedPreff.setMobileNo(mEditPhoneNo.getText().toString());
                        mySharedPreff.setUserName(mEditFullName.getText().toString());
                        finish();
                    } else
                        SnackBar.showSnackBar(mLayout, model.getIdentityResult().getMessage());
            }
        } catch (Exception e) {
            // A failed cast or a null part of the response lands here, and the snackbar appends
            // the request code to the generic message.
            e.printStackTrace();
            SnackBar.showSnackBar(mLayout, getResources().getString(R.string.something_went_wrong) + " " + requestCode);
        }
    }

    @Override
    public void onApiFailure(Throwable t) {
        // Network or parse failures are passed to Utility's shared failure message.
        Utility.showAPIFailureMsg(getApplicationContext(), mLayout, t);
    }

    private void showCountryNameDialog(ArrayList<CountryListModel.Content> contentArrayList) {
        // A null or empty list shows "Country not found" instead of a dialog.
        if (contentArrayList != null && contentArrayList.size() >= 1) {
            // A dialog left by an earlier tap is closed, since the field keeps only the new one.
            if (countryNameDialog != null) {
                countryNameDialog.dismiss();
            }
            countryNameDialog = new Dialog(this);
            countryNameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            countryNameDialog.setContentView(R.layout.country_name_dialog_view);
            RecyclerView mRecyclerViewCountryName = countryNameDialog.findViewById(R.id.rvCountryName);
            mRecyclerViewCountryName.setLayoutManager(new LinearLayoutManager(this));
            // The adapter receives this activity as its CountryNameInterface, so choosing a row
            // calls setCountryName.
            mRecyclerViewCountryName.setAdapter(new CountryNameAdapter(contentArrayList, this));
            countryNameDialog.show();
        } else
            SnackBar.showSnackBar(mLayout, "Country not found");
    }

    @Override
    public void setCountryName(String countryName) {
        mEditCountry.setText(countryName);
        // Closes the dialog that showCountryNameDialog opened.
        countryNameDialog.dismiss();
    }

    /**
     * A static nested DialogFragment. It reaches the form only through the static mEditDOB field.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Calendar earliestDay = Calendar.getInstance();
            // Month 0 is January, so this is 1 Jan 1900. That date is both the starting date for
            // an empty field and the minimum date.
            earliestDay.set(1900, 0, 1);
            int year = earliestDay.get(Calendar.YEAR);
            int month = earliestDay.get(Calendar.MONTH);
            int day = earliestDay.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog dialog;
            if (mEditDOB.getText().toString().equals("")) {
                dialog = new DatePickerDialog(
                        getContext(), this, year, month, day);
            } else {
                // Text already in the field goes through mmddyyyyFormatter and then the
                // Date(String) constructor, and the parsed date becomes the picker's starting
                // date.
                Date date = new Date(Utility.mmddyyyyFormatter(mEditDOB.getText().toString()));
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                dialog = new DatePickerDialog(
                        getContext(), this,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            }
            // Allowed range: 1 Jan 1900 up to today
            long minDate = earliestDay.getTime().getTime();
            // The maximum date is the moment the dialog is created.
            Calendar calendar = Calendar.getInstance();
            long maxDate = calendar.getTime().getTime();
            dialog.getDatePicker().setMinDate(minDate);
            dialog.getDatePicker().setMaxDate(maxDate);
            return dialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // getInstance keeps the current time of day, and set replaces only the year, month and
            // day. The month comes from the picker zero-based, as Calendar expects.
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, dayOfMonth);
            // String.valueOf on the Date yields Date.toString text, which yyyyMMddFormatter
            // converts into the string shown in the field.
            mEditDOB.setText(Utility.yyyyMMddFormatter(String.valueOf(calendar.getTime())));
        }
    }
}
