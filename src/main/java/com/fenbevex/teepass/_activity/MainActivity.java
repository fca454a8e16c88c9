/*
 * Hosts the home screen: a drawer menu, a search box and a frame that holds fragments, starting
 * with the MainFragment added at creation. onCreate wires the views, fills the drawer and adds the
 * first fragment, in that order, because the drawer setup uses views and preferences obtained in
 * getReferences. Searches and currency lookups are sent through WebServices and come back to
 * onApiSuccess or onApiFailure, which choose their handling by request type and open the result
 * dialogs. Drawer rows start other activities, swap the fragment or ask to log out, and the chosen
 * row number is stored in MySharedPreff, which also supplies the header text and holds the saved
 * coordinates cleared on destroy.
 */
package com.fenbevex.teepass._activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.fenbevex.teepass.R;
import com.fenbevex.teepass._adapter.CountryCourseSearchAdapter;
import com.fenbevex.teepass._adapter.CurrencyAdapter;
import com.fenbevex.teepass._adapter.DestinationCourseSearchAdapter;
import com.fenbevex.teepass._adapter.DrawerItemCustomAdapter;
import com.fenbevex.teepass._adapter.GolfCourseSearchAdapter;
import com.fenbevex.teepass._fragment.MainFragment;
import com.fenbevex.teepass._interface.FragmentUpdateInterface;
import com.fenbevex.teepass._modelClass.CurrencyModel;
import com.fenbevex.teepass._modelClass.DrawerItem;
import com.fenbevex.teepass._modelClass.GolfCourseSearchModel;
import com.fenbevex.teepass._property.APIListener;
import com.fenbevex.teepass._property.RequestType;
import com.fenbevex.teepass._property.WebServices;
import com.fenbevex.teepass._utils.MySharedPreff;
import com.fenbevex.teepass._utils.SnackBar;
import com.fenbevex.teepass._utils.Utility;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;

public class MainActivity extends AppCompatActivity implements APIListener, FragmentUpdateInterface, View.OnClickListener {
    String TAG = "MainActivity";
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private ImageView mImageViewSearchButton, mImageMenuIcon;
    private EditText mEditTextSearch;
    private Button mButtonGotoHome;
    private LinearLayout mLayoutGoHome;
    private WebServices webServices;
    private MySharedPreff mySharedPreff;
    /**
     * Back-press guard that is true for 1500 ms after a back press; a second press inside that
     * window closes the task.
     */
    private boolean flag;
    private TextView mTextNoDataFound;
    /**
     * mLocationCount counts results with request code 100 and wraps back to 0 at 3. drawerItemNum
     * holds the last matched drawer row, from 1 to 10, and is written to preferences after each
     * drawer click.
     */
    private int mLocationCount, drawerItemNum = 0;
    private DrawerItemCustomAdapter adapter;
    private ViewGroup header;
    private TextView headerNo, headerName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // References must be found before the drawer is filled, since settingDrawerItem uses
        // mDrawerList, mImageMenuIcon and mySharedPreff, which are set here.
        getReferences();
        settingDrawerItem();

