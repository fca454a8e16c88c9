/*
 * Loads a page chosen by the server into a WebView. The TypeId extra, or 1 when it is absent, is
 * sent as WebViewId, and a successful reply supplies the URL to load. A WebViewClient shows a
 * processing dialog while a page loads and dismisses it when loading finishes. A failed main page,
 * a false status, a bad reply or a network failure all hide the WebView and show the retry text,
 * and tapping retry relaunches the activity with the same intent.
 */
package com.fenbevex.teepass._activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenbevex.teepass.R;
import com.fenbevex.teepass._modelClass.WebViewModel;
import com.fenbevex.teepass._property.APIListener;
import com.fenbevex.teepass._property.RequestType;
import com.fenbevex.teepass._property.WebServices;
import com.fenbevex.teepass._utils.SnackBar;
import com.fenbevex.teepass._utils.Utility;
import com.google.gson.JsonObject;

import retrofit2.Call;

public class WebViewActivity extends AppCompatActivity implements APIListener {

    private WebView webView;
    private ProgressDialog mProgressDialog;
    private TextView mTextViewRetry,mTextViewTitle;
    private RelativeLayout mLayout;
    private WebServices webServices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        getReferences();

        // Without a Title extra, the title view keeps whatever text the layout gives it.
        if (getIntent().hasExtra("Title"))
        {
            String title = getIntent().getStringExtra("Title");
            mTextViewTitle.setText(title);
        }

       // getReferences must run before this call since it creates webServices.
       hitWebViewAPI(getIntent().getIntExtra("TypeId",1));
    }

    private void getReferences(){
        webServices  = new WebServices(this,this);
        mLayout = findViewById(R.id.rlWebMain);
        webView = findViewById(R.id.webView);
        // JavaScript is enabled for every page loaded here, including the URL supplied by the
        // server.
        webView.getSettings().setJavaScriptEnabled(true);
        mTextViewRetry = findViewById(R.id.tvAboutUsRetry);
        mTextViewTitle = findViewById(R.id.tvWebViewTitle);
        mTextViewRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restarting with getIntent() repeats the API request with the same Title and
                // TypeId, so a fresh URL is fetched instead of the old one being reloaded.
                finish();
                startActivity(getIntent());
            }
        });

        findViewById(R.id.ivWebViewBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start stores a new dialog in mProgressDialog; onPageFinished dismisses
                // whichever one the field holds at that point.
                mProgressDialog = Utility.showProcessingDialog(WebViewActivity.this);
                // Both views are reset here so that a page which starts loading after an earlier
                // error becomes visible again.
                webView.setVisibility(View.VISIBLE);
                mTextViewRetry.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (mProgressDialog!=null && mProgressDialog.isShowing())
                {
                    mProgressDialog.dismiss();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This overload fires for sub-resources as well as the main page; only a failed
                // main page swaps the page for the retry view.
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    webView.setVisibility(View.GONE);
                    mTextViewRetry.setVisibility(View.VISIBLE);
                }
            }


        });

    }

    private void hitWebViewAPI(int type)
    {
        Call<WebViewModel> modelCall = webServices.mApiInterface.getWebView(getWebViewData(type));
        // The WEBVIEW_REQUEST tag routes the reply to the only case in onApiSuccess; replies with
        // other tags fall through the switch untouched.
        webServices.sendData(modelCall,RequestType.WEBVIEW_REQUEST);
    }

    /**
     * Builds a body that nests the client credentials under ApiClientViewModel and adds WebViewId;
     * for example, a TypeId of 2 yields WebViewId 2.
     */
    private JsonObject getWebViewData(int mType)
    {
        JsonObject object = new JsonObject();
        JsonObject apiClientViewModel = new JsonObject();
        apiClientViewModel.addProperty("username", "YOUR_API_USERNAME");
        apiClientViewModel.addProperty("Key","YOUR_API_KEY");
        object.add("ApiClientViewModel",apiClientViewModel);
        object.addProperty("WebViewId",mType);

        return object;

    }


    @Override
    public void onApiSuccess(Object data, int endPoint) {

        switch (endPoint)
        {
            case RequestType.WEBVIEW_REQUEST:
                try {
                    WebViewModel webViewModel = (WebViewModel) data;
                    if (webViewModel.getIdentityResult().getStatus()==true)
                    {
                        // Loading the returned URL triggers onPageStarted, which opens the
                        // processing dialog and makes sure the WebView is visible.
                        webView.loadUrl(webViewModel.getContent().getURL());
                    }
                    else
                    {
                        SnackBar.showSnackBar(mLayout,webViewModel.getIdentityResult().getMessage());
                        mTextViewRetry.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    // A failed cast or a null reply part ends here; unlike the other activities
                    // nothing is logged, and the endPoint number is appended to the message.
                    SnackBar.showSnackBar(mLayout,getString(R.string.something_went_wrong) +" "+endPoint);
                    mTextViewRetry.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                }
                break;
        }

    }

    @Override
    public void onApiFailure(Throwable error) {
        Utility.showAPIFailureMsg(this, mLayout, error);
        // This gives the same retry state as a failed reply, so the user can relaunch the request.
        mTextViewRetry.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }
}
