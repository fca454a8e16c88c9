/*
 * Robolectric tests of the home screen in MainActivity against the backend that JobTestBase
 * starts. They cover featured courses and groups chosen by a device fix or by stored coordinates,
 * the currency change from the drawer, and a drawer row reached by scrolling. Each test signs in,
 * opens the activity and reads recycler rows through item. item polls with waitFor and scrolls
 * until the row's view holder is bound, because server replies only land once the main looper
 * runs. assertShown, waitForDialog, list, item and textIn are static and package-visible.
 */
package com.fenbevex.teepass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.teepass._activity.MainActivity;
import com.fenbevex.teepass._activity.WebViewActivity;
import com.fenbevex.teepass._fragment.CityFragment;
import com.fenbevex.teepass._fragment.CountryFragment;
import com.fenbevex.teepass._utils.MySharedPreff;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;

public class HomeJobsTest extends JobTestBase {

    // With a device location the home page shows the server's featured courses (nearest first) and groups; a tab and "see all" open their pages.
    @Test
    public void homePageForLocationOpensGroupPages() {
        signIn();
        // A granted permission, an enabled network provider and a last known fix let the activity
        // read a device location at once instead of falling back to the stored coordinates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locationManager().setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        locationManager().setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location(LocationManager.NETWORK_PROVIDER, 3.15, 101.69));
        MainActivity main = open(MainActivity.class, null);

        View first = item(main, R.id.rvFeaturedCourse, 0);
        assertEquals("Palm Hills Golf Club", textIn(first, R.id.tvFCName));
        assertEquals("Malaysia", textIn(first, R.id.tvFCCountryName));
        // Four featured courses come back for this fix, with the nearest at position 0.
        assertEquals(4, list(main, R.id.rvFeaturedCourse).getAdapter().getItemCount());
        MySharedPreff preff = new MySharedPreff(main);
        // Delta 0 demands an exact float match, so the preference must hold the fix's double
        // narrowed to float.
        assertEquals(3.15f, preff.getLatitude(), 0);
        assertEquals(101.69f, preff.getLongitude(), 0);

        // Three groups: position 0 is a continent with country tabs, and position 2 is the city
        // group whose "see all" is clicked below.
        assertEquals(3, list(main, R.id.rvFeaturedGroups).getAdapter().getItemCount());
        View asia = item(main, R.id.rvFeaturedGroups, 0);
        View city = item(main, R.id.rvFeaturedGroups, 2);
        assertEquals("Asia", textIn(asia, R.id.tvContinentName));
        // Each continent row holds its own nested RecyclerView of country tabs, so the
        // RecyclerView overload of item reads tab 1 from that inner list.
        View tab = item(asia.findViewById(R.id.rvContinentCountry), 1);
        assertEquals("Malaysia", textIn(tab, R.id.btnContinentCountryTab));
        tab.performClick();
        // The tab swaps the fragment in mainFrame for a CountryFragment whose "country" argument
        // is the tab's text.
        assertShown(main, CountryFragment.class, "country", "Malaysia");
        city.findViewById(R.id.btnContinentSeeAll).performClick();
        assertShown(main, CityFragment.class, "city", "Kuala Lumpur");
    }

    // Location branches: no permission loads the page for the stored coordinates; location off opens the settings for 100; back with it on, the next fix loads the page for it.
    @Test
    public void homePageLocationBranches() {
        // No permission is granted in this test, so the page loads for the coordinates stored in
        // preferences below.
        signIn();
        MySharedPreff preff = new MySharedPreff(RuntimeEnvironment.getApplication());
        preff.setLatitude(-33.87f);
        preff.setLongiitude(151.21f);
        MainActivity main = open(MainActivity.class, null);
        assertEquals("Harbour Heads Golf Course", textIn(item(main, R.id.rvFeaturedCourse, 0), R.id.tvFCName));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With the permission granted but both providers off, opening the activity again must send
        // the user to the location settings instead.
        locationManager().setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        locationManager().setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        main = open(MainActivity.class, null);
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        assertEquals(100, settings.requestCode);

        // GPS is enabled before the result is delivered, because the page still loads after a
        // cancelled result, so the activity's next step depends on the provider state rather than
        // on the result code.
        locationManager().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        // simulateLocation delivers the fix to the activity's listener, which reloads the page for
        // 28.46, 77.03 and stores the new latitude.
        locationManager().simulateLocation(location(LocationManager.GPS_PROVIDER, 28.46, 77.03));
        assertEquals("Aravalli Greens", textIn(item(main, R.id.rvFeaturedCourse, 0), R.id.tvFCName));
        assertEquals(28.46f, new MySharedPreff(main).getLatitude(), 0);
    }

