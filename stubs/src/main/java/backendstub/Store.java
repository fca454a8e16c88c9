// Stand-in for the app's backend: its in-memory store, seeded from backendstub/seed.json on the class path.
package backendstub;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The stand-in's data: the seed file, then whatever the operations add or change. Field names are the
 * seed file's keys. Prices in the seed are in the base currency.
 */
class Store {
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final String NO_DOB = "0001-01-01T00:00:00";

    static class Currency { String iso, symbol; double rate; }
    /** A continent, country (parent = continent) or city (parent = country). */
    static class Place { String name, parent, iso, taxName; double taxRate; }
    static class Featured { int type; String name; }
    static class Facility { String name, image; }
    static class Course {
        int id, holes, par, length, slope, interval, startDays, endDays;
        String name, city, address, twilightFrom, firstTee, lastTee, includeInFee, description, terms, cancellationPolicy;
        double latitude, longitude, greenFee, twilightFee, processingFee;
        boolean featured;
        List<String> facilities;
    }
    static class Voucher { String code, type, validTo; double amount; }
    static class User {
        String userId, email, password, loginName, fname, lname, mobile, gender, dob, country, city, state, zipCode,
                address, imageUrl, fbId, googleId;
    }
    static class Review { int revId, courseId; String userId, title, review, date; double rating; }
    static class Golfer { String userId, name, emailId, mobileNumber, handicap; }
    static class Booking {
        String bookingId, userId, date, slot, currency, voucher, created, comment;
        int courseId, golfers, gateway, status, rating;
        double amount, discount;
        boolean agreeOffers;
        List<Golfer> details = new ArrayList<>();
    }
    static class Phone { String name, number; }
    static class Contact { String email; List<Phone> numbers; }
    static class Page { int id; String slug, title, body; }
    static class Message { String name, email, message, date; }

    String baseCurrency;
    boolean gatewayEnabled;
    List<Currency> currencies;
    List<Place> continents, countries, cities;
    List<Featured> featured;
    List<Facility> facilities;
    List<Course> courses;
    List<Voucher> vouchers;
    List<User> users;
    List<Review> reviews;
    Contact contact;
    List<Page> pages;
    List<Booking> bookings = new ArrayList<>();
    List<Message> messages = new ArrayList<>();
    int nextUserId, nextReviewId, nextBookingNo = 100001;

    static Store load() {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            Store s = new Gson().fromJson(in, Store.class);
            for (User u : s.users) s.nextUserId = Math.max(s.nextUserId, Integer.parseInt(u.userId) + 1);
            for (Review r : s.reviews) s.nextReviewId = Math.max(s.nextReviewId, r.revId + 1);
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backendstub/seed.json is unreadable", e);
        }
    }

    static Place place(List<Place> list, String name) {
        for (Place p : list) if (name != null && p.name.equalsIgnoreCase(name.trim())) return p;
        return null;
    }

    static List<Place> children(List<Place> list, String parent) {
        List<Place> out = new ArrayList<>();
        for (Place p : list) if (p.parent.equalsIgnoreCase(parent)) out.add(p);
        return out;
    }

    Currency currency(String iso) {
        String code = iso == null || iso.trim().isEmpty() ? baseCurrency : iso.trim();
        for (Currency c : currencies) if (c.iso.equalsIgnoreCase(code)) return c;
        throw new BackendServer.Refused("Currency " + code + " is not supported");
    }

    Course course(String id) {
        if (id != null) for (Course c : courses) if (String.valueOf(c.id).equals(id.trim())) return c;
        throw new BackendServer.Refused("Golf course not found");
    }

    User user(String id) {
        if (id != null) for (User u : users) if (u.userId.equals(id.trim())) return u;
        throw new BackendServer.Refused("User not found");
    }

    User userByEmail(String email) {
        if (email != null) for (User u : users) if (u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    Booking booking(String id) {
        if (id != null) for (Booking b : bookings) if (b.bookingId.equalsIgnoreCase(id.trim())) return b;
        throw new BackendServer.Refused("Booking not found");
    }

    Place cityOf(Course c) { return place(cities, c.city); }
    Place countryOf(Course c) { return place(countries, cityOf(c).parent); }
    Place continentOf(Course c) { return place(continents, countryOf(c).parent); }

    int courseCount(Place p, int level) {
        int n = 0;
        for (Course c : courses) {
            Place at = level == 1 ? continentOf(c) : level == 2 ? countryOf(c) : cityOf(c);
            if (at == p) n++;
        }
        return n;
    }

    static double round2(double v) { return Math.round(v * 100) / 100.0; }

    static String two(double v) { return String.format(Locale.US, "%.2f", v); }

    static double money(double base, Currency c) { return round2(base * c.rate); }

    /** The course's tee times of a day, as "HH:mm". */
    static List<String> slots(Course c) {
        List<String> out = new ArrayList<>();
        for (LocalTime t = LocalTime.parse(c.firstTee); !t.isAfter(LocalTime.parse(c.lastTee)); t = t.plusMinutes(c.interval)) {
            out.add(t.toString());
        }
        return out;
    }

    static String display(String slot) {
        return LocalTime.parse(slot).format(DateTimeFormatter.ofPattern("hh:mm a", Locale.US));
    }

    /** Base-currency fee of one golfer at that tee time. */
    static double fee(Course c, String slot) {
        return slot.compareTo(c.twilightFrom) >= 0 ? c.twilightFee : c.greenFee;
    }

    /** A pending or paid booking holds its tee time; a failed one frees it. */
    boolean booked(Course c, LocalDate date, String slot) {
        for (Booking b : bookings) {
            if (b.courseId == c.id && b.date.equals(date.toString()) && b.slot.equals(slot) && b.status != 3) return true;
        }
        return false;
    }

    /** Tee times still free on that day; none for a day that has passed. */
    List<String> freeSlots(Course c, LocalDate date) {
        List<String> out = new ArrayList<>();
        if (date.isBefore(LocalDate.now())) return out;
        for (String s : slots(c)) if (!booked(c, date, s)) out.add(s);
        return out;
    }

    /** First bookable day, as PlayingDetailsActivity counts it: today + startDays + 1, then endDays more. */
    static LocalDate firstDay(Course c) { return LocalDate.now().plusDays(c.startDays + 1); }

    static LocalDate lastDay(Course c) { return firstDay(c).plusDays(c.endDays); }

    /** Accepts yyyy-MM-dd (one-digit month/day too) with or without a time after 'T'. */
    static LocalDate date(String text) {
        try {
            String[] p = text.trim().split("T")[0].split("-");
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (RuntimeException e) {
            throw new BackendServer.Refused("Please choose a valid date");
        }
    }

    static String now() { return LocalDateTime.now().withNano(0).format(STAMP); }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Placeholder images are named after the place or course; BackendServer draws them. */
    static String placeImage(Place p) { return "place-" + p.name.toLowerCase(Locale.US).replaceAll("[^a-z0-9]+", "-"); }

    static List<String> courseImages(Course c) {
        List<String> out = new ArrayList<>();
        for (int i = 1; i <= 3; i++) out.add("course-" + c.id + "-" + i);
        return out;
    }

    Set<String> imageNames() {
        Set<String> names = new LinkedHashSet<>();
        for (List<Place> list : Arrays.asList(continents, countries, cities)) for (Place p : list) names.add(placeImage(p));
        for (Course c : courses) { names.addAll(courseImages(c)); names.add("logo-" + c.id); }
        for (Facility f : facilities) names.add(f.image);
        return names;
    }
}
