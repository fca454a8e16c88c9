/*
 * Loads the signed-in user's booking history once, when the screen is created, and fills a
 * vertical list from the reply. onCreate finds the views and creates WebServices, then sends a
 * JSON body built from the client credentials and the stored user id. The reply comes back through
 * the APIListener callbacks. A true status fills the recycler, a false status shows the server's
 * message in a snack bar, and a failed call shows a network or generic message.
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
import com.fenbevex.teepass._adapter.BookingHistoryAdapter;
import com.fenbevex.teepass._modelClass.BookingHistoryModel;
import com.fenbevex.teepass._property.APIListener;
import com.fenbevex.teepass._property.RequestType;
import com.fenbevex.teepass._property.WebServices;
import com.fenbevex.teepass._utils.MySharedPreff;
import com.fenbevex.teepass._utils.SnackBar;
import com.fenbevex.teepass._utils.Utility;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Screen listing the user's past bookings. It is the listener for its own WebServices; the list
 * reply arrives in onApiSuccess with code 1016.
 */
public class BookingHistoryActivity extends AppCompatActivity implements APIListener {

    ImageView mImageViewBack;
    RelativeLayout mLayout;
    RecyclerView mRecyclerView;
    private TextView mTextViewNoDataFound;
    /**
     * Created in getReferences with this activity as both the context and the listener, so every
     * reply comes back to onApiSuccess or onApiFailure below.
     */
    private WebServices webServices;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_history);
        // getReferences must run first because it creates webServices, which hitBookingHistoryAPI
        // uses straight away.
        getReferences();
        hitBookingHistoryAPI();
    }

    private void hitBookingHistoryAPI()
    {
        // The call is tagged with BOOKING_HISTORY_REQUEST, and onApiSuccess reacts only to that
        // same code, so the two must change together.
        Call<BookingHistoryModel> modelCall = webServices.mApiInterface.getBookingHistoryList(getBookingHistoryData());
        webServices.sendData(modelCall,RequestType.BOOKING_HISTORY_REQUEST);
    }

    private JsonObject getBookingHistoryData()
    {
        JsonObject object = new JsonObject();
        JsonObject apiClientViewModel = new JsonObject();
        apiClientViewModel.addProperty("username", "YOUR_API_USERNAME");
        apiClientViewModel.addProperty("Key","YOUR_API_KEY");
        // The body takes the shape {"ApiClientViewModel":{"username":…,"Key":…},"UserID":…}, with
        // the user id read from MySharedPreff each time the request is built.
        object.add("ApiClientViewModel",apiClientViewModel);
        object.addProperty("UserID",new MySharedPreff(this).getUserId());
        return object;
    }


    private void getReferences(){
        webServices = new WebServices(this, this);
        mImageViewBack = findViewById(R.id.ivBookingHistoryBack);
        mLayout = findViewById(R.id.bookingHistoryRootView);
        mRecyclerView = findViewById(R.id.rvBookingHistory);
        mTextViewNoDataFound = findViewById(R.id.tvBHNoDataFound);

        mImageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon behaves the same as the system back button.
                onBackPressed();
            }
        });
    }

    /**
     * A null or empty list leaves the recycler without an adapter and shows the no-data text
     * instead.
     */
    private void settingBookingHistoryData(ArrayList<BookingHistoryModel.Content> data)
    {
        if (data!=null && data.size()>=1)
        {
            // The layout manager is attached only when there are rows to show.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            BookingHistoryAdapter bookingHistoryAdapter = new BookingHistoryAdapter(BookingHistoryActivity.this,data);
            mRecyclerView.setAdapter(bookingHistoryAdapter);
        }
        else
        {
            mTextViewNoDataFound.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onApiSuccess(Object data, int endPoint) {

        // Replies tagged with any other request code are ignored.
        if (endPoint == RequestType.BOOKING_HISTORY_REQUEST) {
            // A failed cast or a null anywhere in the reply lands in the catch. That shows the
            // generic message with the endpoint code appended, e.g. "... 1016".
            try {
                BookingHistoryModel historyModel = (BookingHistoryModel) data;
                // getStatus returns a Boolean, so comparing it with true unboxes it, and a missing
                // Status throws before either branch runs.
                if (historyModel.getIdentityResult().getStatus()== true)
                {
                    settingBookingHistoryData(historyModel.getContent());
                }
                else
                {
                    // A false status shows the server's Message text in a snack bar, and the list
                    // stays as it was.
                    SnackBar.showSnackBar(mLayout,historyModel.getIdentityResult().getMessage());
                }

            } catch (Exception e) {
                e.printStackTrace();
                SnackBar.showSnackBar(mLayout,getString(R.string.something_went_wrong) +" "+endPoint);
            }
        }

    }

    @Override
    public void onApiFailure(Throwable error) {
        // An IOException other than malformed JSON shows the network message, and any other error
        // shows the generic one, both as a snack bar on mLayout.
        Utility.showAPIFailureMsg(this, mLayout, error);
    }
}
