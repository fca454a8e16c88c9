/*
 * Sends a password reset request for an email address and, on success, returns the user to the
 * login screen. onClick handles three taps: back, reset and register. Reset validates the email,
 * then posts it through WebServices.sendData, and the answer comes back in onApiSuccess. Register
 * replaces this screen with the registration screen.
 */
package com.fenbevex.teepass._activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenbevex.teepass.R;
import com.fenbevex.teepass._modelClass.ForgotPasswordModel;
import com.fenbevex.teepass._property.APIListener;
import com.fenbevex.teepass._property.RequestType;
import com.fenbevex.teepass._property.WebServices;
import com.fenbevex.teepass._utils.SnackBar;
import com.fenbevex.teepass._utils.Utility;
import com.fenbevex.teepass._utils.Validation;
import com.google.gson.JsonObject;

import retrofit2.Call;

public class ForgotPassActivity extends AppCompatActivity implements View.OnClickListener, APIListener {

    LinearLayout mLayout;
    ImageView mImageViewBack;
    EditText mEditTextEmail;
    Button mButtonResetPassword;
    TextView mTextViewRegister;
    WebServices webServices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pass);

        getReferences();
    }

    private void getReferences() {
        // Created before any click, so the reset request always has a client to go through.
        webServices = new WebServices(this, this);
        mLayout = findViewById(R.id.forgotPasswordRootLayout);
        mImageViewBack = findViewById(R.id.ivBackForgotPassword);
        mEditTextEmail = findViewById(R.id.etForgotEmail);
        mButtonResetPassword = findViewById(R.id.btnResetForgot);
        mTextViewRegister = findViewById(R.id.tvRegisterForgotPass);
        mImageViewBack.setOnClickListener(this);
        mButtonResetPassword.setOnClickListener(this);
        mTextViewRegister.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids without a case are ignored.
        switch (v.getId()) {
            case R.id.ivBackForgotPassword:
                onBackPressed();
                break;
            case R.id.btnResetForgot:
                // The keyboard is hidden only when the email passes validation and the request has
                // been sent.
                if (validateView()) {
                    hitForgotPasswordAPI();
                    Utility.hideKeyboard(this);
                }
                break;
            case R.id.tvRegisterForgotPass:
                // finish removes this screen, so pressing back from registration skips it.
                startActivity(new Intent(this, RegisterActivity.class));
                finish();
                break;
        }
    }

    private void hitForgotPasswordAPI() {
        Call<ForgotPasswordModel> call = webServices.mApiInterface.resetPassword(getResetPasswordData());
        webServices.sendData(call, RequestType.RESET_PASSWORD_REQUEST);
    }

    private JsonObject getResetPasswordData() {
        // The body nests the client credentials under ApiClientViewModel and adds the trimmed
        // email as Email.
        JsonObject forgotPasswordData = new JsonObject(), obj;
        obj = new JsonObject();
        obj.addProperty("username", "YOUR_API_USERNAME");
        obj.addProperty("Key", "YOUR_API_KEY");
        forgotPasswordData.add("ApiClientViewModel", obj);
        forgotPasswordData.addProperty("Email", mEditTextEmail.getText().toString().trim());
        return forgotPasswordData;
    }

    /**
     * Only the email field is checked. On failure it gets an error and focus, and no request is
     * made.
     */
    private boolean validateView() {
        if (!Validation.isValidEmail(mEditTextEmail.getText().toString().trim())) {
            mEditTextEmail.setError("Provide valid email Id");
            mEditTextEmail.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onApiSuccess(Object response, int requestCode) {
        try {
            // Only one request type is sent from this screen, so requestCode is not checked and
            // the response is cast straight to ForgotPasswordModel.
            ForgotPasswordModel model = (ForgotPasswordModel) response;
            if (model.getIdentityResult().getStatus()) {
                Toast.makeText(this, "" + model.getIdentityResult().getMessage(), Toast.LENGTH_SHORT).show();
                // On success the server message is shown in a toast, the login screen opens, and
                // this screen finishes.
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            } else
                SnackBar.showSnackBar(mLayout, model.getIdentityResult().getMessage());
        } catch (Exception e) {
            // A failed cast or a null part of the response is only printed to the log; no message
            // reaches the user.
            e.printStackTrace();
        }
    }

    @Override
    public void onApiFailure(Throwable t) {
        // Network or parse failures are passed to Utility's shared failure message.
        Utility.showAPIFailureMsg(getApplicationContext(), mLayout, t);
    }
}
