/*
 * Shows the entries of one continent as a vertical list under the continent's name and image.
 * onCreateView binds the views, reads the continent from the arguments into a static field and
 * sends one request through WebServices, which calls back onApiSuccess or onApiFailure. A good
 * reply fills the list and the name, and loads the image with Picasso, hiding the progress bar
 * whether the load works or fails. A failure shows a retry control that replaces this screen with
 * a new ContinentFragment, which still asks for the continent kept in the static field.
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
import com.fenbevex.teepass._adapter.ContinentCountryAdapter;
import com.fenbevex.teepass._interface.FragmentUpdateInterface;
import com.fenbevex.teepass._modelClass.ContinentCoursesModel;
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

public class ContinentFragment extends Fragment implements APIListener {
    private View view;
    private RelativeLayout mLayoutMain;
    private WebServices webServices;
    /**
     * Static, so a ContinentFragment created without arguments, as retry creates one, requests the
     * continent of the last instance that had one.
     */
    private static String continent;
    private RecyclerView mRecyclerViewContinent;
    private RelativeLayout mLayout;
    private TextView mTextViewContinentName,mTextViewRetry;
    private ImageView mImageViewContinent;
    private ProgressBar mProgressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_continent, container, false);
        getReferences();

        Bundle bundle = this.getArguments();
        // With no arguments, the previous continent stays in place.
        if (bundle!=null){
            continent = bundle.getString("continent");
        }
        hitGetContinentCoursesList();
        return view;
    }

    /**
     * The main view starts hidden and appears only once a reply brings a non-empty list.
     */
    private void getReferences() {
        webServices = new WebServices(getActivity(),this);
        mLayout = view.findViewById(R.id.continentRootView);
        mLayoutMain = view.findViewById(R.id.continentMainView);
        mImageViewContinent = view.findViewById(R.id.ivContinentProfile);
        mTextViewContinentName = view.findViewById(R.id.tvContinentName);
        mProgressBar = view.findViewById(R.id.pbContinentProfile);
        mTextViewRetry = view.findViewById(R.id.tvContinentRetry);
        //setting visibility
        mLayoutMain.setVisibility(View.GONE);
        // The new fragment gets no arguments and depends on the static continent.
        mTextViewRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FragmentUpdateInterface)getActivity()).updateFragment(new ContinentFragment());
            }
        });
    }

    /**
     * The request is tagged CONTINENT_COURSES_REQUEST, which onApiSuccess matches before it casts
     * the reply.
     */
    private void hitGetContinentCoursesList() {
        Call<ContinentCoursesModel> call = webServices.mApiInterface.getContinentCoursesList(getContinentCourseData());
        webServices.sendData(call,RequestType.CONTINENT_COURSES_REQUEST);
    }

    /**
     * Body holds the client username and key under ApiClientViewModel, plus the continent name.
     */
    private JsonObject getContinentCourseData() {
        JsonObject jsonObject = new JsonObject();
        JsonObject apiClientViewModel = new JsonObject();
        apiClientViewModel.addProperty("username","YOUR_API_USERNAME");
        apiClientViewModel.addProperty("Key","YOUR_API_KEY");
        jsonObject.add("ApiClientViewModel",apiClientViewModel);
        jsonObject.addProperty("Continent",continent);
        return jsonObject;
    }

    /**
     * A non-empty list shows the main view, hides retry and binds the list; a null or empty list
     * only shows a no-data snackbar, and the main view stays hidden.
     */
    private void settingContinentCourses(ArrayList<ContinentCoursesModel.GolfCourseByContinentViewModel> golfCourseByContinentViewModels) {

        if(golfCourseByContinentViewModels!=null && golfCourseByContinentViewModels.size()>=1){

            mLayoutMain.setVisibility(View.VISIBLE);
            mTextViewRetry.setVisibility(View.GONE);
            // The list view is looked up here, on first use, and not in getReferences.
            mRecyclerViewContinent = view.findViewById(R.id.rvContinentList);
            mRecyclerViewContinent.setLayoutManager(new LinearLayoutManager(getActivity()));
            ContinentCountryAdapter continentCountryAdapter = new ContinentCountryAdapter(getActivity(),golfCourseByContinentViewModels);
            mRecyclerViewContinent.setAdapter(continentCountryAdapter);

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

        if(requestCode==RequestType.CONTINENT_COURSES_REQUEST){ //Continent course list
            ContinentCoursesModel continentCoursesModel = (ContinentCoursesModel)body;

            // A false status shows the server's message, and the list, name and image stay unset.
            if(continentCoursesModel.getIdentityResult().getStatus()){

                settingContinentCourses(continentCoursesModel.getContent().getGolfCourseByContinentViewModels());
                mTextViewContinentName.setText(continentCoursesModel.getContent().getName());
                // The progress bar is hidden whatever the load's outcome; a failed load falls back
                // to the bundled default image.
                Picasso.get().
                        load(continentCoursesModel.getContent().getIMGURL())
                        .into(mImageViewContinent, new Callback() {
                            @Override
                            public void onSuccess() {
                                mProgressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(Exception e) {
                                mProgressBar.setVisibility(View.GONE);
                                mImageViewContinent.setImageResource(R.drawable.default_image);
                            }
                        });

            }else{
                SnackBar.showSnackBar(mLayout,continentCoursesModel.getIdentityResult().getMessage());
            }
        }
    }

    @Override
    public void onApiFailure(Throwable throwable) {
        // A reply that arrives after the screen was left has nothing to show.
        if(!isAdded()){
            return;
        }
        // Retry is shown alongside the failure message so the user can rebuild the screen.
        Utility.showAPIFailureMsg(getActivity(),mLayout,throwable);
        mTextViewRetry.setVisibility(View.VISIBLE);
    }
}