        // The first fragment is added under the tag "Main Fragment", which onActivityResult uses
        // to find it again.
        addFragment(new MainFragment(), "Main Fragment");
    }

    /**
     * >>>>>>>>>>>>>>>>>>>>>>>>>>>>Getting References Here<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
     */
    private void getReferences() {
        // The activity is both the context and the APIListener, so every response sent through
        // webServices returns to onApiSuccess or onApiFailure below.
        webServices = new WebServices(this, this);
        mySharedPreff = new MySharedPreff(this);
        mDrawerList = findViewById(R.id.drawerList);
        mImageViewSearchButton = findViewById(R.id.ivSearchButton);
        mImageMenuIcon = findViewById(R.id.ivMenuIcon);
        mButtonGotoHome = findViewById(R.id.btnGotoHome);
        mTextNoDataFound = findViewById(R.id.tvNoData);
        mLayoutGoHome = findViewById(R.id.llForNoDataFound);
        // The no-data panel starts hidden and is shown only when a search finds nothing or its
        // status check fails.
        mLayoutGoHome.setVisibility(View.GONE);

        mImageMenuIcon = (ImageView) findViewById(R.id.ivMenuIcon);
        mEditTextSearch = (EditText) findViewById(R.id.etSearchMain);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        mImageViewSearchButton.setOnClickListener(this);
        mButtonGotoHome.setOnClickListener(this);

        setDrawerWidth();
    }

    /**
     * >>>>>>>>>>>>>>>>>>>>>>>>>>>>Setting Drawer Width According To Screen Width<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
     */
    private void setDrawerWidth() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = mDrawerList.getLayoutParams();
        // The drawer takes the screen width less 100 pixels, so a strip of the content stays
        // visible beside it. On a screen 1080 pixels wide, the list gets 980 pixels.
        layoutParams.width = displayMetrics.widthPixels - 100;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mDrawerList.setLayoutParams(layoutParams);
    }

    /**
     * >>>>>>>>>>>>>>>>>>>>>>>>>>>Hitting Golf Course Search API<<<<<<<<<<<<<<<<<<<<<<<
     */
    private void hitSearchGolfCoursesAPI() {
        // The request body is built from the search text at the moment of the call. The reply
        // arrives in onApiSuccess under GOLF_COURSE_SEARCH_REQUEST.
        Call<GolfCourseSearchModel> call = webServices.mApiInterface.searchGolfCourse(getGolfCourseSearchData());
        webServices.sendData(call, RequestType.GOLF_COURSE_SEARCH_REQUEST);
    }

    private JsonObject getGolfCourseSearchData() {
        JsonObject jsonObject = new JsonObject();
        JsonObject apiClientViewModel = new JsonObject();
        apiClientViewModel.addProperty("username", "YOUR_API_USERNAME");
        apiClientViewModel.addProperty("Key", "YOUR_API_KEY");
        jsonObject.add("ApiClientViewModel", apiClientViewModel);
        // SearchData is the raw text of the search box; onClick has already checked that it holds
        // at least 3 characters.
        jsonObject.addProperty("SearchData", mEditTextSearch.getText().toString());
        return jsonObject;
    }

    /*           Setting All Drawer List Items           */
    private void settingDrawerItem() {
        // Array order fixes the click positions. With the header at position 0, Home is 1 and Log
        // out is 10, matching the cases in DrawerItemClickListener, so adding or reordering items
        // means changing those cases too. Only the currency item passes true as its third
        // argument.
        DrawerItem[] drawerItems = {
                new DrawerItem(R.drawable.home, "Home", false),
                new DrawerItem(R.drawable.user, "My profile", false),
                new DrawerItem(R.drawable.booking_history, "Booking history", false),
                new DrawerItem(R.drawable.review_history, "Review history", false),
                new DrawerItem(R.drawable.about_us, "About us", false),
                new DrawerItem(R.drawable.contact_us, "Contact us", false),
                new DrawerItem(R.drawable.term_condition, getString(R.string.term_conditions), false),
                new DrawerItem(R.drawable.privacy, "Privacy", false),
                new DrawerItem(R.drawable.currency, "Change currency", true),
                new DrawerItem(R.drawable.logout, "Log out", false)
        };

        header = (ViewGroup) getLayoutInflater().inflate(R.layout.header_view, mDrawerList, false);
        headerNo = header.findViewById(R.id.tvUserNoHeader);
        headerName = header.findViewById(R.id.tvUserNameHeader);

        // An empty stored mobile number hides its header line instead of showing a blank one. The
        // same rule applies to the name below and is repeated in onRestart.
        if (mySharedPreff.getMobileNo().equals("")) {
            headerNo.setVisibility(View.GONE);
        } else {
            headerNo.setText(mySharedPreff.getMobileNo());
            headerNo.setVisibility(View.VISIBLE);
        }

        if (mySharedPreff.getUserName().equals("")) {
            headerName.setVisibility(View.GONE);
        } else {
            headerName.setText(mySharedPreff.getUserName());
            headerName.setVisibility(View.VISIBLE);
        }

        //Initializing our Custom Adapter...
        adapter = new DrawerItemCustomAdapter(this, R.layout.drawer_item, drawerItems);
        //Adding header to our ListView...
        mDrawerList.addHeaderView(header, "", true);
        //Setting adapter...
        mDrawerList.setAdapter(adapter);
        //Setting onItemClick Listener...
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

        // The adapter is told its data changed before the drawer opens, so each row is drawn again
        // when it appears.
        mImageMenuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.notifyDataSetChanged();
                mDrawerLayout.openDrawer(mDrawerList);
            }
        });
    }

    @Override
    public void updateFragment(Fragment fragment) {
        // Called through FragmentUpdateInterface. The given fragment replaces the current one with
        // a back stack entry, and the search box is emptied.
        replaceFragment(fragment);
        mEditTextSearch.setText("");
    }

    /**
     * >>>>>>>>>>>>>>>>>>>>>>>>>>>>>Search golf Course<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivSearchButton:
                // Queries shorter than 3 characters are refused with a snackbar: "ab" is rejected
                // and "abc" is sent. The keyboard is hidden only when the request actually goes
                // out.
                if (mEditTextSearch.getText().toString().length() < 3) {
                    SnackBar.showSnackBar(mDrawerLayout, "Enter minimum 3 characters");
                } else {
                    hitSearchGolfCoursesAPI();
                    Utility.hideKeyboard(this);
                }
                break;
            case R.id.btnGotoHome:
                // Adds a new MainFragment over the current content and hides the no-data panel, so
                // the home content shows again.
                addFragment(new MainFragment(), "Main Fragment");
                mLayoutGoHome.setVisibility(View.GONE);
                break;
        }
    }

    /*                 Logout Function                 */
    private void logout() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        GoogleSignInClient mGoogleSignInClient;
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        // Google sign-out runs only when a Google account is signed in. Its completion callback is
        // empty, so the rest of the logout does not wait for it.
        if (account != null)
            mGoogleSignInClient.signOut().addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                }
            });

        // Facebook logout likewise runs only when a Facebook access token exists.
        if (AccessToken.getCurrentAccessToken() != null)
            LoginManager.getInstance().logOut();

        Toast.makeText(this, "Logout Successfully", Toast.LENGTH_SHORT).show();
        // Stored user data is cleared before LoginActivity starts, and finish removes this screen
        // so back does not return to it.
        new MySharedPreff(this).logout();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /*                   Hit Get Currency API               */
    private void hitGetCurrencyAPI() {
        // The reply comes back to onApiSuccess under CURRENCY_LIST_REQUEST, which opens the
        // currency dialog on success.
        Call<CurrencyModel> call = webServices.mApiInterface.getCurrencyList(getCurrencyData());
        webServices.sendData(call, RequestType.CURRENCY_LIST_REQUEST);
    }

    private JsonObject getCurrencyData() {
        JsonObject jsonObject = new JsonObject();
        JsonObject apiClientViewModel = new JsonObject();
        apiClientViewModel.addProperty("username", "YOUR_API_USERNAME");
        apiClientViewModel.addProperty("Key", "YOUR_API_KEY");
        jsonObject.add("ApiClientViewModel", apiClientViewModel);
        return jsonObject;
    }

    /**
     * >>>>>>>>>>>>>>>>>>>>>Showing Currency List<<<<<<<<<<<<<<<<<<<<<<<<<<<
     */
    private void showCurrencyDialog(ArrayList<String> currencyList) {
        // A null or empty list shows a toast instead of a dialog.
        if (currencyList != null && currencyList.size() != 0) {
            Dialog currencyDialog = new Dialog(MainActivity.this);
            currencyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            currencyDialog.setContentView(R.layout.currency_dialog_view);

            //setting up views here
            TextView mTextCurrentCurrency = currencyDialog.findViewById(R.id.tvCurrentCurrency);
            mTextCurrentCurrency.setText(mySharedPreff.getCurrency());
            RecyclerView mRecyclerViewCurrency = currencyDialog.findViewById(R.id.rvCurrency);
            // Currencies are laid out three per row, and the dialog itself is passed to the
            // adapter along with the list.
            mRecyclerViewCurrency.setLayoutManager(new GridLayoutManager(this, 3));
            CurrencyAdapter adapter = new CurrencyAdapter(MainActivity.this, currencyList, currencyDialog);
            mRecyclerViewCurrency.setAdapter(adapter);
            currencyDialog.show();
        } else {
            Toast.makeText(this, "No Currency Available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * >>>>>>>>>>>>>>>>>>>>>>>>>>>Adding Fragment Here<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
     */
    private void addFragment(Fragment fragment, String fragmentName) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // add keeps the existing fragments in mainFrame and places this one on top. Each call
        // pushes a back stack entry, so repeated calls stack more fragments.
        fragmentTransaction.add(R.id.mainFrame, fragment, fragmentName);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * >>>>>>>>>>>>>>>>>>>>>>>>>Replacing Fragment Here<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
     */
    private void replaceFragment(Fragment fragement) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes the fragments in mainFrame before adding this one. No tag is set, so a
        // fragment placed here is not found by findFragmentByTag with "Main Fragment".
        fragmentTransaction.replace(R.id.mainFrame, fragement);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // A first press shows the hint and arms flag. A press within 1500 ms finds flag true and
        // calls finishAffinity, which finishes this activity and those below it in the task with
        // the same affinity.
        if (flag) {
            finishAffinity();
        }
        SnackBar.showSnackBar(mDrawerLayout, "Press again to exit");
        flag = true;
        // The Handler posts to the thread that created it, which is the main thread here. After
        // 1500 ms it disarms flag, so a later press counts as a first press again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                flag = false;
            }
        }, 1500);
    }

    /*             showGolfCourseSearchListDialog()             */
    private void showGolfCourseSearchListDialog(GolfCourseSearchModel.Content content) {
        Dialog golfSearchDialog = new Dialog(MainActivity.this);
        golfSearchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        golfSearchDialog.setContentView(R.layout.golf_search_dialog_view);

        //setting up views here
        RecyclerView mRecyclerViewCountries = golfSearchDialog.findViewById(R.id.rvSearchCountry);
        mRecyclerViewCountries.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView mRecyclerViewDestination = golfSearchDialog.findViewById(R.id.rvSearchDestination);
        mRecyclerViewDestination.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView mRecyclerViewGolfCourse = golfSearchDialog.findViewById(R.id.rvSearchGolfCourse);
        mRecyclerViewGolfCourse.setLayoutManager(new LinearLayoutManager(this));
        // Each of the three result lists gets its adapter only when it is non-null and non-empty;
        // otherwise its heading is hidden. flagForSomeData records whether any list had items.
        if (content != null) {
            boolean flagForSomeData = false;
            if (content.getHSCountryViewModels() != null && content.getHSCountryViewModels().size() > 0) {
                flagForSomeData = true;
                CountryCourseSearchAdapter countryCourseSearchAdapter = new CountryCourseSearchAdapter(content.getHSCountryViewModels(), MainActivity.this, golfSearchDialog);
                mRecyclerViewCountries.setAdapter(countryCourseSearchAdapter);
                countryCourseSearchAdapter.notifyDataSetChanged();
            } else {
                golfSearchDialog.findViewById(R.id.tvSearchCountry).setVisibility(View.GONE);
            }

            if (content.getHSLocationViewModels() != null && content.getHSLocationViewModels().size() > 0) {
                flagForSomeData = true;
                DestinationCourseSearchAdapter destinationCourseSearchAdapter = new DestinationCourseSearchAdapter(content.getHSLocationViewModels(), MainActivity.this, golfSearchDialog);
                mRecyclerViewDestination.setAdapter(destinationCourseSearchAdapter);
                destinationCourseSearchAdapter.notifyDataSetChanged();
            } else {
                golfSearchDialog.findViewById(R.id.tvSearchDestination).setVisibility(View.GONE);
            }

            if (content.getHSGCViewModels() != null && content.getHSGCViewModels().size() > 0) {
                flagForSomeData = true;
                GolfCourseSearchAdapter golfCourseSearchAdapter = new GolfCourseSearchAdapter(content.getHSGCViewModels(), MainActivity.this, golfSearchDialog);
                mRecyclerViewGolfCourse.setAdapter(golfCourseSearchAdapter);
                golfCourseSearchAdapter.notifyDataSetChanged();
            } else {
                golfSearchDialog.findViewById(R.id.tvSearchGolfCourse).setVisibility(View.GONE);
            }

            // The dialog is shown only when at least one list has items. When all three are empty,
            // or content is null below, the no-data panel is shown in the activity instead.
            if (flagForSomeData) {
                golfSearchDialog.show();
            } else {
                mLayoutGoHome.setVisibility(View.VISIBLE);
                mTextNoDataFound.setText(getString(R.string.no_data_found));
            }
        } else {
            mLayoutGoHome.setVisibility(View.VISIBLE);
            mTextNoDataFound.setText(getString(R.string.no_data_found));
        }
    }

    /**
     * >>>>>>>>>>>>>>>>>>>>>>>>>>>Handling activity result here<<<<<<<<<<<<<<<<<<<<<<<<<<<<`
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled. Every third such result loads the home page details
        // and resets the count to 0, and the others restart location updates. For example, counts
        // 1 and 2 call startLocationUpdates and count 3 calls hitHomePageDetailAPI.
        if (requestCode == 100) {
            try {
                mLocationCount = mLocationCount + 1;
                // If no fragment carries the tag, findFragmentByTag returns null and the call
                // below throws a NullPointerException. The catch handles it by adding a fresh
                // MainFragment.
                MainFragment mainFragment = (MainFragment) getSupportFragmentManager().findFragmentByTag("Main Fragment");
                if (mLocationCount == 3) {
                    mainFragment.hitHomePageDetailAPI();
                    mLocationCount = 0;
                } else {
                    mainFragment.startLocationUpdates();
                }
            } catch (Exception e) {
                e.printStackTrace();
                addFragment(new MainFragment(), "Main Fragment");
            }
        }
    }

    @Override
    public void onApiSuccess(Object response, int requestCode) {
        // requestCode is the RequestType passed to sendData, so each branch can cast response to
        // the model that its request returns.
        switch (requestCode) {
            case RequestType.GOLF_COURSE_SEARCH_REQUEST:
                try {
                    GolfCourseSearchModel golfCourseSearchModel = (GolfCourseSearchModel) response;
                    // A true status opens the results dialog and clears the search box. A false
                    // status shows the server message both as a snackbar and in the no-data panel.
                    if (golfCourseSearchModel.getIdentityResult().getStatus()) {
                        showGolfCourseSearchListDialog(golfCourseSearchModel.getContent());
                        mEditTextSearch.setText("");
                    } else {
                        mLayoutGoHome.setVisibility(View.VISIBLE);
                        SnackBar.showSnackBar(mDrawerLayout, golfCourseSearchModel.getIdentityResult().getMessage());
                        mTextNoDataFound.setText(golfCourseSearchModel.getIdentityResult().getMessage());
                    }
                } catch (Exception e) {
                    // A failed cast or a null IdentityResult ends up here. The generic error text
                    // is shown with the request code appended to it.
                    e.printStackTrace();
                    SnackBar.showSnackBar(mDrawerLayout, getResources().getString(R.string.something_went_wrong) + requestCode);
                }
                break;

            case RequestType.CURRENCY_LIST_REQUEST:
                try {
                    CurrencyModel currencyModel = (CurrencyModel) response;
                    if (currencyModel.getIdentityResult().getStatus()) {
                        showCurrencyDialog(currencyModel.getContent());
                    } else {
                        SnackBar.showSnackBar(mDrawerLayout, currencyModel.getIdentityResult().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    SnackBar.showSnackBar(mDrawerLayout, getResources().getString(R.string.something_went_wrong) + requestCode);
                }
                break;
        }
    }

    @Override
    public void onApiFailure(Throwable t) {
        // Failures for every request type go to one shared message helper, with no check of which
        // request failed.
        Utility.showAPIFailureMsg(getApplicationContext(), mDrawerLayout, t);
    }

    /**
     * >>>>>>>>>>>>>>>>>>>>>>>>>>>Clearing latlong saved data<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saved latitude and longitude are cleared when the activity is destroyed, so a later
        // launch does not reuse them.
        mySharedPreff.clearLatLong();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the user comes back from another activity, such as the profile screen, so the
        // header shows the mobile number and name as currently stored.
        if (mySharedPreff.getMobileNo().equals("")) {
            headerNo.setVisibility(View.GONE);
        } else {
            headerNo.setText(mySharedPreff.getMobileNo());
            headerNo.setVisibility(View.VISIBLE);
        }

        if (mySharedPreff.getUserName().equals("")) {
            headerName.setVisibility(View.GONE);
        } else {
            headerName.setText(mySharedPreff.getUserName());
            headerName.setVisibility(View.VISIBLE);
        }
    }

    /*             Drawer ItemClickListener             */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions follow the drawerItems array in settingDrawerItem, shifted by one for the
            // header. Most cases start another activity. WebViewActivity is opened for three rows,
            // each with its own TypeId and Title extras.
            switch (position) {
                case 1:
                    replaceFragment(new MainFragment());
                    drawerItemNum = 1;
                    break;

                case 2:
                    startActivity(new Intent(MainActivity.this, ProfileActivity.class));
                    drawerItemNum = 2;
                    break;

                case 3:
                    startActivity(new Intent(MainActivity.this, BookingHistoryActivity.class));
                    drawerItemNum = 3;
                    break;

                case 4:
                    startActivity(new Intent(MainActivity.this, ReviewHistoryActivity.class));
                    drawerItemNum = 4;
                    break;

                case 5:
                    startActivity(new Intent(MainActivity.this, WebViewActivity.class).putExtra("TypeId", 4).putExtra("Title", "About US"));
                    drawerItemNum = 5;
                    break;

                case 6:
                    startActivity(new Intent(MainActivity.this, ContactUsActivity.class));
                    drawerItemNum = 6;
                    break;

                case 7:
                    startActivity(new Intent(MainActivity.this, WebViewActivity.class).putExtra("TypeId", 2).putExtra("Title", getString(R.string.term_conditions)));
                    drawerItemNum = 7;
                    break;

                case 8:
                    startActivity(new Intent(MainActivity.this, WebViewActivity.class).putExtra("TypeId", 1).putExtra("Title", getString(R.string.privacypolicy)));
                    drawerItemNum = 8;
                    break;

                // Choosing currency only sends the request; the dialog opens later from
                // onApiSuccess.
                case 9:
                    drawerItemNum = 9;
                    hitGetCurrencyAPI();
                    break;

                case 10:
                    // Logout runs only from the positive button of the confirmation dialog, and
                    // the negative button just dismisses it. drawerItemNum is set to 10 in either
                    // case, as soon as the dialog is shown.
                    Utility.showConfirmationMessageDialog(MainActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            logout();
                            dialogInterface.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }, "Do you want to logout?");
                    drawerItemNum = 10;
                    break;
            }
            // Position 0 is the header added with addHeaderView, so the drawer rows start at 1. A
            // click on the header matches no case and leaves drawerItemNum at the previous
            // selection. The dot is marked on the clicked row itself.
            ImageView image = view.findViewById(R.id.ivIconDot);
            image.setBackgroundResource(R.drawable.orange_dot);

            // Every click closes the drawer, including those that only open a dialog or send a
            // request.
            mDrawerLayout.closeDrawers();
            // The value is written on every click, even when drawerItemNum did not change.
            mySharedPreff.setDrawerItemClick(drawerItemNum);
        }
    }
}
