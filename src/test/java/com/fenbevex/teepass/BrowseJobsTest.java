/*
 * Robolectric tests that drive the main screen's search and its continent, country and city pages
 * against the seeded backend data. Most tests start from home(), which signs in, opens
 * MainActivity and waits for its first featured row. Pages are swapped in through updateFragment
 * with a fragment built by page(). The search, picker and Book Now steps are checked by the
 * dialog, fragment or started Intent they lead to.
 */
package com.fenbevex.teepass;

import static com.fenbevex.teepass.HomeJobsTest.assertShown;
import static com.fenbevex.teepass.HomeJobsTest.item;
import static com.fenbevex.teepass.HomeJobsTest.list;
import static com.fenbevex.teepass.HomeJobsTest.textIn;
import static com.fenbevex.teepass.HomeJobsTest.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fenbevex.teepass._activity.CourseDetailsActivity;
import com.fenbevex.teepass._activity.MainActivity;
import com.fenbevex.teepass._fragment.CityFragment;
import com.fenbevex.teepass._fragment.ContinentFragment;
import com.fenbevex.teepass._fragment.CountryFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;

public class BrowseJobsTest extends JobTestBase {

    // The main screen's search refuses fewer than 3 characters, lists matching countries, cities and courses, and opens what is picked.
    @Test
    public void searchFromMainScreen() {
        // home() returns only once the featured list has a row, so the search box acts on a screen
        // whose first replies have arrived.
        MainActivity main = home();
        // "ab" is two characters, one below the minimum of three, so a snackbar answers and no
        // search dialog opens.
        type(main, R.id.etSearchMain, "ab");
        click(main, R.id.ivSearchButton);
        assertEquals("Enter minimum 3 characters", snackbarText(main));

        // "ala" matches a country and a city in the seeded data but no course, so the course
        // heading stays hidden.
        Dialog dialog = search(main, "ala");
        assertEquals("Malaysia", textIn(item(dialog.findViewById(R.id.rvSearchCountry), 0), R.id.tvSearchingName));
        View city = item(dialog.findViewById(R.id.rvSearchDestination), 0);
        assertEquals("Kuala Lumpur, Malaysia", textIn(city, R.id.tvSearchingName));
        assertEquals(View.GONE, dialog.findViewById(R.id.tvSearchGolfCourse).getVisibility());
        // Picking a city closes the dialog and shows a CityFragment whose "city" argument is the
        // name without the ", Malaysia" suffix.
        city.performClick();
        assertFalse(dialog.isShowing());
        assertShown(main, CityFragment.class, "city", "Kuala Lumpur");

        // "Links" matches only a course, so the country heading is hidden this time.
        dialog = search(main, "Links");
        assertEquals(View.GONE, dialog.findViewById(R.id.tvSearchCountry).getVisibility());
        View course = item(dialog.findViewById(R.id.rvSearchGolfCourse), 0);
        assertEquals("Marina Bay Links, Singapore", textIn(course, R.id.tvSearchingName));
        course.performClick();
        assertCourseOpened(main, "101");

        // No seeded name contains "zzz"; the screen shows its no-data layout instead of a dialog,
        // so the test waits on that layout's visibility.
        type(main, R.id.etSearchMain, "zzz");
        click(main, R.id.ivSearchButton);
        waitFor(() -> main.findViewById(R.id.llForNoDataFound).getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.no_data_found), text(main, R.id.tvNoData));
    }

    // The continent page lists its countries, a country opens the country page with its cities, a city opens the city page.
    @Test
    public void continentCountryAndCityPages() {
        MainActivity main = home();
        // The continent name is filled in once the reply arrives, so the check waits for it rather
        // than reading it at once.
        main.updateFragment(page(new ContinentFragment(), "continent", "Asia"));
        waitFor(() -> text(main, R.id.tvContinentName).equals("Asia"));
        // Asia lists three countries; Malaysia is at index 1 and shows "2+ Golf Course".
        assertEquals(3, list(main, R.id.rvContinentList).getAdapter().getItemCount());
        View malaysia = item(main, R.id.rvContinentList, 1);
        assertEquals("Malaysia", textIn(malaysia, R.id.tvContinentCountryName));
        assertEquals("2+ Golf Course", textIn(malaysia, R.id.tvContinentCourseCount));
        malaysia.findViewById(R.id.btnCountrySeeAllCourses).performClick();
        assertShown(main, CountryFragment.class, "country", "Malaysia");

        waitFor(() -> text(main, R.id.tvCountryName).equals("Malaysia"));
        // The country page reuses the continent row layout, so a city's name and its button have
        // the same ids as a country's.
        assertEquals(2, list(main, R.id.rvCountryCity).getAdapter().getItemCount());
        View city = item(main, R.id.rvCountryCity, 1);
        assertEquals("Johor Bahru", textIn(city, R.id.tvContinentCountryName));
        city.findViewById(R.id.btnCountrySeeAllCourses).performClick();
        assertShown(main, CityFragment.class, "city", "Johor Bahru");
        waitFor(() -> text(main, R.id.tvCourseCityName).equals("Johor Bahru"));
    }

    // Leaving the app before a continent or country page gets its reply, which lists no courses, closes it quietly.
    @Test
    public void pageLeftBeforeEmptyReply() {
        signIn();
        // Each page gets a fresh MainActivity; both names are ones whose replies list no courses.
        for (Fragment page : new Fragment[] {page(new ContinentFragment(), "continent", "Europe"), page(new CountryFragment(), "country", "Vanuatu")}) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            item(controller.get(), R.id.rvFeaturedCourse, 0);
            controller.get().updateFragment(page);
            // Running the pending transaction attaches the page now, so its request is sent before
            // the activity is torn down.
            controller.get().getSupportFragmentManager().executePendingTransactions();
            // The activity is destroyed before the reply lands; settle then lets the reply arrive,
            // and the loop passes only if nothing throws and the page is detached.
            controller.pause().stop().destroy();
            BookingJobsTest.settle();
            assertNull(page.getActivity());
        }
    }

    // The city page shows its courses with today's tee slots, a picked date reloads them, Book Now opens the course.
    @Test
    public void cityPageTeeSlotsDateAndBookNow() {
        MainActivity main = home();
        main.updateFragment(page(new CityFragment(), "city", "Singapore"));
        View card = item(main, R.id.rvCityCourse, 0);
        // With no date argument the city page shows today's ISO date, for example 2025-03-05
        // style.
        assertEquals(LocalDate.now().toString(), text(main, R.id.tvCityCourseDate));
        assertEquals("2 Course", text(main, R.id.tvCityRemainingCourse));
        assertEquals("Marina Bay Links", textIn(card, R.id.tvCityCourseName));
        assertEquals("SGD 120.00 - 180.00", textIn(card, R.id.tvCityCoursePriceRange));
        View slot = item(card.findViewById(R.id.rvCityCourseSlots), 0);
        assertEquals("07:00 AM", textIn(slot, R.id.tvCityCourseTeeSlot));
        assertEquals("SGD 180.00", textIn(slot, R.id.tvCityCourseCurrency));

        // The date row opens a DatePickerFragment tagged with the date_picker string; the test
        // calls onDateSet itself with no view.
        click(main, R.id.llCityCourseDate);
        CityFragment.DatePickerFragment picker = (CityFragment.DatePickerFragment)
                main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.date_picker));
        LocalDate next = LocalDate.now().plusDays(3);
        // The picker's month is zero-based, so a date in April is passed as 3.
        picker.onDateSet(null, next.getYear(), next.getMonthValue() - 1, next.getDayOfMonth());
        // Setting a date shows a new CityFragment whose "date" argument is the ISO date string.
        assertShown(main, CityFragment.class, "date", next.toString());
        assertEquals(next.toString(), text(main, R.id.tvCityCourseDate));
        // The card is looked up again because the course list is rebuilt for the new date.
        card = item(main, R.id.rvCityCourse, 0);
        assertEquals("Marina Bay Links", textIn(card, R.id.tvCityCourseName));
        card.findViewById(R.id.btnCityCourseBookNow).performClick();
        assertCourseOpened(main, "101");
    }

    private static MainActivity home() {
        signIn();
        MainActivity main = open(MainActivity.class, null);
        item(main, R.id.rvFeaturedCourse, 0);
        return main;
    }

    /**
     * Waits for a dialog holding the country list, which the search shows whenever it has results.
     */
    private static Dialog search(MainActivity main, String text) {
        type(main, R.id.etSearchMain, text);
        click(main, R.id.ivSearchButton);
        return waitForDialog(R.id.rvSearchCountry);
    }

    /**
     * The arguments must be set before the fragment is handed to updateFragment; each page gets
     * exactly one string entry.
     */
    private static Fragment page(Fragment fragment, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Checks only the next started Intent's target class and its "courseId" extra, read as a
     * string.
     */
    private static void assertCourseOpened(MainActivity main, String courseId) {
        Intent next = nextStarted(main);
        assertEquals(CourseDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(courseId, next.getStringExtra("courseId"));
    }
}
