// Part of the stand-in server: sign-up (form and OTP), login with the generated password, and the
// notifications of data.json.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static standin.StandInServer.status;

final class AccountApi {

    static void register(StandInServer s) {
        Map<String, String> signupOtps = new ConcurrentHashMap<>();

        s.route("login", req -> {
            StandInServer.User u = s.byMobile(req.get("mobile"));
            if (u == null || !u.password.equals(req.get("password"))) {
                return status("failed", "Invalid Mobile Number or Password");
            }
            u.token = UUID.randomUUID().toString().replace("-", "");
            Map<String, Object> m = status("success", "Login Successfully");
            m.put("user_id", u.id);
            m.put("token", u.token);
            m.put("user_type", u.userType);
            m.put("name", u.name);
            m.put("wallet_status", u.walletStatus);
            m.put("premium_status", u.premiumStatus);
            return m;
        });

        s.route("AddUser", req -> {
            String mobile = req.get("Mobile");
            if (mobile.isEmpty() || req.get("YourName").isEmpty()) {
                return status("failed", "Field is Required");
            }
            if (s.byMobile(mobile) != null) {
                return status("already", "Data Already Exist");
            }
            String referral = req.get("referralId");
            if (!referral.isEmpty() && !s.users.containsKey(referral) && s.byMobile(referral) == null) {
                return status("Referral", "Referral Code Is Not Valid");
            }
            StandInServer.User u = s.newUser(mobile);
            u.name = req.get("YourName");
            u.business = req.get("BusinessName");
            u.email = req.get("Email");
            u.address = req.get("Address");
            u.userType = req.get("UserType");
            u.referralId = referral;
            u.password = s.code(6);
            u.txnPassword = s.code(4);
            s.sendSms(mobile, "Welcome " + u.name + ", your user id is " + u.id
                    + ", transaction password " + u.txnPassword + " and login password " + u.password);
            return status("success", "Registered Successfully");
        });

        s.route("signup-otp", req -> {
            String mobile = req.get("mobile");
            if (!mobile.matches("[0-9]{10}")) {
                return status("failed", "Enter A Valid 10 Digit Mobile Number");
            }
            if (s.byMobile(mobile) != null) {
                return status("failed", "Mobile Number Already Registered");
            }
            String otp = s.code(4);
            signupOtps.put(mobile, otp);
            s.sendSms(mobile, "Your sign-up OTP is " + otp);
            return status("success", "OTP Sent Successfully");
        });

        s.route("signup", req -> {
            String otp = signupOtps.get(req.get("mobile"));
            if (otp == null || !otp.equals(req.get("otp"))) {
                return status("failed", "Invalid OTP");
            }
            signupOtps.remove(req.get("mobile"));
            return status("success", "OTP Verified Successfully");
        });

        s.route("view-report-notification-view", req -> {
            if (s.auth(req) == null) {
                return status("failed", "Session Expired");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.data.getAsJsonArray("notifications")) {
                JsonObject n = e.getAsJsonObject();
                if (StandInServer.between(n.get("noteDateTime").getAsString(), req.get("formDate"), req.get("toDate"))) {
                    rows.add(n);
                }
            }
            Map<String, Object> m = status("success", rows.size() + " Notifications");
            m.put("main_array", rows);
            return m;
        });
    }
}
