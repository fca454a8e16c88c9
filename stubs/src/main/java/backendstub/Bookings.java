// Stand-in for the app's backend: calendar, tee time, pricing, voucher, booking and payment operations.
package backendstub;

import backendstub.BackendServer.Op;
import backendstub.BackendServer.Refused;
import backendstub.BackendServer.Req;
import backendstub.Store.Booking;
import backendstub.Store.Course;
import backendstub.Store.Currency;
import backendstub.Store.Voucher;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.Month;
import java.time.YearMonth;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import static backendstub.BackendServer.obj;
import static backendstub.Store.money;
import static backendstub.Store.round2;

/** From the calendar to the payment status, plus feedback and booking history. */
class Bookings {

    static final String[] STATUS = {"", "Your booking is pending payment.", "Your booking is confirmed.",
            "Your payment failed, so the booking is not confirmed."};

    static void register(Map<String, Op> ops, Store s) {
        ops.put("GetCalender", r -> calendar());
        ops.put("GetTimeSlotDetails", r -> timeSlots(s, r));
        ops.put("GetPricing", r -> pricing(s, r));
        ops.put("ApplyVoucherDetail", r -> applyVoucher(s, r));
        ops.put("GetBookingId", r -> bookingId(s, r));
        ops.put("GeneratePaytmCheckSum", r -> checksum(s, r));
        ops.put("UpdatePaymentStatus", r -> paymentStatus(s, r));
        ops.put("SaveUserBookingFeedback", r -> feedback(s, r));
        ops.put("GetUserBookingHistory", r -> history(s, r));
    }

    /** This year and next, month by month from January. */
    static Object calendar() {
        List<Map<String, Object>> years = new ArrayList<>();
        for (int y = LocalDate.now().getYear(), last = y + 1; y <= last; y++) {
            List<Map<String, Object>> months = new ArrayList<>();
            for (int m = 1; m <= 12; m++) {
                months.add(obj("Name", Month.of(m).getDisplayName(TextStyle.FULL, Locale.US), "Number", m,
                        "DayCount", YearMonth.of(y, m).lengthOfMonth()));
            }
            years.add(obj("NameOfYear", y, "Months", months));
        }
        return obj("Years", years);
    }

