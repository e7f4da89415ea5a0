/*
 * Pays a bill for one operator chosen on an earlier screen. onCreateView reads the operator id,
 * name, logo and hint from the arguments under the keys held in the protected key fields. It also
 * reads up to two extra-field labels and shows each extra field only when both its label and its
 * request name are present. fetchBill and payBill both build their POST through request, so both
 * send the same customer number and visible extra fields. fetchBill copies the bill amount into
 * the amount box, and payBill then sends that box. After a payment reply a local broadcast named
 * message_subject_intent is sent.
 */
package com.dradetix.sagarika.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.dradetix.sagarika.Config;
import com.dradetix.sagarika.R;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pays a bill of the operator picked in a bill picker (the arguments): shows the operator and the
 * customer fields the operator names (display name, ExtraP, ExtraP2), fetches the bill due and pays
 * it from the main wallet. Each picker's screen extends this and names the keys its picker sends.
 */
public class BillPay extends Fragment {

    /** Argument keys; the pickers that send other names set these in their screen's constructor. */
    protected String nameKey = "optName", idKey = "optID", imgKey = "optImg", displayKey = "displayname";

    SharedPreferences prefs_register;
    /**
     * optID is sent as the operator on every request; the session values are read once each time
     * the view is created.
     */
    String u_id, log_code, optID;
    /**
     * Request parameter names for the two extra fields, as the picker supplies them; null keeps
     * that field hidden.
     */
    String extraName, extraName2;
    EditText customer_number, extra_param, extra_param2, amt_text;
    TextView opt_name, customer_name, bill_amount, due_date;
    Button fetch_bill, pay_bill;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bill_pay, container, false);
        prefs_register = getActivity().getSharedPreferences("Register Details", Context.MODE_PRIVATE);
        u_id = prefs_register.getString("USER_ID", "");
        log_code = prefs_register.getString("TokenId", "");
        // The picker must set arguments; every read below uses them without a null check.
        Bundle args = getArguments();
        // idKey and the other keys are read here, so a screen that overrides the key names must
        // set them before onCreateView, for example in its constructor.
        optID = args.getString(idKey);
        extraName = args.getString("ExtraPNameSend");
        extraName2 = args.getString("ExtraPNameSend2");

        opt_name = view.findViewById(R.id.opt_name);
        customer_number = view.findViewById(R.id.customer_number);
        extra_param = view.findViewById(R.id.extra_param);
        extra_param2 = view.findViewById(R.id.extra_param2);
        amt_text = view.findViewById(R.id.amt_text);
        customer_name = view.findViewById(R.id.customer_name);
        bill_amount = view.findViewById(R.id.bill_amount);
        due_date = view.findViewById(R.id.due_date);
        fetch_bill = view.findViewById(R.id.fetch_bill);
        pay_bill = view.findViewById(R.id.pay_bill);

        opt_name.setText(args.getString(nameKey));
        // The logo path from the arguments is appended to the image base address.
        Picasso.with(getActivity()).load(Config.BASE_URL_IMAGE + args.getString(imgKey)).into((ImageView) view.findViewById(R.id.opt_img));
        // The customer number box has no label of its own; the operator's display name becomes its
        // hint.
        customer_number.setHint(args.getString(displayKey));
        showField(extra_param, args.getString("ExtraP"), extraName);
        showField(extra_param2, args.getString("ExtraP2"), extraName2);

        fetch_bill.setOnClickListener(v -> fetchBill());
        pay_bill.setOnClickListener(v -> payBill());
        return view;
    }

    /** An extra customer field is shown only when the operator names it. */
    private void showField(EditText field, String hint, String name) {
        // Both values must be non-null: the hint is what the user sees, and the name is what
        // request sends. An electricity operator that brings only ExtraP and ExtraPNameSend shows
        // the first field and hides the second.
        field.setHint(hint);
        field.setVisibility(hint != null && name != null ? View.VISIBLE : View.GONE);
    }

    /** The request with the session, the operator, the customer number and the extra fields. */
    private ANRequest request(String url, String amount) {
        ANRequest.PostRequestBuilder b = AndroidNetworking.post(url)
                .addBodyParameter("user_id", u_id)
                .addBodyParameter("logintoken", log_code)
                .addBodyParameter("operator", optID)
                .addBodyParameter("canumber", customer_number.getText().toString());
        // Visibility also records which extra fields the operator uses, so a hidden field is never
        // posted and a shown field is posted under its picker-given name.
        if (extra_param.getVisibility() == View.VISIBLE) {
            b.addBodyParameter(extraName, extra_param.getText().toString());
        }
        if (extra_param2.getVisibility() == View.VISIBLE) {
            b.addBodyParameter(extraName2, extra_param2.getText().toString());
        }
        // fetchBill passes null to leave the amount out; payBill passes the box text, even when it
        // is empty.
        if (amount != null) {
            b.addBodyParameter("amount", amount);
        }
        return b.setPriority(Priority.HIGH).build();
    }

    private ProgressDialog progress() {
        ProgressDialog mDialog = new ProgressDialog(getActivity());
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setMessage("Please wait .....");
        mDialog.setCancelable(false);
        // The dialog is shown before returning and cannot be cancelled, so each caller must
        // dismiss it in both onResponse and onError.
        mDialog.show();
        return mDialog;
    }

    /** Shows the bill due (customer name, amount, due date) and puts its amount in the amount box. */
    private void fetchBill() {
        final ProgressDialog mDialog = progress();
        request(Config.ELECTRIC_BILL_FATCH, null).getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                mDialog.dismiss();
                try {
                    if (response.getInt("status") == 200) {
                        JSONObject bill = response.getJSONObject("data");
                        customer_name.setText(bill.getString("customerName"));
                        bill_amount.setText(getString(R.string.currency) + " " + bill.getString("billAmount"));
                        due_date.setText(bill.getString("dueDate"));
                        // Filling the amount box lets the user pay the fetched amount with one tap
                        // or change it first.
                        amt_text.setText(bill.getString("billAmount"));
                    } else {
                        // On failure, values from a previous fetch stay on screen unchanged.
                        Toast.makeText(getActivity(), response.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ANError anError) {
                mDialog.dismiss();
            }
        });
    }

    /** Pays the amount in the box; the answer shows in a dialog and the balance listeners are told. */
    private void payBill() {
        final ProgressDialog mDialog = progress();
        request(Config.ELECTRIC_BILL_RECHARGE, amt_text.getText().toString()).getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                mDialog.dismiss();
                try {
                    // The message is read before the status so that both dialogs can show it.
                    String statusMsg = response.getString("message");
                    if (response.getInt("status") == 200) {
                        // Inputs are cleared only on success, so a failed payment can be retried
                        // with the same number.
                        customer_number.getText().clear();
                        amt_text.getText().clear();
                        ShowSuccessDialog(statusMsg);
                    } else {
                        ShowErrorDialog(statusMsg);
                    }
                    // Sent after both success and failure replies, but not after a network error
                    // or a JSON parse failure, since either one skips this step.
                    Intent balanceIntent = new Intent("message_subject_intent");
                    balanceIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(balanceIntent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ANError anError) {
                // A network error shows no dialog; only the spinner is closed.
                mDialog.dismiss();
            }
        });
    }

    private void ShowSuccessDialog(String result_txt) {
        showDialog(R.layout.sucess_dialog, result_txt);
    }

    private void ShowErrorDialog(String result_txt) {
        showDialog(R.layout.fail_dialog, result_txt);
    }

    private void showDialog(int layout, String result_txt) {
        ViewGroup viewGroup = getView().findViewById(android.R.id.content);
        // Inflated without attaching to a parent, so the AlertDialog takes the view as its own.
        View dialogView = LayoutInflater.from(getActivity()).inflate(layout, viewGroup, false);
        Button buttonOk = dialogView.findViewById(R.id.buttonOk);
        TextView result = dialogView.findViewById(R.id.result);
        result.setText(result_txt);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        buttonOk.setOnClickListener(v -> {
            // As in DTHRecharge, OK goes home.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.contentPanel, new DashBoard(), "Home_fragment").commit();
            // The dialog closes after the replace is committed. Only the OK button leaves the
            // screen, so closing the dialog another way keeps the user on the bill screen.
            alertDialog.dismiss();
        });
        alertDialog.show();
    }
}
