/*
 * Runs a money-transfer flow for one remitter inside a fragment. A mobile number is posted to a
 * first-step endpoint, and the res_code in the answer chooses a dialog: 1 adds beneficiaries, 0
 * registers the remitter, and 3 verifies an OTP before adding beneficiaries. The saved-beneficiary
 * list is loaded by getBeneFiciaryAll and loaded again whenever a local broadcast on
 * "message_addbene_intent" arrives, which the add-beneficiary callbacks send after a success.
 * Tapping a verified beneficiary opens a transfer dialog. There getCharge fills the charge,
 * pincode and address fields that the transfer's checks require, and getBeneficiary or
 * getBeneficiarySecond list past transfers. Every request goes through AndroidNetworking, and its
 * callbacks read shared fields such as the remitter mobile, login token, selected bank and dialog
 * views, so earlier steps must set those fields first.
 */
package com.dradetix.sagarika.Fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.dradetix.sagarika.Adpter.BeneficiaryAdapter;
import com.dradetix.sagarika.Adpter.BeneficiaryAllAdapter;
import com.dradetix.sagarika.Adpter.PayOutBankAdapter;
import com.dradetix.sagarika.Config;
import com.dradetix.sagarika.Model.BeneficiaryAllModel;
import com.dradetix.sagarika.Model.BeneficiaryModel;
import com.dradetix.sagarika.Model.ClickListener;
import com.dradetix.sagarika.Model.PayoutBankNameModel;
import com.dradetix.sagarika.Model.RecyclerTouchListener;
import com.dradetix.sagarika.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state lives in fields rather than locals because the nested dialogs and network callbacks
 * below read and overwrite the same views, lists and remitter values long after the method that
 * created them has returned.
 */
public class DMRFragment extends Fragment {
    /**
     * Only mobile_number, remitter_first and remitter_last are bound, in onCreateView, to the main
     * screen. The submit handler reads them and clears them once the first-step answer picks a
     * branch.
     */
    private EditText mobile_number,remitter_first,remitter_last,mobile_number_remi,first_name_remi,last_name_remi;
    private Button btn_submit;
    private Dialog DMT_BANK;
    /**
     * Each field holds the dialog built most recently. dialogAddBeneficiary is rebuilt on every
     * res_code 1 confirmation or successful OTP, and dialogMoneyTransfer on every tap of a
     * verified beneficiary, so back buttons and callbacks act on the latest instance.
     */
    Dialog dialogAddBeneficiary,dialogRemitterRegister,dialogMoneyTransfer;
    ProgressDialog progressDialog;
    /**
     * prefs_register supplies the user id and login token in onCreateView; both default to an
     * empty string when the keys are absent.
     */
    SharedPreferences prefs_register,prefs_remittermobile;
    /**
     * u_id and log_code are read once per view creation and sent with nearly every request.
     * remMobile, remFirstName and remLastName are captured on submit for the form-encoded OTP and
     * add-beneficiary calls. statersp is taken from a res_code 0 answer and echoed back by the
     * registration request.
     */
    String u_id, log_code, cell_number,statersp,remFirstName,remLastName,remMobile;
    /**
     * remiter_mob_number keeps the submitted mobile even after the input box is cleared.
     * getBeneFiciaryAll, getCharge, the history search and the transfer all send it, so it must be
     * set before any of them runs.
     */
    String remiter_mob_number,amt,remiter_first_name,remitter_last_name,user_type;
    ArrayList<BeneficiaryModel> beneficiaryModels;
    /**
     * myarrayList holds the bank search results currently shown. Every response clears and refills
     * it, and a tap in the search dialog reads it by position.
     */
    ArrayList<PayoutBankNameModel> myarrayList;

    /**
     * This one list instance is cleared and refilled by each getBeneFiciaryAll response, so the
     * row-tap listener attached on first load keeps indexing current data.
     */
    ArrayList<BeneficiaryAllModel> beneficiaryAllModels;
    BeneficiaryAllAdapter beneficiaryAllAdapter;
    /**
     * These views belong to the add-beneficiary and transfer dialogs and are rebound each time
     * those dialogs are built. Callbacks always read whichever dialog was bound last.
     */
    private EditText ac_number, ac_holder_fname, ac_holder_lname, mobile_number_beni,beni_nmae,beni_accountno,beni_ifsc,b_name,b_account_num,b_amount_num,dmt_charge,b_remark;
    String bankName;
    String OTP_Code,OTP_Code_Two;
    private EditText otp_text,to_date,from_date,address_num,dmt_total,pin_code;
    private Button btn_submit_ben,btn_submit_add_beni,btn_submit_tr_money,search_btn,confm_btn;
    private Button skip,btn_submit_for_customer;
    /**
     * Bank id chosen in the search dialog; sent as bankid when a beneficiary is added and stays
     * null until a bank is picked.
     */
    String selectedBank;
    private Spinner spnBank;
    BeneficiaryAdapter beneficiaryAdapter;
    PayOutBankAdapter payOutBankAdapter;
    private RecyclerView rv_beneficiary,rv_beneficiaryall;
    private RelativeLayout beni_list_layout;
    private TextView txt_title_beni;
    String token;
    /**
     * res_code from the first-step answer, kept after that answer so the OTP request in the
     * res_code 3 branch can send it back as RESPONSE_CODE; there it is always 3.
     */
    int reqResponse;
    /**
     * Copied from the tapped beneficiary row. The transfer request sends beneficiary_beneid_byList
     * as bene_id and beneficiary_account_byList as accno rather than the text in the dialog's
     * boxes.
     */
    private String beneficiary_name,beneficiary_account,beneficiary_name_byList,beneficiary_account_byList,beneficiary_beneid_byList,beneficiary_bankname_byList,beneficiary_ifsc_byList;
    String otpVfy;
    /**
     * Today's date parts, used as the starting date of every date picker; the pickers' own
     * callback parameters shadow these names, so picking a date never changes them.
     */
    int year, month, dayOfMonth;
    /**
     * cuurentdate starts as today in yyyy-MM-dd and is rewritten as dd-MM-yyyy each time a
     * verified beneficiary is tapped, just before it is used as both ends of the first history
     * request.
     */
    String cuurentdate,frmMsg,frmCount,senderAvaiable,sendermonthlyAvaiable,device_id,textBank,code;
    Calendar calendar;
    DatePickerDialog datePickerDialog;
    String softResponse;
    /**
     * Set from the first-step status. Other handlers declare their own local of the same name,
     * which hides this field inside them.
     */
    int statusAlart;
    private LinearLayout total_section;
    /**
     * dob is filled only by a successful getCharge response and is later sent unchanged in the
     * transfer body.
     */
    private String remiiterData,dob;

