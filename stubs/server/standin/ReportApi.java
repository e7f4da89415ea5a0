// Part of the stand-in server: the reports (ledger, recharges, bills, commissions, fund requests,
// money transfers, AEPS, micro-ATM, GIBL, downline fund transfers), the downline members, the saved
// payout banks and the payout itself, and the add-money pages.
// Report rows are what the server recorded, by kind, for the user (record(kind, user, fields)):
//   "ledger" (debit/credit), "recharge", "bbps" (txn_id, operator, number, amount, status),
//   "commission" (narration, credit, balance, as the ledger), "fundRequest", "dmt", "aeps", "matm", "gibl" (the
//   fields of the app's report models), "fundTransfer" (to = downline user id, amount, balance),
//   "payoutBank" (bene_id, bank, account_no, ifsc, holder_name, status), "payout" (written here).
// Each row goes out with its own fields plus txnid, time/date aliases, the names the report models
// read for fields recorded under another name (ALIASES) and the user's name, mobile and firm;
// amounts as "0.00" strings.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static standin.StandInServer.answer;
import static standin.StandInServer.between;
import static standin.StandInServer.money;
import static standin.StandInServer.status;

final class ReportApi {

    /** A model's key, and the recorded field that stands for it when the row lacks the key. */
    private static final String[][] ALIASES = {{"txnid", "txn_id"}, {"mobile", "number"}, {"tax_amount", "charge"}, {"astatus", "status"}};

    static void register(StandInServer s) {
        // The transaction report: by dates and debit/credit ("data"), or by kind of narration with
        // its total ("main_array", "amt").
        s.route("AllFundReport", req -> {
            StandInServer.User u = s.auth(req);
            if (u == null) {
                return status("failed", "Session Expired");
            }
            String type = req.get("type"), txnType = req.get("txnType").toLowerCase();
            List<Map<String, Object>> rows = new ArrayList<>();
            double amt = 0;
            for (Map<String, Object> r : rows(s, "ledger", u, req)) {
                double debit = num(r.get("debit")), credit = num(r.get("credit"));
                if ((type.equals("D") && debit <= 0) || (type.equals("C") && credit <= 0)
                        || !String.valueOf(r.get("narration")).toLowerCase().contains(txnType)) {
                    continue;
                }
                amt += debit + credit;
                rows.add(r);
            }
            Map<String, Object> m = status("success", rows.size() + " Transactions");
            m.put("data", rows);
            m.put("main_array", rows);
            m.put("amt", money(amt));
            return m;
        });

        report(s, "RechargeReport", "recharge");
        report(s, "billPaymentReport", "bbps");
        report(s, "AllCommReport", "commission");
        report(s, "FundData", "fundRequest");
        report(s, "retriveDmtData", "dmt");
        report(s, "AepsData", "aeps");
        report(s, "microatmData", "matm");
        report(s, "GiblData", "gibl");
        report(s, "myBankList", "payoutBank");

        s.route("view-report-balance-transfer-view", req -> {
            StandInServer.User u = s.auth(req);
            if (u == null) {
                return status("failed", "Session Expired");
            }
            String filter = req.get("UserAlter").toLowerCase();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : rows(s, "fundTransfer", u, req)) {
                StandInServer.User to = s.users.get(String.valueOf(r.get("to")));
                r.put("name", to == null ? "" : to.name);
                r.put("mobile", to == null ? "" : to.mobile);
                r.put("txnAmount", r.get("amount"));
                if (String.valueOf(r.get("name")).toLowerCase().contains(filter) || String.valueOf(r.get("mobile")).contains(filter)) {
                    rows.add(r);
                }
            }
            Map<String, Object> m = status("success", rows.size() + " Transfers");
            m.put("main_array", rows);
            return m;
        });

