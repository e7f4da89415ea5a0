// Part of the stand-in server: mobile and DTH recharges (operator lookup, plans, offers, DTH
// customers, the recharge itself, which debits the main wallet and is recorded as "recharge"),
// the report of successful recharges, the home screen's banners, the AEPS bank list and the web
// pages of the services that the app shows in a web view.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static standin.StandInServer.money;
import static standin.StandInServer.status;

final class RechargeApi {

    static void register(StandInServer s) {
        // DTH accounts by subscriber number: the data file's customers, whose balance recharges raise.
        Map<String, Map<String, Object>> dthAccounts = new ConcurrentHashMap<>();
        for (JsonElement e : s.data.getAsJsonArray("dth_customers")) {
            Map<String, Object> c = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                c.put(f.getKey(), f.getValue().getAsString());
            }
            dthAccounts.put((String) c.get("canumber"), c);
        }

        // One path, three readers: the detected operator and circle, and the lists to choose from.
        s.route("checkMobileOperator", req -> {
            String mobile = req.get("mobile");
            if (mobile.isEmpty()) {
                return msg(400, "Enter Mobile Number");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", 200);
            JsonObject series = null;
            for (JsonElement e : s.data.getAsJsonArray("mobile_series")) {
                String prefix = e.getAsJsonObject().get("series").getAsString();
                if (mobile.length() == 10 && mobile.startsWith(prefix)) {
                    series = e.getAsJsonObject();
                }
            }
            String opCode = series == null ? "" : series.get("operator").getAsString();
            String circleCode = series == null ? "" : series.get("circle").getAsString();
            m.put("Operator", series == null ? "" : find(s, "mobile_operators", "planapi", opCode, "operator_name"));
            m.put("circle_name", series == null ? "" : find(s, "mobile_circles", "circle_code", circleCode, "circle_name"));
            m.put("OpCode", opCode);
            m.put("CircleCode", circleCode);
            m.put("Operator1", s.data.getAsJsonArray("mobile_operators"));
            m.put("circle_name1", s.data.getAsJsonArray("mobile_circles"));
            return m;
        });

        // Without "plan": the operator's plan categories; with it: that category's plans.
        s.route("planapi_recharge_plans", req -> {
            JsonObject plans = s.data.getAsJsonObject("recharge_plans").getAsJsonObject(req.get("operator"));
            if (plans == null || find(s, "mobile_circles", "circle_code", req.get("circle"), "circle_name") == null) {
                return msg(404, "No Plans Found");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", 200);
            String plan = req.get("plan");
            if (plan.isEmpty()) {
                m.put("mdata", new ArrayList<>(plans.keySet()));
                return m;
            }
            if (!plans.has(plan)) {
                return msg(404, "No Plans Found");
            }
            Map<String, Object> rdata = new LinkedHashMap<>();
            rdata.put(plan, plans.get(plan));
            m.put("plan", Map.of("RDATA", rdata));
            return m;
        });

        s.route("planapi_get_offers", req -> {
            JsonElement offers = s.data.getAsJsonObject("recharge_offers").get(req.get("operator"));
            if (offers == null || !req.get("mobile").matches("[0-9]{10}")) {
                return msg(404, "No Data Found");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", 200);
            m.put("main_array", offers);
            return m;
        });

        s.route("doMobileRecharge", req -> {
            String operator = req.get("operator");
            String known = find(s, "mobile_operators", "operator_name", operator, "operator_name");
            return recharge(s, req, "Mobile", known, req.get("circle"), dthAccounts);
        });

        s.route("dodthRecharge", req -> {
            String known = find(s, "dth_operators", "operator_name", req.get("operator"), "operator_name");
            return recharge(s, req, "DTH", known, "", dthAccounts);
        });

        s.route("DTH_Operator", req -> {
            if (s.auth(req) == null) {
                return msg(401, "Session Expired");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", 200);
            m.put("operator", s.data.getAsJsonArray("dth_operators"));
            return m;
        });

        s.route("dthInfo", req -> {
            Map<String, Object> c = dthAccounts.get(req.get("canumber"));
            if (c == null || !c.get("operator").equals(req.get("operator"))) {
                return msg(404, "Customer Not Found");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", 200);
            m.put("data", Map.of("records", List.of(c)));
            return m;
        });

        // The user's successful recharges, newest first, between fromDate and toDate when given.
        s.route("report-recharge-success", req -> {
            StandInServer.User u = s.auth(req);
            if (u == null) {
                return status("failed", "Session Expired");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : s.records("recharge", u)) {
                if ("Success".equals(r.get("status"))
                        && StandInServer.between((String) r.get("date"), req.get("fromDate"), req.get("toDate"))) {
                    rows.add(r);
                }
            }
            Map<String, Object> m = status("success", rows.isEmpty() ? "No Data Found" : "Data Found");
            m.put("main_array", rows);
            return m;
        });

        s.route("banners", req -> Map.of("banner", s.data.getAsJsonArray("banners")));

        // AepsbankLists?bankName=<part of a name>, posted with UserId and LoginCode: the AEPS banks whose name holds it.
        s.route("AepsbankLists", req -> {
            if (s.auth(req) == null) {
                return msg(401, "Session Expired");
            }
            List<JsonElement> banks = new ArrayList<>();
            String part = req.get("bankName").toLowerCase();
            for (JsonElement e : s.data.getAsJsonArray("aeps_banks")) {
                if (e.getAsJsonObject().get("name").getAsString().toLowerCase().contains(part)) {
                    banks.add(e);
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", banks.isEmpty() ? 404 : 200);
            m.put("data", banks);
            return m;
        });

        page(s, "travel_air", "Flight Booking");
        page(s, "giblins", "Insurance");
        page(s, "nsdlpan", "NSDL PAN Application");
        page(s, "aadharwithdrawal", "Aadhaar Pay");
        page(s, "microatmOrderid", "MicroATM");
    }

    /** Checks, debits and records one recharge; the answer the recharge forms read. */
    private static Map<String, Object> recharge(StandInServer s, StandInServer.Req req, String type, String operator,
                                                String circle, Map<String, Map<String, Object>> dthAccounts) {
        StandInServer.User u = s.auth(req);
        if (u == null) {
            return msg(401, "Session Expired");
        }
        String number = req.get("mobile");
        double amount;
        try {
            amount = Double.parseDouble(req.get("recharge_amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (operator == null) {
            return msg(400, "Select A Valid Operator");
        }
        if (type.equals("Mobile") ? !number.matches("[0-9]{10}") : !number.matches("[0-9]{6,15}")) {
            return msg(400, "Enter A Valid Number");
        }
        if (amount <= 0) {
            return msg(400, "Enter A Valid Amount");
        }
        String txnid = "RC" + System.currentTimeMillis() % 100000000 + s.code(3);
        if (!s.debit(u, amount, type + " recharge " + number + " (" + operator + ")")) {
            return msg(400, "Insufficient Balance: wallet holds " + money(u.main));
        }
        Map<String, Object> account = type.equals("DTH") ? dthAccounts.get(number) : null;
        if (account != null && account.get("operator").equals(operator)) {
            account.put("Balance", money(Double.parseDouble((String) account.get("Balance")) + amount));
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("txnid", txnid);
        row.put("type", type);
        row.put("mobile", number);
        row.put("operator", operator);
        row.put("circle", circle);
        row.put("amount", money(amount));
        row.put("status", "Success");
        row.put("balance", money(u.main));
        s.record("recharge", u, row);
        return msg(200, type + " recharge of Rs " + money(amount) + " to " + number + " successful. Txn ID " + txnid);
    }

    private static Map<String, Object> msg(int status, String message) {
        Map<String, Object> m = StandInServer.answer(status, message);
        m.put("msg", message);
        return m;
    }

    /** The `want` field of the first entry of data list `list` whose `key` field is `value`. */
    private static String find(StandInServer s, String list, String key, String value, String want) {
        for (JsonElement e : s.data.getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get(key).getAsString().equalsIgnoreCase(value)) {
                return o.get(want).getAsString();
            }
        }
        return null;
    }

    /** A plain page for a service that the app opens in a web view with user_id and logintoken. */
    private static void page(StandInServer s, String path, String title) {
        s.route(path, req -> {
            StandInServer.User u = s.auth(req);
            String body = u == null ? "<p>Session expired: sign in again.</p>"
                    : "<p>Signed in as " + u.name + " (" + u.id + ")</p>";
            return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
        });
    }
}
