/*
 * Lists the user's saved payout bank accounts and runs a two-step bank transfer from any row.
 * Tapping a row opens a full-screen dialog for amount and transaction password. The first button
 * posts an IMPS transfer. Status 200 ends the flow, 201 reveals an OTP field and a final button,
 * and any other status shows the server's message. The final button asks for confirmation, then
 * resends the same request with the OTP. Dialog views and request values live in adapter fields
 * shared by all rows, so each row tap overwrites them, and the final step relies on values stored
 * by the first.
 */
package com.dradetix.sagarika.Adpter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dradetix.sagarika.Model.ModelInstantPayBankAfterSave;
import com.dradetix.sagarika.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class InstantPayoutBankListAdapter extends RecyclerView.Adapter<InstantPayoutBankListAdapter.MyViewHolder> {
    /**
     * Backing list, held by reference; its size drives getItemCount and its entries are read by
     * position on each bind.
     */
    private ArrayList<ModelInstantPayBankAfterSave> modelInstantPayBankAfterSaves;
    Context context;
    /**
     * Read again on every bind; u_id and log_code are sent as user_id and logintoken with both
     * transfer requests.
     */
    SharedPreferences prefs_register;
    String u_id,log_code,amt;
    private ImageView backpress;
    private String selectedUserType;
    private String  mode_change;
    private Spinner mode_name;
    String[] filter = {"Transfer To Wallet", "Transfer To Bank"};
    private EditText b_amount_num,transaction_password;
    private Button confm_btn;
    /**
     * Replaced on each row tap; every callback below dismisses whatever dialog this field holds
     * when it runs.
     */
    Dialog tansfer_dialog;
    private LinearLayout otp_lay;
    /**
     * Filled when the first-step button is tapped and sent unchanged by the final step, so the
     * final request carries the amount and password as they were at the first tap.
     */
    private String ben_id,bank_Ac,trn_amt,trnsac_pass;
    String mob;
    private EditText otp;


    /**
     * The context given here is replaced by the RecyclerView's context as soon as a holder is
     * created.
     */
    public InstantPayoutBankListAdapter(ArrayList<ModelInstantPayBankAfterSave> modelInstantPayBankAfterSaves, Context context) {
        this.modelInstantPayBankAfterSaves = modelInstantPayBankAfterSaves;
        this.context = context;
    }

    @Override
    public InstantPayoutBankListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.child_payou_bank_list_view, parent, false);
        // Overwrites the constructor's context; later preference reads, dialogs and toasts use
        // this one.
        context = parent.getContext();
        InstantPayoutBankListAdapter.MyViewHolder mViewHolder = new InstantPayoutBankListAdapter.MyViewHolder(mView);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(final InstantPayoutBankListAdapter.MyViewHolder holder, int position) {
        // Missing keys come back as empty strings, and those are then sent as the user id and
        // token.
        prefs_register = context.getSharedPreferences("Register Details", Context.MODE_PRIVATE);
        u_id = prefs_register.getString("USER_ID", "");
        log_code = prefs_register.getString("TokenId", "");

        // Final so the click listener below keeps this row's account even after the holder is
        // rebound.
        final ModelInstantPayBankAfterSave modelInstantPayBankAfterSave = modelInstantPayBankAfterSaves.get(position);
        holder.bank_name.setText("Bank Name :"+modelInstantPayBankAfterSave.getBank());
        holder.ac_no.setText("Account number :"+modelInstantPayBankAfterSave.getAccount_no());
        holder.ifsc.setText("IFSC Code  :"+modelInstantPayBankAfterSave.getIfsc());
        holder.holder_name.setText("AC Holder Name:"+modelInstantPayBankAfterSave.getHolder_name());
        holder.status.setText("Status :"+modelInstantPayBankAfterSave.getStatus());
        holder.date_time.setText("Date & Time :"+modelInstantPayBankAfterSave.getDate());

        // Each tap builds a fresh dialog and rebinds the shared view fields to it.
        holder.fund_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tansfer_dialog = new Dialog(context, R.style.AppBaseTheme);
                tansfer_dialog.setContentView(R.layout.do_transaction_dialog2);

                b_amount_num = tansfer_dialog.findViewById(R.id.b_amount_num);
                otp_lay = tansfer_dialog.findViewById(R.id.otp_lay);
                transaction_password = tansfer_dialog.findViewById(R.id.transaction_password);
                otp = tansfer_dialog.findViewById(R.id.otp_send);
                confm_btn = tansfer_dialog.findViewById(R.id.confm_btn);
                // A local, so the callbacks below always reach this dialog's final button, unlike
                // the shared fields.
                Button confm_final_btn = tansfer_dialog.findViewById(R.id.confm_final_btn);

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, filter);

                // First request; a 201 status means an OTP is required
                confm_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Disabled while the request is in flight so a second tap cannot send a
                        // duplicate transfer. Each status branch, a reply that fails to parse and
                        // onError enable it again.
                        confm_btn.setEnabled(false);
                        final ProgressDialog mDialog = new ProgressDialog(context);
                        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        mDialog.setMessage("Please wait .....");
                        // Not cancelable, so the user cannot dismiss it mid-request. Each status
                        // branch, a reply that fails to parse and onError close it.
                        mDialog.setCancelable(false);
                        mDialog.show();

                        // Copied into fields here so the OTP step can resend exactly these values
                        // without rereading the row or the inputs.
                        ben_id = modelInstantPayBankAfterSave.getBene_id().toString();
                        bank_Ac = modelInstantPayBankAfterSave.getAccount_no().toString();
                        trn_amt = b_amount_num.getText().toString();
                        trnsac_pass =transaction_password.getText().toString();





                        // Form POST whose transfer type and mode are fixed; only the account,
                        // amount and password vary per tap.
                        AndroidNetworking.post(Config.API_PAYOUTSAVEBANK2_TRANSACTION)
                                .addBodyParameter("user_id", u_id)
                                .addBodyParameter("logintoken", log_code)
                                .addBodyParameter("trtp", "Transfer To Bank")
                                .addBodyParameter("bene_id", ben_id)
                                .addBodyParameter("bank", bank_Ac)
                                .addBodyParameter("amount", trn_amt)
                                .addBodyParameter("mode","IMPS")
                                .addBodyParameter("transaction_password", trnsac_pass)
                                .setPriority(Priority.HIGH)
                                .build()
                                .getAsJSONObject(new JSONObjectRequestListener() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        try {

                                            // A reply without an integer status throws
                                            // JSONException and falls to the catch below.
                                            int statusAlart = response.getInt("status");
                                            // 200 means the transfer completed without an OTP; the
                                            // result is shown in a non-cancelable alert.
                                            if (statusAlart == 200) {
                                                confm_btn.setEnabled(true);
                                                mDialog.dismiss();
                                                final String msg = response.getString("message");
                                                androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(context);
                                                builder1.setMessage(msg);
                                                builder1.setCancelable(false);
                                                // Yes also clears the amount field before closing
                                                // the transfer dialog; No only closes it.
                                                builder1.setPositiveButton(
                                                        "Yes",
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {
                                                                dialog.cancel();

                                                                b_amount_num.getText().clear();
                                                                tansfer_dialog.dismiss();

                                                            }
                                                        });
                                                builder1.setNegativeButton(
                                                        "No",
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {
                                                                dialog.cancel();
                                                                tansfer_dialog.dismiss();
                                                            }
                                                        });
                                                androidx.appcompat.app.AlertDialog alert11 = builder1.create();
                                                alert11.show();
                                                // Closes the transfer dialog at once, leaving the
                                                // alert on screen; the alert's buttons dismiss it
                                                // again.
                                                tansfer_dialog.dismiss();

                                            } else if(statusAlart==201){
                                                confm_btn.setEnabled(true);
                                                mDialog.dismiss();
                                                confm_btn.setVisibility(View.GONE);
                                                otp_lay.setVisibility(View.VISIBLE);
                                                confm_final_btn.setVisibility(View.VISIBLE);

                                            }else {
                                                // Any other status resets to the first-step layout
                                                // and shows the server message; OK closes the
                                                // transfer dialog.
                                                confm_btn.setEnabled(true);
                                                mDialog.dismiss();
                                                confm_btn.setVisibility(View.VISIBLE);
                                                otp_lay.setVisibility(View.GONE);
                                                confm_final_btn.setVisibility(View.GONE);
                                                String msg = response.getString("message");

                                                androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(context);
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

                                                androidx.appcompat.app.AlertDialog alert11 = builder1.create();
                                                alert11.show();
                                            }

                                        } catch (JSONException e) {
                                            // An unparsable reply shows no message; only the
                                            // button and the progress dialog are restored.
                                            e.printStackTrace();
                                            confm_btn.setEnabled(true);
                                            mDialog.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onError(ANError error) {
                                        confm_btn.setEnabled(true);
                                        mDialog.dismiss();
                                    }
                                });

                    }
                });



                // Second step: the same request as the first, with the OTP added. The question
                // comes before the request, so No closes the dialog without sending anything. No
                // progress dialog is shown; the button is disabled from the tap until the reply.
                confm_final_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Read at tap time, before the confirmation question is shown.
                        final String otpsend = otp.getText().toString();
                        // The No branch closes the whole transfer dialog, so the button is
                        // re-enabled only on the Yes path, when the reply arrives.
                        confm_final_btn.setEnabled(false);
                        androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(context);
                        builder1.setMessage("Are You Confirm Submit the Data??");
                        builder1.setCancelable(false);
                        builder1.setPositiveButton(
                                "Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        AndroidNetworking.post(Config.API_PAYOUTSAVEBANK2_TRANSACTION)
                                                .addBodyParameter("user_id", u_id)
                                                .addBodyParameter("logintoken", log_code)
                                                .addBodyParameter("trtp", "Transfer To Bank")
                                                .addBodyParameter("bene_id", ben_id)
                                                .addBodyParameter("bank", bank_Ac)
                                                .addBodyParameter("amount", trn_amt)
                                                .addBodyParameter("mode","IMPS")
                                                .addBodyParameter("transaction_password", trnsac_pass)
                                                .addBodyParameter("otp", otpsend)
                                                .setPriority(Priority.HIGH)
                                                .build()
                                                .getAsJSONObject(new JSONObjectRequestListener() {
                                                    @Override
                                                    public void onResponse(JSONObject response) {
                                                        // Re-enabled before parsing, so it is usable again
                                                        // even when the reply cannot be parsed.
                                                        confm_final_btn.setEnabled(true);
                                                        try {
                                                            int statusAlart = response.getInt("status");
                                                            if (statusAlart == 200) {

                                                                final String msg = response.getString("message");
                                                                // A 200 reply without this key throws, and then no
                                                                // success alert is shown. With message "Done" and
                                                                // balance "150", the title reads "Done", a new line,
                                                                // then "and your available Balance  Rs.150".
                                                                final String udated_bal = response.getString("updated_user_balance");
                                                                new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                                                                        .setTitleText(msg + "\n" +
                                                                                "and your available Balance  Rs." + udated_bal)
                                                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                                            @Override
                                                                            public void onClick(SweetAlertDialog sDialog) {
                                                                                b_amount_num.getText().clear();
                                                                                transaction_password.getText().clear();
                                                                                sDialog.dismiss();
                                                                                tansfer_dialog.dismiss();
                                                                            }
                                                                        })
                                                                        .show();
                                                                tansfer_dialog.dismiss();
                                                            }else {
                                                                // Every non-200 status, including another 201, lands
                                                                // here; OK closes the transfer dialog.
                                                                String msg = response.getString("message");

                                                                androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(context);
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

                                                                androidx.appcompat.app.AlertDialog alert11 = builder1.create();
                                                                alert11.show();
                                                            }

                                                        } catch (JSONException e) {
                                                            // On a parse failure nothing is shown; the dialog
                                                            // stays open with the button enabled.
                                                            e.printStackTrace();
                                                        }
                                                    }

                                                    // The button is enabled again, so the final step can
                                                    // be retried from the same dialog.
                                                    @Override
                                                    public void onError(ANError error) {
                                                        confm_final_btn.setEnabled(true);
                                                        Toast.makeText(context, "Server not responding", Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                    }
                                });
                        // Declining closes the transfer dialog without sending the OTP request.
                        builder1.setNegativeButton(
                                "No",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        tansfer_dialog.dismiss();
                                    }
                                });
                        androidx.appcompat.app.AlertDialog alert11 = builder1.create();
                        alert11.show();
                    }
                });


                // Shown only after both button listeners are wired.
                tansfer_dialog.show();

            }
        });

    }

    @Override
    public int getItemCount() {
        return modelInstantPayBankAfterSaves.size();
    }

    /**
     * Looks up the row's views once, so binds only set text and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView bank_name, ac_no, ifsc, holder_name,status,date_time;
        RelativeLayout fund_apply;

        public MyViewHolder(View itemView) {
            super(itemView);
            bank_name = itemView.findViewById(R.id.bank_name);
            ac_no = itemView.findViewById(R.id.ac_no);
            ifsc = itemView.findViewById(R.id.ifsc);
            holder_name = itemView.findViewById(R.id.holder_name);
            status = itemView.findViewById(R.id.status);
            date_time = itemView.findViewById(R.id.date_time);
            fund_apply = itemView.findViewById(R.id.fund_apply);
        }
    }
}
