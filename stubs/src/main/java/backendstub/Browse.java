// Stand-in for the app's backend: browsing, search, course details, contact and info-page operations.
package backendstub;

import backendstub.BackendServer.Op;
import backendstub.BackendServer.Refused;
import backendstub.BackendServer.Req;
import backendstub.Store.Course;
import backendstub.Store.Currency;
import backendstub.Store.Place;
import backendstub.Store.Review;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backendstub.BackendServer.obj;
import static backendstub.Store.money;
import static backendstub.Store.two;

/** Lists, the home page, search, continent/country/city pages, course details, contact and web pages. */
class Browse {

    static void register(Map<String, Op> ops, Store s) {
        ops.put("GetCountryList", r -> countries(s));
        ops.put("GetAllCurrencyList", r -> currencies(s));
        ops.put("GetHomePageDetails", r -> home(s, r));
        ops.put("GetHomeSearchData", r -> search(s, r));
        ops.put("GetGCCountDetailsByContinent", r -> continent(s, r));
        ops.put("GetGCCountDetailsByCountry", r -> country(s, r));
        ops.put("GetGCDetailsByCity", r -> city(s, r));
        ops.put("GetGolfCourseByID", r -> course(s, r));
        ops.put("GetContactUsPageDetails", r -> contact(s));
        ops.put("SubmitContactUsPageDetails", r -> submitContact(s, r));
        ops.put("GetWebView", r -> webView(s, r));
    }

