/*
 * Lists the user's saved bank beneficiaries and starts a payout from any of them through a dialog.
 * A tap on a row's fund_apply area builds a dialog for mode, amount and transaction password. The
 * first confirm posts these without an OTP. A status of 201 switches the dialog to an OTP step,
 * where the final button resends the same details plus the OTP after a Yes/No check. Credentials,
 * entered values and dialog views live in adapter fields shared by all rows, so they belong to
 * whichever dialog was opened last.
 */
package com.dradetix.sagarika.Adpter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.dradetix.sagarika.Config;
import com.dradetix.sagarika.Model.PayoutSaveBankModel;
import com.dradetix.sagarika.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PayoutSaveBankListAdapter extends RecyclerView.Adapter<PayoutSaveBankListAdapter.MyViewHolder> {
    Context context;
    private List<PayoutSaveBankModel> payoutSaveBankModels;

    /**
     * u_id and log_code are reloaded from SharedPreferences on every bind and sent with both
     * requests; a missing key gives an empty string.
     */
    String u_id, log_code,mob,amt;
    SharedPreferences prefs_register;
    /**
     * The open transfer dialog. Each tap on a row replaces it, and the response handlers dismiss
     * whichever dialog this holds when they run.
     */
    Dialog tansfer_dialog;
    private Spinner mode_name;
    private EditText b_amount_num, transaction_password, otp;
    /**
     * Filled in stages: mode_change and selectedModeCode come from the spinner, and the other four
     * are set at the first confirm tap. The OTP request reads these fields rather than the form,
     * so it resends the beneficiary, account, amount and password captured at that first tap.
     */
    private String mode_change, bank_Ac, trn_amt, trnsac_pass,ben_id,selectedModeCode;
    /**
     * Index 0 is a prompt. Choosing it leaves selectedModeCode as whatever an earlier selection
     * set, or null.
     */
    String[] filter = {"Select Option", "RTGS", "NEFT","IMPS"};
    /**
     * Kept as fields so the first request's response handler can swap which step of the dialog is
     * visible.
     */
    private LinearLayout otp_lay;
    private ImageView backpress;
    private Button confm_btn;

    public PayoutSaveBankListAdapter(List<PayoutSaveBankModel> payoutSaveBankModels, Context context) {
        this.payoutSaveBankModels = payoutSaveBankModels;
        this.context = context;
    }

    @Override
    public PayoutSaveBankListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.payoutsavebanklistview, parent, false);
        this.context = parent.getContext();
        return new PayoutSaveBankListAdapter.MyViewHolder(itemView);

    }

    /**
     * Binds the row's labelled text and attaches a listener that builds a new transfer dialog on
     * each tap; nothing is sent until a confirm button in that dialog is tapped.
     */
    @Override
    public void onBindViewHolder(PayoutSaveBankListAdapter.MyViewHolder holder, int position) {

        // Read on each bind, so a row always sends the values most recently stored under "Register
        // Details".
        prefs_register = this.context.getSharedPreferences("Register Details", Context.MODE_PRIVATE);
        u_id = prefs_register.getString("USER_ID", "");
        log_code = prefs_register.getString("TokenId", "");

        // Final so that the click listeners below can still read this row's model when the user
        // taps later.
        final PayoutSaveBankModel payoutSaveBankModel = payoutSaveBankModels.get(position);
        holder.bankName.setText("Bank Name :"+payoutSaveBankModel.getBank());
        holder.ac_no.setText("Account Number :"+payoutSaveBankModel.getAccount_no());
        holder.ifsc_no.setText("IFSC Code :"+payoutSaveBankModel.getIfsc());
        holder.ac_no_holder.setText("Account Holder :"+payoutSaveBankModel.getHolder_name());
        // The remark view shows the beneficiary's status.
        holder.remark.setText("Status :"+payoutSaveBankModel.getStatus());

        holder.fund_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog and new view references are made on every tap, overwriting the
                // adapter fields that referred to any earlier dialog.
                tansfer_dialog = new Dialog(context, R.style.AppBaseTheme);
                tansfer_dialog.setContentView(R.layout.do_transaction_dialog);
                mode_name = tansfer_dialog.findViewById(R.id.mode_name);
                b_amount_num = tansfer_dialog.findViewById(R.id.b_amount_num);
                otp_lay = tansfer_dialog.findViewById(R.id.otp_lay);
                transaction_password = tansfer_dialog.findViewById(R.id.transaction_password);
                otp = tansfer_dialog.findViewById(R.id.otp_send);
                confm_btn = tansfer_dialog.findViewById(R.id.confm_btn);
                // A local rather than a field, so each dialog's listeners hold their own final
                // button.
                Button confm_final_btn = tansfer_dialog.findViewById(R.id.confm_final_btn);

                // The spinner offers the filter labels in order, with the prompt first.
                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(context,
                        android.R.layout.simple_spinner_item, filter);
                adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                mode_name.setAdapter(adapter1);

                mode_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                        // Keeps the label in mode_change and maps it to a code for the OTP
                        // request: RTGS gives "RTG", NEFT gives "RGS" and IMPS gives "IFS". The
                        // first request sends the label itself.
                        mode_change = mode_name.getSelectedItem().toString();
                        if (mode_change.equals("RTGS")) {
                            selectedModeCode = "RTG";
                        }
                        if (mode_change.equals("NEFT")) {
                            selectedModeCode = "RGS";
                        }

                        if (mode_change.equals("IMPS")) {
                            selectedModeCode = "IFS";
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parentView) {

                    }
                });

                confm_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Captures the row's beneficiary and account and the form's amount and
                        // password; the OTP step resends exactly these values even if the form is
                        // edited later.
                        ben_id = payoutSaveBankModel.getBene_id().toString();
                        bank_Ac = payoutSaveBankModel.getAccount_no().toString();
                        trn_amt = b_amount_num.getText().toString();
                        trnsac_pass = transaction_password.getText().toString();
                        // First step: no OTP is sent, and the mode goes as the spinner label, e.g.
                        // "IMPS".
                        AndroidNetworking.post(Config.API_PAYOUTSAVEBANK_TRANSACTION)
                                .addBodyParameter("user_id", u_id)
                                .addBodyParameter("logintoken", log_code)
                                .addBodyParameter("trtp", "Transfer To Bank")
                                .addBodyParameter("bene_id", ben_id)
                                .addBodyParameter("bank", bank_Ac)
                                .addBodyParameter("amount", trn_amt)
                                .addBodyParameter("mode", mode_change)
                                .addBodyParameter("transaction_password", trnsac_pass)
                                .setPriority(Priority.HIGH)
                                .build()
                                .getAsJSONObject(new JSONObjectRequestListener() {
                                    @Override
                                    public void onResponse(JSONObject response) {

                                        try {
                                            // status picks the outcome: 200 ends the request, 201
                                            // asks for an OTP, and any other value is shown as an
                                            // error.
                                            int statusAlart = response.getInt("status");
                                            if (statusAlart == 200) {


                                                // With status 200, response_code 1 and any other
                                                // code are handled alike: the server's message is
                                                // shown, and either button closes the transfer
                                                // dialog.
                                                if (response.getInt("response_code") == 1) {
                                                    String msg = response.getString("message");
                                                    final AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                                                    builder1.setMessage(msg);
                                                    builder1.setCancelable(false);
                                                    builder1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            tansfer_dialog.dismiss();
                                                            dialog.cancel();
                                                        }

                                                    });
                                                    builder1.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            dialog.cancel();
                                                            tansfer_dialog.dismiss();
                                                        }
                                                    });
                                                    AlertDialog alert11 = builder1.create();
                                                    alert11.show();
                                                } else {
                                                    String msg = response.getString("message");
                                                    final AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                                                    builder1.setMessage(msg);
                                                    builder1.setCancelable(false);
                                                    builder1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            tansfer_dialog.dismiss();
                                                            dialog.cancel();
                                                        }

                                                    });
                                                    builder1.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            dialog.cancel();
                                                            tansfer_dialog.dismiss();
                                                        }
                                                    });
                                                    AlertDialog alert11 = builder1.create();
                                                    alert11.show();
                                                }

                                            } else if (statusAlart == 201) {

                                                // Swaps the first confirm button for the OTP field
                                                // and the final button; the amount and password stay
                                                // in the captured fields for the next step.
                                                confm_btn.setVisibility(View.GONE);
                                                otp_lay.setVisibility(View.VISIBLE);
                                                confm_final_btn.setVisibility(View.VISIBLE);

                                            } else {
                                                // Puts the dialog back on its first step before
                                                // showing the message, although its OK button then
                                                // closes the transfer dialog.
                                                confm_btn.setVisibility(View.VISIBLE);
                                                otp_lay.setVisibility(View.GONE);
                                                confm_final_btn.setVisibility(View.GONE);

                                                String msg = response.getString("message");
                                                AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                                                builder1.setMessage(msg);
                                                builder1.setCancelable(false);
                                                builder1.setPositiveButton(
                                                        "OK",
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {
                                                                dialog.cancel();
                                                                tansfer_dialog.dismiss();
                                                            }
                                                        });

                                                AlertDialog alert11 = builder1.create();
                                                alert11.show();

                                            }
                                        } catch (JSONException e) {
                                            // A reply missing an expected key is only logged; the
                                            // dialog stays as it was and the user sees no message.
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(ANError error) {
                                        // A failed request leaves the dialog on its current step,
                                        // so the user can tap confirm again.
                                        Toast.makeText(context, "Server not responding", Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                });
                // Final step, reachable once a 201 reply has made this button visible.
                confm_final_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Read at tap time and captured for the request below, which runs only if
                        // the user answers Yes.
                        final String otpsend = otp.getText().toString();
                        // Disabled until the reply, so a second tap cannot send the payout twice.
                        confm_final_btn.setEnabled(false);

                        // Asked before the request is sent: Yes sends it, and No closes the
                        // transfer dialog without sending anything.
                        final AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                        builder1.setMessage("Are You Confirm Submit the Data??");
                        builder1.setCancelable(false);
                        builder1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int id) {
                                dialog.cancel();
                                // Second step: the same captured fields plus the OTP, with the
                                // mode sent as selectedModeCode, e.g. "IFS" for IMPS, instead of
                                // the label used by the first request.
                                AndroidNetworking.post(Config.API_PAYOUTSAVEBANK_TRANSACTION)
                                        .addBodyParameter("user_id", u_id)
                                        .addBodyParameter("logintoken", log_code)
                                        .addBodyParameter("trtp", "Transfer To Bank")
                                        .addBodyParameter("bene_id", ben_id)
                                        .addBodyParameter("bank", bank_Ac)
                                        .addBodyParameter("amount", trn_amt)
                                        .addBodyParameter("mode", selectedModeCode)
                                        .addBodyParameter("transaction_password", trnsac_pass)
                                        .addBodyParameter("otp", otpsend)

                                        .setPriority(Priority.HIGH)
                                        .build()
                                        .getAsJSONObject(new JSONObjectRequestListener() {
                                            @Override
                                            public void onResponse(final JSONObject response) {
                                                // Re-enabled on every reply, including one whose
                                                // JSON fails to parse below.
                                                confm_final_btn.setEnabled(true);

                                                try {
                                                    int statusAlart = response.getInt("status");
                                                    if (statusAlart == 200) {

                                                        String msg = response.getString("message");
                                                        // A 200 reply must carry updated_user_balance;
                                                        // without it getString throws, the catch only logs
                                                        // it, and no success alert appears.
                                                        String udated_bal = response.getString("updated_user_balance");

                                                        // The success alert shows the new balance, and the
                                                        // transfer dialog closes straight away. The alert's
                                                        // confirm then clears the fields of the dismissed form.
                                                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                                                                .setTitleText(msg + "\n" +"and your available Balance  Rs."+udated_bal)
                                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                                    @Override
                                                                    public void onClick(SweetAlertDialog sDialog) {
                                                                        b_amount_num.getText().clear();
                                                                        transaction_password.getText().clear();
                                                                        sDialog.dismiss();
                                                                        tansfer_dialog.dismiss();
                                                                    }
                                                                });
                                                        sweetAlertDialog.show();
                                                        tansfer_dialog.dismiss();


                                                    } else {
                                                        // Any status other than 200 at this step, 201
                                                        // included, shows the server's message, and its OK
                                                        // closes the transfer dialog.
                                                        String msg = response.getString("message");
                                                        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                                                        builder1.setMessage(msg);
                                                        builder1.setCancelable(false);
                                                        builder1.setPositiveButton(
                                                                "OK",
                                                                new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog, int id) {
                                                                        dialog.cancel();
                                                                        tansfer_dialog.dismiss();
                                                                    }
                                                                });

                                                        AlertDialog alert11 = builder1.create();
                                                        alert11.show();
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void onError(ANError error) {
                                                // Re-enabled so the user can retry from the same
                                                // dialog, which stays open after a network error.
                                                confm_final_btn.setEnabled(true);
                                                Toast.makeText(context, "Server not responding", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                            }
                        });
                        // No closes the transfer dialog; nothing has been sent.
                        builder1.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                tansfer_dialog.dismiss();
                            }
                        });
                        AlertDialog alert11 = builder1.create();
                        alert11.show();
                    }
                });

                // All listeners are attached before the dialog is shown. The OTP row and final
                // button start with the layout's visibility until a reply switches them.
                tansfer_dialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per saved beneficiary; the list is read by reference on each call.
        return payoutSaveBankModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView bankName,ac_no,ifsc_no,ac_no_holder,remark;
        RelativeLayout success_view,pending_view,fail_view,fund_apply;

        public MyViewHolder(View itemView) {
            super(itemView);

            bankName = itemView.findViewById(R.id.bankName);
            ac_no = itemView.findViewById(R.id.ac_no);
            ifsc_no = itemView.findViewById(R.id.ifsc_no);
            ac_no_holder = itemView.findViewById(R.id.ac_no_holder);
            remark = itemView.findViewById(R.id.remark);
            success_view = itemView.findViewById(R.id.success_view);
            pending_view = itemView.findViewById(R.id.pending_view);
            fail_view = itemView.findViewById(R.id.fail_view);
            // fund_apply is the only view in the holder that gets a click listener, set in
            // onBindViewHolder.
            fund_apply = itemView.findViewById(R.id.fund_apply);

        }
    }
}
