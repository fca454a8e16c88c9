/*
 * Shows the golf courses of one city for a chosen date as a horizontally paged list with indicator
 * dots. onCreateView binds the views, takes city and date from the arguments (the date field falls
 * back to today) and sends one course-list request whose body reads the city and the date field;
 * WebServices answers through onApiSuccess or onApiFailure. The city, the date and the date
 * TextView are static, so the nested DatePickerFragment can read the shown date and, once a new
 * one is picked, rebuild this screen through the host activity's FragmentUpdateInterface. Retry
 * also rebuilds the screen, but without arguments, and relies on the static values left by the
 * last instance.
 */
package com.fenbevex.teepass._fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.teepass.R;
import com.fenbevex.teepass._adapter.CityCourseAdapter;
import com.fenbevex.teepass._adapter.IndicatorDotsAdapter;
import com.fenbevex.teepass._interface.FragmentUpdateInterface;
import com.fenbevex.teepass._modelClass.CityCourseModel;
import com.fenbevex.teepass._property.APIListener;
import com.fenbevex.teepass._property.RequestType;
import com.fenbevex.teepass._property.WebServices;
import com.fenbevex.teepass._utils.MySharedPreff;
import com.fenbevex.teepass._utils.SnackBar;
import com.fenbevex.teepass._utils.Utility;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;

/**
 * Acts as click handler for the date row and as the WebServices listener for its single request
 * type.
 */
