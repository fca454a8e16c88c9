/*
 * Shows the signed-in user's profile and lets them change their password or open the edit screen.
 * On creation it binds the views, then posts a profile request whose body carries the user id read
 * from MySharedPreff. WebServices reports back through onApiSuccess or onApiFailure along with a
 * RequestType code, and a good profile response fills the views and sets isApiSuccess. That flag
 * gates both the edit and change-password actions, so neither does anything until a profile has
 * loaded. The password form is a section of this layout shown and hidden by visibility, and
 * isChangePasswordShowing decides what the back key does.
 */
package com.fenbevex.teepass._activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.fenbevex.teepass.R;
import com.fenbevex.teepass._modelClass.AccountModel;
import com.fenbevex.teepass._modelClass.CommonBasicModel;
import com.fenbevex.teepass._property.APIListener;
import com.fenbevex.teepass._property.RequestType;
import com.fenbevex.teepass._property.WebServices;
import com.fenbevex.teepass._utils.MySharedPreff;
import com.fenbevex.teepass._utils.SnackBar;
import com.fenbevex.teepass._utils.Utility;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;

import retrofit2.Call;

public class ProfileActivity extends AppCompatActivity implements View.OnClickListener, APIListener {

    private ImageView mImageViewBack, mImageViewEditProfile;
    private CircleImageView mImageViewGolfer;
    private TextView mTextViewUserName, mTextViewGender, mTextViewAge, mTextViewMobileNo,
            mTextViewDob, mTextViewEmail, mTextViewCountry, mTextViewCity, mTextViewState,
            mTextViewPinCode, mTextViewAddress, mTextViewChangePassword, mTextViewPassword,
            mTextViewCancel;
    private RelativeLayout mLayout;
    private LinearLayout mLayoutChangePassword;
    private EditText mEditTextCurrentPassword, mEditTextNewPassword, mEditTextConfirmPassword;
    private Button mButtonSavePassword;
    /**
     * isChangePasswordShowing tracks whether the password section is open and steers
     * onBackPressed. isApiSuccess becomes true only after a profile response whose status is true;
     * a failed or unreadable response of either kind sets it back to false.
     */
    private boolean isChangePasswordShowing, isApiSuccess;
    private WebServices webServices;
    private MySharedPreff mySharedPreff;
    /**
     * Holds the last profile response so the edit action can send its content on; it is assigned
     * before isApiSuccess can turn true, so it is set whenever the edit action reads it.
     */
    private AccountModel accountModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        // Views and WebServices are created first because the response handlers write into these
        // fields.
        getReferences();
        hitGetUserDetailsAPI();
    }

    private void getReferences() {
        webServices = new WebServices(this, this);
        mySharedPreff = new MySharedPreff(this);
        mImageViewBack = (ImageView) findViewById(R.id.ivProfileBack);
        mEditTextCurrentPassword = (EditText) findViewById(R.id.etCPCurrentPassword);
        mEditTextNewPassword = (EditText) findViewById(R.id.etCPNewPassword);
        mEditTextConfirmPassword = (EditText) findViewById(R.id.etCPConfirmPassword);
        mImageViewEditProfile = (ImageView) findViewById(R.id.ivEditProfile);
        mTextViewChangePassword = (TextView) findViewById(R.id.tvChangePassword);
        mLayoutChangePassword = (LinearLayout) findViewById(R.id.llForChangePassword);
        mTextViewPassword = (TextView) findViewById(R.id.tvProfilePassword);
        mLayout = (RelativeLayout) findViewById(R.id.changePasswordRootView);
        mTextViewCancel = (TextView) findViewById(R.id.tvCancelChangePassword);
        mButtonSavePassword = (Button) findViewById(R.id.btnSaveChangePassword);
        mImageViewGolfer = (CircleImageView) findViewById(R.id.ivUserProfile);
        mTextViewUserName = (TextView) findViewById(R.id.tvProfileUserName);
        mTextViewGender = (TextView) findViewById(R.id.tvProfileGender);
        mTextViewAge = (TextView) findViewById(R.id.tvProfileAge);
        mTextViewMobileNo = (TextView) findViewById(R.id.tvProfileMobileNo);
        mTextViewDob = (TextView) findViewById(R.id.tvProfileDob);
        mTextViewEmail = (TextView) findViewById(R.id.tvProfileEmail);
        mTextViewCountry = (TextView) findViewById(R.id.tvProfileCountry);
        mTextViewCity = (TextView) findViewById(R.id.tvProfileCity);
        mTextViewState = (TextView) findViewById(R.id.tvProfileState);
        mTextViewPinCode = (TextView) findViewById(R.id.tvProfilePinCode);
        mTextViewAddress = (TextView) findViewById(R.id.tvProfileAddress);

        mImageViewBack.setOnClickListener(this);
        mButtonSavePassword.setOnClickListener(this);
        mTextViewCancel.setOnClickListener(this);
        mImageViewEditProfile.setOnClickListener(this);
        mTextViewChangePassword.setOnClickListener(this);
    }

    private void hitGetUserDetailsAPI() {
        // The code passed with the call is what onApiSuccess switches on, so this response is cast
        // to AccountModel there.
        Call<AccountModel> call = webServices.mApiInterface.getUserProfileData(getUserDetailsData());
        webServices.sendData(call, RequestType.GET_USER_DETAIL_REQUEST);
    }

    /**
     * Builds a body shaped like {"ApiClientViewModel":{"username":..,"Key":..},"UserID":..}, with
     * the credentials nested and the stored user id at the top level.
     */
    private JsonObject getUserDetailsData() {
        JsonObject mJsonObject = new JsonObject();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("username", "YOUR_API_USERNAME");
        jsonObject.addProperty("Key", "YOUR_API_KEY");
        mJsonObject.add("ApiClientViewModel", jsonObject);
        mJsonObject.addProperty("UserID", mySharedPreff.getUserId());

        return mJsonObject;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivProfileBack:
                onBackPressed();
                break;
            case R.id.ivEditProfile:
                // Ignored until a profile has loaded. The content is turned into JSON with Gson
                // and sent as the golferData extra, with 333 as the request code.
                if (isApiSuccess) {
                    Intent editProfileIntent = new Intent(this, EditProfileActivity.class);
                    editProfileIntent.putExtra("golferData", new Gson().toJson(accountModel.getContent()));
                    startActivityForResult(editProfileIntent, 333);
                }
                break;
            case R.id.tvChangePassword:
                if (isApiSuccess) {
                    showChangePasswordDialog();
                }
                break;
            case R.id.tvCancelChangePassword:
                // Hiding already clears the flag inside setChangePasswordViewVisibility, so the
                // next line only sets the same value again.
                setChangePasswordViewVisibility(false);
                isChangePasswordShowing = false;
                break;
            case R.id.btnSaveChangePassword:
                // The request goes out only when every field passes. The section stays open until
                // a success response closes it.
                if (validateView()){
                    hitChangePasswordAPI();
                    Utility.hideKeyboard(this);
                }
                break;
        }
    }

    private void hitChangePasswordAPI() {
        Call<CommonBasicModel> call = webServices.mApiInterface.changePassword(getChangePasswordData());
        webServices.sendData(call, RequestType.CHANGE_PASSWORD_REQUEST);
    }

    /**
     * Same envelope as the profile request, plus OldPassword and Password, both trimmed; the
     * confirm field is checked locally and never sent.
     */
    private JsonObject getChangePasswordData() {
        JsonObject mJsonObject = new JsonObject();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("username", "YOUR_API_USERNAME");
        jsonObject.addProperty("Key", "YOUR_API_KEY");
        mJsonObject.add("ApiClientViewModel", jsonObject);
        mJsonObject.addProperty("UserID", mySharedPreff.getUserId());
        mJsonObject.addProperty("OldPassword", mEditTextCurrentPassword.getText().toString().trim());
        mJsonObject.addProperty("Password", mEditTextNewPassword.getText().toString().trim());

        return mJsonObject;
    }

    /**
     * Checks the fields in order and stops at the first failure, putting an error on that field
     * and moving focus to it. For example, a filled current password with an empty new one flags
     * only the new-password field. The match test compares the untrimmed text.
     */
    private boolean validateView() {
        if (TextUtils.isEmpty(mEditTextCurrentPassword.getText().toString())) {
            mEditTextCurrentPassword.setError("Enter current password");
            mEditTextCurrentPassword.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(mEditTextNewPassword.getText().toString())) {
            mEditTextNewPassword.setError("Enter new password");
            mEditTextNewPassword.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(mEditTextConfirmPassword.getText().toString())) {
            mEditTextConfirmPassword.setError("Enter confirm password");
            mEditTextConfirmPassword.requestFocus();
            return false;
        }
        if (!mEditTextNewPassword.getText().toString().equals(mEditTextConfirmPassword.getText().toString())) {
            mEditTextConfirmPassword.setError("New and confirm password do not match");
            mEditTextConfirmPassword.requestFocus();
            return false;
        }
        return true;
    }

    private void showChangePasswordDialog() {
        // The flag is set here because setChangePasswordViewVisibility only changes it when
        // hiding.
        isChangePasswordShowing = true;
        setChangePasswordViewVisibility(true);
    }

    @Override
    public void onBackPressed() {
        // While the section is open, back only closes it. Otherwise the activity goes back as
        // usual, and the hide call after it has no visible effect.
        if (!isChangePasswordShowing)
            super.onBackPressed();
        setChangePasswordViewVisibility(false);
    }

    /**
     * Only the hide branch clears isChangePasswordShowing; a caller that shows the section must
     * set the flag itself.
     */
    private void setChangePasswordViewVisibility(boolean isShow) {
        if (isShow)
            mLayoutChangePassword.setVisibility(View.VISIBLE);
        else {
            mLayoutChangePassword.setVisibility(View.GONE);
            isChangePasswordShowing = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The profile is fetched again only when the returned result code is 333, whatever the
        // request code was; any other result leaves the shown data as it is.
        if (resultCode == 333)
            hitGetUserDetailsAPI();
    }

    @Override
    public void onApiSuccess(Object responseData, int requestCode) {

        switch (requestCode) {
            case RequestType.GET_USER_DETAIL_REQUEST:
                try {
                    // A wrong response type or a missing identity result throws into the catch
                    // below, which shows the generic message with the request code appended and
                    // leaves both actions locked.
                    accountModel = (AccountModel) responseData;
                    if (accountModel.getIdentityResult().getStatus()) {
                        isApiSuccess = true;
                        setUserDetails(accountModel.getContent());
                    } else {
                        isApiSuccess = false;
                        SnackBar.showSnackBar(mLayout, accountModel.getIdentityResult().getMessage());
                    }
                } catch (Exception e) {
                    isApiSuccess = false;
                    e.printStackTrace();
                    SnackBar.showSnackBar(mLayout, getString(R.string.something_went_wrong) + "  " + requestCode);
                }
                break;
            case RequestType.CHANGE_PASSWORD_REQUEST:
                try {
                    CommonBasicModel commonBasicModel = (CommonBasicModel) responseData;
                    // On success the server's content message is shown and the section closed; the
                    // typed passwords stay in their fields.
                    if (commonBasicModel.getIdentityResult().getStatus()) {
                        SnackBar.showSnackBar(mLayout, commonBasicModel.getContent().getMessage());
                        setChangePasswordViewVisibility(false);
                    } else {
                        SnackBar.showSnackBar(mLayout, commonBasicModel.getIdentityResult().getMessage());
                    }
                } catch (Exception e) {
                    // A password response that cannot be read also clears isApiSuccess, so edit
                    // and change password stay locked until the profile is fetched again.
                    isApiSuccess = false;
                    e.printStackTrace();
                    SnackBar.showSnackBar(mLayout, getString(R.string.something_went_wrong) + "  " + requestCode);
                }
                break;
        }
    }

    /**
     * Most fields show N/A when their value is empty, but an empty DOB or email keeps whatever
     * text the layout already holds. The string getters are used with equals directly, so each
     * must return a non-null value.
     */
    private void setUserDetails(AccountModel.Content accountModel) {
        if (accountModel != null) {

            // With a non-empty URL, Picasso loads the image into the view and puts in the default
            // drawable if loading fails; with no URL the default is set at once.
            if (accountModel.getUserProfileImgURL()!=null && !accountModel.getUserProfileImgURL().equals("")){
                Picasso.get()
                        .load(accountModel.getUserProfileImgURL())
                        .into(mImageViewGolfer, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(Exception e) {
                                mImageViewGolfer.setImageResource(R.drawable.profile_user_image);
                            }
                        });
            }else {
                mImageViewGolfer.setImageResource(R.drawable.profile_user_image);
            }

            // First and last name are joined by a space, so an empty last name leaves a trailing
            // space.
            if (!accountModel.getFname().equals(""))
                mTextViewUserName.setText(accountModel.getFname() + " " + accountModel.getLname());
            else
                mTextViewUserName.setText("N/A");

            if (accountModel.getGender().equals(""))
                mTextViewGender.setText("N/A");
            else
                mTextViewGender.setText(accountModel.getGender());

            if (accountModel.getMobile().equals(""))
                mTextViewMobileNo.setText("N/A");
            else
                mTextViewMobileNo.setText(accountModel.getMobile());

            if (!accountModel.getDOB().equals(""))
                mTextViewDob.setText(Utility.splitDateFromT(accountModel.getDOB()));

            if (!accountModel.getEmail().equals(""))
                mTextViewEmail.setText(accountModel.getEmail());

            if (accountModel.getCountry().equals(""))
                mTextViewCountry.setText("N/A");
            else
                mTextViewCountry.setText(accountModel.getCountry());

            if (accountModel.getCity().equals(""))
                mTextViewCity.setText("N/A");
            else
                mTextViewCity.setText(accountModel.getCity());

            if (accountModel.getState().equals(""))
                mTextViewState.setText("N/A");
            else
                mTextViewState.setText(accountModel.getState());

            if (accountModel.getZipCode().equals(""))
                mTextViewPinCode.setText("N/A");
            else
                mTextViewPinCode.setText(accountModel.getZipCode());

            // Only the address is trimmed before the empty check, so an address made of spaces
            // also shows N/A.
            if (accountModel.getAddress().trim().equals(""))
                mTextViewAddress.setText("N/A");
            else
                mTextViewAddress.setText(accountModel.getAddress());

            // The real password is never shown; a fixed mask appears instead.
            mTextViewPassword.setText("********");
            // Runs last because it may replace the DOB text set above with N/A.
            calculateGolferAge(accountModel.getDOB());


        } else
            SnackBar.showSnackBar(mLayout, "No Details found");
    }

    private void calculateGolferAge(String date) {
        // The year comes from the DOB passed through Utility.splitDateFromT and then
        // Utility.getYearFromDate. A year of "0001" counts as no birth date and blanks both age
        // and DOB.
        String year = Utility.getYearFromDate(Utility.splitDateFromT(date));
        if (!year.equals("0001")) {
            Calendar calendar = Calendar.getInstance();
            // Age is the current year minus the birth year, with month and day ignored. A birth
            // year 30 below the current one shows 30 even before this year's birthday, and a
            // non-numeric year makes parseInt throw.
            int age = calendar.get(Calendar.YEAR) - Integer.parseInt(year);
            mTextViewAge.setText(String.valueOf(age));
        } else {
            mTextViewAge.setText("N/A");
            mTextViewDob.setText("N/A");
        }
    }

    @Override
    public void onApiFailure(Throwable t) {
        // All network failures for both requests end here, since no request code is passed.
        Utility.showAPIFailureMsg(getApplicationContext(), mLayout, t);
    }
}
