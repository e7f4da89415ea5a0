// Part of the stand-in server: the account's profile and wallet balances, and the news line; the
// paths that many screens share.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

import static standin.StandInServer.money;
import static standin.StandInServer.status;

/**
 * Registers three routes on the given server that find the user by session, or for currentBalance
 * by any remaining path text, and return profile fields, formatted balances or the stored news
 * line, which callers without a session get as empty.
 */
final class WalletApi {

    static void register(StandInServer s) {
        s.route("userProfile", req -> {
            StandInServer.User u = s.auth(req);
            if (u == null) {
                Map<String, Object> m = status("failed", "Session Expired");
                m.put("status", 401);
                return m;
            }
            Map<String, Object> dtl = new LinkedHashMap<>();
            dtl.put("name", u.name);
            dtl.put("firm_name", u.business);
            dtl.put("mobile", u.mobile);
            dtl.put("email", u.email);
            dtl.put("address", u.address);
            dtl.put("user_balance", money(u.main));
            dtl.put("aeps_balance", money(u.aeps));
            dtl.put("min_balance", money(u.locked));
            dtl.put("kyc_status", String.valueOf(u.extra.getOrDefault("kyc_status", "0")));
            dtl.put("onboarding_status", String.valueOf(u.extra.getOrDefault("onboarding_status", "0")));
            dtl.put("onboarding_status2", String.valueOf(u.extra.getOrDefault("onboarding_status2", "0")));
            Map<String, Object> dt2 = new LinkedHashMap<>();
            Map<String, Object> details = new LinkedHashMap<>();
            details.put("email", u.email);
            dt2.put("profile_details", s.gson.toJson(details));
            Map<String, Object> profile = new LinkedHashMap<>();
            profile.put("userType", u.userType);
            profile.put("Dtl", dtl);
            profile.put("Dt2", dt2);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", 200);
            m.put("Profile_data", profile);
            return m;
        });

        // GET currentBalance/<user id>, or POST with UserId and LoginCode.
        s.route("currentBalance", req -> {
            StandInServer.User u = req.rest.isEmpty() ? s.auth(req) : s.users.get(req.rest);
            if (u == null) {
                Map<String, Object> m = status("failed", "No Such User");
                m.put("status", 404);
                return m;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", 200);
            m.put("recharge_balance", money(u.main));
            m.put("total", money(u.aeps));
            return m;
        });

        s.route("view-news-msg", req -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("msg", s.auth(req) == null ? "" : s.data.get("news").getAsString());
            return m;
        });
    }
}