    public DMRFragment() {
        // Required empty public constructor
    }
    /**
     * Each broadcast on "message_addbene_intent" reloads the saved-beneficiary list, which is how
     * a newly added beneficiary appears without reopening the dialog.
     */
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getBeneFiciaryAll();
        }
    };
    /**
     * Registering in onCreate and unregistering in onDestroy ties the receiver to the fragment's
     * whole lifetime, so it keeps listening while the view is torn down and recreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a local broadcast with this exact action reaches the receiver. The add-beneficiary
        // callbacks below send that action after a success.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver, new IntentFilter("message_addbene_intent"));
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no refresh can start on a fragment that is being
        // destroyed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    /**
     * Inflates the remitter entry screen, loads the stored credentials, creates the three shared
     * lists and wires the submit button. All later dialogs are built from that button's response
     * callback.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_d_m_r, container, false);
        // Both preference files are private to the app. Only "Register Details" is read here, for
        // the user id and login token.
        prefs_register = getActivity().getSharedPreferences("Register Details", Context.MODE_PRIVATE);
        prefs_remittermobile = getActivity().getSharedPreferences("Remittermobile", Context.MODE_PRIVATE);
        u_id = prefs_register.getString("USER_ID", "");
        log_code = prefs_register.getString("TokenId", "");
        // The lists are created afresh on every view creation. Any earlier list contents, and
        // adapters pointing at them, are dropped.
        myarrayList=new ArrayList<>();
        beneficiaryModels=new ArrayList<>();
        beneficiaryAllModels = new ArrayList<>();
        mobile_number = view.findViewById(R.id.mobile_number);
        remitter_first = view.findViewById(R.id.remitter_first);
        remitter_last = view.findViewById(R.id.remitter_last);
        btn_submit = view.findViewById(R.id.btn_submit);

        // Captures today's year, month and day for date pickers. month is zero-based, as Calendar
        // returns it.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // yyyy-MM-dd gives a four-digit year and zero-padded month and day. The tap handler in
        // getBeneFiciaryAll overwrites this value with a dd-MM-yyyy string before it is ever sent.
        SimpleDateFormat currentDate = new SimpleDateFormat("yyyy-MM-dd");
        Date todayDate = new Date();
        cuurentdate = currentDate.format(todayDate);

        // Submitting posts only the mobile number. The answer's res_code then decides which of
        // three follow-up dialogs opens, and all later steps depend on the values captured here.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mobile and names are copied into fields before the request because the input
                // boxes are cleared in the response branches, while later requests still need
                // these values.
                remiter_mob_number = mobile_number.getText().toString();
                remMobile = remiter_mob_number;
                remFirstName = remitter_first.getText().toString();
                remLastName = remitter_last.getText().toString();
                // The spinner is non-cancelable. It is closed as soon as an answer or an error
                // arrives.
                final ProgressDialog mDialog = new ProgressDialog(getActivity());
                mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mDialog.setMessage("Please wait .....");
                mDialog.setCancelable(false);
                mDialog.show();
                // The first step sends just the mobile as a form parameter. Names, token and user
                // id are not part of this request.
                AndroidNetworking.post(Config.DMR_FIRTST_STEP)
                        .addBodyParameter("mobile",remiter_mob_number)
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // Dismissing first means a JSONException from a missing key below
                                // still leaves no spinner on screen; the later dismiss calls in
                                // each branch repeat this.
                                mDialog.dismiss();
                                try {
                                    // Any of these three keys missing throws JSONException, which
                                    // skips every branch and only prints the trace.
                                    statusAlart = response.getInt("status");
                                    final String req_MSGg = response.getString("message");
                                    reqResponse = response.getInt("res_code");
                                    // The three checks are separate ifs, not else-ifs, but
                                    // reqResponse holds one value, so at most one branch runs. Any
                                    // res_code other than 1, 0 or 3 shows nothing.
                                    if (reqResponse ==1){
                                        mDialog.dismiss();
                                        new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                                                .setTitleText(req_MSGg)
                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sDialog) {
                                                        // The main screen is cleared only after the user
                                                        // confirms the success alert; the captured remitter
                                                        // fields keep their values for the dialog that
                                                        // follows.
                                                        mobile_number.getText().clear();
                                                        remitter_first.getText().clear();
                                                        remitter_last.getText().clear();
                                                        sDialog.dismiss();
                                                        // The add-beneficiary dialog uses the full-screen
                                                        // app theme. Its views are stored in fields because
                                                        // the bank picker and the add callback below update
                                                        // them later.
                                                        dialogAddBeneficiary = new Dialog(getActivity(),R.style.AppBaseTheme);
                                                        dialogAddBeneficiary.setContentView(R.layout.fragment_benifciary_add);
                                                        spnBank = dialogAddBeneficiary.findViewById(R.id.spnBank);
                                                        mobile_number_beni = dialogAddBeneficiary.findViewById(R.id.mobile_number_beni);
                                                        ac_number = dialogAddBeneficiary.findViewById(R.id.ac_number);
                                                        ac_holder_fname = dialogAddBeneficiary.findViewById(R.id.ac_holder_fname);
                                                        ac_holder_lname = dialogAddBeneficiary.findViewById(R.id.ac_holder_lname);
                                                        btn_submit_ben = dialogAddBeneficiary.findViewById(R.id.btn_submit_ben);
                                                        btn_submit_add_beni = dialogAddBeneficiary.findViewById(R.id.btn_submit_add_beni);
                                                        rv_beneficiaryall = dialogAddBeneficiary.findViewById(R.id.rv_beneficiaryall);
                                                        skip = dialogAddBeneficiary.findViewById(R.id.skip);
                                                        // The back arrow only dismisses the dialog; values
                                                        // typed there and the selected bank stay in the
                                                        // fields until the next build.
                                                        ImageView backpress =  dialogAddBeneficiary.findViewById(R.id.backpress);
                                                        backpress.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                dialogAddBeneficiary.dismiss();
                                                            }
                                                        });

                                                        // The field named ac_holder_lname acts as a bank
                                                        // picker: tapping it opens a search dialog, and the
                                                        // chosen bank name is written back into it.
                                                        ac_holder_lname.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // A new search dialog is built on every tap, and
                                                                // each gets its own text watcher, initial load and
                                                                // tap listener.
                                                                DMT_BANK = new Dialog(getActivity(),R.style.AppBaseTheme);
                                                                DMT_BANK.setContentView(R.layout.search_dialog);
                                                                RecyclerView rv_search = DMT_BANK.findViewById(R.id.rv_search);
                                                                EditText search_edttext = DMT_BANK.findViewById(R.id.search_edttext);
                                                                ImageView back_button = DMT_BANK.findViewById(R.id.back_button);
                                                                DMT_BANK.show();
                                                                // Only afterTextChanged does work, so one request is
                                                                // posted per edit, carrying the whole current text.
                                                                search_edttext.addTextChangedListener(new TextWatcher() {
                                                                    @Override
                                                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                                                    }
                                                                    @Override
                                                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                                    }

                                                                    @Override
                                                                    public void afterTextChanged(Editable s) {
                                                                        // Each edit clears the list, and the rows shown with
                                                                        // it, and fires a new search with the full current
                                                                        // text. Each response replaces myarrayList with its
                                                                        // results when it arrives.
                                                                        myarrayList.clear();
                                                                        if (payOutBankAdapter != null) {
                                                                            payOutBankAdapter.notifyDataSetChanged();
                                                                        }
                                                                        // For example, typing "s" and then "sb" posts two
                                                                        // searches, with srch "s" and then "sb".
                                                                        textBank = s.toString();
                                                                        AndroidNetworking.post(Config.API_PAYOUT_BANK_LIST)
                                                                                .addBodyParameter("srch", textBank)
                                                                                .setPriority(Priority.HIGH)
                                                                                .build()
                                                                                .getAsJSONObject(new JSONObjectRequestListener() {
                                                                                    @Override
                                                                                    public void onResponse(JSONObject response) {
                                                                                        // The list is cleared again on arrival because
                                                                                        // another response may have filled it since the edit
                                                                                        // cleared it.
                                                                                        myarrayList.clear();
                                                                                        try {
                                                                                            JSONArray jsonArray = response.getJSONArray("data");
                                                                                            for (int i = 0; i < jsonArray.length(); i++) {

                                                                                                PayoutBankNameModel bankModel = new PayoutBankNameModel();
                                                                                                JSONObject jsonobject = jsonArray.getJSONObject(i);
                                                                                                bankModel.setBank_name(jsonobject.getString("bank_name"));
                                                                                                bankModel.setBank_id(jsonobject.getString("bank_id"));
                                                                                                myarrayList.add(bankModel);
                                                                                            }
                                                                                            // A new adapter and layout manager are set on every
                                                                                            // response instead of updating the old adapter. A
                                                                                            // JSONException leaves the list as cleared above.
                                                                                            payOutBankAdapter = new PayOutBankAdapter(myarrayList, getActivity());
                                                                                            rv_search.setAdapter(payOutBankAdapter);
                                                                                            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                                                                            rv_search.setLayoutManager(manager);
                                                                                            rv_search.setItemAnimator(new DefaultItemAnimator());
                                                                                            rv_search.setNestedScrollingEnabled(true);
                                                                                            payOutBankAdapter.notifyDataSetChanged();
                                                                                        } catch (JSONException e) {
                                                                                            e.printStackTrace();
                                                                                        }
                                                                                    }
                                                                                    @Override
                                                                                    public void onError(ANError anError) {

                                                                                    }
                                                                                });
                                                                    }
                                                                });
                                                                // This first request sends no srch parameter, so the
                                                                // search dialog opens with whatever list the
                                                                // endpoint returns for an empty search.
                                                                AndroidNetworking.post(Config.API_PAYOUT_BANK_LIST)
                                                                        .setPriority(Priority.HIGH)
                                                                        .build()
                                                                        .getAsJSONObject(new JSONObjectRequestListener() {
                                                                            @Override
                                                                            public void onResponse(JSONObject response) {
                                                                                // Same parsing as the search callback: each data
                                                                                // entry becomes a PayoutBankNameModel with its
                                                                                // bank_name and bank_id strings.
                                                                                myarrayList.clear();
                                                                                try {
                                                                                    JSONArray jsonArray = response.getJSONArray("data");
                                                                                    for (int i = 0; i < jsonArray.length(); i++) {

                                                                                        PayoutBankNameModel bankModel = new PayoutBankNameModel();
                                                                                        JSONObject jsonobject = jsonArray.getJSONObject(i);
                                                                                        bankModel.setBank_name(jsonobject.getString("bank_name"));
                                                                                        bankModel.setBank_id(jsonobject.getString("bank_id"));
                                                                                        myarrayList.add(bankModel);
                                                                                    }
                                                                                    payOutBankAdapter = new PayOutBankAdapter(myarrayList, getActivity());
                                                                                    rv_search.setAdapter(payOutBankAdapter);
                                                                                    LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                                                                    rv_search.setLayoutManager(manager);
                                                                                    rv_search.setItemAnimator(new DefaultItemAnimator());
                                                                                    rv_search.setNestedScrollingEnabled(true);
                                                                                    payOutBankAdapter.notifyDataSetChanged();
                                                                                } catch (JSONException e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                            }
                                                                            @Override
                                                                            public void onError(ANError anError) {

                                                                            }
                                                                        });
                                                                // The tap position indexes myarrayList, so a tap
                                                                // picks from whatever list the latest response put
                                                                // there.
                                                                rv_search.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rv_search, new ClickListener() {
                                                                    @Override
                                                                    public void onClick(View view, int position) {
                                                                        // The name goes into the visible field and the id
                                                                        // into selectedBank; the add request sends only the
                                                                        // id.
                                                                        bankName = myarrayList.get(position).getBank_name();
                                                                        selectedBank = myarrayList.get(position).getBank_id();
                                                                        ac_holder_lname.setText(bankName);
                                                                        DMT_BANK.dismiss();

                                                                    }

                                                                    @Override
                                                                    public void onLongClick(View view, int position) {

                                                                    }
                                                                }));
                                                                back_button.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        DMT_BANK.dismiss();
                                                                    }
                                                                });

                                                            }
                                                        });
                                                        // Loads the remitter's saved beneficiaries into
                                                        // rv_beneficiaryall, which was just bound.
                                                        // getBeneFiciaryAll needs that view to exist before
                                                        // its response arrives.
                                                        getBeneFiciaryAll();
                                                        // The same layout has two submit buttons; only
                                                        // btn_submit_add_beni is shown and wired in this
                                                        // flow.
                                                        btn_submit_ben.setVisibility(View.GONE);
                                                        btn_submit_add_beni.setVisibility(View.VISIBLE);
                                                        // Adding posts a JSON body built from the dialog's
                                                        // inputs. Nothing is checked locally, so empty
                                                        // fields are sent as empty strings.
                                                        btn_submit_add_beni.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // remiter_mob_number ties the beneficiary to the
                                                                // remitter entered on the main screen, not to
                                                                // anything typed in this dialog.
                                                                JSONObject jsonObject = new JSONObject();
                                                                try {
                                                                    jsonObject.put("user_id", u_id);
                                                                    jsonObject.put("logintoken", log_code);
                                                                    jsonObject.put("mobile",remiter_mob_number);
                                                                    jsonObject.put("benename", ac_holder_fname.getText().toString());
                                                                    jsonObject.put("bankid", selectedBank);
                                                                    jsonObject.put("accno", ac_number.getText().toString());
                                                                    // The value sent as ifsc_code is read from the
                                                                    // mobile_number_beni input, and benename from
                                                                    // ac_holder_fname.
                                                                    jsonObject.put("ifsc_code", mobile_number_beni.getText().toString());

                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                }
                                                                // The response is checked for status 200 only; other
                                                                // statuses, and network errors, show nothing and
                                                                // leave the inputs filled.
                                                                AndroidNetworking.post(Config.DMR_Add_BENEFICIARY)
                                                                        .addJSONObjectBody(jsonObject)
                                                                        .setPriority(Priority.HIGH)
                                                                        .build()
                                                                        .getAsJSONObject(new JSONObjectRequestListener() {
                                                                            @Override
                                                                            public void onResponse(JSONObject response) {
                                                                                 try {
                                                                                    int statusAlart  = response.getInt("status");
                                                                                    String RESP_MSG = response.getString("message");
                                                                                    // On success the four inputs are cleared and the
                                                                                    // server message is shown before the refresh
                                                                                    // broadcast is sent.
                                                                                    if (statusAlart == 200) {
                                                                                        ac_holder_fname.getText().clear();
                                                                                        ac_holder_lname.getText().clear();
                                                                                        mobile_number_beni.getText().clear();
                                                                                        ac_number.getText().clear();
                                                                                        Toast.makeText(getActivity(), RESP_MSG, Toast.LENGTH_LONG).show();

                                                                                        // This broadcast reaches mMessageReceiver, which
                                                                                        // calls getBeneFiciaryAll, so the new beneficiary
                                                                                        // shows in rv_beneficiaryall.
                                                                                        Intent intent = new Intent("message_addbene_intent");
                                                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                                                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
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
                                                        });
                                                        // The dialog is shown only after every listener is
                                                        // attached and the list request has been sent.
                                                        dialogAddBeneficiary.show();

                                                    }
                                                })
                                                .show();
                                    }if (reqResponse ==0)
                                {
                                    // res_code 0 means the remitter must register. The main inputs
                                    // are cleared at once, before the registration form opens.
                                    mDialog.dismiss();
                                    mobile_number.getText().clear();
                                    remitter_first.getText().clear();
                                    remitter_last.getText().clear();
                                    // stateresp appears only in this branch's answer and must be
                                    // kept for the registration request; a missing key throws and
                                    // the form never opens.
                                    statersp = response.getString("stateresp");
                                    // The registration form is shown before its views are bound;
                                    // the listeners below are attached right after show.
                                    dialogRemitterRegister = new Dialog(getActivity(), R.style.AppBaseTheme);
                                    dialogRemitterRegister.setContentView(R.layout.dmt_registration_form);
                                    dialogRemitterRegister.show();
                                    final EditText mobile_number_remiter = dialogRemitterRegister.findViewById(R.id.mobile_number_remiter);
                                    final EditText first_name_remiter = dialogRemitterRegister.findViewById(R.id.first_name_remiter);
                                    final EditText last_name_remiter = dialogRemitterRegister.findViewById(R.id.last_name_remiter);
                                    final EditText address_remiter = dialogRemitterRegister.findViewById(R.id.address_remiter);
                                    final EditText dob_remiter = dialogRemitterRegister.findViewById(R.id.dob_remiter);
                                    final EditText pincode_remiter = dialogRemitterRegister.findViewById(R.id.pincode_remiter);
                                    final EditText OTP = dialogRemitterRegister.findViewById(R.id.otp_remiter);
                                    final Button register_btn = dialogRemitterRegister.findViewById(R.id.register_btn);
                                    ImageView backpress = dialogRemitterRegister.findViewById(R.id.backpress);
                                    // The date field is filled only through the picker, which
                                    // starts at the date captured in onCreateView.
                                    dob_remiter.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                                                @Override
                                                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                                                    // month is zero-based, so 1 is added; day and month
                                                    // are not zero-padded. For example, day 7 in month
                                                    // index 0 gives the year followed by "-1-7".
                                                    dob_remiter.setText(year + "-" + (month + 1) + "-" + day);
                                                }
                                            }, year, month, dayOfMonth);
                                            datePickerDialog.show();
                                        }
                                    });
                                    backpress.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialogRemitterRegister.dismiss();
                                        }
                                    });
                                    // Registration sends all seven typed values with the stored
                                    // credentials and stateresp. The mobile is re-read from this
                                    // form, not from remiter_mob_number.
                                    register_btn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String mobile_number = mobile_number_remiter.getText().toString();
                                            String f_nam = first_name_remiter.getText().toString();
                                            String l_nam = last_name_remiter.getText().toString();
                                            String address = address_remiter.getText().toString();
                                            String dathofbarth = dob_remiter.getText().toString();
                                            String pin = pincode_remiter.getText().toString();
                                            String otp = OTP.getText().toString();

                                            // Empty inputs are sent as empty strings; nothing is
                                            // checked before posting.
                                            JSONObject jsonObject = new JSONObject();
                                            try {
                                                jsonObject.put("user_id",u_id);
                                                jsonObject.put("logintoken",log_code);
                                                jsonObject.put("stateresp",statersp);
                                                jsonObject.put("mobile",mobile_number);
                                                jsonObject.put("firstname", f_nam);
                                                jsonObject.put("lastname", l_nam);
                                                jsonObject.put("address", address);
                                                jsonObject.put("dob", dathofbarth);
                                                jsonObject.put("pincode", pin);
                                                jsonObject.put("otp", otp);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            // Every parsed outcome ends the same way: the server
                                            // message in a non-cancelable alert whose OK clears
                                            // all seven inputs and closes the form. Network errors
                                            // do nothing.
                                            AndroidNetworking.post(Config.DMR_REMITTER_REGISTRATION_FULL)
                                                    .addJSONObjectBody(jsonObject)
                                                    .setPriority(Priority.HIGH)
                                                    .build()
                                                    .getAsJSONObject(new JSONObjectRequestListener() {
                                                        @Override
                                                        public void onResponse(JSONObject response) {
                                                            try {
                                                                int statAlart  = response.getInt("status");
                                                                final String req_MSGg = response.getString("message");
                                                                int reqRespo = response.getInt("res_code");
                                                                // status 200 with res_code 1, status 200 with any
                                                                // other res_code, and any non-200 status each build
                                                                // their own alert, with the same OK behavior.
                                                                if (statAlart == 200){
                                                                    if (reqRespo == 1){
                                                                        // setCancelable(false) forces OK, so the form is
                                                                        // always cleared and closed through that button.
                                                                        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                                                                        builder1.setMessage(req_MSGg);
                                                                        builder1.setCancelable(false);
                                                                        builder1.setPositiveButton(
                                                                                "OK",
                                                                                new DialogInterface.OnClickListener() {
                                                                                    public void onClick(DialogInterface dialog, int id) {
                                                                                        dialog.cancel();
                                                                                        mobile_number_remiter.getText().clear();
                                                                                        first_name_remiter.getText().clear();
                                                                                        last_name_remiter.getText().clear();
                                                                                        address_remiter.getText().clear();
                                                                                        dob_remiter.getText().clear();
                                                                                        pincode_remiter.getText().clear();
                                                                                        OTP.getText().clear();
                                                                                        dialogRemitterRegister.dismiss();

                                                                                    }
                                                                                });

                                                                        AlertDialog alert11 = builder1.create();
                                                                        alert11.show();
                                                                    }else {
                                                                        // Same alert as the res_code 1 case; only the server
                                                                        // message differs.
                                                                        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                                                                        builder1.setMessage(req_MSGg);
                                                                        builder1.setCancelable(false);
                                                                        builder1.setPositiveButton(
                                                                                "OK",
                                                                                new DialogInterface.OnClickListener() {
                                                                                    public void onClick(DialogInterface dialog, int id) {
                                                                                        dialog.cancel();
                                                                                        mobile_number_remiter.getText().clear();
                                                                                        first_name_remiter.getText().clear();
                                                                                        last_name_remiter.getText().clear();
                                                                                        address_remiter.getText().clear();
                                                                                        dob_remiter.getText().clear();
                                                                                        pincode_remiter.getText().clear();
                                                                                        OTP.getText().clear();
                                                                                        dialogRemitterRegister.dismiss();

                                                                                    }
                                                                                });

                                                                        AlertDialog alert11 = builder1.create();
                                                                        alert11.show();
                                                                    }

                                                                }
                                                                else {
                                                                    // Non-200 status: same alert and OK behavior as
                                                                    // above.
                                                                    AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                                                                    builder1.setMessage(req_MSGg);
                                                                    builder1.setCancelable(false);
                                                                    builder1.setPositiveButton(
                                                                            "OK",
                                                                            new DialogInterface.OnClickListener() {
                                                                                public void onClick(DialogInterface dialog, int id) {
                                                                                    dialog.cancel();
                                                                                    mobile_number_remiter.getText().clear();
                                                                                    first_name_remiter.getText().clear();
                                                                                    last_name_remiter.getText().clear();
                                                                                    address_remiter.getText().clear();
                                                                                    dob_remiter.getText().clear();
                                                                                    pincode_remiter.getText().clear();
                                                                                    OTP.getText().clear();
                                                                                    dialogRemitterRegister.dismiss();

                                                                                }
                                                                            });

                                                                    AlertDialog alert11 = builder1.create();
                                                                    alert11.show();
                                                                }
                                                            }
                                                            catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                        @Override
                                                        public void onError(ANError error) {

                                                        }
                                                    });

                                        }
                                    });
                                }if (reqResponse ==3){
                                    // res_code 3 means an OTP must be verified. A warning alert
                                    // shows first, and its confirm opens the OTP box.
                                    mDialog.dismiss();
                                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                            .setTitleText(req_MSGg)
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sDialog) {
                                                    mobile_number.getText().clear();
                                                    remitter_first.getText().clear();
                                                    remitter_last.getText().clear();
                                                    sDialog.dismiss();
                                                    // The OTP box is an AlertDialog with a custom
                                                    // layout. Its local reference is dismissed from the
                                                    // OTP response callback once verification succeeds.
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                                    View customLayout = getLayoutInflater().inflate(R.layout.otp_dialog_box, null);
                                                    otp_text = customLayout.findViewById(R.id.otp_text);
                                                    Button recharge_btn = customLayout.findViewById(R.id.recharge_btn);
                                                    builder.setView(customLayout);
                                                    AlertDialog dialog = builder.create();
                                                    dialog.show();
                                                    recharge_btn.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            // Verification sends the typed OTP together with
                                                            // remMobile and the stored credentials as form
                                                            // parameters.
                                                            String otp = otp_text.getText().toString();
                                                            // RESPONSE_CODE carries reqResponse, which is 3 in
                                                            // this branch, and BENE_ID is always an empty string
                                                            // here.
                                                            AndroidNetworking.post(Config.DMR_OTP_NOTVERFYOTP_CUSTOMER)
                                                                    .addBodyParameter("UserId", u_id)
                                                                    .addBodyParameter("LoginCode", log_code)
                                                                    .addBodyParameter("RemitterMobile", remMobile)
                                                                    .addBodyParameter("RESPONSE_CODE", String.valueOf(reqResponse))
                                                                    .addBodyParameter("VerifyOtp", otp)
                                                                    .addBodyParameter("BENE_ID","")
                                                                    .setPriority(Priority.HIGH)
                                                                    .build()
                                                                    .getAsJSONObject(new JSONObjectRequestListener() {
                                                                        @Override
                                                                        public void onResponse(JSONObject response) {
                                                                            try {
                                                                                // Here success is a status string equal to
                                                                                // "success", not the numeric 200 used by the JSON
                                                                                // endpoints. Any other status leaves the OTP box
                                                                                // open.
                                                                                if (response.getString("status").equals("success")) {
                                                                                    String message = response.getString("RESP_MSG");
                                                                                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                                                                                    // Builds the same add-beneficiary dialog as the
                                                                                    // res_code 1 branch, but without the bank-picker
                                                                                    // listener and with a form-encoded add request.
                                                                                    dialogAddBeneficiary = new Dialog(getActivity(), R.style.AppBaseTheme);
                                                                                    dialogAddBeneficiary.setContentView(R.layout.fragment_benifciary_add);
                                                                                    spnBank = dialogAddBeneficiary.findViewById(R.id.spnBank);
                                                                                    mobile_number_beni = dialogAddBeneficiary.findViewById(R.id.mobile_number_beni);
                                                                                    ac_number = dialogAddBeneficiary.findViewById(R.id.ac_number);
                                                                                    ac_holder_fname = dialogAddBeneficiary.findViewById(R.id.ac_holder_fname);
                                                                                    ac_holder_lname = dialogAddBeneficiary.findViewById(R.id.ac_holder_lname);
                                                                                    btn_submit_ben = dialogAddBeneficiary.findViewById(R.id.btn_submit_ben);
                                                                                    btn_submit_add_beni = dialogAddBeneficiary.findViewById(R.id.btn_submit_add_beni);
                                                                                    rv_beneficiaryall = dialogAddBeneficiary.findViewById(R.id.rv_beneficiaryall);
                                                                                    skip = dialogAddBeneficiary.findViewById(R.id.skip);
                                                                                    ImageView backpress = dialogAddBeneficiary.findViewById(R.id.backpress);
                                                                                    backpress.setOnClickListener(new View.OnClickListener() {
                                                                                        @Override
                                                                                        public void onClick(View v) {
                                                                                            dialogAddBeneficiary.dismiss();
                                                                                        }
                                                                                    });
                                                                                    // Same call as in the res_code 1 branch; the list
                                                                                    // appears in rv_beneficiaryall once the response
                                                                                    // arrives.
                                                                                    getBeneFiciaryAll();
                                                                                    btn_submit_ben.setVisibility(View.GONE);
                                                                                    btn_submit_add_beni.setVisibility(View.VISIBLE);
                                                                                    btn_submit_add_beni.setOnClickListener(new View.OnClickListener() {
                                                                                        @Override
                                                                                        public void onClick(View v) {
                                                                                            // This add request sends form parameters, including
                                                                                            // the remitter's names captured on submit. The bank
                                                                                            // name typed or held in ac_holder_lname goes as
                                                                                            // BENE_LNAME and the ifsc field as BANKIFSC_CODE.
                                                                                            AndroidNetworking.post(Config.DMR_ADD_BENEFICIARY)
                                                                                                    .addBodyParameter("UserId", u_id)
                                                                                                    .addBodyParameter("LoginCode", log_code)
                                                                                                    .addBodyParameter("RemitterMobile", remMobile)
                                                                                                    .addBodyParameter("RemitterFristName", remFirstName)
                                                                                                    .addBodyParameter("RemitterLastName", remLastName)
                                                                                                    .addBodyParameter("BENE_FNAME", ac_holder_fname.getText().toString())
                                                                                                    .addBodyParameter("BENE_LNAME", ac_holder_lname.getText().toString())
                                                                                                    .addBodyParameter("BANKIFSC_CODE", mobile_number_beni.getText().toString())
                                                                                                    .addBodyParameter("BANK_ACCOUNTNO", ac_number.getText().toString())
                                                                                                    .setPriority(Priority.HIGH)
                                                                                                    .build()
                                                                                                    .getAsJSONObject(new JSONObjectRequestListener() {
                                                                                                        @Override
                                                                                                        public void onResponse(JSONObject response) {
                                                                                                            try {
                                                                                                                // The status is compared as a string; "success"
                                                                                                                // clears the inputs, shows RESP_MSG and sends the
                                                                                                                // refresh broadcast.
                                                                                                                String statusAlart = response.getString("status");
                                                                                                                String RESP_MSG = response.getString("RESP_MSG");
                                                                                                                if (statusAlart.equals("success")) {
                                                                                                                    ac_holder_fname.getText().clear();
                                                                                                                    ac_holder_lname.getText().clear();
                                                                                                                    mobile_number_beni.getText().clear();
                                                                                                                    ac_number.getText().clear();
                                                                                                                    Toast.makeText(getActivity(), RESP_MSG, Toast.LENGTH_LONG).show();

                                                                                                                    Intent intent = new Intent("message_addbene_intent");
                                                                                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                                                                                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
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
                                                                                    });
                                                                                    // The add dialog is shown before the OTP box is
                                                                                    // dismissed, so the screen is never left without a
                                                                                    // dialog.
                                                                                    dialogAddBeneficiary.show();
                                                                                    dialog.dismiss();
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
                                                    });

                                                }
                                            })
                                            .show();
                                }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            @Override
                            public void onError(ANError error) {
                                // A network failure closes the spinner and shows nothing else; the
                                // inputs keep their text for another try.
                                mDialog.dismiss();
                            }
                        });
            }
        });

        return view;
    }
    /**
     * Scans the message for standalone four-digit numbers and keeps the last one; for example
     * "code 1234 then 5678" returns "5678", and a message with none returns an empty string.
     */
    private String parseCode(String message) {
        // \b on both sides rejects digits inside longer runs, so "12345" does not match at all.
        Pattern p = Pattern.compile("\\b\\d{4}\\b");
        Matcher m = p.matcher(message);
        String code = "";
        // Each find overwrites code, which is why the last match wins rather than the first.
        while (m.find()) {
            code = m.group(0);
        }
        return code;
    }
    /**
     * Posts the remitter mobile and a date range and fills rv_beneficiary with the transfers
     * returned. The transfer dialog's search button calls this with the two picked dates.
     */
    private void getBeneficiary(String usre_id,String login_code,String remittermobile,String fdate,String toDate){
        AndroidNetworking.post(Config.DMR_FUND_TRANSFER_RESENT_LIST)
                .addBodyParameter("UserId", usre_id)
                .addBodyParameter("LoginCode", login_code)
                .addBodyParameter("RemitterMobile", remittermobile)
                .addBodyParameter("fromDate", fdate)
                .addBodyParameter("toDate", toDate)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Only RESP_CODE 200 touches the list; any other code leaves the
                            // previous rows on screen.
                            int RESP_CODE = response.getInt("RESP_CODE");
                            if (RESP_CODE == 200){
                                // The shared list is cleared only after the success code is seen,
                                // so a failed request keeps the old history.
                                beneficiaryModels.clear();
                                JSONObject jsonObject = response.getJSONObject("DATA");
                                JSONArray jsonArray = jsonObject.getJSONArray("TRANSACTION_DETAILS");
                                // Every listed key is read with a strict getter, so one missing or
                                // mistyped key aborts the loop and the rows parsed so far are not
                                // shown.
                                for (int i=0;i<jsonArray.length();i++){
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    BeneficiaryModel beneficiaryModel = new BeneficiaryModel();
                                    beneficiaryModel.setTXN_ID(jsonObject1.getInt("TXN_ID"));
                                    beneficiaryModel.setEP_REFERENCE_NO(jsonObject1.getString("EP_REFERENCE_NO"));
                                    beneficiaryModel.setBANK_REFERENCE_NO(jsonObject1.getString("BANK_REFERENCE_NO"));
                                    beneficiaryModel.setCUSTOMER_REFERENCE_NO(jsonObject1.getString("CUSTOMER_REFERENCE_NO"));
                                    beneficiaryModel.setBENE_MOBILENO(jsonObject1.getString("BENE_MOBILENO"));
                                    beneficiaryModel.setBENE_NAME(jsonObject1.getString("BENE_NAME"));
                                    beneficiaryModel.setBENE_ID(jsonObject1.getInt("BENE_ID"));
                                    beneficiaryModel.setBENE_NICKNAME(jsonObject1.getString("BENE_NICKNAME"));
                                    beneficiaryModel.setBENE_BANKNAME(jsonObject1.getString("BENE_BANKNAME"));
                                    beneficiaryModel.setBANK_ADDRESS(jsonObject1.getString("BANK_ADDRESS"));
                                    beneficiaryModel.setBANK_ACCOUNTNO(jsonObject1.getString("BANK_ACCOUNTNO"));
                                    beneficiaryModel.setBANKIFSC_CODE(jsonObject1.getString("BANKIFSC_CODE"));
                                    beneficiaryModel.setBENE_CODE(jsonObject1.getString("BENE_CODE"));
                                    beneficiaryModel.setBENE_STATUS(jsonObject1.getString("BENE_STATUS"));
                                    beneficiaryModel.setPAID_AMOUNT(jsonObject1.getDouble("PAID_AMOUNT"));
                                    beneficiaryModel.setTRANSFER_AMOUNT(jsonObject1.getDouble("TRANSFER_AMOUNT"));
                                    beneficiaryModel.setCHARGE_AMOUNT(jsonObject1.getDouble("CHARGE_AMOUNT"));
                                    beneficiaryModel.setTRANSACTION_DATE(jsonObject1.getString("TRANSACTION_DATE"));
                                    beneficiaryModel.setTRANSACTION_STATUS(jsonObject1.getString("TRANSACTION_STATUS"));
                                    beneficiaryModel.setORDER_ID(jsonObject1.getString("ORDER_ID"));
                                    beneficiaryModels.add(beneficiaryModel);
                                }
                                // A fresh adapter is bound to rv_beneficiary, which must already
                                // belong to the current transfer dialog.
                                beneficiaryAdapter = new BeneficiaryAdapter(beneficiaryModels,getActivity());
                                rv_beneficiary.setAdapter(beneficiaryAdapter);
                                beneficiaryAdapter.notifyDataSetChanged();
                                LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                // Reverse layout with stack-from-end shows the last entry of the
                                // response at the top.
                                manager.setReverseLayout(true);
                                manager.setStackFromEnd(true);
                                rv_beneficiary.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                                rv_beneficiary.setLayoutManager(manager);
                                rv_beneficiary.setItemAnimator(new DefaultItemAnimator());
                                rv_beneficiary.setNestedScrollingEnabled(true);
                                // Row taps are received but do nothing.
                                rv_beneficiary.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rv_beneficiary, new ClickListener() {
                                    @Override
                                    public void onClick(View view, int position) {


                                    }

                                    @Override
                                    public void onLongClick(View view, int position) {

                                    }
                                }));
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
    /**
     * Sends the same request and fills the list the same way as getBeneficiary. It is called when
     * the transfer dialog opens, with today's date as both ends of the range.
     */
    private void getBeneficiarySecond(String usre_id,String login_code,String remittermobile,String fdate,String toDate){
        AndroidNetworking.post(Config.DMR_FUND_TRANSFER_RESENT_LIST)
                .addBodyParameter("UserId", usre_id)
                .addBodyParameter("LoginCode", login_code)
                .addBodyParameter("RemitterMobile", remittermobile)
                .addBodyParameter("fromDate", fdate)
                .addBodyParameter("toDate", toDate)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            int RESP_CODE = response.getInt("RESP_CODE");
                            if (RESP_CODE == 200){
                                // As above, the list is replaced only when RESP_CODE is 200.
                                beneficiaryModels.clear();
                                JSONObject jsonObject = response.getJSONObject("DATA");
                                JSONArray jsonArray = jsonObject.getJSONArray("TRANSACTION_DETAILS");
                                for (int i=0;i<jsonArray.length();i++){
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    BeneficiaryModel beneficiaryModel = new BeneficiaryModel();
                                    beneficiaryModel.setTXN_ID(jsonObject1.getInt("TXN_ID"));
                                    beneficiaryModel.setEP_REFERENCE_NO(jsonObject1.getString("EP_REFERENCE_NO"));
                                    beneficiaryModel.setBANK_REFERENCE_NO(jsonObject1.getString("BANK_REFERENCE_NO"));
                                    beneficiaryModel.setCUSTOMER_REFERENCE_NO(jsonObject1.getString("CUSTOMER_REFERENCE_NO"));
                                    beneficiaryModel.setBENE_MOBILENO(jsonObject1.getString("BENE_MOBILENO"));
                                    beneficiaryModel.setBENE_NAME(jsonObject1.getString("BENE_NAME"));
                                    beneficiaryModel.setBENE_ID(jsonObject1.getInt("BENE_ID"));
                                    beneficiaryModel.setBENE_NICKNAME(jsonObject1.getString("BENE_NICKNAME"));
                                    beneficiaryModel.setBENE_BANKNAME(jsonObject1.getString("BENE_BANKNAME"));
                                    beneficiaryModel.setBANK_ADDRESS(jsonObject1.getString("BANK_ADDRESS"));
                                    beneficiaryModel.setBANK_ACCOUNTNO(jsonObject1.getString("BANK_ACCOUNTNO"));
                                    beneficiaryModel.setBANKIFSC_CODE(jsonObject1.getString("BANKIFSC_CODE"));
                                    beneficiaryModel.setBENE_CODE(jsonObject1.getString("BENE_CODE"));
                                    beneficiaryModel.setBENE_STATUS(jsonObject1.getString("BENE_STATUS"));
                                    beneficiaryModel.setPAID_AMOUNT(jsonObject1.getDouble("PAID_AMOUNT"));
                                    beneficiaryModel.setTRANSFER_AMOUNT(jsonObject1.getDouble("TRANSFER_AMOUNT"));
                                    beneficiaryModel.setCHARGE_AMOUNT(jsonObject1.getDouble("CHARGE_AMOUNT"));
                                    beneficiaryModel.setTRANSACTION_DATE(jsonObject1.getString("TRANSACTION_DATE"));
                                    beneficiaryModel.setTRANSACTION_STATUS(jsonObject1.getString("TRANSACTION_STATUS"));
                                    beneficiaryModel.setORDER_ID(jsonObject1.getString("ORDER_ID"));
                                    beneficiaryModels.add(beneficiaryModel);
                                }
                                // Binds the parsed history to the rv_beneficiary of the dialog
                                // being opened.
                                beneficiaryAdapter = new BeneficiaryAdapter(beneficiaryModels,getActivity());
                                rv_beneficiary.setAdapter(beneficiaryAdapter);
                                beneficiaryAdapter.notifyDataSetChanged();
                                LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                manager.setReverseLayout(true);
                                manager.setStackFromEnd(true);
                                rv_beneficiary.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                                rv_beneficiary.setLayoutManager(manager);
                                rv_beneficiary.setItemAnimator(new DefaultItemAnimator());
                                rv_beneficiary.setNestedScrollingEnabled(true);
                                rv_beneficiary.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rv_beneficiary, new ClickListener() {
                                    @Override
                                    public void onClick(View view, int position) {


                                    }

                                    @Override
                                    public void onLongClick(View view, int position) {

                                    }
                                }));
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
    /**
     * Loads the saved beneficiaries of remiter_mob_number into rv_beneficiaryall. On the first
     * load into a given RecyclerView it also attaches the tap handler that opens the transfer
     * dialog for verified entries.
     */
    private void getBeneFiciaryAll() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", u_id);
            jsonObject.put("logintoken", log_code);
            // The mobile comes from the field set on submit, so a refresh sent by the broadcast
            // asks for the same remitter.
            jsonObject.put("mobile",remiter_mob_number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AndroidNetworking.post(Config.DMR_LIST_BENEFICIARY)
                .addJSONObjectBody(jsonObject)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            int status = response.getInt("status");
                            // Any status other than 200 leaves the list and adapter unchanged.
                            if (status == 200) {
                                // The list is cleared and refilled in place, so a tap listener
                                // attached earlier reads the refreshed entries.
                                beneficiaryAllModels.clear();
                                JSONObject jsonObject = response.getJSONObject("benf_data");
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    BeneficiaryAllModel beneficiaryAllModel = new BeneficiaryAllModel();
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    beneficiaryAllModel.setBene_id(object.getString("bene_id"));
                                    beneficiaryAllModel.setBankid(object.getString("bankid"));
                                    beneficiaryAllModel.setName(object.getString("name"));
                                    beneficiaryAllModel.setBankname(object.getString("bankname"));
                                    beneficiaryAllModel.setAccno(object.getString("accno"));
                                    beneficiaryAllModel.setIfsc(object.getString("ifsc"));
                                    beneficiaryAllModel.setVerified(object.getString("verified"));
                                    beneficiaryAllModels.add(beneficiaryAllModel);

                                }
                                // A newly built add dialog has a RecyclerView with no adapter, so
                                // each dialog build gets exactly one tap listener, attached on its
                                // first load.
                                boolean firstLoad = rv_beneficiaryall.getAdapter() == null;
                                beneficiaryAllAdapter = new BeneficiaryAllAdapter(beneficiaryAllModels, getActivity());
                                rv_beneficiaryall.setAdapter(beneficiaryAllAdapter);
                                beneficiaryAllAdapter.notifyDataSetChanged();
                                LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                rv_beneficiaryall.setLayoutManager(manager);
                                rv_beneficiaryall.setItemAnimator(new DefaultItemAnimator());
                                rv_beneficiaryall.setNestedScrollingEnabled(true);
                                // The tap listener of the first load stays and reads the refreshed list.
                                if (!firstLoad) {
                                    return;
                                }
                                rv_beneficiaryall.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rv_beneficiaryall, new ClickListener() {
                                    @Override
                                    public void onClick(View view, int position) {

                                        // The tap position indexes beneficiaryAllModels; only rows
                                        // whose verified value equals "1" open the transfer
                                        // dialog, and other rows ignore taps.
                                        otpVfy = beneficiaryAllModels.get(position).getVerified();
                                        // Tapping refreshes today's date parts, so the pickers in
                                        // the new dialog start at today.
                                        if (otpVfy.equals("1")) {
                                            calendar = Calendar.getInstance();
                                            year = calendar.get(Calendar.YEAR);
                                            month = calendar.get(Calendar.MONTH);
                                            dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                                            // Today is reformatted as dd-MM-yyyy, matching the
                                            // day-month-year order the date pickers write, and is
                                            // sent as both range ends when the dialog opens.
                                            SimpleDateFormat currentDate = new SimpleDateFormat("dd-MM-yyyy");
                                            Date todayDate = new Date();
                                            cuurentdate = currentDate.format(todayDate);
                                            // The tapped row's values are copied into fields so
                                            // the transfer request can use them after the list
                                            // changes.
                                            beneficiary_name_byList = beneficiaryAllModels.get(position).getName();
                                            beneficiary_account_byList = beneficiaryAllModels.get(position).getAccno();
                                            beneficiary_beneid_byList = String.valueOf(beneficiaryAllModels.get(position).getBene_id());
                                            beneficiary_bankname_byList = beneficiaryAllModels.get(position).getBankname();
                                            beneficiary_ifsc_byList = beneficiaryAllModels.get(position).getIfsc();
                                            // A new transfer dialog is built on every tap. Its
                                            // views replace the previous ones in the shared fields
                                            // used by getCharge and the history methods.
                                            dialogMoneyTransfer = new Dialog(getActivity(), R.style.AppBaseTheme);
                                            dialogMoneyTransfer.setContentView(R.layout.transfer_dmr_money_dialog);
                                            b_name = dialogMoneyTransfer.findViewById(R.id.b_name);
                                            b_account_num = dialogMoneyTransfer.findViewById(R.id.b_account_num);
                                            b_amount_num = dialogMoneyTransfer.findViewById(R.id.b_amount_num);
                                            dmt_charge = dialogMoneyTransfer.findViewById(R.id.dmt_charge);
                                            b_remark = dialogMoneyTransfer.findViewById(R.id.b_remark);
                                            from_date = dialogMoneyTransfer.findViewById(R.id.from_date);
                                            to_date = dialogMoneyTransfer.findViewById(R.id.to_date);
                                            address_num = dialogMoneyTransfer.findViewById(R.id.address_num);
                                            pin_code = dialogMoneyTransfer.findViewById(R.id.pin_code);
                                            search_btn = dialogMoneyTransfer.findViewById(R.id.search_btn);
                                            confm_btn = dialogMoneyTransfer.findViewById(R.id.confm_btn);
                                            total_section = dialogMoneyTransfer.findViewById(R.id.total_section);
                                            btn_submit_tr_money = dialogMoneyTransfer.findViewById(R.id.btn_submit_tr_money);
                                            rv_beneficiary = dialogMoneyTransfer.findViewById(R.id.rv_beneficiary);
                                            beni_list_layout = dialogMoneyTransfer.findViewById(R.id.beni_list_layout);
                                            txt_title_beni = dialogMoneyTransfer.findViewById(R.id.txt_title_beni);
                                            ImageView backpress = dialogMoneyTransfer.findViewById(R.id.backpress);
                                            TextView monthly_limit = dialogMoneyTransfer.findViewById(R.id.monthly_limit);
                                            TextView available_limit = dialogMoneyTransfer.findViewById(R.id.available_limit);
                                            // The limit fields are displayed as they are, without
                                            // any formatting.
                                            monthly_limit.setText(sendermonthlyAvaiable);
                                            available_limit.setText(senderAvaiable);
                                            // Clearing the amount hides the totals and brings back
                                            // the confirm button, so changing the amount requires
                                            // a new charge lookup.
                                            b_amount_num.addTextChangedListener(new TextWatcher() {
                                                @Override
                                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                }

                                                @Override
                                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                }

                                                @Override
                                                public void afterTextChanged(Editable s) {
                                                    if (b_amount_num.getText().toString().isEmpty()){
                                                        total_section.setVisibility(View.GONE);
                                                        confm_btn.setVisibility(View.VISIBLE);

                                                    }

                                                }
                                            });
                                            // Confirm needs a non-empty amount, but getCharge does
                                            // not send the amount; it fetches the charge, pincode,
                                            // address and dob for the remitter.
                                            confm_btn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (b_amount_num.getText().toString().isEmpty()){
                                                        total_section.setVisibility(View.GONE);
                                                    }else {
                                                        // Confirm stays disabled until a charge lookup
                                                        // answers or fails, when getCharge re-enables it. Its
                                                        // status 200 branch also hides the button and
                                                        // reveals total_section.
                                                        confm_btn.setEnabled(false);
                                                        getCharge();
                                                    }

                                                }
                                            });
                                            // Both values are copied whenever either one is
                                            // non-empty.
                                            if (!beneficiary_name_byList.equals("") || !beneficiary_account_byList.equals("")) {
                                                b_name.setText(beneficiary_name_byList);
                                                b_account_num.setText(beneficiary_account_byList);

                                            }
                                            // The pickers write day-month-year with no zero
                                            // padding, using the zero-based month plus 1.
                                            from_date.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                                                        @Override
                                                        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                                                            from_date.setText(day + "-" +(month + 1 ) + "-" + year );
                                                        }
                                                    }, year, month, dayOfMonth);
                                                    datePickerDialog.show();
                                                }
                                            });
                                            to_date.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                                                        @Override
                                                        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                                                            to_date.setText(day + "-" +(month + 1 ) + "-" + year );
                                                        }
                                                    }, year, month, dayOfMonth);
                                                    datePickerDialog.show();
                                                }
                                            });
                                            // The search sends both date texts as typed by the
                                            // pickers; empty texts are sent as empty strings.
                                            search_btn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    String frmDate = from_date.getText().toString();
                                                    String toDate = to_date.getText().toString();
                                                    getBeneficiary(u_id,log_code,remiter_mob_number,frmDate,toDate);
                                                }
                                            });
                                            // Loads today's transfers into this dialog's list.
                                            // remMobile holds the same value as
                                            // remiter_mob_number, since both were set on submit.
                                            getBeneficiarySecond(u_id,log_code,remMobile,cuurentdate,cuurentdate);
                                            // The seven fields are checked in order and only the
                                            // first empty one gets an error; for example, a filled
                                            // amount with an empty charge marks just the charge
                                            // and sends nothing.
                                            btn_submit_tr_money.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (b_name.getText().toString().isEmpty()) {
                                                        b_name.setError("Field is Empty");
                                                    } else if (b_account_num.getText().toString().isEmpty()) {
                                                        b_account_num.setError("Field is Empty");
                                                    } else if (b_amount_num.getText().toString().isEmpty()) {
                                                        b_amount_num.setError("Field is Empty");
                                                    } else if (dmt_charge.getText().toString().isEmpty()) {
                                                        dmt_charge.setError("Field is Empty");
                                                    } else if (address_num.getText().toString().isEmpty()) {
                                                        address_num.setError("Field is Empty");
                                                    } else if (pin_code.getText().toString().isEmpty()) {
                                                        pin_code.setError("Field is Empty");
                                                    } else if (b_remark.getText().toString().isEmpty()) {
                                                        b_remark.setError("Field is Empty");
                                                    } else {
                                                        // The transfer button is disabled while the request
                                                        // is in flight so a second tap cannot post a second
                                                        // transfer. It is re-enabled when a JSON response is
                                                        // parsed, in either branch below, or the request fails.
                                                        btn_submit_tr_money.setEnabled(false);
                                                        // Non-cancelable spinner, dismissed in both response
                                                        // branches and on network error.
                                                        progressDialog = new ProgressDialog(getActivity());
                                                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                                        progressDialog.setCancelable(false);
                                                        progressDialog.setMessage("Please wait .....we are connecting your Bank");
                                                        progressDialog.show();
                                                        // bene_id and accno come from the tapped row, not
                                                        // from the dialog's boxes; the dialog supplies the
                                                        // amount, pincode and address.
                                                        JSONObject jsonObject = new JSONObject();
                                                        try {
                                                            jsonObject.put("user_id", u_id);
                                                            jsonObject.put("logintoken", log_code);
                                                            jsonObject.put("mobile",remiter_mob_number);
                                                            jsonObject.put("bene_id", beneficiary_beneid_byList);
                                                            jsonObject.put("amount", b_amount_num.getText().toString());
                                                            jsonObject.put("accno", beneficiary_account_byList);
                                                            jsonObject.put("pincode", pin_code.getText().toString());
                                                            jsonObject.put("address", address_num.getText().toString());
                                                            // dob is whatever the last successful getCharge
                                                            // stored.
                                                            jsonObject.put("dob", dob);
                                                            // The dmt_charge text is sent as gst_state, the
                                                            // b_remark text as transaction_password, and txntype
                                                            // is always IMPS.
                                                            jsonObject.put("gst_state", dmt_charge.getText().toString());
                                                            jsonObject.put("txntype","IMPS");
                                                            jsonObject.put("transaction_password",b_remark.getText().toString());
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                        AndroidNetworking.post(Config.DMR_FUND_TRANSFER)
                                                                .addJSONObjectBody(jsonObject)
                                                                .setPriority(Priority.HIGH)
                                                                .build()
                                                                .getAsJSONObject(new JSONObjectRequestListener() {
                                                                    @Override
                                                                    public void onResponse(JSONObject response) {
                                                                        try {
                                                                            int statusAlart  = response.getInt("status");
                                                                            String message = response.getString("message");
                                                                            // status 200 reports success with the updated
                                                                            // balance appended; any other status shows the
                                                                            // message as an error.
                                                                            if (statusAlart == 200){
                                                                                // updated_user_balance is read only on success, so
                                                                                // its absence fails only that branch.
                                                                                String upd_bal = response.getString("updated_user_balance");
                                                                                btn_submit_tr_money.setEnabled(true);
                                                                                progressDialog.dismiss();
                                                                                new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                                                                                        .setTitleText(message + "\nAvailable Balance Is RS."+upd_bal)
                                                                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                                                            @Override
                                                                                            public void onClick(SweetAlertDialog sDialog) {
                                                                                                // Confirming either alert clears the inputs and
                                                                                                // closes the transfer dialog, so another transfer
                                                                                                // means tapping a beneficiary again.
                                                                                                b_name.getText().clear();
                                                                                                b_account_num.getText().clear();
                                                                                                dmt_charge.getText().clear();
                                                                                                address_num.getText().clear();
                                                                                                pin_code.getText().clear();
                                                                                                b_remark.getText().clear();
                                                                                                sDialog.dismiss();
                                                                                                dialogMoneyTransfer.dismiss();

                                                                                            }
                                                                                        })
                                                                                        .show();
                                                                            }else {
                                                                                // Failure re-enables the button before alerting, as
                                                                                // the success branch does.
                                                                                btn_submit_tr_money.setEnabled(true);
                                                                                progressDialog.dismiss();
                                                                                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                                                                        .setTitleText(message)
                                                                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                                                            @Override
                                                                                            public void onClick(SweetAlertDialog sDialog) {
                                                                                                b_name.getText().clear();
                                                                                                b_account_num.getText().clear();
                                                                                                dmt_charge.getText().clear();
                                                                                                address_num.getText().clear();
                                                                                                pin_code.getText().clear();
                                                                                                b_remark.getText().clear();
                                                                                                sDialog.dismiss();
                                                                                                dialogMoneyTransfer.dismiss();
                                                                                            }
                                                                                        })
                                                                                        .show();
                                                                            }
                                                                        }catch (JSONException e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    }
                                                                    // Network failure keeps the dialog and its inputs so
                                                                    // the user can retry.
                                                                    @Override
                                                                    public void onError(ANError error) {
                                                                        btn_submit_tr_money.setEnabled(true);
                                                                        progressDialog.dismiss();
                                                                        Toast.makeText(getActivity(), "Server not responding", Toast.LENGTH_LONG).show();
                                                                    }
                                                                });
                                                    }
                                                }
                                            });

                                            // Back closes only the transfer dialog; the add dialog
                                            // beneath stays open.
                                            backpress.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialogMoneyTransfer.dismiss();
                                                }
                                            });
                                            dialogMoneyTransfer.show();
                                        }
                                    }
                                    @Override
                                    public void onLongClick(View view, int position) {
                                    }
                                }));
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
    /**
     * Looks up the remitter's charge details and, on status 200, fills the charge, pincode and
     * address boxes, stores dob for the transfer, and swaps the confirm button for the totals
     * section.
     */
    private void getCharge() {
        // The old charge is cleared first, so the transfer check on dmt_charge fails until this
        // lookup succeeds.
        dmt_charge.getText().clear();
        final ProgressDialog mDialog = new ProgressDialog(getActivity());
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setMessage("Please wait .....");
        mDialog.setCancelable(false);
        mDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", u_id);
            jsonObject.put("logintoken", log_code);
            // Only the remitter identity is sent; the charge returned does not depend on the
            // amount typed.
            jsonObject.put("mobile",remiter_mob_number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AndroidNetworking.post(Config.DMR_CHARGE_CHECK)
                .addJSONObjectBody(jsonObject)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            int status  = response.getInt("status");
                            // Success also enables the transfer button, which the in-flight guard
                            // of an earlier transfer may have left disabled.
                            if (status == 200){
                                mDialog.dismiss();
                                btn_submit_tr_money.setEnabled(true);
                                confm_btn.setEnabled(true);
                                confm_btn.setVisibility(View.GONE);
                                total_section.setVisibility(View.VISIBLE);
                                // A missing key here throws after the buttons have already
                                // changed, so the fields filled before the throw stay as they
                                // were.
                                String charge = response.getString("gst_state");
                                String pin = response.getString("pincode");
                                dob = response.getString("dob");
                                String addres = response.getString("address");
                                dmt_charge.setText(charge);
                                pin_code.setText(pin);
                                address_num.setText(addres);
                            }else {
                                // A non-200 answer keeps the totals hidden and lets the user tap
                                // confirm again.
                                mDialog.dismiss();
                                confm_btn.setEnabled(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ANError error) {
                        // A network error restores confirm and reports that the server did not
                        // respond.
                        mDialog.dismiss();
                        confm_btn.setEnabled(true);
                        Toast.makeText(getActivity(), "Server not responding", Toast.LENGTH_LONG).show();
                    }
                });
    }
    /**
     * Only forwards the result to the base Fragment; no permission is handled here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
