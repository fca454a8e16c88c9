/*
 * Signs a user in through one of three routes: email and password typed into the form, a Google
 * account, or a Facebook account. Each route builds a JSON body and hands a doLogin call to
 * WebServices under LOGIN_REQUEST. The reply comes back through the APIListener methods on this
 * activity. On a successful status, the user's name, mobile, id and email are written to
 * MySharedPreff and MainActivity replaces this screen; otherwise the server message is shown in a
 * snackbar. Both social routes finish in onActivityResult, which depends on the callback manager
 * and Google client created in onCreate.
 */
package com.fenbevex.teepass._activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.fenbevex.teepass.R;
import com.fenbevex.teepass._modelClass.AccountModel;
import com.fenbevex.teepass._property.APIListener;
import com.fenbevex.teepass._property.RequestType;
import com.fenbevex.teepass._property.WebServices;
import com.fenbevex.teepass._utils.MySharedPreff;
import com.fenbevex.teepass._utils.SnackBar;
import com.fenbevex.teepass._utils.Utility;
import com.fenbevex.teepass._utils.Validation;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.gson.JsonObject;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Serves both as the click listener for every tappable view and as the APIListener that
 * WebServices reports to, so all three login routes end in the same onApiSuccess handler.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener, APIListener {

    private WebServices webServices;
    private MySharedPreff mySharedPreff;
    private LinearLayout mLayout;
    private EditText mEditTextUserName, mEditTextPassword;
    private Button mButtonSignIn, mButtonGoogleSignIn, mButtonFbSignIn;
    private TextView mTextViewSignUp, mTextViewForgotPasswd;
    /**
     * Built once in settingGoogleSignIn and used on each Google button tap to produce the sign-in
     * intent.
     */
    private GoogleSignInClient mGoogleSignInClient;

    /**
     * Set in handleSignInResult and read by getGoogleSignInData, so it must hold the current
     * account before that builder runs.
     */
    private GoogleSignInAccount account;

    /**
     * Receives every activity result in onActivityResult; without that forwarding the Facebook
     * login callback registered below would never fire.
     */
    private CallbackManager callbackManager;
    /**
     * The SDK login button from the layout; taps on the app's own Facebook button are forwarded to
     * it.
     */
    private LoginButton loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //removing titlebar and status bar from activity
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window features must be requested before setContentView, so the title and fullscreen
        // setup has to stay above it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.setContentView(R.layout.activity_login);

        // Creates webServices and mySharedPreff as well as the views; every later handler relies
        // on these fields being set.
        getReferences();
        // Asks for fine location once at startup; neither the grant nor the denial changes how
        // login proceeds.
        checkPermissions();
        settingGoogleSignIn();
        settingFBSignIn();
    }

    private void settingFBSignIn() {
        callbackManager = CallbackManager.Factory.create();


        loginButton = findViewById(R.id.login_button);
        // The "rerequest" auth type lets the dialog ask again for permissions, such as email, that
        // the user declined earlier.
        loginButton.setReadPermissions(Arrays.asList("email", "public_profile"));
        loginButton.setAuthType("rerequest");
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // With the token from a successful login, a Graph "me" request fetches the
                // profile; its result arrives later in onCompleted.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                try {

                                    // getString throws JSONException when a key is absent, for
                                    // example when email was not granted; the catch then shows the
                                    // same toast as an empty email.
                                    String email = object.getString("email");
                                    String fbId = object.getString("id");
                                    String firstName = object.getString("first_name");
                                    String lastName = object.getString("last_name");
                                    String name = object.getString("name");

                                    // The picture URL sits two levels deep, under picture then
                                    // data, matching the picture.type(large) field requested
                                    // below.
                                    String profilePicUrl = object.getJSONObject("picture").getJSONObject("data").getString("url");

                                    // An empty email stops the flow with a toast, and no login
                                    // request is sent.
                                    if (email.equals("")) {
                                        Toast.makeText(LoginActivity.this, "Your Facebook account is not register with any Email ID", Toast.LENGTH_SHORT).show();
                                    } else {
                                        hitFBLoginAPI(getFBLoginData(email, fbId, firstName, lastName, name, profilePicUrl));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(LoginActivity.this, "Your Facebook account is not register with any Email ID", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                Bundle parameters = new Bundle();
                // Every key read in onCompleted must be named in this fields list, or getString
                // throws for it.
                parameters.putString("fields", "id,first_name,last_name,name,email,picture.type(large)");
                request.setParameters(parameters);
                // Runs asynchronously, so this method returns before the profile is known.
                request.executeAsync();
            }

            // Cancelling leaves the user on this screen with no message.
            @Override
            public void onCancel() {
            }

            // Facebook errors are ignored here as well, so the user sees no feedback.
            @Override
            public void onError(FacebookException exception) {
            }
        });
    }

    /**
     * Builds the social-login body. User fields sit at the top level and client credentials sit in
     * the nested ApiClientViewModel object. DOB, Country and Mobile are sent empty, and Password
     * is a fixed value rather than user input. fbId marks this as the Facebook route; the Google
     * route sends googleId instead.
     */
    private JsonObject getFBLoginData(String email, String fbId, String firstName, String lastName, String name, String profilePicUrl) {

        JsonObject mJsonObjectPrimary, mJsonObjectAPIVM;
        mJsonObjectPrimary = new JsonObject();
        mJsonObjectAPIVM = new JsonObject();
        // Gson's add stores the nested object itself, so the properties added to it afterwards
        // still appear in the body.
        mJsonObjectPrimary.add("ApiClientViewModel", mJsonObjectAPIVM);

        mJsonObjectAPIVM.addProperty("username", "GGAPPNEW");
        mJsonObjectAPIVM.addProperty("Key", "YOUR_API_KEY");
        mJsonObjectPrimary.addProperty("FName", firstName);
        mJsonObjectPrimary.addProperty("LName", lastName);
        mJsonObjectPrimary.addProperty("LoginName", name);
        mJsonObjectPrimary.addProperty("Email", email);
        mJsonObjectPrimary.addProperty("DOB", "");
        mJsonObjectPrimary.addProperty("Country", "");
        mJsonObjectPrimary.addProperty("Mobile", "");

        mJsonObjectPrimary.addProperty("Password", "YOUR_SOCIAL_LOGIN_PASSWORD");
        mJsonObjectPrimary.addProperty("fbId", fbId);
        // A missing picture URL is sent as an empty string, so the key is present either way.
        if (profilePicUrl == null)
            mJsonObjectPrimary.addProperty("userProfileImgURL", "");
        else
            mJsonObjectPrimary.addProperty("userProfileImgURL", profilePicUrl);


        return mJsonObjectPrimary;
    }

    /**
     * Uses the same doLogin endpoint as the form and Google routes; the reply is handled in
     * onApiSuccess under LOGIN_REQUEST.
     */
    private void hitFBLoginAPI(JsonObject jsonObjectLogin) {
        Call<AccountModel> call = webServices.mApiInterface.doLogin(jsonObjectLogin);
        //Calling method to get data to API as in queue
        webServices.sendData(call, RequestType.LOGIN_REQUEST);
    }

    /**
     * Starts from DEFAULT_SIGN_IN and adds requestEmail so that account.getEmail is filled for the
     * login body.
     */
    private void settingGoogleSignIn() {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

    }

    /**
     * This method is used for getting references of layout
     */
    private void getReferences() {

        // Passing this activity as the listener is what routes replies to onApiSuccess and
        // onApiFailure.
        webServices = new WebServices(this, this);
        mySharedPreff = new MySharedPreff(this);

        mLayout = (LinearLayout) findViewById(R.id.loginRootLayout);
        mEditTextUserName = (EditText) findViewById(R.id.etUserNameLogin);
        mEditTextPassword = (EditText) findViewById(R.id.etPasswordLogin);
        mButtonSignIn = (Button) findViewById(R.id.btnSignIn);
        mButtonGoogleSignIn = (Button) findViewById(R.id.btnGoogleLogin);
        mButtonFbSignIn = (Button) findViewById(R.id.btnFbLogin);
        mTextViewSignUp = (TextView) findViewById(R.id.tvSignUp);
        mTextViewForgotPasswd = (TextView) findViewById(R.id.tvForgotPasswd);

        // All five views share onClick, which tells them apart by view id.
        mTextViewForgotPasswd.setOnClickListener(this);
        mButtonSignIn.setOnClickListener(this);
        mButtonFbSignIn.setOnClickListener(this);
        mButtonGoogleSignIn.setOnClickListener(this);
        mTextViewSignUp.setOnClickListener(this);

    }

    /**
     * This method used for click events
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btnSignIn:
                // Nothing is sent unless both fields pass validation; the keyboard is hidden only
                // once the request has been queued.
                if (validateView()) {
                    hitLoginAPI();
                    Utility.hideKeyboard(this);
                }
                break;
            case R.id.tvForgotPasswd:
                startActivity(new Intent(this, ForgotPassActivity.class));
                break;
            case R.id.tvSignUp:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.btnGoogleLogin:

                // Request code 1234 is the value onActivityResult checks to recognise the Google
                // result.
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                startActivityForResult(signInIntent, 1234);

                break;

            case R.id.btnFbLogin:
                // Clicking the SDK button programmatically lets the custom button start the
                // Facebook flow with the callback registered in settingFBSignIn.
                loginButton.performClick();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the Facebook manager first, and the Google request code is checked
        // afterwards.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);

        // Only the Google sign-in request code is parsed here; Facebook results were already
        // handled above.
        if (requestCode == 1234) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in fails or is cancelled; that case is only
            // logged with its status code and the user sees nothing.
            account = completedTask.getResult(ApiException.class);

            // A null account sends no request.
            if (account == null) {
                return;
            }

            hitGoogleSignInAPI();


        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Log.w("TAG", "signInResult:failed code=" + e.getStatusCode());

        }
    }

    private void hitGoogleSignInAPI() {

        // Reads the account field, so this may only run after handleSignInResult has stored a
        // non-null account.
        JsonObject jsonObjectLogin = getGoogleSignInData();

        Call<AccountModel> call = webServices.mApiInterface.doLogin(jsonObjectLogin);

        //Calling method to get data to API as in queue
        webServices.sendData(call, RequestType.LOGIN_REQUEST);
    }

    private JsonObject getGoogleSignInData() {
        JsonObject mJsonObjectPrimary, mJsonObjectAPIVM;
        mJsonObjectPrimary = new JsonObject();
        mJsonObjectAPIVM = new JsonObject();
        mJsonObjectPrimary.add("ApiClientViewModel", mJsonObjectAPIVM);
        mJsonObjectAPIVM.addProperty("username", "GGAPPNEW");
        mJsonObjectAPIVM.addProperty("Key", "YOUR_API_KEY");
        // Gson records a null name as JSON null, so the key still appears when Google returns no
        // given or family name.
        mJsonObjectPrimary.addProperty("FName", account.getGivenName());
        mJsonObjectPrimary.addProperty("LName", account.getFamilyName());
        mJsonObjectPrimary.addProperty("LoginName", account.getDisplayName());
        mJsonObjectPrimary.addProperty("Email", account.getEmail());
        mJsonObjectPrimary.addProperty("DOB", "");
        mJsonObjectPrimary.addProperty("Country", "");
        mJsonObjectPrimary.addProperty("Mobile", "");
        mJsonObjectPrimary.addProperty("Password", "YOUR_SOCIAL_LOGIN_PASSWORD");
        mJsonObjectPrimary.addProperty("googleId", account.getId());
        // getPhotoUrl returns null for accounts without a photo, and that case is sent as an empty
        // string.
        if (account.getPhotoUrl() == null)
            mJsonObjectPrimary.addProperty("userProfileImgURL", "");
        else
            mJsonObjectPrimary.addProperty("userProfileImgURL", account.getPhotoUrl().toString());

        return mJsonObjectPrimary;
    }

    /**
     * This method is used for hitting login API
     */
    private void hitLoginAPI() {
        // The form route sends only Email and Password plus the client block, unlike the fuller
        // social-login bodies.
        JsonObject jsonObjectLogin = getLoginData();
        Call<AccountModel> call = webServices.mApiInterface.doLogin(jsonObjectLogin);

        //Calling method to get data to API as in queue
        webServices.sendData(call, RequestType.LOGIN_REQUEST);
    }

    /**
     * This method is used for getting LOGIN data
     *
     * @return jsonobject of login data
     */
    private JsonObject getLoginData() {

        JsonObject mJsonObjectPrimary, mJsonObjectAPIVM;
        mJsonObjectPrimary = new JsonObject();
        mJsonObjectAPIVM = new JsonObject();
        mJsonObjectPrimary.add("ApiClientViewModel", mJsonObjectAPIVM);
        mJsonObjectAPIVM.addProperty("username", "GGAPPNEW");
        mJsonObjectAPIVM.addProperty("Key", "YOUR_API_KEY");
        mJsonObjectPrimary.addProperty("Email", mEditTextUserName.getText().toString().trim());
        mJsonObjectPrimary.addProperty("Password", mEditTextPassword.getText().toString().trim());

        return mJsonObjectPrimary;
    }

    /**
     * This method is used for form validation
     *
     * @return true or false flag value
     */
    private boolean validateView() {
        // Checks run in order and stop at the first failure: a bad email flags only the email
        // field, even when the password is also empty.
        if (!Validation.isValidEmail(mEditTextUserName.getText().toString().trim())) {
            mEditTextUserName.setError("Provide valid email Id");
            mEditTextUserName.requestFocus();
            return false;
        } else if (!Validation.hasText(mEditTextPassword.getText().toString().trim())) {
            mEditTextPassword.setError("Enter password");
            mEditTextPassword.requestFocus();
            return false;
        } else
            return true;
    }

    private void checkPermissions() {
        // Uses a single-permission check through Dexter; the granted and denied callbacks are
        // empty, so the outcome is not acted on.
        Dexter.withActivity(this).withPermission(Manifest.permission.ACCESS_FINE_LOCATION).withListener(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {

            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {

            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                // Continuing the request lets the system permission dialog appear instead of
                // leaving the request pending at the rationale step.
                permissionToken.continuePermissionRequest();
            }
        }).check();
    }

    /**
     * This method is inherited, used for API success
     */
    @Override
    public void onApiSuccess(Object response, int requestCode) {
        // Replies with any other request code are ignored.
        if (requestCode == RequestType.LOGIN_REQUEST) {
            try {
                // The cast and the nested getters sit inside the try, so a wrong type or a null
                // identity result or content ends in the generic message followed by the request
                // code.
                AccountModel mAccountModel = (AccountModel) response;

                if (mAccountModel.getIdentityResult().getStatus()) {
                    Toast.makeText(LoginActivity.this, mAccountModel.getIdentityResult().getMessage(), Toast.LENGTH_SHORT).show();

                    // The stored name joins first and last name with a space: "Ana" and "Lee"
                    // become "Ana Lee".
                    mySharedPreff.setUserName(mAccountModel.getContent().getFname() + " " + mAccountModel.getContent().getLname());
                    mySharedPreff.setMobileNo(mAccountModel.getContent().getMobile());
                    mySharedPreff.setUserId(mAccountModel.getContent().getUserID());
                    mySharedPreff.setEmail(mAccountModel.getContent().getEmail());

                    startActivity(new Intent(this, MainActivity.class));
                    // Finishing removes the login screen from the back stack, so Back from
                    // MainActivity does not return here.
                    finish();
                } else {
                    SnackBar.showSnackBar(mLayout, mAccountModel.getIdentityResult().getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                SnackBar.showSnackBar(mLayout, getString(R.string.something_went_wrong) + " " + requestCode);
            }
        }
    }

    /**
     * This method is inherited, used for API failure
     */
    @Override
    public void onApiFailure(Throwable error) {
        // Network and parsing failures are handed to Utility, which uses mLayout to show the
        // failure message.
        Utility.showAPIFailureMsg(getApplicationContext(), mLayout, error);
    }
}
