/*
 * Collects sign-up details, checks them locally and posts a registration request. On success it
 * saves the returned account fields with MySharedPreff, opens MainActivity and closes itself.
 * Tapping the country field fetches the country list and shows it in a dialog that cannot be
 * cancelled. The dialog's adapter calls setCountryName back, which fills the field and closes the
 * dialog. Both requests go through WebServices, and onApiSuccess tells their responses apart by
 * the RequestType code given when sending. A clickable span in the consent text opens
 * WebViewActivity.
 */
package com.fenbevex.teepass._activity;

import android.app.Dialog;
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
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.teepass.R;
import com.fenbevex.teepass._adapter.CountryNameAdapter;
import com.fenbevex.teepass._interface.CountryNameInterface;
import com.fenbevex.teepass._modelClass.AccountModel;
import com.fenbevex.teepass._modelClass.CountryListModel;
import com.fenbevex.teepass._property.APIListener;
import com.fenbevex.teepass._property.RequestType;
import com.fenbevex.teepass._property.WebServices;
import com.fenbevex.teepass._utils.MySharedPreff;
import com.fenbevex.teepass._utils.SnackBar;
import com.fenbevex.teepass._utils.Utility;
import com.fenbevex.teepass._utils.Validation;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;

public class RegisterActivity extends AppCompatActivity implements View.OnClickListener, APIListener, CountryNameInterface {