    static Object countries(Store s) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Place p : s.countries) out.add(obj("Name", p.name));
        out.sort(Comparator.comparing(m -> (String) m.get("Name")));
        return out;
    }

    static Object currencies(Store s) {
        List<String> out = new ArrayList<>();
        for (Currency c : s.currencies) out.add(c.iso);
        return out;
    }

    /** Lowest and highest green fee of the given tee times, in the currency. */
    static String priceRange(Course c, List<String> slots, Currency cur) {
        double min = Double.MAX_VALUE, max = 0;
        for (String slot : slots) {
            min = Math.min(min, money(Store.fee(c, slot), cur));
            max = Math.max(max, money(Store.fee(c, slot), cur));
        }
        return cur.iso + " " + two(min) + (max > min ? " - " + two(max) : "");
    }

    /** The first bookable day with free tee times and its first three, e.g. "Tomorrow: 07:00 AM | 07:30 AM | 08:00 AM". */
    static String nextTeeTimes(Store s, Course c) {
        for (LocalDate d = Store.firstDay(c); !d.isAfter(Store.lastDay(c)); d = d.plusDays(1)) {
            List<String> free = s.freeSlots(c, d);
            if (free.isEmpty()) continue;
            StringBuilder b = new StringBuilder(d.equals(LocalDate.now().plusDays(1)) ? "Tomorrow"
                    : d.format(DateTimeFormatter.ofPattern("EEE dd MMM", Locale.US)));
            for (int i = 0; i < free.size() && i < 3; i++) b.append(i == 0 ? ": " : " | ").append(Store.display(free.get(i)));
            return b.toString();
        }
        return "";
    }

    static Object home(Store s, Req r) {
        Currency cur = s.currency(r.str("CurrencyISO"));
        Double lat = r.num("Latitude"), lng = r.num("Longitude");
        boolean located = lat != null && lng != null && !(lat == 0 && lng == 0);
        List<Course> featured = new ArrayList<>();
        for (Course c : s.courses) if (c.featured) featured.add(c);
        if (located) featured.sort(Comparator.comparingDouble(c -> Store.km(lat, lng, c.latitude, c.longitude)));
        List<Map<String, Object>> courses = new ArrayList<>();
        for (Course c : featured) {
            courses.add(obj("GolfCourseId", String.valueOf(c.id), "CourseName", c.name,
                    "CountryName", s.countryOf(c).name,
                    "Distance", located ? String.format(Locale.US, "%.1f km", Store.km(lat, lng, c.latitude, c.longitude)) : "",
                    "Price", "From " + cur.iso + " " + two(money(Math.min(c.greenFee, c.twilightFee), cur)),
                    "ImgUrl", r.img(Store.courseImages(c).get(0)), "TeeTimeCombine", nextTeeTimes(s, c)));
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Store.Featured f : s.featured) {
            Place p = Store.place(f.type == 1 ? s.continents : f.type == 2 ? s.countries : s.cities, f.name);
            if (p == null) continue;
            // Tabs: a continent's countries, a country's cities, a city's sister cities in its country.
            List<Place> next = f.type == 1 ? Store.children(s.countries, p.name)
                    : Store.children(s.cities, f.type == 2 ? p.name : p.parent);
            next.remove(p);
            List<Map<String, Object>> tabs = new ArrayList<>();
            for (int i = 0; i < next.size() && i < 4; i++) tabs.add(obj("Name", next.get(i).name));
            groups.add(obj("Name", p.name, "ImgUrl", r.img(Store.placeImage(p)), "Type", f.type,
                    "FeatureCCC", obj("Type", f.type == 1 ? 2 : 3, "FeatureCCCContents", tabs)));
        }
        return obj("FeatureCourses", courses, "FeatureMainCCCs", groups);
    }

    static Object search(Store s, Req r) {
        String q = Accounts.nz(r.str("SearchData")).toLowerCase(Locale.ROOT);
        if (q.isEmpty()) throw new Refused("Please type a country, city or course name");
        List<Map<String, Object>> countries = new ArrayList<>(), cities = new ArrayList<>(), courses = new ArrayList<>();
        for (Place p : s.countries) if (p.name.toLowerCase(Locale.ROOT).contains(q)) countries.add(obj("Show", p.name, "Name", p.name));
        for (Place p : s.cities) {
            if (p.name.toLowerCase(Locale.ROOT).contains(q)) cities.add(obj("Show", p.name + ", " + p.parent, "Name", p.name));
        }
        for (Course c : s.courses) {
            if (c.name.toLowerCase(Locale.ROOT).contains(q)) courses.add(obj("Show", c.name + ", " + c.city, "Name", String.valueOf(c.id)));
        }
        return obj("HSCountryViewModels", countries, "HSLocationViewModels", cities, "HSGCViewModels", courses);
    }

    static Object continent(Store s, Req r) {
        Place p = Store.place(s.continents, r.need("Continent"));
        if (p == null) throw new Refused("No golf courses found in " + r.str("Continent"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Place country : Store.children(s.countries, p.name)) {
            int n = s.courseCount(country, 2);
            if (n > 0) list.add(obj("Country", country.name, "Count", n, "ImgURL", r.img(Store.placeImage(country))));
        }
        return obj("Name", p.name, "IMGURL", r.img(Store.placeImage(p)), "GolfCourseByContinentViewModels", list);
    }

    static Object country(Store s, Req r) {
        Place p = Store.place(s.countries, r.need("Country"));
        if (p == null) throw new Refused("No golf courses found in " + r.str("Country"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Place city : Store.children(s.cities, p.name)) {
            int n = s.courseCount(city, 3);
            if (n > 0) list.add(obj("City", city.name, "Count", n, "ImgURL", r.img(Store.placeImage(city))));
        }
        return obj("Name", p.name, "IMGURL", r.img(Store.placeImage(p)), "GolfCourseByCountryViewModels", list);
    }

    static Object city(Store s, Req r) {
        Place p = Store.place(s.cities, r.need("City"));
        if (p == null) throw new Refused("No golf courses found in " + r.str("City"));
        LocalDate date = Store.date(r.need("Date"));
        Currency cur = s.currency(r.str("CurrencyISO"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Course c : s.courses) {
            if (s.cityOf(c) != p) continue;
            List<String> free = s.freeSlots(c, date);
            List<Map<String, Object>> slots = new ArrayList<>();
            for (String slot : free) slots.add(obj("TeeTime", Store.display(slot), "Price", two(money(Store.fee(c, slot), cur))));
            list.add(obj("GolfCourseId", String.valueOf(c.id), "Name", c.name, "ImgURL", r.img(Store.courseImages(c).get(0)),
                    "Price", priceRange(c, free.isEmpty() ? Store.slots(c) : free, cur), "Length", String.valueOf(c.length),
                    "TimeSlotDetails", slots));
        }
        return obj("Name", p.name, "Count", list.size(), "GolfCourseByCityViewModels", list);
    }

    static Object course(Store s, Req r) {
        Course c = s.course(r.need("GolfCourseId"));
        Currency cur = s.currency(r.str("CurrencyISO"));
        List<Review> reviews = new ArrayList<>();
        for (Review v : s.reviews) if (v.courseId == c.id) reviews.add(v);
        reviews.sort(Comparator.comparing((Review v) -> v.date).reversed());
        int[] stars = new int[6];
        double sum = 0;
        List<Map<String, Object>> details = new ArrayList<>();
        for (Review v : reviews) {
            stars[(int) Math.max(1, Math.min(5, Math.round(v.rating)))]++;
            sum += v.rating;
            details.add(obj("RevId", v.revId, "Rating", v.rating, "Title", v.title, "Review", v.review, "Date", v.date,
                    "UserName", s.user(v.userId).loginName));
        }
        String average = String.format(Locale.US, "%.1f", reviews.isEmpty() ? 0 : sum / reviews.size());
        List<Map<String, Object>> services = new ArrayList<>();
        for (Store.Facility f : s.facilities) {
            if (c.facilities.contains(f.name)) services.add(obj("Name", f.name, "ImgURL", r.img(f.image), "IsAvailable", true));
        }
        List<String> images = new ArrayList<>();
        for (String name : Store.courseImages(c)) images.add(r.img(name));
        Place city = s.cityOf(c), country = s.countryOf(c);
        return obj("GolfCourseId", c.id, "Name", c.name, "CityName", city.name, "Address", c.address,
                "MinPrice", money(Math.min(c.greenFee, c.twilightFee), cur), "MaxPrice", money(Math.max(c.greenFee, c.twilightFee), cur),
                "CurrencyIcon", cur.symbol, "StartTime", Store.display(c.firstTee), "EndTime", Store.display(c.lastTee),
                "LogoURL", r.img("logo-" + c.id), "CountryISO", country.iso, "TotalReviews", String.valueOf(reviews.size()),
                "AverageRating", average, "Latitude", String.valueOf(c.latitude), "Longitude", String.valueOf(c.longitude),
                "HoleType", c.holes + " Holes", "Par", String.valueOf(c.par), "Slope", String.valueOf(c.slope),
                "Length", String.valueOf(c.length), "IsActive", true, "CancellationPolicy", c.cancellationPolicy,
                "TermsCondition", Accounts.nz(c.terms), "Description", Accounts.nz(c.description), "CurrencyISO", cur.iso,
                "ImgUrl", images, "Breadcrumb", s.continentOf(c).name + " > " + country.name + " > " + city.name,
                "ServiceViewModels", services,
                "GCReviewModel", obj("TotalReviewCount", reviews.size(), "TotalRating", reviews.size(),
                        "GCRatingModel", obj("One", stars[1], "Two", stars[2], "Three", stars[3], "Four", stars[4], "Five", stars[5]),
                        "GCReviewDetailModels", details),
                "AddDaysToBookingStartDate", c.startDays, "AddDaysToBookingEndDate", c.endDays);
    }

    static Object contact(Store s) {
        List<Map<String, Object>> numbers = new ArrayList<>();
        for (Store.Phone p : s.contact.numbers) numbers.add(obj("Name", p.name, "Number", p.number));
        return obj("Email", s.contact.email, "ContactUsNumberViewModels", numbers);
    }

    static Object submitContact(Store s, Req r) {
        Store.Message m = new Store.Message();
        m.name = r.need("Name").trim();
        m.email = r.need("Email").trim();
        m.message = r.need("Message").trim();
        if (!m.email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Refused("Please enter a valid email");
        m.date = Store.now();
        s.messages.add(m);
        return obj("Message", "Thank you, " + m.name + ". We will get back to you at " + m.email + " soon.");
    }

    static Object webView(Store s, Req r) {
        int id = r.integer("WebViewId");
        for (Store.Page p : s.pages) if (p.id == id) return obj("URL", r.base + "pages/" + p.slug);
        throw new Refused("Page not found");
    }

    static String esc(String text) { return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    /** The info page with that slug as HTML; promotions also lists the vouchers still valid. */
    static String page(Store s, String slug) {
        for (Store.Page p : s.pages) {
            if (!p.slug.equals(slug)) continue;
            StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                    .append(esc(p.title)).append("</title><meta name=\"viewport\" content=\"width=device-width\"></head><body><h1>")
                    .append(esc(p.title)).append("</h1><p>").append(esc(p.body)).append("</p>");
            if (slug.equals("promotions")) {
                b.append("<ul>");
                for (Store.Voucher v : s.vouchers) {
                    if (LocalDate.parse(v.validTo).isBefore(LocalDate.now())) continue;
                    String what = v.type.equals("1") ? s.baseCurrency + " " + two(v.amount) + " off per golfer"
                            : v.type.equals("2") ? two(v.amount).replace(".00", "") + "% off green fees" : s.baseCurrency + " " + two(v.amount) + " off a booking";
                    b.append("<li><b>").append(esc(v.code)).append("</b>: ").append(what).append(", until ").append(v.validTo).append("</li>");
                }
                b.append("</ul>");
            }
            return b.append("</body></html>").toString();
        }
        return null;
    }
}
