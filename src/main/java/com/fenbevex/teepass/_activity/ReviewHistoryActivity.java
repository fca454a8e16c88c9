/*
 * Shows the signed-in user's review history in a list, loaded by one request sent as soon as the
 * screen is created. onCreate wires the views and a WebServices object, builds a JSON body with
 * the client credentials and the stored user id, and sends it. The reply arrives in onApiSuccess,
 * which either fills the RecyclerView or shows the no-data text. The same WebServices object is
 * handed to the list adapter, so delete and update replies go through the same switch, and a
 * successful one relaunches the screen to reload the list.
 */
package com.fenbevex.teepass._activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.teepass.R;
import com.fenbevex.teepass._adapter.ReviewHistoryAdapter;
import com.fenbevex.teepass._modelClass.CommonBasicModel;
import com.fenbevex.teepass._modelClass.ReviewHistoryModel;
import com.fenbevex.teepass._property.APIListener;
import com.fenbevex.teepass._property.RequestType;
import com.fenbevex.teepass._property.WebServices;
import com.fenbevex.teepass._utils.MySharedPreff;
import com.fenbevex.teepass._utils.SnackBar;
import com.fenbevex.teepass._utils.Utility;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;

public class ReviewHistoryActivity extends AppCompatActivity implements APIListener {

    ImageView mImageViewBack;
    RelativeLayout mLayout;
    RecyclerView mRecyclerView;
    private TextView mTextViewNoDataFound;
    private WebServices webServices;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_history);
        // getReferences has to run first because it creates webServices, which hitReviewHistoryAPI
        // dereferences straight away.
        getReferences();
        hitReviewHistoryAPI();
    }
    
    private void hitReviewHistoryAPI()
    {
        Call<ReviewHistoryModel> modelCall = webServices.mApiInterface.getReviewHistoryList(getReviewHistoryData());
        // The REVIEW_HISTORY_REQUEST tag is what routes the reply to the matching case in
        // onApiSuccess.
        webServices.sendData(modelCall,RequestType.REVIEW_HISTORY_REQUEST);
    }

    /**
     * Builds a body that nests the client name and key under ApiClientViewModel and puts UserID
     * beside it at the top level; the user id is read from MySharedPreff at call time.
     */
    private JsonObject getReviewHistoryData()
    {
        JsonObject object = new JsonObject();
        JsonObject apiClientViewModel = new JsonObject();
        apiClientViewModel.addProperty("username", "YOUR_API_USERNAME");
        apiClientViewModel.addProperty("Key","YOUR_API_KEY");
        object.add("ApiClientViewModel",apiClientViewModel);
        object.addProperty("UserID",new MySharedPreff(this).getUserId());
        return object;
    }


    private void getReferences(){
        // The activity is passed both as the context and as the APIListener, so replies to
        // requests sent through this object arrive in onApiSuccess or onApiFailure here.
        webServices = new WebServices(this, this);
        mImageViewBack = findViewById(R.id.ivReviewHistoryBack);
        mLayout = findViewById(R.id.reviewHistoryRootView);
        mRecyclerView = findViewById(R.id.rvReviewHistory);
        mTextViewNoDataFound = findViewById(R.id.tvRHNoDataFound);

        mImageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void settingReviewHistoryData(ArrayList<ReviewHistoryModel.Content> data)
    {
        // A null or empty list leaves the RecyclerView with no adapter and only reveals the
        // no-data text; one or more entries get a vertical list.
        if (data!=null && data.size()>=1)
        {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The adapter receives this activity's webServices, so requests it sends report back
            // to the listener methods below.
            ReviewHistoryAdapter reviewHistoryAdapter = new ReviewHistoryAdapter(ReviewHistoryActivity.this,data,webServices);
            mRecyclerView.setAdapter(reviewHistoryAdapter);
        }
        else
        {
            mTextViewNoDataFound.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onApiSuccess(Object data, int endPoint) {

        switch (endPoint)
        {
            case RequestType.REVIEW_HISTORY_REQUEST:
                try {
                    ReviewHistoryModel historyModel = (ReviewHistoryModel) data;
                    // A false status shows the server's message in a snackbar and leaves the list
                    // unfilled, without showing the no-data text.
                    if (historyModel.getIdentityResult().getStatus()== true)
                    {
                        settingReviewHistoryData(historyModel.getContent());
                    }
                    else
                    {
                        SnackBar.showSnackBar(mLayout,historyModel.getIdentityResult().getMessage());
                    }

                } catch (Exception e) {
                    // A reply of the wrong type or a null part of the reply lands here; the
                    // snackbar appends the numeric endPoint to the generic message.
                    e.printStackTrace();
                    SnackBar.showSnackBar(mLayout,getString(R.string.something_went_wrong) +" "+endPoint);
                }
                break;

            // booking actions started from the review list reply with a common model
            case RequestType.DELETE_REVIEW_REQUEST:
            case RequestType.UPDATE_REVIEW_REQUEST:
                try {
                    CommonBasicModel model = (CommonBasicModel) data;
                    if (model.getIdentityResult().getStatus()== true)
                    {
                        SnackBar.showSnackBar(mLayout,model.getContent().getMessage());
                        // Finishing and restarting with the same intent reloads the whole list
                        // after a delete or update, rather than changing the adapter in place.
                        finish();
                        startActivity(getIntent());
                    }
                    else
                    {
                        SnackBar.showSnackBar(mLayout,model.getIdentityResult().getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    SnackBar.showSnackBar(mLayout,getString(R.string.something_went_wrong) +" "+endPoint);
                }
                break;
        }

    }

    @Override
    public void onApiFailure(Throwable error) {
        // Network and parsing failures go to the shared Utility handler, which is given mLayout to
        // anchor its message.
        Utility.showAPIFailureMsg(this, mLayout, error);
    }
}
