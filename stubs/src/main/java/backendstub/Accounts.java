// Stand-in for the app's backend: account and course-review operations.
package backendstub;

import backendstub.BackendServer.Op;
import backendstub.BackendServer.Refused;
import backendstub.BackendServer.Req;
import backendstub.Store.Review;
import backendstub.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backendstub.BackendServer.obj;

/** Login, registration, profile, password, and the signed-in user's course reviews. */
class Accounts {

    static void register(Map<String, Op> ops, Store s) {
        ops.put("Login", r -> login(s, r));
        ops.put("RegisterUser", r -> registerUser(s, r));
        ops.put("ResetPasswordEmail", r -> resetPassword(s, r));
        ops.put("GetUserDetailByUserId", r -> account(s.user(r.need("UserID"))));
        ops.put("UpdateUserProfile", r -> updateProfile(s, r));
        ops.put("ChangePassword", r -> changePassword(s, r));
        ops.put("SaveUserReviewForGolfCourse", r -> saveReview(s, r));
        ops.put("GetGcReviewByUserId", r -> reviewsOf(s, r));
        ops.put("UpdateUserReviewData", r -> updateReview(s, r));
        ops.put("DeleteUserReviewData", r -> deleteReview(s, r));
    }

    static String nz(String v) { return v == null ? "" : v.trim(); }

    /** AccountModel.Content. */
    static Map<String, Object> account(User u) {
        return obj("UserID", u.userId, "LoginName", nz(u.loginName), "Fname", nz(u.fname), "Lname", nz(u.lname),
                "Email", u.email, "Mobile", nz(u.mobile), "Gender", nz(u.gender), "DOB", u.dob,
                "Country", nz(u.country), "City", nz(u.city), "State", nz(u.state), "ZipCode", nz(u.zipCode),
                "Address", nz(u.address), "UserProfileImgURL", u.imageUrl);
    }

    /** A new account from registration-style fields (RegisterUser and a first social login). */
    static User newUser(Store s, Req r) {
        User u = new User();
        u.userId = String.valueOf(s.nextUserId++);
        u.email = r.need("Email").trim();
        u.fname = nz(r.str("FName"));
        u.lname = nz(r.str("LName"));
        u.loginName = nz(r.str("LoginName")).isEmpty() ? (u.fname + " " + u.lname).trim() : nz(r.str("LoginName"));
        u.mobile = nz(r.str("Mobile"));
        u.country = nz(r.str("Country"));
        u.gender = u.city = u.state = u.zipCode = u.address = "";
        u.dob = Store.NO_DOB;
        s.users.add(u);
        return u;
    }

    static Object login(Store s, Req r) {
        User u = s.userByEmail(r.need("Email"));
        String fbId = r.str("fbId"), googleId = r.str("googleId");
        if (fbId != null || googleId != null) {
            // A social login signs in the account with that email, creating it the first time.
            if (u == null) u = newUser(s, r);
            if (fbId != null) u.fbId = fbId;
            if (googleId != null) u.googleId = googleId;
            String picture = nz(r.str("userProfileImgURL"));
            if (!picture.isEmpty()) u.imageUrl = picture;
        } else if (u == null || u.password == null || !u.password.equals(nz(r.str("Password")))) {
            throw new Refused("Invalid email or password");
        }
        r.message = "Welcome, " + u.loginName;
        return account(u);
    }

    static Object registerUser(Store s, Req r) {
        if (s.userByEmail(r.need("Email")) != null) throw new Refused("An account with this email already exists");
        String password = r.need("Password");
        User u = newUser(s, r);
        u.password = password;
        r.message = "Registration successful";
        return account(u);
    }

    static Object resetPassword(Store s, Req r) {
        User u = s.userByEmail(r.need("Email"));
        if (u == null) throw new Refused("No account found for this email");
        r.message = "Password reset instructions have been sent to " + u.email;
        return null;
    }

    static Object updateProfile(Store s, Req r) {
        User u = s.user(r.need("UserID"));
        if (r.str("FName") != null) u.fname = nz(r.str("FName"));
        if (r.str("LName") != null) u.lname = nz(r.str("LName"));
        if (r.str("Mobile") != null) u.mobile = nz(r.str("Mobile"));
        if (r.str("Gender") != null) u.gender = nz(r.str("Gender"));
        if (r.str("Address") != null) u.address = nz(r.str("Address"));
        if (r.str("City") != null) u.city = nz(r.str("City"));
        if (r.str("State") != null) u.state = nz(r.str("State"));
        if (r.str("Country") != null) u.country = nz(r.str("Country"));
        if (r.str("ZipCode") != null) u.zipCode = nz(r.str("ZipCode"));
        if (r.str("DOB") != null) {
            u.dob = nz(r.str("DOB")).isEmpty() ? Store.NO_DOB : Store.date(r.str("DOB")) + "T00:00:00";
        }
        u.loginName = (u.fname + " " + u.lname).trim();
        return obj("Message", "Profile updated successfully");
    }

    static Object changePassword(Store s, Req r) {
        User u = s.user(r.need("UserID"));
        if (u.password == null || !u.password.equals(nz(r.str("OldPassword")))) {
            throw new Refused("Old password is incorrect");
        }
        u.password = r.need("Password").trim();
        return obj("Message", "Password changed successfully");
    }

    // ---- reviews ----

    static double rating(Req r) {
        Double v = r.num("Rating");
        if (v == null || v <= 0 || v > 5) throw new Refused("Please give a rating from 1 to 5 stars");
        return v;
    }

    static Object saveReview(Store s, Req r) {
        User u = s.user(r.need("UserID"));
        Store.Course c = s.course(r.need("CourseId"));
        Review v = new Review();
        v.rating = rating(r);
        v.title = r.need("Title");
        v.review = r.need("Review");
        v.revId = s.nextReviewId++;
        v.userId = u.userId;
        v.courseId = c.id;
        v.date = Store.now();
        s.reviews.add(v);
        return obj("Message", "Thank you for reviewing " + c.name);
    }

    static Object reviewsOf(Store s, Req r) {
        User u = s.user(r.need("UserID"));
        List<Map<String, Object>> out = new ArrayList<>();
        List<Review> mine = new ArrayList<>();
        for (Review v : s.reviews) if (v.userId.equals(u.userId)) mine.add(v);
        mine.sort(Comparator.comparing((Review v) -> v.date).reversed());
        for (Review v : mine) {
            out.add(obj("RevId", v.revId, "GCName", s.course(String.valueOf(v.courseId)).name, "Title", v.title,
                    "Review", v.review, "Date", v.date, "Rating", v.rating));
        }
        return out;
    }

    /** The review with that RevId, if UserID wrote it. */
    static Review own(Store s, Req r) {
        String userId = r.need("UserID").trim();
        int revId = r.integer("RevId");
        for (Review v : s.reviews) {
            if (v.revId == revId) {
                if (!v.userId.equals(userId)) throw new Refused("You can only change your own reviews");
                return v;
            }
        }
        throw new Refused("Review not found");
    }

    static Object updateReview(Store s, Req r) {
        Review v = own(s, r);
        v.rating = rating(r);
        if (r.str("Title") != null) v.title = r.str("Title");
        if (r.str("Review") != null) v.review = r.str("Review");
        return obj("Message", "Review updated");
    }

    static Object deleteReview(Store s, Req r) {
        s.reviews.remove(own(s, r));
        return obj("Message", "Review deleted");
    }
}