    LinearLayout mLayout;
    ImageView mImageViewBack;
    EditText mEditTextName, mEditTextEmail, mEditTextMobileNo, mEditTextPassword, mEditTextConfirmPassword;
    TextView mTextViewCountry, mTextViewPrivacyPolicy;
    Button mButtonSignUp;
    boolean isPrivacyPolicyEnable;
    CheckBox mCheckBox;
    private WebServices webServices;
    private MySharedPreff mySharedPreff;
    /**
     * The current country dialog, kept so a pick or a later list can dismiss it; it stays null
     * until the first non-empty list arrives.
     */
    Dialog countryNameDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        getReferences();
    }

    /**
     * @description initialise data members and other
     */
    private void getReferences() {
        webServices = new WebServices(this, this);
        mySharedPreff = new MySharedPreff(this);
        mLayout = findViewById(R.id.registerRootView);
        mImageViewBack = findViewById(R.id.ivBackSignUp);
        mEditTextName = findViewById(R.id.etNameSignUp);
        mEditTextEmail = findViewById(R.id.etEmailSignUp);
        mEditTextMobileNo = findViewById(R.id.etMobileNoSignUp);
        mTextViewCountry = findViewById(R.id.etCountrySignUp);
        mEditTextPassword = findViewById(R.id.etPasswordSignUp);
        mEditTextConfirmPassword = findViewById(R.id.etConfirmPasswordSignUp);
        mButtonSignUp = findViewById(R.id.btnSignUp);
        mTextViewPrivacyPolicy = findViewById(R.id.tvPrivacyPolicySignUp);
        mCheckBox = findViewById(R.id.checkboxSignUp);
        mImageViewBack.setOnClickListener(this);
        mTextViewCountry.setOnClickListener(this);
        mButtonSignUp.setOnClickListener(this);
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isPrivacyPolicyEnable = isChecked;
            }
        });
        settingPrivacyPolicy();
    }

    private void settingPrivacyPolicy() {
        // Only characters 27 up to, but not including, 41 of the privacy_policy string become
        // clickable and orange. The string must be at least 41 characters long or setSpan throws,
        // and the range has to move if the text changes.
        SpannableString mSpannableString = new SpannableString(getResources().getString(R.string.privacy_policy));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Opens WebViewActivity with TypeId 1 and the privacy policy title as extras.
                startActivity(new Intent(RegisterActivity.this, WebViewActivity.class)
                        .putExtra("TypeId", 1)
                        .putExtra("Title", getString(R.string.privacypolicy)));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The link keeps the orange from the ForegroundColorSpan but loses the default
                // underline.
                ds.setUnderlineText(false);
            }
        };

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.orange));

        mSpannableString.setSpan(clickableSpan, 27, 41,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mSpannableString.setSpan(foregroundColorSpan, 27, 41,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTextViewPrivacyPolicy.setText(mSpannableString);
        // Without LinkMovementMethod the span gets no taps; the transparent highlight hides the
        // tint a tapped link would show.
        mTextViewPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        mTextViewPrivacyPolicy.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * @description its the click listener for all type of views
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBackSignUp:
                onBackPressed();
                break;
            case R.id.etCountrySignUp:
                // Each tap sends a new country request, because the list is not kept between taps.
                hitCountryNameAPI();
                Utility.hideKeyboard(this);
                break;
            case R.id.btnSignUp:
                // Nothing is sent unless every check passes; the keyboard is hidden before the
                // request goes out.
                if (validateView()) {
                    Utility.hideKeyboard(this);
                    hitRegisterAPI();
                }
                break;
        }
    }

    /**
     * @des it will get the register response of the registered user
     */
    private void hitRegisterAPI() {
        Call<AccountModel> call = webServices.mApiInterface.doRegister(getRegisterData());
        webServices.sendData(call, RequestType.REGISTER_REQUEST);
    }

    /**
     * @return register parameters
     */
    private JsonObject getRegisterData() {
        // The trimmed name fills both LoginName and FName, LName is sent empty, and the confirm
        // password is not sent.
        JsonObject mJsonObject = new JsonObject();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("username", "YOUR_API_USERNAME");
        jsonObject.addProperty("Key", "YOUR_API_KEY");
        mJsonObject.add("ApiClientViewModel", jsonObject);
        mJsonObject.addProperty("Email", mEditTextEmail.getText().toString().trim());
        mJsonObject.addProperty("Password", mEditTextPassword.getText().toString().trim());
        mJsonObject.addProperty("LoginName", mEditTextName.getText().toString().trim());
        mJsonObject.addProperty("FName", mEditTextName.getText().toString().trim());
        mJsonObject.addProperty("LName", "");
        mJsonObject.addProperty("Mobile", mEditTextMobileNo.getText().toString().trim());
        mJsonObject.addProperty("Country", mTextViewCountry.getText().toString().trim());

        return mJsonObject;
    }

    /**
     * @des requests the list of country names
     */
    private void hitCountryNameAPI() {
        Call<CountryListModel> call = webServices.mApiInterface.getCountryList(getCountryData());
        webServices.sendData(call, RequestType.COUNTRY_LIST_REQUEST);
    }

    /**
     * @return country list request parameters
     * @des here we are sending apikey and username
     */
    private JsonObject getCountryData() {
        JsonObject mJsonObject = new JsonObject();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("username", "YOUR_API_USERNAME");
        jsonObject.addProperty("Key", "YOUR_API_KEY");
        mJsonObject.add("ApiClientViewModel", jsonObject);

        return mJsonObject;
    }

    /**
     * @return true if all inputs are valid
     */
    private boolean validateView() {
        // Fields are checked top to bottom, and the first failure returns false after putting an
        // error on that field and focusing it. Every field is trimmed first, so a name of only
        // spaces is tested as empty.
        if (!Validation.isValidName(mEditTextName.getText().toString().trim())) {
            mEditTextName.setError("Name must have character only");
            mEditTextName.requestFocus();
            return false;
        }
        if (!Validation.isValidEmail(mEditTextEmail.getText().toString().trim())) {
            mEditTextEmail.setError("Provide valid email Id");
            mEditTextEmail.requestFocus();
            return false;
        }
        if (!Validation.isValidMobileNumber(mEditTextMobileNo.getText().toString().trim())) {
            mEditTextMobileNo.setError("Mobile No. should have minimum 7 numbers");
            mEditTextMobileNo.requestFocus();
            return false;
        }
        if (!Validation.hasText(mTextViewCountry.getText().toString().trim())) {
            mTextViewCountry.setError("Select country");
            mTextViewCountry.requestFocus();
            return false;
        }
        if (!Validation.hasText(mEditTextPassword.getText().toString().trim())) {
            mEditTextPassword.setError("Enter password");
            mEditTextPassword.requestFocus();
            return false;
        }
        if (!Validation.hasText(mEditTextConfirmPassword.getText().toString().trim())) {
            mEditTextConfirmPassword.setError("Enter confirm password");
            mEditTextConfirmPassword.requestFocus();
            return false;
        }
        // Both passwords are compared after trimming, matching the trimmed value the request
        // sends.
        if (!mEditTextPassword.getText().toString().trim().equals(mEditTextConfirmPassword.getText().toString().trim())) {
            mEditTextConfirmPassword.setError("Password and confirm password do not match");
            mEditTextConfirmPassword.requestFocus();
            return false;
        }
        // The consent check runs last and reports through a toast rather than a field error.
        if (mCheckBox.isChecked() == false) {
            Toast.makeText(this, "Please check privacy policy", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void showCountryNameDialog(ArrayList<CountryListModel.Content> countryList) {
        // A null or empty list shows a snackbar and opens no dialog.
        if (countryList != null && countryList.size() >= 1) {
            // A dialog left by an earlier tap is closed, since the field keeps only the new one.
            if (countryNameDialog != null) {
                countryNameDialog.dismiss();
            }
            countryNameDialog = new Dialog(this);
            countryNameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            countryNameDialog.setContentView(R.layout.country_name_dialog_view);
            // With cancel turned off, the dialog closes only when a country is picked through
            // setCountryName.
            countryNameDialog.setCancelable(false);

            RecyclerView recyclerView = countryNameDialog.findViewById(R.id.rvCountryName);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The adapter gets this activity as its CountryNameInterface, which is how a pick
            // reaches setCountryName.
            recyclerView.setAdapter(new CountryNameAdapter(countryList, this));

            countryNameDialog.show();
        } else
            SnackBar.showSnackBar(mLayout, "No Country found");
    }

    /**
     * @param responseData is the response coming from retrofit
     * @param requestCode  is the request code coming from api hitter site
     * @des handles the response of a successful api call
     */
    @Override
    public void onApiSuccess(Object responseData, int requestCode) {
        // In both cases an exception from a wrong cast or missing fields is only printed, so the
        // user sees no message.
        switch (requestCode) {
            case RequestType.COUNTRY_LIST_REQUEST:
                try {
                    CountryListModel countryListModel = (CountryListModel) responseData;
                    if (countryListModel.getIdentityResult().getStatus()) {
                        showCountryNameDialog(countryListModel.getContent());
                    } else {
                        SnackBar.showSnackBar(mLayout, countryListModel.getIdentityResult().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case RequestType.REGISTER_REQUEST:
                try {
                    AccountModel accountModel = (AccountModel) responseData;
                    if (accountModel.getIdentityResult().getStatus()) {
                        // The welcome string is followed directly by the login name, with no
                        // separator added here.
                        Toast.makeText(this, getResources().getString(R.string.welcome) + accountModel.getContent().getLoginName(), Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(RegisterActivity.this, MainActivity.class));

                        // The account fields are saved before finish(); ProfileActivity later
                        // reads getUserId from MySharedPreff for its requests.
                        mySharedPreff.setUserName(accountModel.getContent().getLoginName());
                        mySharedPreff.setMobileNo(accountModel.getContent().getMobile());
                        mySharedPreff.setUserId(accountModel.getContent().getUserID());
                        mySharedPreff.setEmail(accountModel.getContent().getEmail());
                        // Finishing removes the sign-up screen, so going back from MainActivity
                        // does not return here.
                        finish();
                    } else {
                        SnackBar.showSnackBar(mLayout, accountModel.getIdentityResult().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * @param throwable give to information about api failure and error
     */
    @Override
    public void onApiFailure(Throwable throwable) {
        Utility.showAPIFailureMsg(this, mLayout, throwable);
    }

    @Override
    public void setCountryName(String countryName) {
        mTextViewCountry.setText(countryName);
        countryNameDialog.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen loses the foreground.
        Utility.hideKeyboard(this);
    }
}
