// Part of the stand-in server: bill payments (BBPS). The billers by category come from data.json
// ("bbps_operators"), the bills due by operator and customer number from "bbps_bills"; a payment debits
// the main wallet, settles that bill and is recorded as a "bbps" row for the BBPS report.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static standin.StandInServer.answer;
import static standin.StandInServer.money;

final class BillApi {

    static void register(StandInServer s) {
        // "operator_id/number" of each bill paid since the server started
        Set<String> paidBills = ConcurrentHashMap.newKeySet();

        // POST category [, operator: part of the name typed in the search box]
        s.route("BBPS_Operator", req -> {
            String category = req.get("category");
            String search = req.get("operator").toLowerCase(Locale.ROOT);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.data.getAsJsonArray("bbps_operators")) {
                JsonObject op = e.getAsJsonObject();
                if (op.get("category").getAsString().equalsIgnoreCase(category)
                        && op.get("operator_name").getAsString().toLowerCase(Locale.ROOT).contains(search)) {
                    found.add(op);
                }
            }
            if (found.isEmpty()) {
                return answer(404, "No Data Found");
            }
            Map<String, Object> m = answer(200, "Operator List");
            m.put("operator", found);
            return m;
        });

        // POST user_id, logintoken, operator (operator_id), canumber [, the operator's extra fields]
        s.route("checkBill", req -> {
            if (s.auth(req) == null) {
                return answer(401, "Session Expired");
            }
            if (operator(s, req.get("operator")) == null) {
                return answer(400, "Invalid Operator");
            }
            JsonObject bills = s.data.getAsJsonObject("bbps_bills").getAsJsonObject(req.get("operator"));
            JsonElement bill = bills == null ? null : bills.get(req.get("canumber"));
            if (bill == null) {
                return answer(404, "No bill found for " + req.get("canumber"));
            }
            if (paidBills.contains(req.get("operator") + "/" + req.get("canumber"))) {
                return answer(404, "No bill due for " + req.get("canumber"));
            }
            Map<String, Object> m = answer(200, "Bill Fetched");
            m.put("data", bill);
            return m;
        });

        // POST user_id, logintoken, operator, canumber, amount [, extra fields]
        s.route("payBill", req -> {
            StandInServer.User u = s.auth(req);
            if (u == null) {
                return answer(401, "Session Expired");
            }
            JsonObject op = operator(s, req.get("operator"));
            String number = req.get("canumber");
            double amount;
            try {
                amount = Double.parseDouble(req.get("amount"));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (op == null || number.isEmpty() || amount <= 0) {
                return answer(400, op == null ? "Invalid Operator" : number.isEmpty() ? "Enter the customer number" : "Invalid Amount");
            }
            String name = op.get("operator_name").getAsString();
            if (!s.debit(u, amount, "Bill payment " + name + " " + number)) {
                return answer(400, "Insufficient Balance");
            }
            String txn = "BBPS" + s.code(10);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("operator", name);
            row.put("operator_id", op.get("operator_id").getAsString());
            row.put("category", op.get("category").getAsString());
            row.put("number", number);
            row.put("amount", money(amount));
            row.put("status", "Success");
            row.put("txn_id", txn);
            s.record("bbps", u, row);
            paidBills.add(op.get("operator_id").getAsString() + "/" + number);
            Map<String, Object> m = answer(200, "Bill of " + money(amount) + " paid for " + number + ", transaction " + txn);
            m.put("txn_id", txn);
            return m;
        });
    }

    static JsonObject operator(StandInServer s, String operatorId) {
        for (JsonElement e : s.data.getAsJsonArray("bbps_operators")) {
            if (e.getAsJsonObject().get("operator_id").getAsString().equals(operatorId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
