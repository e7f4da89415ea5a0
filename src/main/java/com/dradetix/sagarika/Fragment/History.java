/*
 * Shows a reports menu with the user's wallet balances and a scrolling news line. On view creation
 * it reads the stored user id, login token, user type and wallet status, then starts three
 * asynchronous requests (wallet amount, news, login-check profile) whose callbacks fill the
 * balance and news labels. It also builds the report list, and a tap on a row swaps another
 * fragment into the activity's contentPanel. The user type decides both the list contents and how
 * tap positions map to screens, so the two must change together. A local broadcast received
 * between onCreate and onDestroy repeats the wallet request to refresh the balances.
 */
package com.dradetix.sagarika.Fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.dradetix.sagarika.Adpter.HistoryItemAdapter;
import com.dradetix.sagarika.Config;
import com.dradetix.sagarika.Model.ClickListener;
import com.dradetix.sagarika.Model.HistoryItemModel;
import com.dradetix.sagarika.Model.RecyclerTouchListener;
import com.dradetix.sagarika.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class History extends Fragment {
    /**
     * Opened in onCreateView. Every value read from it defaults to an empty string when absent, so
     * the later equals checks never meet null.
     */
    SharedPreferences prefs_register;
    private CardView service_card;
    /**
     * Built anew on each getHistory call over historyItemModels. The click handler's position
     * numbers refer to the order of this list.
     */
    HistoryItemAdapter historyItemAdapter;
    ArrayList<HistoryItemModel> historyItemModels;
    private TextView main_wallet_bal, mywidget, aeps_wallet_bal;
    private RecyclerView rv_history;
    /**
     * u_id and log_code are filled in onCreateView and sent with every request, so requests must
     * start only after they are read. mainwallet and ecomwallet hold the last values from the
     * wallet response.
     */
    String u_id, log_code, user_type, mainwallet, ecomwallet, walletStatus;
    private Button add_fund_id;
    String Login_name, device_id, permit_recharge, userName;
    private EditText amount;
    ImageView back2;
    private Button btn_submit;
    Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than with the view. Any "message_subject_intent" broadcast
        // on the local manager, until onDestroy, triggers a fresh balance request.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
                new IntentFilter("message_subject_intent"));
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy mirrors the registration in onCreate, so the
        // receiver stays attached for the fragment's created lifetime while getActivity still
        // returns the host.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        // MODE_PRIVATE restricts this preferences file to the app.
        prefs_register = getActivity().getSharedPreferences("Register Details", Context.MODE_PRIVATE);
        u_id = prefs_register.getString("USER_ID", "");
        log_code = prefs_register.getString("TokenId", "");
        user_type = prefs_register.getString("User_Type", "");
        walletStatus = prefs_register.getString("Wallet_Status", "");

        // Created before getHistory, which clears and refills it.
        historyItemModels = new ArrayList<>();
        // The three requests start before the label views are looked up below. Their callbacks
        // write to those labels, so the field assignments below must stay in this method, ahead of
        // any response being handled.
        getWalletValue();
        ViewNews();
        // UserDetails and getWalletValue both set main_wallet_bal and aeps_wallet_bal, each from
        // different response fields, so each label shows whichever response is handled last.
        UserDetails(u_id, log_code);
        rv_history = view.findViewById(R.id.rv_history);
        main_wallet_bal = view.findViewById(R.id.main_wallet_bal);
        add_fund_id = view.findViewById(R.id.add_fund_id);

        service_card = view.findViewById(R.id.service_card);
        mywidget = view.findViewById(R.id.mywidget);
        aeps_wallet_bal = view.findViewById(R.id.aeps_wallet_bal);
        // Selecting the news TextView lets a marquee ellipsize set in the layout scroll without
        // the view needing focus.
        mywidget.setSelected(true);

        // Only user_type "1" hides the add-fund button. Any other value shows it, including the
        // empty string read when nothing was stored.
        if (user_type.equals("1")) {
            add_fund_id.setVisibility(View.GONE);
        } else {
            add_fund_id.setVisibility(View.VISIBLE);
        }
        // Same pattern: only walletStatus "0" hides the service card. For example, an absent value
        // reads as "" and leaves the card visible.
        if (walletStatus.equals("0")) {
            service_card.setVisibility(View.GONE);
        } else {
            service_card.setVisibility(View.VISIBLE);
        }

        add_fund_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps the payment screen into contentPanel. With no addToBackStack call, this
                // transaction adds no back-stack entry for Back to reverse.
                Fragment fm = new PaymentUPIWebview();
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.contentPanel,
                        fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
            }
        });

        // Runs last because it needs rv_history, which is found above. Calling it earlier would
        // use a null view.
        getHistory();
        return view;
    }

    private void UserDetails(String u_id, String log_code) {
        // Posts the stored id and token to the login-check endpoint. Only a response with status
        // 200 updates the balances; any other status leaves them as they are.
        AndroidNetworking.post(Config.LOGIN_CHECK)
                .addBodyParameter("user_id", u_id)
                .addBodyParameter("logintoken", log_code)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            int status = response.getInt("status");
                            if (status == 200) {
                                // Profile_data and then Dtl are read with getString and parsed
                                // again, so each can arrive as nested JSON or as JSON text, since
                                // getString returns the text form of either. A missing key throws
                                // JSONException, which is logged and leaves both labels unchanged.
                                String JsData = response.getString("Profile_data");
                                JSONObject objJs = new JSONObject(JsData);
                                String JSSub = objJs.getString("Dtl");
                                JSONObject object1 = new JSONObject(JSSub);
                                String user_balance = object1.getString("user_balance");
                                String aeps_balance = object1.getString("aeps_balance");
                                // Puts the rupee sign in front of the server text as it is, with
                                // no number formatting. An empty value shows the sign alone.
                                aeps_wallet_bal.setText("\u20B9" + aeps_balance);
                                main_wallet_bal.setText("\u20B9" +user_balance);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {

                    }
                });

    }



    private void ViewNews() {
        // Sends the same credentials as the login check, under different parameter names. Any
        // response with a msg key sets the news text, since there is no status check.
        AndroidNetworking.post(Config.VIEW_NEWS)
                .addBodyParameter("UserId", u_id)
                .addBodyParameter("LoginCode", log_code)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A missing msg key throws, and the news line stays as it was.
                            String news = response.getString("msg");
                            mywidget.setText(news);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(ANError error) {

                    }
                });

    }


    private void getHistory() {
        // Clearing first keeps a repeated call from appending a second copy of the menu.
        historyItemModels.clear();
        // Type "6" gets eleven entries, with "Add Fund Transfer" at index 4. Every other type gets
        // ten, so from "Money Transfer Report" onward each title sits one position lower.
        if (user_type.equals("6")) {
            historyItemModels.add(new HistoryItemModel("Recharge History/Utility", R.drawable.rechargeutility));
            historyItemModels.add(new HistoryItemModel("All Transaction Report", R.drawable.transactionreport));
            historyItemModels.add(new HistoryItemModel("Commission Report", R.drawable.commisionreport));
            historyItemModels.add(new HistoryItemModel("Add Balance Report", R.drawable.addblancereport));
            historyItemModels.add(new HistoryItemModel("Add Fund Transfer", R.drawable.balancerequest));
            historyItemModels.add(new HistoryItemModel("Money Transfer Report", R.drawable.moneytransfer));
            historyItemModels.add(new HistoryItemModel("AEPS Report", R.drawable.aepsreport));
            historyItemModels.add(new HistoryItemModel("PayOut Report", R.drawable.balancetransfer));
            historyItemModels.add(new HistoryItemModel("BBPS Report", R.drawable.bbpsreport));
            historyItemModels.add(new HistoryItemModel("MATM Report", R.drawable.microatm));
            historyItemModels.add(new HistoryItemModel("GIBL Report", R.drawable.insurence));

        } else {
            historyItemModels.add(new HistoryItemModel("Recharge History/Utility", R.drawable.rechargeutility));
            historyItemModels.add(new HistoryItemModel("All Transaction Report", R.drawable.transactionreport));
            historyItemModels.add(new HistoryItemModel("Commission Report", R.drawable.commisionreport));
            historyItemModels.add(new HistoryItemModel("Add Balance Report", R.drawable.addblancereport));
            historyItemModels.add(new HistoryItemModel("Money Transfer Report", R.drawable.moneytransfer));
            historyItemModels.add(new HistoryItemModel("AEPS Report", R.drawable.aepsreport));
            historyItemModels.add(new HistoryItemModel("PayOut Report", R.drawable.balancetransfer));
            historyItemModels.add(new HistoryItemModel("BBPS Report", R.drawable.bbpsreport));
            historyItemModels.add(new HistoryItemModel("MATM Report", R.drawable.microatm));
            historyItemModels.add(new HistoryItemModel("GIBL Report", R.drawable.insurence));
        }


        historyItemAdapter = new HistoryItemAdapter(historyItemModels, getActivity());
        rv_history.setAdapter(historyItemAdapter);
        historyItemAdapter.notifyDataSetChanged();
        // A vertical, non-reversed linear layout shows the entries top to bottom in the order they
        // were added above.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rv_history.setLayoutManager(mLayoutManager);
        rv_history.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling lets the list pass scroll deltas to a scrolling parent, if the layout
        // has one.
        rv_history.setNestedScrollingEnabled(true);
        // Maps a tap position to a report screen. A position with no matching branch does nothing,
        // and the if blocks are independent, so at most one matches any given position.
        rv_history.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rv_history, new ClickListener() {
            @Override
            public void onClick(View view, int position) {

                // Positions follow the order of the menu items built above
                if (user_type.equals("6")) {
                    // Every branch replaces contentPanel with a new fragment under the shared tag
                    // "Mobile_post_fragment", so a lookup by that tag finds whichever screen was
                    // opened last.
                    if (position == 0) {
                        Fragment fm = new RechargeHistory();
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        fragmentManager.beginTransaction().replace(R.id.contentPanel,
                                fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                    }
                    if (position == 1) {
                        Fragment fm = new Transaction();
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        fragmentManager.beginTransaction().replace(R.id.contentPanel,
                                fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                    }
                    if (position == 2) {
                        Fragment fm = new Commissionreport();
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        fragmentManager.beginTransaction().replace(R.id.contentPanel,
                                fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                    }
                    if (position == 3) {
                        Fragment fm = new AddBalanceReport();
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        fragmentManager.beginTransaction().replace(R.id.contentPanel,
                                fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                    }
                    // Worked example: with type "6", tapping the fifth row gives position 4 and
                    // opens DownlineFundTranferReport. The same tap for any other type opens
                    // NewDMTReport, because that list has no fund-transfer entry.
                    if (position == 4) {
                        Fragment fm = new DownlineFundTranferReport();
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        fragmentManager.beginTransaction().replace(R.id.contentPanel,
                                fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                    }
                    if (position == 5) {
                        Fragment fm = new NewDMTReport();
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        fragmentManager.beginTransaction().replace(R.id.contentPanel,
                                fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                    }
                    if (position == 6) {
                        Fragment fm = new AepsReport();
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        fragmentManager.beginTransaction().replace(R.id.contentPanel,
                                fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                    }
                    if (position == 7) {
                        Fragment fm = new SettlementPayout();
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        fragmentManager.beginTransaction().replace(R.id.contentPanel,
                                fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                    }
                    if (position == 8) {
                        Fragment fm = new BBPSReport();
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        fragmentManager.beginTransaction().replace(R.id.contentPanel,
                                fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                    }
                    if (position == 9) {
                        Fragment fm = new MPOSReport();
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        fragmentManager.beginTransaction().replace(R.id.contentPanel,
                                fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                    }
                    // Position 10 exists only in the eleven-entry list.
                    if (position == 10) {
                        Fragment fm = new GIBLList();
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        fragmentManager.beginTransaction().replace(R.id.contentPanel,
                                fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                    }
                } else {
                    // These branches follow the ten-entry list. Positions 4 through 9 here open
                    // the screens that sit at positions 5 through 10 in the branch above.
                    if (position == 0) {
                        Fragment fm = new RechargeHistory();
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        fragmentManager.beginTransaction().replace(R.id.contentPanel,
                                fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                    }
                    if (position == 1) {
                        Fragment fm = new Transaction();
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        fragmentManager.beginTransaction().replace(R.id.contentPanel,
                                fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                    }
                    if (position == 2) {
                        Fragment fm = new Commissionreport();
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        fragmentManager.beginTransaction().replace(R.id.contentPanel,
                                fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                    }
                    if (position == 3) {
                        Fragment fm = new AddBalanceReport();
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        fragmentManager.beginTransaction().replace(R.id.contentPanel,
                                fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                    }
                    if (position == 4) {
                        Fragment fm = new NewDMTReport();
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        fragmentManager.beginTransaction().replace(R.id.contentPanel,
                                fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                    }
                    if (position == 5) {
                        Fragment fm = new AepsReport();
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        fragmentManager.beginTransaction().replace(R.id.contentPanel,
                                fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                    }
                    if (position == 6) {
                        Fragment fm = new SettlementPayout();
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        fragmentManager.beginTransaction().replace(R.id.contentPanel,
                                fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                    }
                    if (position == 7) {
                        Fragment fm = new BBPSReport();
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        fragmentManager.beginTransaction().replace(R.id.contentPanel,
                                fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                    }
                    if (position == 8) {
                        Fragment fm = new MPOSReport();
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        fragmentManager.beginTransaction().replace(R.id.contentPanel,
                                fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                    }
                    // This is the highest position in the ten-entry list, so position 10 never
                    // reaches a screen in this branch.
                    if (position == 9) {
                        Fragment fm = new GIBLList();
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        fragmentManager.beginTransaction().replace(R.id.contentPanel,
                                fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                    }
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    private void getWalletValue() {
        // The user id is appended straight onto the endpoint path of a GET request. An empty id
        // requests the bare endpoint.
        AndroidNetworking.get(Config.WALLET_AMOUNT + u_id)
                .setPriority(Priority.HIGH).build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            int status = response.getInt("status");
                            if (status == 200) {
                                // recharge_balance goes to the main label and total goes to the
                                // AEPS label. UserDetails fills the same two labels from
                                // user_balance and aeps_balance.
                                mainwallet = response.getString("recharge_balance");
                                ecomwallet = response.getString("total");
                                main_wallet_bal.setText("\u20B9" + mainwallet);
                                aeps_wallet_bal.setText("\u20B9" + ecomwallet);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                    }
                });
    }

    // Reloads the wallet balances whenever a "message_subject_intent" broadcast arrives
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast starts a new request and none is cancelled, so after several quick
            // broadcasts the labels show whichever response is handled last.
            getWalletValue();
        }
    };
     String googleVPA = "";
}