    static Object timeSlots(Store s, Req r) {
        Course c = s.course(r.need("GolfCourseId"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (String slot : s.freeSlots(c, Store.date(r.need("Date")))) {
            out.add(obj("TimeSlot", slot, "DisplayTimeSlot", Store.display(slot)));
        }
        return out;
    }

    /** The play date, refused outside the course's booking window. */
    static LocalDate playDate(Course c, Req r) {
        LocalDate d = Store.date(r.need("Date"));
        if (d.isBefore(Store.firstDay(c)) || d.isAfter(Store.lastDay(c))) {
            throw new Refused(c.name + " takes bookings from " + Store.firstDay(c) + " to " + Store.lastDay(c));
        }
        return d;
    }

    /** The tee time, refused when the course has no such time or it is taken. */
    static String slot(Store s, Course c, LocalDate d, Req r) {
        String slot = r.need("SlotTime").trim();
        if (!Store.slots(c).contains(slot)) throw new Refused("Tee time not found");
        if (s.booked(c, d, slot)) throw new Refused("This tee time has just been booked. Please choose another one");
        return slot;
    }

    static int golfers(Req r) {
        int n = r.integer("NoOfGolfer");
        if (n < 1 || n > 4) throw new Refused("Please choose 1 to 4 golfers");
        return n;
    }

    static Object pricing(Store s, Req r) {
        Course c = s.course(r.need("GolfCourseId"));
        Currency cur = s.currency(r.str("CurrencyISO"));
        LocalDate d = playDate(c, r);
        String slot = slot(s, c, d, r);
        int n = golfers(r);
        Store.Place country = s.countryOf(c);
        return obj("BookingPricingCourseViewModel", obj("GolfCourseId", String.valueOf(c.id), "CourseName", c.name,
                        "Hole", String.valueOf(c.holes), "Par", String.valueOf(c.par), "Yards", String.valueOf(c.length),
                        "Slope", String.valueOf(c.slope)),
                "SlotTime", slot, "DisplaySlotTime", Store.display(slot), "NoOfGolfer", n, "Date", d + "T00:00:00",
                "UserId", r.str("UserID"), "GreenFee", money(Store.fee(c, slot), cur), "CurrencyISO", cur.iso,
                "ProcessingFee", money(c.processingFee, cur), "IncludeInFee", c.includeInFee,
                "Tax", country.taxRate, "TaxName", country.taxName);
    }

    static Voucher voucher(Store s, String code) {
        for (Voucher v : s.vouchers) {
            if (!v.code.equalsIgnoreCase(code.trim())) continue;
            if (LocalDate.parse(v.validTo).isBefore(LocalDate.now())) throw new Refused("Voucher " + v.code + " has expired");
            return v;
        }
        throw new Refused("Invalid voucher code");
    }

    /** A type 2 voucher is a percentage; types 1 (per golfer) and 3 (flat) are amounts, in the currency. */
    static double voucherAmount(Voucher v, Currency cur) { return v.type.equals("2") ? v.amount : money(v.amount, cur); }

    static Object applyVoucher(Store s, Req r) {
        s.course(r.need("GolfCourseId"));
        s.user(r.need("UserID"));
        Voucher v = voucher(s, r.need("VocherCode"));
        r.message = "Voucher " + v.code + " applied";
        return obj("VoucherType", v.type, "Amount", voucherAmount(v, s.currency(r.str("CurrencyISO"))));
    }

    static Object bookingId(Store s, Req r) {
        Course c = s.course(r.need("GolfCourseId"));
        Currency cur = s.currency(r.str("CurrencyISO"));
        LocalDate d = playDate(c, r);
        String slot = slot(s, c, d, r);
        int n = golfers(r);
        if (!r.bool("IsAgreeTNP")) throw new Refused("Please accept the terms and conditions");
        int gateway = r.integer("PreferredPaymentGateway");
        if (gateway != 2 && gateway != 3) throw new Refused("Please choose a payment method");
        Booking b = new Booking();
        JsonElement details = r.body.get("UserDetails");
        if (details != null && details.isJsonArray()) {
            for (JsonElement e : details.getAsJsonArray()) {
                Req g = new Req(e.isJsonObject() ? e.getAsJsonObject() : new JsonObject(), r.base);
                Store.Golfer golfer = new Store.Golfer();
                golfer.userId = Accounts.nz(g.str("UserID"));
                golfer.name = Accounts.nz(g.str("Name"));
                golfer.emailId = Accounts.nz(g.str("EmailId"));
                golfer.mobileNumber = Accounts.nz(g.str("MobileNumber"));
                golfer.handicap = Accounts.nz(g.str("Handicap"));
                b.details.add(golfer);
            }
        }
        if (b.details.size() != n) throw new Refused("Please enter the details of every golfer");
        b.userId = s.user(b.details.get(0).userId).userId;
        // Same sums as the booking review screen: green fees plus processing fee, less the voucher, plus tax.
        double processing = money(c.processingFee, cur);
        double fees = n * money(Store.fee(c, slot), cur) + processing;
        String code = Accounts.nz(r.str("VocherCode"));
        if (!code.isEmpty()) {
            Voucher v = voucher(s, code);
            double amount = voucherAmount(v, cur);
            b.discount = v.type.equals("1") ? amount * n : v.type.equals("2") ? amount * (fees - processing) / 100 : amount;
            if (b.discount > fees) b.discount = 0;
            b.discount = round2(b.discount);
            b.voucher = v.code;
        }
        double taxable = fees - b.discount;
        b.amount = round2(taxable + round2(taxable * s.countryOf(c).taxRate / 100));
        b.bookingId = "TP" + s.nextBookingNo++;
        b.courseId = c.id;
        b.date = d.toString();
        b.slot = slot;
        b.golfers = n;
        b.currency = cur.iso;
        b.gateway = gateway;
        b.status = 1;
        b.agreeOffers = r.bool("IsCampainAgree");
        b.created = Store.now();
        s.bookings.add(b);
        r.message = "Booking " + b.bookingId + " created";
        return obj("BookingId", b.bookingId, "IsGatewayEnable", s.gatewayEnabled, "IsLiveGateway", false,
                "Amount", b.amount, "PreferredPaymentGateway", gateway);
    }

    /** SHA-256 (hex) of the order's parameters as "KEY=value" sorted by key and joined with '|'. */
    static Object checksum(Store s, Req r) {
        Booking b = s.booking(r.need("ORDER_ID"));
        Double amount = r.num("TXN_AMOUNT");
        if (amount == null || Math.abs(amount - b.amount) > 0.005) throw new Refused("The amount does not match booking " + b.bookingId);
        TreeMap<String, String> params = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
            String key = e.getKey();
            if (e.getValue().isJsonPrimitive() && !key.equals("REQUEST_TYPE") && !key.equals("CHECKSUMHASH")) {
                params.put(key, e.getValue().getAsString());
            }
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            text.append(text.length() == 0 ? "" : "|").append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", x));
            }
            return obj("PaytmCheckSum", hex.toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object paymentStatus(Store s, Req r) {
        Booking b = s.booking(r.need("BookingId"));
        int status = r.integer("PaymentStatus");
        if (status < 1 || status > 3) throw new Refused("Unknown payment status");
        b.status = status;
        r.message = STATUS[status];
        return obj("Message", STATUS[status]);
    }

    static Object feedback(Store s, Req r) {
        String userId = r.need("UserID").trim();
        Booking b = s.booking(r.need("BookId"));
        if (!b.userId.equals(userId)) throw new Refused("Booking not found");
        int rating = r.integer("Rating");
        if (rating < 1 || rating > 3) throw new Refused("Please choose how your round was");
        b.rating = rating;
        b.comment = r.need("Comment");
        return obj("Message", "Thank you for your feedback");
    }

    /** The user's bookings, newest first; failed ones are left out. */
    static Object history(Store s, Req r) {
        String userId = s.user(r.need("UserID")).userId;
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = s.bookings.size() - 1; i >= 0; i--) {
            Booking b = s.bookings.get(i);
            if (!b.userId.equals(userId) || b.status == 3) continue;
            out.add(obj("BookingId", b.bookingId, "GCName", s.course(String.valueOf(b.courseId)).name, "DateOfPlay", b.date,
                    "SlotOfPlay", Store.display(b.slot), "NoOfGolfers", String.valueOf(b.golfers), "TotalAmount", b.amount));
        }
        return out;
    }
}
