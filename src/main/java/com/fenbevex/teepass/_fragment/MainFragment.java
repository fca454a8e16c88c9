package com.fenbevex.teepass._fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.teepass.R;
import com.fenbevex.teepass._adapter.ContinentAdapter;
import com.fenbevex.teepass._adapter.FeaturedCourseAdapter;
import com.fenbevex.teepass._adapter.IndicatorDotsAdapter;
import com.fenbevex.teepass._modelClass.HomePageDetailModel;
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
 * Home page: featured courses as a horizontal pager with indicator dots, and the featured
 * continent/country/city groups as a vertical list. The page is loaded for the device location
 * when one can be had, otherwise for the stored coordinates. The host activity must implement
 * FragmentUpdateInterface (ContinentAdapter casts to it) and handle request code 100 in
 * onActivityResult (the location settings screen).
 */
public class MainFragment extends Fragment implements APIListener {
    private RecyclerView mRecyclerViewCourses, mRecyclerViewDots, mRecyclerViewGroups;
    private NestedScrollView rootView;
    private View view;
    private WebServices webServices;
    private MySharedPreff mySharedPreff;
    private int mCourseCount;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_main, container, false);
        getReferences();

        // The home page request is sent once a location is known (or given up on).
        startLocationUpdates();

        return view;
    }

    private void getReferences() {
        webServices = new WebServices(getActivity(), this);
        mySharedPreff = new MySharedPreff(getActivity());
        rootView = view.findViewById(R.id.mainRootView);
        mRecyclerViewCourses = view.findViewById(R.id.rvFeaturedCourse);
        mRecyclerViewDots = view.findViewById(R.id.rvFeaturedCourseDots);
        mRecyclerViewGroups = view.findViewById(R.id.rvFeaturedGroups);

        // Set up once here, not on every reply, because the page can be loaded more than once and
        // a snap helper cannot be attached twice.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerViewCourses.setLayoutManager(layoutManager);
        mRecyclerViewCourses.setHasFixedSize(true);
        // Snaps one course card at a time, so the first visible position is the current page
        // that the dots follow.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerViewCourses);
        mRecyclerViewCourses.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The dots refresh only once scrolling stops, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    addCourseIndicatorDots(mCourseCount, layoutManager.findFirstVisibleItemPosition());
                }
            }
        });

        mRecyclerViewDots.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        // The groups list lies inside the scroll view, which does the scrolling.
        mRecyclerViewGroups.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerViewGroups.setNestedScrollingEnabled(false);
    }

    /**
     * Takes one device location through the platform LocationManager, stores it and loads the page.
     * Without the location permission the page is loaded with the stored coordinates. With location
     * turned off the user is sent to the location settings for result 100 on the activity, and
     * MainActivity.onActivityResult calls back here (or, on the third return, loads the page).
     */
    public void startLocationUpdates() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            hitHomePageDetailAPI();
            return;
        }

        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // The network provider answers faster; GPS is used when it is the only one on.
        String provider = null;
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        }

        if (provider == null) {
            // Started on the activity (not the fragment) so the result arrives as 100 in
            // MainActivity.onActivityResult.
            getActivity().startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 100);
            return;
        }

        Location location = locationManager.getLastKnownLocation(provider);
        if (location != null) {
            settingLocation(location);
        } else {
            locationManager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    settingLocation(location);
                }

                // The three below are abstract on platforms before API 30.
                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            }, Looper.getMainLooper());
        }
    }

    private void settingLocation(Location location) {
        mySharedPreff.setLatitude((float) location.getLatitude());
        mySharedPreff.setLongiitude((float) location.getLongitude());
        hitHomePageDetailAPI();
    }

    public void hitHomePageDetailAPI() {
        Call<HomePageDetailModel> call = webServices.mApiInterface.getHomePageDetails(getHomePageData());
        // 1001 is the request code that onApiSuccess matches to route this reply.
        webServices.sendData(call, RequestType.HOME_PAGE_REQUEST);
    }

    /**
     * Request body: the client credentials nested under "ApiClientViewModel", plus the stored
     * "Latitude" and "Longitude" (numbers, 0 when never stored) and "CurrencyISO".
     */
    private JsonObject getHomePageData() {
        JsonObject jsonObject = new JsonObject();
        JsonObject apiClientViewModel = new JsonObject();
        apiClientViewModel.addProperty("username", "YOUR_API_USERNAME");
        apiClientViewModel.addProperty("Key", "YOUR_API_KEY");
        jsonObject.add("ApiClientViewModel", apiClientViewModel);
        jsonObject.addProperty("Latitude", mySharedPreff.getLatitude());
        jsonObject.addProperty("Longitude", mySharedPreff.getLongitude());
        jsonObject.addProperty("CurrencyISO", mySharedPreff.getCurrency());

        return jsonObject;
    }

    private void settingFeaturedCourses(ArrayList<HomePageDetailModel.FeatureCourse> featureCourses) {
        // A null or empty list leaves the pager as it was.
        if (featureCourses != null && featureCourses.size() >= 1) {
            mCourseCount = featureCourses.size();
            mRecyclerViewCourses.setAdapter(new FeaturedCourseAdapter(getActivity(), featureCourses));
            addCourseIndicatorDots(mCourseCount, 0);
        }
    }

    private void settingFeaturedGroups(ArrayList<HomePageDetailModel.FeatureMainCCC> featureMainCCCs) {
        if (featureMainCCCs != null && featureMainCCCs.size() >= 1) {
            // The activity is the adapter's context because "see all" casts it to
            // FragmentUpdateInterface.
            mRecyclerViewGroups.setAdapter(new ContinentAdapter(getActivity(), featureMainCCCs));
        }
    }

    private void addCourseIndicatorDots(int size, int currentPosition) {

        // A single course gets no dots. With a size below 2 the dot list is left as it was.
        if (size < 2) {
            return;
        }

        // Rebuilds the dot adapter on every call with the new highlighted position.
        mRecyclerViewDots.setAdapter(new IndicatorDotsAdapter(getActivity(), size, currentPosition));
    }


    @Override
    public void onApiSuccess(Object body, int requestCode) {

        if (requestCode == RequestType.HOME_PAGE_REQUEST) { // home page details
            // Any exception while reading the reply ends in the generic message with the request
            // code appended.
            try {
                HomePageDetailModel homePageDetailModel = (HomePageDetailModel) body;
                if (homePageDetailModel.getIdentityResult().getStatus()) {
                    settingFeaturedCourses(homePageDetailModel.getContent().getFeatureCourses());
                    settingFeaturedGroups(homePageDetailModel.getContent().getFeatureMainCCCs());
                } else {
                    SnackBar.showSnackBar(rootView, homePageDetailModel.getIdentityResult().getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                SnackBar.showSnackBar(rootView, getString(R.string.something_went_wrong) + requestCode);
            }
        }
    }

    @Override
    public void onApiFailure(Throwable throwable) {
        // A reply that arrives after the screen was left has nothing to show.
        if (!isAdded()) {
            return;
        }
        Utility.showAPIFailureMsg(getActivity(), rootView, throwable);
    }
}