    // The drawer's "Change currency" lists the other currencies; the picked one is stored and the home page's prices come back in it.
    @Test
    @Config(qualifiers = "h900dp")
    public void changeCurrencyFromDrawer() {
        signIn();
        MainActivity main = open(MainActivity.class, null);
        // With no currency stored, prices come back in SGD.
        assertEquals("From SGD 120.00", textIn(item(main, R.id.rvFeaturedCourse, 0), R.id.tvFCPrice));

        click(main, R.id.ivMenuIcon);
        ListView drawer = main.findViewById(R.id.drawerList);
        assertEquals("Change currency", textIn(drawer.getChildAt(9), R.id.textViewName));
        drawer.performItemClick(drawer.getChildAt(9), 9, 9);
        // The dialog appears only after its data arrives, so this polls until the latest dialog is
        // showing and holds the currency list.
        Dialog dialog = waitForDialog(R.id.rvCurrency);
        assertEquals("SGD", textIn(dialog.getWindow().getDecorView(), R.id.tvCurrentCurrency));
        RecyclerView currencies = dialog.findViewById(R.id.rvCurrency);
        // Three rows are listed, and the current SGD is shown separately in tvCurrentCurrency.
        assertEquals(3, currencies.getAdapter().getItemCount());
        View inr = item(currencies, 0);
        assertEquals("INR", textIn(inr, R.id.btnSelectCurrency));
        inr.findViewById(R.id.btnSelectCurrency).performClick();
        // Picking a row both dismisses the dialog and stores the code, before any reload.
        assertFalse(dialog.isShowing());
        assertEquals("INR", new MySharedPreff(main).getCurrency());

        click(main, R.id.ivMenuIcon);
        assertEquals("INR", textIn(drawer.getChildAt(9), R.id.tvDrawerCurrency));
        // Row 1 reloads the home page, and the server's reply, asynchronous hence waitFor, now
        // prices the first course in the stored currency.
        drawer.performItemClick(drawer.getChildAt(1), 1, 1);
        waitFor(() -> textIn(item(main, R.id.rvFeaturedCourse, 0), R.id.tvFCPrice).equals("From INR 7440.00"));
    }

    // Drawer: on a screen too short for every row, the row tapped once the list is scrolled gets the dot and opens its page.
    @Test
    @Config(qualifiers = "w320dp-h480dp")
    public void drawerRowOfScrolledList() {
        signIn();
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.ivMenuIcon);
        ListView drawer = main.findViewById(R.id.drawerList);
        // setSelection scrolls to row 10; idling for a second lets the layout pass rebuild the
        // visible children.
        drawer.setSelection(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Children are indexed from the first visible row, so position 8 is child 8 minus that
        // offset; if row 3 is first, Privacy is child 5.
        View privacy = drawer.getChildAt(8 - drawer.getFirstVisiblePosition());
        assertEquals("Privacy", textIn(privacy, R.id.textViewName));
        drawer.performItemClick(privacy, 8, 8);
        // Each getDrawable call returns a new object, so the comparison uses the ConstantState,
        // which drawables from one resource share.
        assertEquals(main.getDrawable(R.drawable.orange_dot).getConstantState(),
                privacy.findViewById(R.id.ivIconDot).getBackground().getConstantState());
        Intent started;
        // The activity may have queued other starts before this one, so intents are drained until
        // the WebViewActivity one appears.
        while ((started = nextStarted(main)) != null && !WebViewActivity.class.getName().equals(started.getComponent().getClassName())) {
        }
        // Privacy opens the web page with TypeId 1, the same id InfoJobsTest maps to the privacy
        // page.
        assertEquals(1, started.getIntExtra("TypeId", 0));
    }

    private static ShadowLocationManager locationManager() {
        // The shadow wraps the application's LocationManager, the same one the activity gets, so
        // provider changes made here reach it.
        return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
    }

    private static Location location(String provider, double latitude, double longitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    static void assertShown(MainActivity main, Class<? extends Fragment> type, String key, String value) {
        // Idling runs the pending fragment transaction before mainFrame is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.mainFrame);
        assertEquals(type, shown.getClass());
        // requireArguments throws if the fragment got no arguments, so a missing bundle fails the
        // test too.
        assertEquals(value, shown.requireArguments().getString(key));
    }

    static Dialog waitForDialog(int id) {
        // The latest dialog must be showing and contain the given view, which tells it apart from
        // any earlier dialog that is still the latest.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** The row at that position of the list, scrolled to once the list has it. */
    static View item(Activity activity, int id, int position) {
        // A one-element array lets the lambda store the found row, since it can only capture
        // effectively final locals.
        View[] row = new View[1];
        waitFor(() -> (row[0] = row(list(activity, id), position)) != null);
        return row[0];
    }

    /**
     * Same polling as above, for a list reached through a row or a dialog rather than through the
     * activity.
     */
    static View item(RecyclerView list, int position) {
        View[] row = new View[1];
        waitFor(() -> (row[0] = row(list, position)) != null);
        return row[0];
    }

    private static View row(RecyclerView list, int position) {
        // The list is null until its layout is inflated, and the holder is null while the position
        // is not laid out.
        RecyclerView.ViewHolder holder = list == null ? null : list.findViewHolderForAdapterPosition(position);
        if (holder == null && list != null && list.getAdapter() != null) {
            // Scrolling when no holder exists lets the next idle inside waitFor lay the row out;
            // with no adapter yet there is nothing to scroll to.
            list.scrollToPosition(position);
        }
        return holder == null ? null : holder.itemView;
    }

    static String textIn(View view, int id) {
        // The view must hold a TextView with that id, or the cast or lookup throws.
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
