// Part of the stand-in server: money transfer (DMT). Remitters (record kind "remitter", shared by
// every agent, found by mobile) are registered with the OTP sent when an unknown mobile is looked
// up; beneficiaries (kind "dmt_bene") belong to a remitter; a transfer debits the agent's main
// wallet with amount and charge and is recorded as kind "dmt". Banks, charge and the per-transfer
// limit come from data.json (dmtBanks, dmtCharge, dmtMaxAmount).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static standin.StandInServer.money;

final class DmtApi {

    static void register(StandInServer s) {
        Map<String, String> lookups = new ConcurrentHashMap<>();   // stateresp -> mobile looked up
        AtomicInteger nextBene = new AtomicInteger(501), nextTxn = new AtomicInteger(70001);

        s.route("queryRemitter", req -> {
            String mobile = req.get("mobile");
            if (!mobile.matches("[0-9]{10}")) {
                return answer(400, "Enter A Valid 10 Digit Mobile Number", 2);
            }
            Map<String, Object> r = find(s, "remitter", "mobile", mobile);
            if (r == null) {
                String state = s.code(8);
                lookups.put(state, mobile);
                s.sendSms(mobile, "Your remitter registration OTP is " + s.code(4));
                Map<String, Object> m = answer(200, "Remitter Not Found, Please Register. OTP Sent To " + mobile, 0);
                m.put("stateresp", state);
                return m;
            }
            if (!"1".equals(r.get("verified"))) {
                s.sendSms(mobile, "Your remitter verification OTP is " + s.code(4));
                return answer(200, "Remitter Not Verified. OTP Sent To " + mobile, 3);
            }
            return answer(200, "Welcome " + r.get("firstname") + " " + r.get("lastname"), 1);
        });

        s.route("registerRemitter", req -> {
            StandInServer.User u = s.auth(req);
            String mobile = req.get("mobile");
            if (u == null) {
                return answer(401, "Session Expired", 0);
            }
            if (!mobile.equals(lookups.get(req.get("stateresp")))) {
                return answer(400, "Search The Remitter Mobile Number First", 0);
            }
            if (req.get("firstname").isEmpty() || req.get("lastname").isEmpty() || !req.get("pincode").matches("[0-9]{6}")
                    || req.get("address").isEmpty() || StandInServer.day(req.get("dob")) == null) {
                return answer(400, "Fill Name, Address, Date Of Birth And 6 Digit PIN Code", 0);
            }
            if (find(s, "remitter", "mobile", mobile) != null) {
                return answer(400, "Remitter Already Registered", 0);
            }
            boolean verified = req.get("otp").equals(s.lastCode(mobile));
            Map<String, Object> r = new LinkedHashMap<>();
            for (String k : new String[]{"mobile", "firstname", "lastname", "address", "dob", "pincode"}) {
                r.put(k, req.get(k));
            }
            r.put("verified", verified ? "1" : "0");
            s.record("remitter", u, r);
            lookups.remove(req.get("stateresp"));
            return verified ? answer(200, "Remitter Registered Successfully", 1)
                    : answer(200, "Remitter Registered, OTP Verification Pending", 3);
        });

        s.route("bankList", req -> {
            String q = req.get("srch", "bankName").toLowerCase();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement e : s.data.getAsJsonArray("dmtBanks")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("bank_name").getAsString().toLowerCase().contains(q)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("bank_name", b.get("bank_name").getAsString());
                    row.put("bank_id", b.get("bank_id").getAsString());
                    rows.add(row);
                }
            }
            Map<String, Object> m = answer(200, rows.size() + " Banks", 1);
            m.put("data", rows);
            return m;
        });

        // Verifies a remitter's OTP; with BENE_FNAME it is the add-beneficiary form of the OTP path.
        s.route("dmt-api-not-verify-customer-veify", req -> {
            StandInServer.User u = s.auth(req);
            Map<String, Object> r = find(s, "remitter", "mobile", req.get("RemitterMobile"));
            Map<String, Object> m = new LinkedHashMap<>();
            if (u == null || r == null) {
                m.put("status", "failed");
                m.put("RESP_MSG", u == null ? "Session Expired" : "Remitter Not Found");
            } else if (!req.get("BENE_FNAME").isEmpty()) {
                JsonObject bank = bankOfIfsc(s, req.get("BANKIFSC_CODE"));
                String error = addBene(s, u, r, req.get("BENE_FNAME"), bank, req.get("BANK_ACCOUNTNO"), req.get("BANKIFSC_CODE"), nextBene);
                m.put("status", error == null ? "success" : "failed");
                m.put("RESP_MSG", error == null ? "Beneficiary Added Successfully" : error);
            } else if (!req.get("VerifyOtp").isEmpty() && req.get("VerifyOtp").equals(s.lastCode(req.get("RemitterMobile")))) {
                r.put("verified", "1");
                m.put("status", "success");
                m.put("RESP_MSG", "Remitter Verified Successfully");
            } else {
                m.put("status", "failed");
                m.put("RESP_MSG", "Invalid OTP");
            }
            return m;
        });

        s.route("saveBeneficiary", req -> {
            StandInServer.User u = s.auth(req);
            Map<String, Object> r = find(s, "remitter", "mobile", req.get("mobile"));
            if (u == null || r == null) {
                return answer(u == null ? 401 : 404, u == null ? "Session Expired" : "Remitter Not Found", 0);
            }
            JsonObject bank = null;
            for (JsonElement e : s.data.getAsJsonArray("dmtBanks")) {
                if (e.getAsJsonObject().get("bank_id").getAsString().equals(req.get("bankid"))) {
                    bank = e.getAsJsonObject();
                }
            }
            if (bank == null) {
                return answer(400, "Select The Bank", 0);
            }
            String error = addBene(s, u, r, req.get("benename"), bank, req.get("accno"), req.get("ifsc_code"), nextBene);
            return error == null ? answer(200, "Beneficiary Added Successfully", 1) : answer(400, error, 0);
        });

        s.route("viewBeneficiary", req -> {
            if (s.auth(req) == null) {
                return answer(401, "Session Expired", 0);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> b : s.records) {
                if ("dmt_bene".equals(b.get("kind")) && req.get("mobile").equals(b.get("remitter"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    for (String k : new String[]{"bene_id", "bankid", "name", "bankname", "accno", "ifsc", "verified"}) {
                        row.put(k, b.get(k));
                    }
                    rows.add(row);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("data", rows);
            Map<String, Object> m = answer(200, rows.size() + " Beneficiaries", 1);
            m.put("benf_data", data);
            return m;
        });

        // The charge is flat (the app sends no amount); the remitter's details come back with it.
        s.route("fetchBeneficiary", req -> {
            Map<String, Object> r = find(s, "remitter", "mobile", req.get("mobile"));
            if (s.auth(req) == null || r == null) {
                return answer(404, "Remitter Not Found", 0);
            }
            Map<String, Object> m = answer(200, "Charge Fetched", 1);
            m.put("gst_state", money(s.data.get("dmtCharge").getAsDouble()));
            m.put("pincode", r.get("pincode"));
            m.put("dob", r.get("dob"));
            m.put("address", r.get("address"));
            return m;
        });

        s.route("dmtTransaction", req -> {
            StandInServer.User u = s.auth(req);
            if (u == null) {
                return answer(401, "Session Expired", 0);
            }
            Map<String, Object> r = find(s, "remitter", "mobile", req.get("mobile"));
            Map<String, Object> bene = find(s, "dmt_bene", "bene_id", req.get("bene_id"));
            if (r == null || !"1".equals(r.get("verified")) || bene == null || !r.get("mobile").equals(bene.get("remitter"))
                    || !"1".equals(bene.get("verified")) || !bene.get("accno").equals(req.get("accno"))) {
                return answer(400, "Invalid Remitter Or Beneficiary", 0);
            }
            if (!req.get("transaction_password").equals(u.txnPassword)) {
                return answer(400, "Invalid Transaction Password", 0);
            }
            double amount, charge = s.data.get("dmtCharge").getAsDouble();
            try {
                amount = Double.parseDouble(req.get("amount"));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (amount < 1 || amount > s.data.get("dmtMaxAmount").getAsDouble()) {
                return answer(400, "Amount Must Be From 1 To " + money(s.data.get("dmtMaxAmount").getAsDouble()), 0);
            }
            String refid = "DMT" + nextTxn.getAndIncrement();
            if (!s.debit(u, amount + charge, "DMT " + refid + " to " + bene.get("name") + " A/c " + bene.get("accno"))) {
                return answer(400, "Insufficient Balance", 0);
            }
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("refid", refid);
            t.put("bank_ref", s.code(12));
            t.put("mobile", r.get("mobile"));
            t.put("remitter", r.get("firstname") + " " + r.get("lastname"));
            t.put("bene_id", bene.get("bene_id"));
            t.put("bene_name", bene.get("name"));
            t.put("bank", bene.get("bankname"));
            t.put("account_no", bene.get("accno"));
            t.put("ifsc", bene.get("ifsc"));
            t.put("txntype", req.get("txntype"));
            t.put("amount", amount);
            t.put("charge", charge);
            t.put("gst", 0.0);
            t.put("amount_with_fee", amount + charge);
            t.put("status", "SUCCESS");
            t.put("res_msg", "Transaction Successful");
            t.put("user_mobile", u.mobile);
            s.record("dmt", u, t);
            Map<String, Object> m = answer(200, "Transaction Successful, Txn ID " + refid, 1);
            m.put("updated_user_balance", money(u.main));
            return m;
        });

        // The agent's transfers for one remitter between two dates, oldest first.
        s.route("api-dmt-app-list-transaction", req -> {
            StandInServer.User u = s.auth(req);
            Map<String, Object> m = new LinkedHashMap<>();
            if (u == null) {
                m.put("RESP_CODE", 401);
                m.put("RESP_MSG", "Session Expired");
                return m;
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> t : s.records("dmt", u)) {
                if (t.get("mobile").equals(req.get("RemitterMobile"))
                        && StandInServer.between((String) t.get("date"), req.get("fromDate"), req.get("toDate"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("TXN_ID", Integer.parseInt(((String) t.get("refid")).substring(3)));
                    row.put("EP_REFERENCE_NO", t.get("refid"));
                    row.put("BANK_REFERENCE_NO", t.get("bank_ref"));
                    row.put("CUSTOMER_REFERENCE_NO", t.get("mobile"));
                    row.put("BENE_MOBILENO", t.get("mobile"));
                    row.put("BENE_NAME", t.get("bene_name"));
                    row.put("BENE_ID", Integer.parseInt((String) t.get("bene_id")));
                    row.put("BENE_NICKNAME", t.get("bene_name"));
                    row.put("BENE_BANKNAME", t.get("bank"));
                    row.put("BANK_ADDRESS", t.get("bank"));
                    row.put("BANK_ACCOUNTNO", t.get("account_no"));
                    row.put("BANKIFSC_CODE", t.get("ifsc"));
                    row.put("BENE_CODE", t.get("bene_id"));
                    row.put("BENE_STATUS", "VERIFIED");
                    row.put("PAID_AMOUNT", t.get("amount_with_fee"));
                    row.put("TRANSFER_AMOUNT", t.get("amount"));
                    row.put("CHARGE_AMOUNT", t.get("charge"));
                    row.put("TRANSACTION_DATE", t.get("time"));
                    row.put("TRANSACTION_STATUS", t.get("status"));
                    row.put("ORDER_ID", t.get("refid"));
                    rows.add(0, row);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("TRANSACTION_DETAILS", rows);
            m.put("RESP_CODE", 200);
            m.put("RESP_MSG", rows.size() + " Transactions");
            m.put("DATA", data);
            return m;
        });
    }

    /** Adds a beneficiary to the remitter; verified when the IFSC is the chosen bank's. Null, or what is wrong. */
    private static String addBene(StandInServer s, StandInServer.User u, Map<String, Object> remitter, String name,
                                  JsonObject bank, String accno, String ifsc, AtomicInteger nextBene) {
        ifsc = ifsc.toUpperCase();
        if (name.isEmpty() || !accno.matches("[0-9]{6,18}") || !ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) {
            return "Enter Name, A 6 To 18 Digit Account Number And A Valid IFSC";
        }
        for (Map<String, Object> b : s.records) {
            if ("dmt_bene".equals(b.get("kind")) && remitter.get("mobile").equals(b.get("remitter")) && accno.equals(b.get("accno"))) {
                return "Beneficiary Already Added";
            }
        }
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("remitter", remitter.get("mobile"));
        b.put("bene_id", String.valueOf(nextBene.getAndIncrement()));
        b.put("bankid", bank == null ? "" : bank.get("bank_id").getAsString());
        b.put("name", name);
        b.put("bankname", bank == null ? "" : bank.get("bank_name").getAsString());
        b.put("accno", accno);
        b.put("ifsc", ifsc);
        b.put("verified", bank != null && ifsc.startsWith(bank.get("ifsc").getAsString()) ? "1" : "0");
        s.record("dmt_bene", u, b);
        return null;
    }

    private static JsonObject bankOfIfsc(StandInServer s, String ifsc) {
        for (JsonElement e : s.data.getAsJsonArray("dmtBanks")) {
            if (ifsc.toUpperCase().startsWith(e.getAsJsonObject().get("ifsc").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The first record of that kind whose field holds the value. */
    static Map<String, Object> find(StandInServer s, String kind, String field, String value) {
        for (Map<String, Object> r : s.records) {
            if (kind.equals(r.get("kind")) && value.equals(r.get(field))) {
                return r;
            }
        }
        return null;
    }

    private static Map<String, Object> answer(int status, String message, int resCode) {
        Map<String, Object> m = StandInServer.answer(status, message);
        m.put("res_code", resCode);
        return m;
    }
}
