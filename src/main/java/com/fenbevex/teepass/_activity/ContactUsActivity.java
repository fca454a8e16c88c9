/*
 * Shows support contact details and sends a user's message to the server. onCreate binds the
 * views, fills name and email from MySharedPreff and requests the contact details. The submit
 * button validates the form and then posts it. Both responses come back through onApiSuccess and
 * are told apart by their RequestType code, while any failure only shows a message.
 */
package com.fenbevex.teepass._activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenbevex.teepass.R;
import com.fenbevex.teepass._modelClass.CommonBasicModel;
import com.fenbevex.teepass._modelClass.ContactUsModel;
import com.fenbevex.teepass._property.APIListener;
import com.fenbevex.teepass._property.RequestType;
import com.fenbevex.teepass._property.WebServices;
import com.fenbevex.teepass._utils.MySharedPreff;
import com.fenbevex.teepass._utils.SnackBar;
import com.fenbevex.teepass._utils.Utility;
import com.fenbevex.teepass._utils.Validation;
import com.google.gson.JsonObject;

import retrofit2.Call;

public class ContactUsActivity extends AppCompatActivity implements View.OnClickListener, APIListener {

    private LinearLayout mLayout;
    private ImageView mImageViewBack;
    private TextView mTextViewEmail, mTextViewTollFreeNo;
    private EditText mEditTextName, mEditTextEmail, mEditTextMessage;
    private Button mButtonSubmit;

    private WebServices webServices;
    MySharedPreff mySharedPreff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        // The views must exist before the request is sent, because its response writes into
        // mTextViewEmail and mTextViewTollFreeNo.
        getReferences();

        hitContactUsAPI();
    }

    private void getReferences() {
        mySharedPreff = new MySharedPreff(this);
        webServices = new WebServices(this, this);

        mLayout = findViewById(R.id.contactUsRootView);
        mImageViewBack = findViewById(R.id.ivContactBack);
        mLayout = findViewById(R.id.contactUsRootView);
        mTextViewEmail = findViewById(R.id.tvContactEmailId);
        mTextViewTollFreeNo = findViewById(R.id.tvContactTollFreeNo);
        mEditTextName = findViewById(R.id.etContactName);
        mEditTextEmail = findViewById(R.id.etContactEmail);
        mEditTextMessage = findViewById(R.id.etContactMessage);
        mButtonSubmit = findViewById(R.id.btnContactSubmit);

        // Filled from stored account data; the user can still edit both fields before sending.
        mEditTextName.setText(mySharedPreff.getUserName());
        mEditTextEmail.setText(mySharedPreff.getEmail());

        mButtonSubmit.setOnClickListener(this);
        mImageViewBack.setOnClickListener(this);
    }

    private void hitContactUsAPI() {
        Call<ContactUsModel> call = webServices.mApiInterface.getContactUsData(getContactUsData());
        webServices.sendData(call, RequestType.CONTACT_US_DETAILS_REQUEST);
    }

    /**
     * This request needs only the client credentials nested under ApiClientViewModel.
     */
    private JsonObject getContactUsData() {
        JsonObject paramObject = new JsonObject();
        JsonObject ApiClientObject = new JsonObject();
        ApiClientObject.addProperty("username", "YOUR_API_USERNAME");
        ApiClientObject.addProperty("Key", "YOUR_API_KEY");

        paramObject.add("ApiClientViewModel", ApiClientObject);

        return paramObject;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnContactSubmit:
                if (blankCheck()) {
                    hitSubmitContactUsDetailsAPI();
                }
                // Runs whether or not validation passed, so the keyboard also closes when a field
                // error is shown.
                Utility.hideKeyboard(this);
                break;
            case R.id.ivContactBack:
                onBackPressed();
                break;
        }
    }

    /**
     * Checks name, then email, then message, and stops at the first failure, marking that field
     * with an error and focusing it. Name and message are tested untrimmed, so text made of spaces
     * passes here but is sent as an empty string after trimming.
     */
    private boolean blankCheck() {
        if (TextUtils.isEmpty(mEditTextName.getText().toString())) {
            mEditTextName.setError("Enter your name");
            mEditTextName.requestFocus();
            return false;
        }
        if (!Validation.isValidEmail(mEditTextEmail.getText().toString())) {
            mEditTextEmail.setError("Enter your valid email");
            mEditTextEmail.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(mEditTextMessage.getText().toString())) {
            mEditTextMessage.setError("Enter your message");
            mEditTextMessage.requestFocus();
            return false;
        }
        return true;
    }

    private void hitSubmitContactUsDetailsAPI() {
        Call<CommonBasicModel> call = webServices.mApiInterface.submitContactUsDetails(getContactUsDetailsData());
        webServices.sendData(call, RequestType.SUBMIT_CONTACT_US_DETAILS_REQUEST);
    }

    private JsonObject getContactUsDetailsData() {
        JsonObject paramObject = new JsonObject();
        JsonObject ApiClientObject = new JsonObject();
        ApiClientObject.addProperty("username", "YOUR_API_USERNAME");
        ApiClientObject.addProperty("Key", "YOUR_API_KEY");

        paramObject.add("ApiClientViewModel", ApiClientObject);
        // Values are trimmed before they are sent.
        paramObject.addProperty("Name", mEditTextName.getText().toString().trim());
        paramObject.addProperty("Email", mEditTextEmail.getText().toString().trim());
        paramObject.addProperty("Message", mEditTextMessage.getText().toString().trim());

        return paramObject;
    }

    @Override
    public void onApiSuccess(Object object, int requestCode) {
        switch (requestCode) {
            case RequestType.CONTACT_US_DETAILS_REQUEST:
                final ContactUsModel contactModelClass = (ContactUsModel) object;
                if (contactModelClass.getIdentityResult().getStatus()) {
                    mTextViewEmail.setText(contactModelClass.getContent().getEmail());
                    StringBuilder phNo = new StringBuilder();
                    // Joins the entries as name and number, separated by " | ": the entries ("A",
                    // "111") and ("B", "222") give "A 111 | B 222". An empty list leaves the field
                    // blank.
                    for (ContactUsModel.ContactUsNumberViewModel contactUsNumber : contactModelClass.getContent().getContactUsNumberViewModels()) {
                        if (phNo.length() > 0) {
                            phNo.append(" | ");
                        }
                        phNo.append(contactUsNumber.getName() + " " + contactUsNumber.getNumber());
                    }
                    mTextViewTollFreeNo.setText(phNo);
                } else {
                    SnackBar.showSnackBar(
                            mLayout,
                            contactModelClass.getIdentityResult().getMessage());
                }
                break;
            case RequestType.SUBMIT_CONTACT_US_DETAILS_REQUEST:
                CommonBasicModel commonModelClass = (CommonBasicModel) object;
                // On success only the focus is cleared and the form keeps its text, so tapping
                // submit again sends the same message again.
                if (commonModelClass.getIdentityResult().getStatus()) {
                    mEditTextMessage.clearFocus();
                    SnackBar.showSnackBar(
                            mLayout,
                            commonModelClass.getContent().getMessage());
                } else {
                    SnackBar.showSnackBar(
                            mLayout,
                            commonModelClass.getIdentityResult().getMessage());
                }
                break;
        }
    }

    @Override
    public void onApiFailure(Throwable t) {
        // Only reports the error; nothing retries, so the contact details stay empty until the
        // activity is created again.
        Utility.showAPIFailureMsg(getApplicationContext(), mLayout, t);
    }

}
