// Part of the stand-in server: the profile screen's virtual account and AEPS onboarding status,
// the KYC and onboarding web pages, and complaint tickets.
package standin;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.status;

final class ProfileApi {

    static void register(StandInServer s) {
        s.route("virtual-account", req -> {
            StandInServer.User u = s.auth(req);
            if (u == null) {
                return status("failed", "Session Expired");
            }
            JsonObject bank = s.data.getAsJsonObject("virtualAccount");
            Map<String, Object> m = status("success", "Virtual Account");
            m.put("userName", u.id);
            m.put("AccountNo", bank.get("accountPrefix").getAsString() + String.format("%08d", Long.parseLong(u.id)));
            m.put("IFSC", bank.get("ifsc").getAsString());
            m.put("UpiId", "va." + u.id + bank.get("upiHandle").getAsString());
            return m;
        });

        s.route("onboarding3_status", req -> {
            StandInServer.User u = s.auth(req);
            Map<String, Object> m = new LinkedHashMap<>();
            if (u == null) {
                m.put("status", 401);
                m.put("message", "Session Expired");
            } else if (u.extra.containsKey("outlet_id")) {
                m.put("status", 200);
                m.put("message", "AEPS Onboarding Completed");
                m.put("outletId", u.extra.get("outlet_id"));
            } else {
                m.put("status", 400);
                m.put("message", "AEPS Onboarding Pending: complete the onboarding first");
            }
            return m;
        });

        // The web pages: each shows the user's state, and its form (posted back to the same
        // address) completes the step.
        s.route("initiate_onboarding", req -> page(s, req, "e-KYC Onboarding", "onboarding_status"));
        s.route("Kycsave", req -> page(s, req, "Manual KYC", "kyc_status"));
        s.route("initiate_onboarding3", req -> page(s, req, "AEPS Onboarding", "outlet_id"));

        s.route("ticketData", req -> {
            StandInServer.User u = s.auth(req);
            if (u == null) {
                return status("failed", "Session Expired");
            }
            List<Map<String, Object>> rows = s.records("ticket", u);
            Map<String, Object> m = status("success", rows.size() + " Tickets");
            m.put("main_array", rows);
            return m;
        });

        s.route("Saveticket", req -> {
            StandInServer.User u = s.auth(req);
            if (u == null) {
                return status("failed", "Session Expired");
            }
            if (req.get("title").isEmpty() || req.get("description").isEmpty()) {
                return status("failed", "Title and Description are Required");
            }
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("ticket_id", "TKT" + s.code(6));
            t.put("title", req.get("title"));
            t.put("description", req.get("description"));
            t.put("service", "");
            t.put("complain", "");
            t.put("status", "Open");
            t.put("retailer_name", u.name);
            t.put("retailer_email", u.email);
            s.record("ticket", u, t);
            Map<String, Object> m = status("success", "Ticket Submitted Successfully");
            m.put("ticket_id", t.get("ticket_id"));
            return m;
        });
    }

    private static String page(StandInServer s, StandInServer.Req req, String title, String key) {
        StandInServer.User u = s.auth(req);
        if (u == null) {
            return "<html><body><h3>" + title + "</h3><p>Session Expired</p></body></html>";
        }
        if (req.method.equals("POST") && !u.extra.containsKey(key)) {
            u.extra.put(key, key.equals("outlet_id") ? s.code(6) : "1");
        }
        String state = u.extra.containsKey(key)
                ? "<p>Completed" + (key.equals("outlet_id") ? ", outlet id " + u.extra.get(key) : "") + "</p>"
                : "<p>Pending</p><form method=\"post\"><button type=\"submit\">Complete</button></form>";
        return "<html><body><h3>" + title + "</h3><p>" + u.name + " (user id " + u.id + ")</p>" + state + "</body></html>";
    }
}