        // Members under the user: level 1 names the user as upline, level 2 a level-1 member
        // (the one given as uplineid, when given); name and mobile narrow the list.
        s.route("downline_data", req -> {
            StandInServer.User u = s.auth(req);
            if (u == null) {
                return status("failed", "Session Expired");
            }
            List<StandInServer.User> level = downline(s, u);
            if (req.get("level").equals("2")) {
                List<StandInServer.User> next = new ArrayList<>();
                for (StandInServer.User d : level) {
                    if (req.get("uplineid").isEmpty() || req.get("uplineid").equals(d.id)) {
                        next.addAll(downline(s, d));
                    }
                }
                level = next;
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (StandInServer.User d : level) {
                if (!String.valueOf(d.name).toLowerCase().contains(req.get("name").toLowerCase()) || !d.mobile.contains(req.get("mobile"))) {
                    continue;
                }
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("user_id", d.id);
                r.put("name", d.name);
                r.put("firm_name", d.business);
                r.put("mobile", d.mobile);
                r.put("user_type", d.userType);
                r.put("upline_id", d.parentId.isEmpty() ? d.referralId : d.parentId);
                r.put("balance", money(d.main));
                rows.add(r);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("total", rows.size());
            m.put("data", rows);
            return m;
        });

        // Payout to a saved bank: the first call checks the request and sends an OTP (201); the
        // second, with that OTP, debits the wallet and records the payout (200).
        Map<String, Map<String, Object>> pending = new ConcurrentHashMap<>();
        s.route("payoutTrnasaction", req -> {
            StandInServer.User u = s.auth(req);
            if (u == null) {
                return answer(401, "Session Expired");
            }
            if (!req.get("transaction_password").equals(u.txnPassword)) {
                return answer(400, "Invalid Transaction Password");
            }
            Map<String, Object> bank = null;
            for (Map<String, Object> b : s.records("payoutBank", u)) {
                if (String.valueOf(b.get("bene_id")).equals(req.get("bene_id"))) {
                    bank = b;
                }
            }
            double amount = num(req.get("amount"));
            if (bank == null) {
                return answer(400, "Bank Not Found");
            }
            if (amount <= 0) {
                return answer(400, "Enter A Valid Amount");
            }
            if (!req.params.containsKey("otp")) {
                String mode = req.get("mode");
                if (!mode.matches("RTGS|NEFT|IMPS")) {
                    return answer(400, "Select The Payment Mode");
                }
                if (amount > u.main) {
                    return answer(400, "Insufficient Balance");
                }
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("otp", s.code(6));
                p.put("bene_id", req.get("bene_id"));
                p.put("amount", amount);
                p.put("mode", mode);
                pending.put(u.id, p);
                s.sendSms(u.mobile, "Your payout OTP is " + p.get("otp"));
                return answer(201, "OTP Sent To Your Registered Mobile Number");
            }
            Map<String, Object> p = pending.get(u.id);
            if (p == null || !p.get("otp").equals(req.get("otp")) || !p.get("bene_id").equals(req.get("bene_id"))
                    || num(p.get("amount")) != amount) {
                return answer(400, "Invalid OTP");
            }
            pending.remove(u.id);
            if (!s.debit(u, amount, "Payout to " + bank.get("bank") + " A/c " + bank.get("account_no"))) {
                return answer(400, "Insufficient Balance");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("bene_id", bank.get("bene_id"));
            row.put("bank", bank.get("bank"));
            row.put("account_no", bank.get("account_no"));
            row.put("ifsc", bank.get("ifsc"));
            row.put("amount", amount);
            row.put("mode", p.get("mode"));
            row.put("status", "Success");
            s.record("payout", u, row);
            Map<String, Object> m = answer(200, "Payout of Rs." + money(amount) + " Successful");
            m.put("updated_user_balance", money(u.main));
            return m;
        });

        page(s, "upiGateway", "Add Money by UPI");
        page(s, "add-balance-upi", "UPI Transfer");
        page(s, "cashfree-transaction", "Cashfree Payment");
    }

    /** A report path: the user's rows of one kind, between fromDate and toDate when given. */
    private static void report(StandInServer s, String path, String kind) {
        s.route(path, req -> {
            StandInServer.User u = s.auth(req);
            if (u == null || !(req.rest.isEmpty() || req.rest.equals(u.id))) {
                return status("failed", "Session Expired");
            }
            List<Map<String, Object>> rows = rows(s, kind, u, req);
            Map<String, Object> m = status("success", rows.size() + " Records");
            m.put("main_array", rows);
            return m;
        });
    }

    /** The user's recorded rows of a kind in the request's dates, newest first, as the app reads them. */
    private static List<Map<String, Object>> rows(StandInServer s, String kind, StandInServer.User u, StandInServer.Req req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : s.records(kind, u)) {
            if (!between(String.valueOf(r.get("date")), req.get("fromDate"), req.get("toDate"))) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : r.entrySet()) {
                row.put(e.getKey(), e.getValue() instanceof Double ? money((Double) e.getValue()) : e.getValue());
            }
            for (String[] alias : ALIASES) {
                if (!row.containsKey(alias[0]) && row.containsKey(alias[1])) {
                    row.put(alias[0], row.get(alias[1]));
                }
            }
            row.putIfAbsent("txnid", "TXN" + (100000 + indexOf(s, r)));
            row.putIfAbsent("status", "Success");
            row.putIfAbsent("date_time", r.get("time"));
            row.put("date", r.get("time"));
            row.putIfAbsent("user_id", u.id);
            row.putIfAbsent("user_name", u.name);
            row.putIfAbsent("user_mobile", u.mobile);
            row.putIfAbsent("firm_name", u.business);
            out.add(row);
        }
        return out;
    }

    private static int indexOf(StandInServer s, Map<String, Object> row) {
        for (int i = 0; i < s.records.size(); i++) {
            if (s.records.get(i) == row) {
                return i;
            }
        }
        return -1;
    }

    private static List<StandInServer.User> downline(StandInServer s, StandInServer.User u) {
        List<StandInServer.User> out = new ArrayList<>();
        for (StandInServer.User d : s.users.values()) {
            if (d != u && (u.id.equals(d.parentId) || u.id.equals(d.referralId) || u.mobile.equals(d.referralId))) {
                out.add(d);
            }
        }
        out.sort((a, b) -> a.id.compareTo(b.id));
        return out;
    }

    /** A plain page on the add-money path, for the user that the query names. */
    private static void page(StandInServer s, String path, String title) {
        s.route(path, req -> {
            StandInServer.User u = s.auth(req);
            if (u == null) {
                return "<html><body><h3>Session Expired</h3></body></html>";
            }
            return "<html><body><h3>" + title + "</h3><p>" + u.name + " (" + u.id + "), wallet balance Rs." + money(u.main)
                    + "</p><p>No payment can be made on this stand-in.</p>"
                    + "<button onclick=\"Interface.errorResponse()\">Cancel</button></body></html>";
        });
    }

    private static double num(Object v) {
        try {
            return Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
