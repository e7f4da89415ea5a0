/*
 * Lets a user look up a DTH customer's account and submit a recharge for one operator whose id,
 * image name and code arrive as fragment arguments. onCreateView reads the user id and token from
 * the "Register Details" preferences, loads the operator image and wires two buttons. The details
 * button posts the operator code and number through a per-click Volley queue and fills a
 * full-screen dialog from the reply. The recharge button calls getRecharge, which posts through
 * AndroidNetworking, then clears the inputs, shows a success or pending dialog, re-enables the
 * button and sends a local broadcast. Every network callback runs on the UI thread and touches the
 * same view fields set up in onCreateView.
 */
package com.dradetix.sagarika.Fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.dradetix.sagarika.Config;
import com.dradetix.sagarika.R;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only onCreateView is called by the framework with real work. The other methods run from its
 * button listeners, or from network callbacks that may arrive after the view is gone.
 */
public class DTHRecharge extends Fragment {
    private EditText txtSearch,amt_text;
    private Button apply_btn,cancel_btn,customer_details,offer,recharge_btn;
    private ImageButton back_fragment;
    private ImageView like;
    private String[] optCodes;
    private Spinner spnOperatorDth;
    private EditText spnSate,coupon_txt;
    /**
     * Set once in onCreateView: opt_Img from the "optImg" argument, and log_code and u_id from
     * preferences. They fall back to "" when the preference keys are absent.
     */
    String opt_Img,log_code,u_id;
    String amt;
    String optID;
    /**
     * Replaced by a new Dialog on each successful lookup. The back2 listener dismisses whatever
     * this field holds when it is tapped.
     */
    Dialog customer_dth_dialog;
    SharedPreferences prefs_register;
    /**
     * Most of these are looked up inside the details dialog each time it is built, not in the
     * fragment layout, so they point at views of the latest dialog only.
     */
    TextView operator_number,now_balancer,customer_name,nextrecharge_date,hard_refresh,status_dth,retun_msg,plan_name;
    TextView monthly_redhg,opTitle2;
    String selectedOperatorId;
    String selectedOperator = "",Tpin="";
    String tPIN,optRech;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_dth_recharge, viewGroup, false);
        // getSharedPreferences with MODE_PRIVATE, so the values come from this app's own "Register
        // Details" file. Missing keys become "" and are then sent as empty parameters.
        prefs_register = getActivity().getSharedPreferences("Register Details", Context.MODE_PRIVATE);
        u_id = prefs_register.getString("USER_ID", "");
        log_code = prefs_register.getString("TokenId", "");
        // Requires arguments to be set before the fragment is shown. A null bundle throws here,
        // and a missing "optID" leaves optID null, so the equals call below throws.
        optID = getArguments().getString("optID");
        opt_Img = getArguments().getString("optImg");
        optRech = getArguments().getString("optRech");
        txtSearch =view.findViewById(R.id.txtSearch);
        amt_text=view.findViewById(R.id.amt_text);
        customer_details=view.findViewById(R.id.customer_details);
        recharge_btn=view.findViewById(R.id.recharge_btn);
        like =view.findViewById(R.id.like);
        getWalletValue();
        // The image name from the arguments is appended to a fixed upload path. Picasso loads it
        // asynchronously into the like view.
        Picasso.with(getActivity()).load("https://recharge.example/project/public/uploads/" + opt_Img).into(like);
        selectedOperatorId = optID;
        // An empty operator id hides the customer-details button, so a lookup can only start when
        // an operator id was supplied.
        if(selectedOperatorId.equals("")){
            customer_details.setVisibility(View.GONE);
        }else{
            customer_details.setVisibility(View.VISIBLE);
        }
        recharge_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The operator sent is always the "optRech" argument. The spinner and search
                // fields declared above take no part in it.
                selectedOperator=optRech;
                String dth_number=txtSearch.getText().toString();
                String rech_amt=amt_text.getText().toString();
                // Number and amount are passed exactly as typed, with no check here. An empty
                // field is sent as "".
                getRecharge(u_id,log_code,dth_number,rech_amt,selectedOperator);
                // Disabling right after the request is queued blocks a second submit while the
                // first is in flight. Both the 200 and non-200 branches in getRecharge, and its
                // error callback, turn it back on and restore the normal background.
                recharge_btn.setEnabled(false);
                recharge_btn.setBackgroundResource(R.drawable.geen_backround);
            }
        });
        customer_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgressDialog mDialog = new ProgressDialog(getActivity());
                mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mDialog.setMessage("Please wait .....");
                mDialog.setCancelable(false);
                mDialog.show();
                // Each click builds a fresh Volley queue for this single lookup, stopped once it
                // has answered.
                RequestQueue queue = Volley.newRequestQueue(getActivity());
                // Fires after the request completes, whether with a response or an error, so the
                // queue's threads do not outlive the single lookup.
                queue.addRequestFinishedListener(request -> queue.stop());
                // The request body carries two keys: "operator" gets the operator code and
                // "canumber" gets the typed number.
                JSONObject object  = new JSONObject();
                    try {
                        object.put("operator",optRech);
                        object.put("canumber",txtSearch.getText().toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, Config.DTH_MPLAN_CUSTOMER_DETAILS, object,
                        new Response.Listener<JSONObject>()
                        {
                            @Override
                            public void onResponse(JSONObject response) {
                                Log.d("Response", response.toString());
                                // The reply can arrive after the fragment has been detached. In
                                // that case getActivity() would be null and building the dialog
                                // would fail, so only the spinner is dismissed.
                                if (!isAdded()) {
                                    mDialog.dismiss();
                                    return;
                                }
                                try {
                                    int statusAlart= response.getInt("status");
                                    // "status" is read as an int and compared with 200. Any other
                                    // value just dismisses the spinner without a message.
                                    if(statusAlart==200){
                                        mDialog.dismiss();
                                        customer_dth_dialog=new Dialog(getActivity(),R.style.AppBaseTheme);
                                        customer_dth_dialog.setContentView(R.layout.dth_customer_details_dialog);
                                        operator_number =customer_dth_dialog.findViewById(R.id.operator_number);
                                        now_balancer =customer_dth_dialog.findViewById(R.id.now_balancer);
                                        customer_name =customer_dth_dialog.findViewById(R.id.customer_name);
                                        nextrecharge_date =customer_dth_dialog.findViewById(R.id.nextrecharge_date);
                                        status_dth=customer_dth_dialog.findViewById(R.id.status_dth);
                                        plan_name=customer_dth_dialog.findViewById(R.id.plan_name);
                                        monthly_redhg=customer_dth_dialog.findViewById(R.id.monthly_redhg);
                                        opTitle2=customer_dth_dialog.findViewById(R.id.opTitle2);
                                        ImageView back2=customer_dth_dialog.findViewById(R.id.back2);
                                        // The title and number shown come from local values (the
                                        // operator code and the current text of txtSearch), not
                                        // from the reply.
                                        opTitle2.setText(optRech);
                                        operator_number.setText(txtSearch.getText().toString());
                                        JSONObject mdata = response.getJSONObject("data");
                                        JSONArray jsonArray = mdata.getJSONArray("records");
                                        // Each record writes into the same views, so with several
                                        // records the last one's values are what remain. An empty
                                        // array leaves those fields at their layout defaults.
                                        for(int i = 0; i < jsonArray.length(); ++i) {
                                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                            String nBalance = jsonObject1.getString("Balance");
                                            String cust_nmae = jsonObject1.getString("customerName");
                                            String nxt_rech = jsonObject1.getString("NextRechargeDate");
                                            String sts=jsonObject1.getString("status");
                                            String Plan=jsonObject1.getString("planname");
                                            String mRecg=jsonObject1.getString("MonthlyRecharge");
                                            // The currency string and a space are put in front of
                                            // the raw balance. For example, a Balance of "350"
                                            // shows as the currency text followed by " 350".
                                            now_balancer.setText(getActivity().getResources().getString(R.string.currency) + " " + nBalance);
                                            customer_name.setText(cust_nmae);
                                            nextrecharge_date.setText(nxt_rech);
                                            status_dth.setText(sts);
                                            plan_name.setText(Plan);
                                            monthly_redhg.setText(mRecg);
                                        }
                                        back2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                customer_dth_dialog.dismiss();
                                            }
                                        });
                                        customer_dth_dialog.show();
                                    }else{
                                        mDialog.dismiss();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mDialog.dismiss();
                    }
                }){
                };
                queue.add(postRequest);
            }
        });
        return view;
    }
    /**
     * mob_num carries the DTH number and is posted under the "mobile" key; optValue goes under
     * "operator". The spinner shown here is dismissed in every callback path that reaches a
     * dismiss call.
     */
    private void getRecharge(String usr_id, String logCode, String mob_num, String rchg_amt,String optValue) {
        ProgressDialog mDialog = new ProgressDialog(getActivity());
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setMessage("Please wait .....");
        mDialog.setCancelable(false);
        mDialog.show();
        // The parameter names used here are user_id, logintoken, recharge_amount, mobile and
        // operator. Priority.HIGH only affects ordering inside AndroidNetworking's own queue.
        AndroidNetworking.post(Config.DTH_RECHARGE_SUBMIT)
                .addBodyParameter("user_id", usr_id)
                .addBodyParameter("logintoken", logCode)
                .addBodyParameter("recharge_amount", rchg_amt)
                .addBodyParameter("mobile", mob_num)
                .addBodyParameter("operator", optValue)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // As with the lookup, a reply that arrives after detach must not touch
                        // views or getActivity(), so it stops after dismissing the spinner.
                        if (!isAdded()) {
                            mDialog.dismiss();
                            return;
                        }
                        try {
                            int statusAlart= response.getInt("status");
                            // "message" is read before branching. If "status" or "message" is
                            // missing, the JSONException skips everything that follows, including
                            // clearing the inputs and the dialogs.
                            String statusMsg =response.getString("message");
                            // Both input fields are emptied for every parsed reply, before the
                            // outcome is known, so a failed attempt also needs to be typed again.
                            txtSearch.getText().clear();
                            amt_text.getText().clear();
                            // Only status 200 counts as success and shows the server's message.
                            // Every other status shows the fixed pending dialog rather than the
                            // error dialog.
                            if(statusAlart==200){
                                ShowSuccessDialog(statusMsg);
                                recharge_btn.setEnabled(true);
                                recharge_btn.setBackgroundResource(R.drawable.submit_button_background);
                                // Sent through LocalBroadcastManager, so it reaches only receivers
                                // in this process that are registered for the
                                // "message_subject_intent" action. The activity flag has no effect
                                // on a broadcast.
                                Intent balanceIntent = new Intent("message_subject_intent");
                                balanceIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(balanceIntent);
                                mDialog.dismiss();
                            }else{
                                // Same steps as the success branch, except that the pending dialog
                                // takes no server text and its OK button leaves the user on this
                                // fragment.
                                ShowPendingDialog();
                                recharge_btn.setEnabled(true);
                                recharge_btn.setBackgroundResource(R.drawable.submit_button_background);
                                Intent balanceIntent = new Intent("message_subject_intent");
                                balanceIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(balanceIntent);
                                mDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ANError anError) {
                        mDialog.dismiss();
                        recharge_btn.setEnabled(true);
                        recharge_btn.setBackgroundResource(R.drawable.submit_button_background);
                    }
                });
    }
    private void getWalletValue() {
        // Sends the same two stored values as getRecharge but under different keys, UserId and
        // LoginCode. Here "status" is read as a string and compared with "success", not as an int.
        AndroidNetworking.post(Config.WALLET_AMOUNT)
                .addBodyParameter("UserId",u_id)
                .addBodyParameter("LoginCode",log_code)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String statusAlart = response.getString("status");
                            if (statusAlart.equals("success")) {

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
    private void ShowSuccessDialog(String result_txt) {
        // The view found here serves only as the parent for layout parameters. inflate is called
        // with attachToRoot false, so the dialog view is not added to it, and a null result is
        // still accepted.
        ViewGroup viewGroup = getView().findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.sucess_dialog, viewGroup, false);
        Button buttonOk = dialogView.findViewById(R.id.buttonOk);
        TextView result=dialogView.findViewById(R.id.result);
        result.setText(result_txt);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        // Built from the inflated view, so the OK button listener below can dismiss this same
        // dialog instance.
        final AlertDialog alertDialog = builder.create();
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK replaces whatever is in contentPanel with a new DashBoard tagged
                // "Home_fragment". No back-stack entry is added, so Back does not return to this
                // screen.
                Fragment fm = new DashBoard();
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.contentPanel, fm,
                        "Home_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                // Hides the soft keyboard using the tapped button's window token, which may still
                // be open from typing the number or amount.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
    /**
     * Same layout handling and navigation as the success dialog, but it uses the fail layout and
     * shows no server message.
     */
    private void ShowErrorDialog() {
        ViewGroup viewGroup = getView().findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.fail_dialog, viewGroup, false);
        Button buttonOk = dialogView.findViewById(R.id.buttonOk);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fm = new DashBoard();
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.contentPanel, fm,
                        "Home_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
    private void ShowPendingDialog() {
        // Uses the same inflate pattern as the other two dialogs, with the pending layout and no
        // message text.
        ViewGroup viewGroup = getView().findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.pending_dialog, viewGroup, false);
        Button buttonOk = dialogView.findViewById(R.id.buttonOk);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        // Unlike the other two dialogs, OK only closes it, leaving the user on this fragment with
        // cleared fields and an enabled button.
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
