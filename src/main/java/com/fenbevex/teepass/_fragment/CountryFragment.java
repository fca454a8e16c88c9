/*
 * Shows the entries of one country as a vertical list under the country's name and image.
 * onCreateView binds the views, stores the country from the arguments in a static field and sends
 * one request through WebServices, whose reply comes back to onApiSuccess or onApiFailure. On
 * success the list is filled and the name set, and Picasso loads the image, with the progress bar
 * hidden in both the success and the error callback. On failure a retry control appears; it swaps
 * in a new CountryFragment without arguments, which still requests the country held in the static
 * field.
 */
package com.fenbevex.teepass._fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.teepass.R;
import com.fenbevex.teepass._adapter.CountryAdapter;
import com.fenbevex.teepass._interface.FragmentUpdateInterface;
import com.fenbevex.teepass._modelClass.CountryCoursesModel;
import com.fenbevex.teepass._property.APIListener;
import com.fenbevex.teepass._property.RequestType;
import com.fenbevex.teepass._property.WebServices;
import com.fenbevex.teepass._utils.SnackBar;
import com.fenbevex.teepass._utils.Utility;
import com.google.gson.JsonObject;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;

public class CountryFragment extends Fragment implements APIListener {
    private View view;
    private WebServices webServices;
    private RelativeLayout mLayoutMain,mLayout;
    private RecyclerView mRecyclerViewCountry;
    private ImageView mImageViewCountry;
    private TextView mTextViewCountryName,mTextViewRetry;
    private ProgressBar mProgressBar;
    /**
     * Static, so it outlives the instance: a CountryFragment created with no arguments requests
     * the last country that was given.
     */
    private static String country;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_country, container, false);
        getReferences();

        Bundle bundle = this.getArguments();
        // A missing bundle leaves the earlier country in place.
        if(bundle!=null){
            country = bundle.getString("country");
        }
        hitGetCountryCoursesList();

        return view;
    }

    /**
     * Unlike ContinentFragment, the list view is bound here up front; the main view stays hidden
     * until a non-empty reply arrives.
     */
    private void getReferences() {
        webServices = new WebServices(getActivity(),this);
        mLayout = view.findViewById(R.id.countryRootView);
        mLayoutMain = view.findViewById(R.id.countryMainView);
        mLayoutMain.setVisibility(View.GONE);
        mRecyclerViewCountry = view.findViewById(R.id.rvCountryCity);
        mImageViewCountry = view.findViewById(R.id.ivCountryProfile);
        mTextViewCountryName = view.findViewById(R.id.tvCountryName);
        mProgressBar = view.findViewById(R.id.pbCountryProfile);
        mTextViewRetry = view.findViewById(R.id.tvCountryRetry);
        // Retry passes no arguments and relies on the static country.
        mTextViewRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FragmentUpdateInterface) getActivity()).updateFragment(new CountryFragment());
            }
        });
    }

    /**
     * The CountRY_COURSES_REQUEST tag lets onApiSuccess tell this reply apart before it casts it.
     */
    private void hitGetCountryCoursesList() {
        Call<CountryCoursesModel> call = webServices.mApiInterface.getCountryCoursesList(getCountryCourseData());
        webServices.sendData(call,RequestType.COUNTRY_COURSES_REQUEST);
    }

    /**
     * Body carries the client username and key under ApiClientViewModel together with the country
     * name.
     */
    private JsonObject getCountryCourseData() {
        JsonObject jsonObject = new JsonObject();
        JsonObject apiClientViewModel = new JsonObject();
        apiClientViewModel.addProperty("username","YOUR_API_USERNAME");
        apiClientViewModel.addProperty("Key","YOUR_API_KEY");
        jsonObject.add("ApiClientViewModel",apiClientViewModel);
        jsonObject.addProperty("Country",country);
        return jsonObject;
    }

    /**
     * Entries reveal the main view and hide retry; a null or empty list gives only a no-data
     * snackbar, and the screen stays blank apart from it.
     */
    private void settingCountryCoursesList(ArrayList<CountryCoursesModel.GolfCourseByCountryViewModel> golfCourseByCountryViewModels) {

        if(golfCourseByCountryViewModels!=null && golfCourseByCountryViewModels.size()>=1){

            mLayoutMain.setVisibility(View.VISIBLE);
            mTextViewRetry.setVisibility(View.GONE);
            mRecyclerViewCountry.setLayoutManager(new LinearLayoutManager(getActivity()));
            CountryAdapter countryAdapter = new CountryAdapter(getActivity(),golfCourseByCountryViewModels);
            mRecyclerViewCountry.setAdapter(countryAdapter);

        }else{
            SnackBar.showSnackBar(mLayout,getString(R.string.no_data_found));
        }

    }

    @Override
    public void onApiSuccess(Object body, int requestCode) {
        // A reply that arrives after the screen was left has nothing to show.
        if(!isAdded()){
            return;
        }

        if(requestCode==RequestType.COUNTRY_COURSES_REQUEST){ // country course list
            CountryCoursesModel countryCoursesModel = (CountryCoursesModel)body;

            // When the status is false, only the server's message is shown.
            if(countryCoursesModel.getIdentityResult().getStatus()){

                settingCountryCoursesList(countryCoursesModel.getContent().getGolfCourseByCountryViewModels());
                mTextViewCountryName.setText(countryCoursesModel.getContent().getName());
                // Whichever way the image load ends, the progress bar goes away; on error the
                // default image takes the place of the missing picture.
                Picasso.get().
                        load(countryCoursesModel.getContent().getIMGURL())
                        .into(mImageViewCountry, new Callback() {
                            @Override
                            public void onSuccess() {
                                mProgressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(Exception e) {
                                mProgressBar.setVisibility(View.GONE);
                                mImageViewCountry.setImageResource(R.drawable.default_image);
                            }
                        });

            }else{
                SnackBar.showSnackBar(mLayout,countryCoursesModel.getIdentityResult().getMessage());
            }
        }
    }

    @Override
    public void onApiFailure(Throwable throwable) {
        // A reply that arrives after the screen was left has nothing to show.
        if(!isAdded()){
            return;
        }
        // The message goes into the root layout, and retry becomes visible so the request can be
        // sent again.
        Utility.showAPIFailureMsg(getActivity(),mLayout,throwable);
        mTextViewRetry.setVisibility(View.VISIBLE);
    }
}