public class CityFragment extends Fragment implements View.OnClickListener, APIListener {
    private RecyclerView mRecyclerViewCourses,mRecyclerViewDots;
    private TextView mTextViewCityName,mTextViewCourseCount,mTextViewNoCourse;
    private LinearLayout mLayoutDatePicker;
    private ConstraintLayout mLayoutMain;
    private ScrollView mLayout;
    private View view;
    private WebServices webServices;
    /**
     * Static so the nested static DatePickerFragment can read and write it; it holds the date view
     * of the most recently created CityFragment.
     */
    private static TextView mTextViewChangeDate;
    /**
     * Static, so a CityFragment created without arguments, as the retry button creates one, keeps
     * the city and date of the last instance that had them.
     */
    private static String city,date;
    private TextView mTextViewPriceInfo,mTextViewRetry;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_city, container, false);
        // Must run before the date field is filled below, because it is the step that assigns
        // mTextViewChangeDate.
        getReferences();

        Bundle bundle = getArguments();

        // Without arguments, city and date are left as they were, not cleared.
        if (bundle!=null){
            city = bundle.getString("city");
            date = bundle.getString("date");
        }

        // The request body reads the date from this field, so the field has to be filled before
        // the call below is sent.
        if(date==null){
            mTextViewChangeDate.setText(Utility.getCurrentdate());
        }else{
            mTextViewChangeDate.setText(date);
        }

        hitCityCoursesListAPI();

        return view;
    }



    /**
     * Creates the WebServices client with this fragment as listener and binds the views; the
     * course area, the price note and the no-course text start hidden until a reply decides which
     * of them to show.
     */
    private void getReferences() {
        webServices = new WebServices(getActivity(),this);
        mLayout = view.findViewById(R.id.cityCourseRootView);
        mLayoutMain = view.findViewById(R.id.clForCityCourseDetails);
        mLayoutMain.setVisibility(View.GONE);
        mRecyclerViewCourses = view.findViewById(R.id.rvCityCourse);
        mRecyclerViewDots = view.findViewById(R.id.rvCityCourseDots);
        mTextViewChangeDate = view.findViewById(R.id.tvCityCourseDate);
        mTextViewNoCourse = view.findViewById(R.id.tvNoCourse);
        mTextViewNoCourse.setVisibility(View.GONE);
        mLayoutDatePicker = view.findViewById(R.id.llCityCourseDate);
        mTextViewCourseCount = view.findViewById(R.id.tvCityRemainingCourse);
        mTextViewCityName = view.findViewById(R.id.tvCourseCityName);
        mTextViewPriceInfo = view.findViewById(R.id.tvCityPriceInfo);
        mTextViewPriceInfo.setVisibility(View.GONE);
        mTextViewRetry = view.findViewById(R.id.tvCityRetry);
        // Replaces this screen with a fresh CityFragment that has no arguments; it still asks for
        // the same city because city and date are static.
        mTextViewRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FragmentUpdateInterface) getActivity()).updateFragment(new CityFragment());
            }
        });

        mLayoutDatePicker.setOnClickListener(this);
    }

    /**
     * The request is tagged CITY_COURSE_REQUEST, and onApiSuccess checks that tag before it casts
     * the reply.
     */
    private void hitCityCoursesListAPI() {
        Call<CityCourseModel> call = webServices.mApiInterface.getCityCoursesList(getCityCourseData());
        webServices.sendData(call,RequestType.CITY_COURSE_REQUEST);
    }

    /**
     * Body holds the client username and key nested under ApiClientViewModel, then City, the date
     * exactly as shown in the date field, and the currency stored in shared preferences.
     */
    private JsonObject getCityCourseData() {
        JsonObject jsonObject = new JsonObject();
        JsonObject apiClientViewModel = new JsonObject();
        apiClientViewModel.addProperty("username","YOUR_API_USERNAME");
        apiClientViewModel.addProperty("Key","YOUR_API_KEY");
        jsonObject.add("ApiClientViewModel",apiClientViewModel);
        jsonObject.addProperty("City",city);
        jsonObject.addProperty("Date",mTextViewChangeDate.getText().toString());
        jsonObject.addProperty("CurrencyISO",new MySharedPreff(getActivity()).getCurrency());

        return jsonObject;
    }

    /**
     * A non-empty list shows the course area and price note, hides retry and builds the pager; a
     * null or empty list only reveals the no-course text, and the course area stays hidden.
     */
    private void settingCityCoursesList(final ArrayList<CityCourseModel.GolfCourseByCityViewModel> cityViewModels) {

        if(cityViewModels!=null && cityViewModels.size()>=1){

            mLayoutMain.setVisibility(View.VISIBLE);
            mTextViewPriceInfo.setVisibility(View.VISIBLE);
            mTextViewRetry.setVisibility(View.GONE);

            // Makes each fling stop on a single course, so one card fills the view like a page and
            // the first visible item is the current page.
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(mRecyclerViewCourses);

            final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
            mRecyclerViewCourses.setLayoutManager(layoutManager);
            mRecyclerViewCourses.setHasFixedSize(true);
            final CityCourseAdapter cityCourseAdapter = new CityCourseAdapter(getActivity(),cityViewModels);
            // Dots start at position 0 for the first course.
            addCourseIndicatorDots(cityViewModels.size(),0);
            mRecyclerViewCourses.setAdapter(cityCourseAdapter);
            mRecyclerViewCourses.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    // Only when scrolling has settled is the page final; after two swipes from the
                    // start the first visible position is 2, so the dots are rebuilt with position
                    // 2 and that course is rebound.
                    if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                        addCourseIndicatorDots(cityViewModels.size(), layoutManager.findFirstVisibleItemPosition());
                        cityCourseAdapter.notifyItemChanged(layoutManager.findFirstVisibleItemPosition());
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }else{
            mTextViewNoCourse.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds a new layout manager and adapter on every call instead of updating the old ones; with
     * fewer than two courses the row is left untouched, so a single course shows no dots.
     */
    private void addCourseIndicatorDots(int size, int currentPosition) {

        if(size<2){
            return;
        }

        mRecyclerViewDots.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        final IndicatorDotsAdapter adapter = new IndicatorDotsAdapter(getActivity(), size,currentPosition);
        mRecyclerViewDots.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }


    @Override
    public void onClick(View view) {
        // Only the date row is handled here; it opens the date picker as a dialog.
        switch (view.getId()){

            case R.id.llCityCourseDate:

                DialogFragment newFragment = new DatePickerFragment();
                newFragment.show(getFragmentManager(), getString(R.string.date_picker));
                Utility.hideKeyboard(getActivity());
                break;
        }
    }

    /**
     * Dialog that picks the course date; it reads and writes the enclosing fragment's static date
     * field and city, so it relies on a CityFragment having created its view first.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public @NonNull
        Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog dialog;
            // An empty field opens the dialog on today; otherwise it opens on the shown date,
            // turned into a Date through Utility.dateFormatter.
            if(mTextViewChangeDate.getText().toString().equals("")){
                dialog = new DatePickerDialog(getContext(), this, year, month, day);
            }else{
                Date shownDate = new Date(Utility.dateFormatter(mTextViewChangeDate.getText().toString()));

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(shownDate);

                dialog = new DatePickerDialog(getContext(), this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            }

            // The selectable range runs from now to two months ahead: opened on day 10 of month 3,
            // the last day that can be picked is day 10 of month 5.
            long min = c.getTime().getTime();

            Calendar maxDate = Calendar.getInstance();
            maxDate.add(Calendar.MONTH, 2);
            long max = maxDate.getTime().getTime();
            dialog.getDatePicker().setMinDate(min);
            dialog.getDatePicker().setMaxDate(max);

            return dialog;
        }

        /**
         * The month arrives zero-based, as Calendar.set expects, and the time of day stays that of
         * the moment the date is picked.
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(year,month,day);

            // String.valueOf yields Date.toString text, which Utility.yyyyMMddFormatter reformats
            // before it is written to the field.
            mTextViewChangeDate.setText(Utility.yyyyMMddFormatter(String.valueOf(calendar.getTime())));
            // The screen is not refreshed in place; a new CityFragment that carries the same city
            // and the new date replaces it and sends its own request.
            FragmentUpdateInterface fragmentUpdateInterface = (FragmentUpdateInterface)getActivity();
            Bundle bundle = new Bundle();

            bundle.putString("city",city);
            bundle.putString("date",mTextViewChangeDate.getText().toString());
            Fragment fragment = new CityFragment();
            fragment.setArguments(bundle);
            fragmentUpdateInterface.updateFragment(fragment);

        }
    }


    @Override
    public void onApiSuccess(Object body, int requestCode) {

        // A reply with any other request code is ignored.
        if(requestCode==RequestType.CITY_COURSE_REQUEST){ // city course  list
            try{

                CityCourseModel cityCourseModel = (CityCourseModel)body;
                // A false status brings a server message, which is shown in a snackbar in place of
                // the list.
                if(cityCourseModel.getIdentityResult().getStatus()){

                    mTextViewCityName.setText(cityCourseModel.getContent().getName());
                    // A count of 3 shows as "3 Course".
                    mTextViewCourseCount.setText(cityCourseModel.getContent().getCount()+" Course");
                    settingCityCoursesList(cityCourseModel.getContent().getGolfCourseByCityViewModels());

                }else{
                    SnackBar.showSnackBar(mLayout,cityCourseModel.getIdentityResult().getMessage());
                }
            }catch (Exception e){
                // Any exception while reading the reply, such as a missing part of the model, ends
                // in the generic message with the request code appended.
                e.printStackTrace();
                SnackBar.showSnackBar(mLayout,getString(R.string.something_went_wrong)+requestCode);
            }
        }
    }

    @Override
    public void onApiFailure(Throwable throwable) {
        // A reply that arrives after the screen was left has nothing to show.
        if(!isAdded()){
            return;
        }
        // Shows retry and lets Utility report the failure in the root layout.
        mTextViewRetry.setVisibility(View.VISIBLE);
        Utility.showAPIFailureMsg(getActivity(),mLayout,throwable);
    }
}
