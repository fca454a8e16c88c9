/*
 * Fixes the date, validation and number-format rules of Utility and Validation that depend on the
 * JVM's default time zone and locale. The tests change those defaults, and restore puts back the
 * values captured when the test instance was created. JUnit makes a fresh instance for each test,
 * so the capture always happens before that test changes anything.
 */
package com.fenbevex.teepass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenbevex.teepass._utils.Utility;
import com.fenbevex.teepass._utils.Validation;

import org.junit.After;
import org.junit.Test;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class UtilityRulesTest {

    private final TimeZone zone = TimeZone.getDefault();
    private final Locale locale = Locale.getDefault();

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    // Picked dates (Date.toString() text in any zone) become yyyy-MM-dd, and back to the same day via new Date(String).
    @Test
    public void dateConversionsKeepTheDay() {
        // The zones include a half-hour offset and one behind UTC. At 23:30 on March 5, Los
        // Angeles (UTC-8) is already 07:30 UTC on March 6, so any conversion that passed through
        // UTC would produce 1985-03-06.
        for (String id : new String[]{"Asia/Kolkata", "Asia/Singapore", "GMT+05:30", "America/Los_Angeles"}) {
            TimeZone.setDefault(TimeZone.getTimeZone(id));
            Calendar picked = Calendar.getInstance();
            picked.set(1985, Calendar.MARCH, 5, 23, 30);
            // String.valueOf(Date) gives Date.toString text, which includes the default zone's
            // short name. The formatter must keep the day exactly as written.
            assertEquals(id, "1985-03-05", Utility.yyyyMMddFormatter(String.valueOf(picked.getTime())));
            for (String text : new String[]{Utility.mmddyyyyFormatter("1985-03-05"), Utility.dateFormatter("1985-03-05")}) {
                Calendar read = Calendar.getInstance();
                // new Date(String) parses in the default zone, so reading the value back in that
                // same zone must give day 5 again.
                read.setTime(new Date(text));
                assertEquals(id, 1985, read.get(Calendar.YEAR));
                assertEquals(id, Calendar.MARCH, read.get(Calendar.MONTH));
                assertEquals(id, 5, read.get(Calendar.DAY_OF_MONTH));
            }
        }
        // These cover year-first and month-first inputs with month names and '/' separators.
        assertEquals("2024-03-05", Utility.yyyyMMddFormatter("2024/March/5"));
        assertEquals("2024-03-05", Utility.yyyyMMddFormatter("March/5/2024"));
        assertEquals("2024-03-05", Utility.splitDateFromT("2024-03-05T00:00:00"));
        assertEquals("2024-03-05", Utility.splitDateFromT("2024-03-05"));
        assertEquals("2024", Utility.getYearFromDate("2024-03-05"));
        assertEquals("03", Utility.getMonthFromDate("2024-03-05"));
        assertEquals("05", Utility.getDayFromDate("2024-03-05"));
        // Year 1 keeps all four digits.
        assertEquals("0001", Utility.getYearFromDate("0001-01-01"));
    }

    // hasText needs more than whitespace; the validators' edges.
    @Test
    public void validationRules() {
        assertTrue(Validation.hasText("x"));
        assertFalse(Validation.hasText("  "));
        assertTrue(Validation.isValidEmail("priya@example.com"));
        assertFalse(Validation.isValidEmail("priya@example"));
        assertFalse(Validation.isValidEmail(""));
        assertTrue(Validation.isValidName("Priya Nair"));
        assertFalse(Validation.isValidName("Priya2"));
        // Six digits are refused and seven are accepted, so seven digits is the shortest valid
        // number. A letter among the digits is refused.
        assertFalse(Validation.isValidMobileNumber("123456"));
        assertTrue(Validation.isValidMobileNumber("1234567"));
        assertFalse(Validation.isValidMobileNumber("12345a7"));
    }

    // Amounts keep two decimals with '.' and no grouping, whatever the default locale.
    @Test
    public void twoDecimalsIgnoreTheLocale() {
        // In a German locale the default output would be "1.234,50", with a comma for decimals and
        // a dot for grouping. The formatter must still give "1234.50".
        Locale.setDefault(Locale.GERMANY);
        assertEquals("1234.50", Utility.twoDecimalFormatter(1234.5f));
    }
}
