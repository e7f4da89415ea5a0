/*
 * Drives a prepaid mobile recharge form: the user types or picks a number, the server looks up its
 * operator and circle, picker dialogs can override them, plan and offer dialogs can fill in the
 * amount, and the recharge is submitted. An edit that leaves exactly 10 digits runs
 * getOperatorList, which sets op, opCd and cirlCd and the spnOperator and spnCircle texts. The
 * operator and circle pickers overwrite opCd or cirlCd and the matching text. The plan and offer
 * requests send opCd and cirlCd, so a lookup or pick has to come first, while getRecharge sends
 * the two text fields instead. Most network calls show a non-cancelable spinner, and most handlers
 * drop their response once the fragment is detached.
 */
package com.dradetix.sagarika.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.android.material.tabs.TabLayout;
import com.dradetix.sagarika.Adpter.OfferListAdapter;
import com.dradetix.sagarika.Adpter.SearchOPAdapter;
import com.dradetix.sagarika.Adpter.SearchOPCircleAdpter;
import com.dradetix.sagarika.Adpter.ViewPlanAdapter;
import com.dradetix.sagarika.Config;
import com.dradetix.sagarika.Model.CircleModel;
import com.dradetix.sagarika.Model.ClickListener;
import com.dradetix.sagarika.Model.NewMobileModel;
import com.dradetix.sagarika.Model.NewMobileOPCircleModel;
import com.dradetix.sagarika.Model.NewModileOperatorModel;
import com.dradetix.sagarika.Model.OfferModel;
import com.dradetix.sagarika.Model.RecyclerTouchListener;
import com.dradetix.sagarika.Model.Tab_Model;
import com.dradetix.sagarika.Model.ViewPlan_Model;
import com.dradetix.sagarika.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Formlist extends Fragment {
    /**
     * Request code passed to startActivityForResult for the contact picker and matched in
     * onActivityResult's switch to route that result.
     */
    private static final int GET_CONTACT_NUMBER = 1 ;
    RecyclerView offer_list;
    ArrayList<ViewPlan_Model> models;
    ArrayList<OfferModel> offerModels;
    private ImageButton back_fragment;
    SharedPreferences prefs_register;
    private TextView change_circle, change_op;
    ViewPlanAdapter viewPlanAdapter;
    private Button cancel_btn, apply_btn;
    private ProgressDialog progressDialog;
    private RecyclerView rv_search_op, rv_search_cl;
    SearchOPCircleAdpter searchOPCircleAdpter;
    SearchOPAdapter searchOPAdapter;
    RecyclerView rv_subcategory;
    Fragment fm;
    OfferListAdapter offerListAdapter;
    private EditText amt_text,coupon_txt;
    /**
     * mobile_num holds the txtSearch text captured when a lookup or picker dialog starts; it is
     * the number posted to the operator endpoint.
     */
    String mobile_num, amt, getcat_id;
    /**
     * opCd and cirlCd are the operator and circle codes that the plan and offer requests send.
     * getOperatorList sets both, and the operator and circle pickers overwrite opCd and cirlCd
     * respectively. op keeps the operator name from the automatic lookup and is passed to
     * getRecharge.
     */
    private String getcat_id2, cirl, op,opCd,cirlCd;
    CheckBox simpleCheckBox;
    private EditText txtSearch, spnCircle, spnOperator, spnSate;
    private ImageView like;
    private TabLayout tab_cat;
    public static final int mobViewPlan = 1, mobOffer = 1;
    /**
     * Dialogs are held in fields so that the item-click listeners created inside them can dismiss
     * the right dialog after a choice.
     */
    Dialog searchOPDialog,searchCircleDialog, dialog,dialogOffer,paymode;
    private ImageButton contact_list;
    RadioButton prepaid, postpaid;
    int seg;
    private Button  recharge_btn, offer;
    private TextView view_plan,retun_msg;
    RadioGroup radioGroup;
    String u_name, u_id, user_type, log_code,stv;
    String tPIN, oparator_rech, opdcode,opt_Img,optID;
    String selectedOperator="", selectedOperatorName="", selectedOperatorPlan="";
    String mandetoryselectedOperator="";
    String selectedOperatorCircleCode;
    ArrayList<NewMobileModel> optCodeList = new ArrayList<NewMobileModel>();
    private String[] optCodes;
    ArrayList<CircleModel>circleModels = new ArrayList<>();
    /**
     * category_modelList and cat_menu_id are filled together from the plan category response, so
     * the tab at position n maps to cat_menu_id entry n. That entry is the category name sent as
     * the plan parameter.
     */
    private List<Tab_Model> category_modelList = new ArrayList<Tab_Model>();
    private List<String> cat_menu_id = new ArrayList<String>();
    int mNum = 0;
    String opr, tpin = "", vPaln, mob;
    private String amtdata = "";
    private String list_op, list_circle;
    /**
     * Backing lists for the operator and circle pickers. The picker click listeners index them by
     * adapter position, so they must hold the same rows the adapters were built from.
     */
    ArrayList<NewModileOperatorModel> newModileOperatorModels = new ArrayList<>();
    ArrayList<NewMobileOPCircleModel> newMobileOPCircleModels = new ArrayList<>();

    public Formlist() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_formlist, container, false);
        // Login details come from the "Register Details" preferences, with an empty string used
        // where a key is missing. u_id and log_code are the credentials sent with the wallet and
        // recharge requests.
        prefs_register = getActivity().getSharedPreferences("Register Details", Context.MODE_PRIVATE);
        u_id = prefs_register.getString("USER_ID", "");
        log_code = prefs_register.getString("TokenId", "");
        user_type = prefs_register.getString("TokenId", "");
        u_name = prefs_register.getString("U_NAME", "");
        contact_list = view.findViewById(R.id.contact_list);

        // The lists are created here rather than at declaration, so a recreated view starts with
        // empty plan and offer data.
        models = new ArrayList<>();
        offerModels = new ArrayList<>();
        txtSearch = view.findViewById(R.id.txtSearch);
        like = view.findViewById(R.id.like);
        spnCircle = view.findViewById(R.id.spnCircle);
        spnOperator = view.findViewById(R.id.spnOperator);
        offer = view.findViewById(R.id.offer);
        amt_text = view.findViewById(R.id.amt_text);
        view_plan = view.findViewById(R.id.view_plan);
        recharge_btn = view.findViewById(R.id.recharge_btn);
        simpleCheckBox = view.findViewById(R.id.simpleCheckBox);
        change_op = view.findViewById(R.id.change_op);
        change_circle = view.findViewById(R.id.change_circle);

        Picasso.with(getActivity()).load("https://recharge.example/project/public/uploads/" + opt_Img).into(like);

        // Runs after the preference reads because the wallet request sends u_id and log_code.
        getWalletValue();
        selectedOperatorPlan = oparator_rech;

        txtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Setting txtSearch from code, as the contact picker does, also reaches this callback.
            // A picked 10-digit number therefore starts the lookup the same way as typing.
            @Override
            public void afterTextChanged(Editable s) {
                // look up operator and circle once a full 10-digit number is entered
                if (s.length() == 10) {
                    // The lookup fires whenever an edit leaves exactly 10 characters, so deleting
                    // and retyping the last digit issues a fresh request; 9 or 11 characters do
                    // nothing.
                    mobile_num = txtSearch.getText().toString();
                   getOperatorList(mobile_num);
                }
            }

        });
        contact_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setType narrows the picker to phone entries, so the returned URI points to a
                // phone row whose NUMBER column onActivityResult reads.
                Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                contactPickerIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                startActivityForResult(contactPickerIntent, GET_CONTACT_NUMBER);
            }
        });

        // Opens a full-screen operator picker for the current number. Choosing a row replaces the
        // operator text and opCd but leaves the circle and op untouched.
        change_op.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobile_num = txtSearch.getText().toString();
                searchOPDialog = new Dialog(getActivity(), R.style.AppBaseTheme);
                searchOPDialog.setContentView(R.layout.search_operator);
                rv_search_op = searchOPDialog.findViewById(R.id.rv_search_op);
                searchOPDialog.show();
                    // The dialog is shown before the list arrives; getOPLIST fills rv_search_op
                    // asynchronously when the server answers.
                    getOPLIST(mobile_num);

                // Tap positions index newModileOperatorModels, which getOPLIST refills just before
                // building the adapter, so a row and its model share a position.
                rv_search_op.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rv_search_op, new ClickListener() {
                    @Override
                    public void onClick(View view, int position) {

                        list_op = newModileOperatorModels.get(position).getOperator_name();
                        // planapi becomes opCd, the operator code later sent by the plan and offer
                        // requests. spnOperator shows the name, which is what the recharge submit
                        // sends.
                        opCd = newModileOperatorModels.get(position).getPlanapi();
                        spnOperator.setText(list_op);
                        searchOPDialog.dismiss();
                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                }));
            }
        });

        // Circle picker, built like the operator picker: it requests the circle list for the
        // current number, and a tap replaces spnCircle's text and cirlCd.
        change_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobile_num = txtSearch.getText().toString();

                searchCircleDialog = new Dialog(getActivity(), R.style.AppBaseTheme);
                searchCircleDialog.setContentView(R.layout.serach_circle);
                rv_search_cl = searchCircleDialog.findViewById(R.id.rv_search_cl);
                searchCircleDialog.show();
                    getOPCircleLIST(mobile_num);
                rv_search_cl.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rv_search_cl, new ClickListener() {
                    @Override
                    public void onClick(View view, int position) {

                        list_circle = newMobileOPCircleModels.get(position).getCircle_name();
                        // circle_code becomes cirlCd, the circle sent with plan requests, while
                        // spnCircle's text, the name, is what the recharge submit sends.
                        cirlCd = newMobileOPCircleModels.get(position).getCircle_code();

                        spnCircle.setText(list_circle);
                        searchCircleDialog.dismiss();
                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                }));
            }
        });


        // Opens the plan browser. A first request returns the category names and one tab is added
        // per name. makeGetPlanRequest then loads the plans of the chosen category into
        // rv_subcategory.
        view_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = new Dialog(getActivity(), R.style.AppBaseTheme);
                dialog.setContentView(R.layout.fragment_view_plan);
                ImageView back2 = dialog.findViewById(R.id.back2);
                TextView opTitle2 = dialog.findViewById(R.id.opTitle2);
                tab_cat = dialog.findViewById(R.id.tab_cat);
                rv_subcategory = dialog.findViewById(R.id.rv_subcategory);
                dialog.show();
                opTitle2.setText(selectedOperator);
                back2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // The spinner is not cancelable, so it stays until a response, an error or a parse
                // failure dismisses it.
                final ProgressDialog mDialog = new ProgressDialog(getActivity());
                mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mDialog.setMessage("Please wait .....");
                mDialog.setCancelable(false);
                mDialog.show();

                RequestQueue queue = Volley.newRequestQueue(getActivity());
                // The queue serves this one call and is stopped once it has answered.
                queue.addRequestFinishedListener(request -> queue.stop());
                // This call sends operator and circle without a plan and reads the category names
                // from the "mdata" array of the reply.
                StringRequest postRequest = new StringRequest(Request.Method.POST, Config.MOBILIE_MPLAN_VPLAN,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Log.d("Response", response);
                                // If the fragment was detached while waiting, the spinner is
                                // closed and nothing else runs, since the steps below need the
                                // activity and the dialog's views.
                                if (!isAdded()) {
                                    mDialog.dismiss();
                                    return;
                                }
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // status is read as an int; a missing or non-numeric status
                                    // throws and ends in the catch below.
                                    int statuscode = jsonObject.getInt("status");
                                    if (statuscode == 200) {
                                        mDialog.dismiss();
                                        // Both lists are cleared before refilling so tab positions
                                        // line up with cat_menu_id indexes. The TabLayout itself
                                        // belongs to the new dialog and starts empty.
                                        category_modelList.clear();
                                        cat_menu_id.clear();
                                        JSONArray jsonArray = jsonObject.getJSONArray("mdata");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            Tab_Model category_model = new Tab_Model();
                                            category_model.setTabTitle(jsonArray.getString(i));
                                            category_modelList.add(category_model);
                                        }
                                        // Tab j is added with title j, and cat_menu_id gets the
                                        // same title at index j, which is the mapping
                                        // onTabSelected relies on.
                                        for (int j = 0; j < category_modelList.size(); j++) {
                                            cat_menu_id.add(category_modelList.get(j).getTabTitle());
                                            tab_cat.addTab(tab_cat.newTab().setText(category_modelList.get(j).getTabTitle()));
                                        }
                                        // An empty "mdata" array makes get(0) throw. The catch
                                        // below dismisses the spinner, and the dialog stays open
                                        // without plans.
                                        String first = category_modelList.get(0).getTabTitle();
                                        // The listener is attached after the tabs are added, so
                                        // the first tab's initial selection raises no callback;
                                        // this call loads its plans directly.
                                        makeGetPlanRequest(first);
                                        tab_cat.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                            @Override
                                            public void onTabSelected(TabLayout.Tab tab) {
                                                // The selected tab's position picks the category
                                                // name. For example, the third tab gives
                                                // cat_menu_id.get(2), which becomes the plan
                                                // parameter.
                                                getcat_id2 = cat_menu_id.get(tab.getPosition());
                                                makeGetPlanRequest(getcat_id2);
                                                Toast.makeText(getActivity(), getcat_id2, Toast.LENGTH_LONG).show();

                                            }

                                            @Override
                                            public void onTabUnselected(TabLayout.Tab tab) {


                                            }

                                            @Override
                                            public void onTabReselected(TabLayout.Tab tab) {
                                                // Reselecting the current tab reloads the same
                                                // category from the server.
                                                getcat_id2 = cat_menu_id.get(tab.getPosition());
                                                makeGetPlanRequest(getcat_id2);


                                            }
                                        });
                                    } else {
                                        mDialog.dismiss();
                                    }
                                } catch (Exception err) {
                                    mDialog.dismiss();
                                    err.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                mDialog.dismiss();

                            }
                        }) {

                    // Volley form-encodes these values as the POST body; opCd and cirlCd come from
                    // the lookup or the pickers.
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("operator", opCd);
                        params.put("circle", cirlCd);
                        return params;
                    }


                };

                // The default retry policy governs timeouts. Server error responses are not
                // retried and the reply is not cached, so reopening the dialog fetches the
                // categories again.
                postRequest.setRetryPolicy(new DefaultRetryPolicy());
                postRequest.setShouldRetryServerErrors(false);
                postRequest.setShouldCache(false);
                queue.add(postRequest);
            }
        });

        // Opens the offer list for the typed number and current opCd. Tapping an offer copies its
        // amount into amt_text and closes the dialog.
        offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogOffer = new Dialog(getActivity(), R.style.AppBaseTheme);
                dialogOffer.setContentView(R.layout.activity_offer_list);
                ImageView back = dialogOffer.findViewById(R.id.back);
                TextView opTitle = dialogOffer.findViewById(R.id.opTitle);
                opTitle.setText(selectedOperator);
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogOffer.dismiss();
                    }
                });
                offer_list = dialogOffer.findViewById(R.id.offer_list);
                dialogOffer.show();

                getOfferList();
                offer_list.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), offer_list, new ClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        // getRs is the offer's price string, copied unchanged into the amount
                        // field.
                        String amt_off = offerModels.get(position).getRs();
                        amt_text.setText(amt_off);
                        dialogOffer.dismiss();

                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                }));

            }
        });


        // The button is disabled first to block repeat submits. It is re-enabled here for a short
        // number, and otherwise by getRecharge's response or error callback.
        recharge_btn.setOnClickListener(new View .OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile_number = txtSearch.getText().toString();
                mob = txtSearch.getText().toString();
                String rech_amt = amt_text.getText().toString();
                recharge_btn.setEnabled(false);
                // Only a length under 10 is rejected here; longer input and an empty amount pass
                // on to the server.
                if (mobile_number.length() < 10) {
                    Toast.makeText(getActivity(), "Not Less Than 10 Digits", Toast.LENGTH_LONG).show();
                    recharge_btn.setEnabled(true);
                } else {
                     // u_id and log_code are the stored credentials. opCd and op are passed along,
                     // though the request body takes the operator and circle from the text fields.
                     getRecharge(u_id, log_code, mobile_number, opCd, rech_amt, op);
                    // The green background marks the submit as in progress until a callback
                    // restores button_background.
                    recharge_btn.setBackgroundResource(R.drawable.geen_backround);
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        switch (reqCode) {
            case (GET_CONTACT_NUMBER):
                // A cancelled pick returns another result code and leaves the number field
                // unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    Uri contactData = data.getData();
                    Cursor c =  getActivity().getContentResolver().query(contactData, null, null, null, null);
                    // A query that yields no row makes moveToFirst false, so nothing is filled in.
                    if (c.moveToFirst()) {
                        try {
                            String name="", number="";
                            int numberColumnIndex = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                            number = c.getString(numberColumnIndex);
                            // Non-digits are removed first; for example, "+1 (555) 010-2345"
                            // becomes "15550102345".
                            number = number.replaceAll("[^0-9]", "");
                            Log.e("number", ""+number);
                            // keep only the last 10 digits (drops country prefixes)
                            if (number.length() > 10) {
                                // For that 11-digit string startidx is 1, so substring yields
                                // "5550102345", the last ten digits.
                                int startidx = number.length() - 10;
                                String getnumber = number.substring(startidx, number.length());
                                // Setting the text runs the TextWatcher, so a 10-digit result
                                // starts the operator lookup.
                                txtSearch.setText("" + getnumber);
                            } else {
                                // Numbers of 10 digits or fewer are set as they are; fewer than 10
                                // do not trigger the lookup.
                                txtSearch.setText("" + number);
                            }
                            // The contact name is read and logged; the form does not use it.
                            int nameColumnIndex = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                            name = c.getString(nameColumnIndex);
                            Log.e("name", ""+name);
                        } catch (Exception e) {
                            Log.e("errr", ""+e);
                        }
                    }
                    // The cursor is closed after the row handling, whether or not a row was found.
                    c.close();
                }
                break;
        }
    }


    /**
     * Loads the plans of one category. It posts operator, circle and the category name, reads
     * plan.RDATA[plan] and rebinds rv_subcategory in the plan dialog. It must run after view_plan
     * has built that dialog, because it writes into the dialog's views.
     */
    private void makeGetPlanRequest(final String plan) {
        final ProgressDialog mDialog = new ProgressDialog(getActivity());
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setMessage("Please wait .....");
        mDialog.setCancelable(false);
        mDialog.show();
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        final JSONObject object = new JSONObject();
        try {
            object.put("operator", opCd);
            object.put("circle", cirlCd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String plan1 = plan;
        StringRequest postRequest = new StringRequest(Request.Method.POST, Config.MOBILIE_MPLAN_VPLAN,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int statuscode = jsonObject.getInt("status");
                            if (statuscode == 200) {
                                mDialog.dismiss();
                                // models is cleared before the refill so the list shows only the
                                // selected category and tap positions map to it.
                                models.clear();
                                JSONObject resObj = jsonObject.getJSONObject("plan");

                                JSONObject res_obj2 = resObj.getJSONObject("RDATA");

                                // The category name doubles as the key of its array inside RDATA;
                                // for example, plan "X" reads RDATA.X. A missing key throws
                                // JSONException and the rest of this block is skipped.
                                JSONArray jsonArray = res_obj2.getJSONArray(plan);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    ViewPlan_Model model = new ViewPlan_Model();
                                    model.setType(jsonObject1.getString("Type"));
                                    model.setRs(jsonObject1.getString("rs"));
                                    model.setDesc(jsonObject1.getString("desc"));
                                    model.setValidity(jsonObject1.getString("validity"));
                                    model.setLast_update(jsonObject1.getString("rs"));
                                    models.add(model);
                                }

                                // A new adapter over models is set on each load, replacing the
                                // previous category's rows.
                                viewPlanAdapter = new ViewPlanAdapter(models, getActivity());
                                rv_subcategory.setAdapter(viewPlanAdapter);
                                viewPlanAdapter.notifyDataSetChanged();
                                LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                rv_subcategory.setLayoutManager(manager);
                                rv_subcategory.setItemAnimator(new DefaultItemAnimator());
                                rv_subcategory.setNestedScrollingEnabled(true);

                                mDialog.dismiss();
                                // Tapping a plan puts its price into amt_text and closes the plan
                                // dialog.
                                rv_subcategory.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rv_subcategory, new ClickListener() {
                                    @Override
                                    public void onClick(View view, final int position) {
                                        amtdata = models.get(position).getRs();
                                        amt_text.setText(amtdata);
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onLongClick(View view, int position) {

                                    }
                                }));

                            } else {
                                mDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mDialog.dismiss();

                    }
                }) {

            // Unlike the category request, this body adds plan, the selected category name.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("operator", opCd);
                params.put("circle", cirlCd);
                params.put("plan", plan1);
                return params;
            }
        };
        queue.add(postRequest);
        // Each call creates its own RequestQueue. This listener clears that queue's cache once the
        // request finishes, so the next category load goes to the network, and stops the queue.
        queue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
            @Override
            public void onRequestFinished(Request<Object> request) {
                queue.getCache().clear();
                queue.stop();
            }
        });
    }

    /**
     * Fetches current offers for the typed number and opCd and reads the "main_array" entries of
     * desc and rs into offerModels. It then binds them to offer_list in the offer dialog. A
     * non-200 status shows a "No Data Found.." toast built from a custom layout.
     */
    private void getOfferList() {
        final  ProgressDialog mDialog = new ProgressDialog(getActivity());
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setMessage("Please wait .....");
        mDialog.setCancelable(false);
        mDialog.show();
        AndroidNetworking.post(Config.MOBILIE_MPLAN_ROFFER)
                .addBodyParameter("mobile",txtSearch.getText().toString())
                .addBodyParameter("operator",opCd)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // If the fragment is detached, the spinner is closed and the response
                        // dropped, since the views and activity used below would be gone.
                        if (!isAdded()) {
                            mDialog.dismiss();
                            return;
                        }
                        try {
                            int statuscode = response.getInt("status");
                            if (statuscode == 200) {
                                // Clearing first keeps offerModels matching the rows that the
                                // offer click listener indexes.
                                offerModels.clear();
                                JSONArray jsonArray = response.getJSONArray("main_array");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    OfferModel model = new OfferModel();
                                    model.setDesc(jsonObject.getString("desc"));
                                    model.setRs(jsonObject.getString("rs"));
                                    offerModels.add(model);
                                }
                                    offerListAdapter = new OfferListAdapter(offerModels, getActivity());
                                    offer_list.setAdapter(offerListAdapter);
                                    offerListAdapter.notifyDataSetChanged();
                                    LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                    offer_list.setLayoutManager(manager);
                                    offer_list.setItemAnimator(new DefaultItemAnimator());
                                    offer_list.setNestedScrollingEnabled(true);
                                mDialog.dismiss();
                            }else{
                                mDialog.dismiss();
                                LayoutInflater inflater = getLayoutInflater();
                                View toastLayout = inflater.inflate(R.layout.toast_massege, (ViewGroup) getView().findViewById(R.id.custom_toast_layout));
                                TextView toastMsg = toastLayout.findViewById(R.id.custom_toast_message);
                                toastMsg.setText("No Data Found..");
                                Toast toast = new Toast(getActivity());
                                toast.setDuration(Toast.LENGTH_LONG);
                                toast.setView(toastLayout);
                                toast.show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        mDialog.dismiss();
                    }
                });
    }


    /**
     * Submits the recharge with the stored credentials, the number, the amount and the circle and
     * operator names, then reports the server's message in a success or error dialog. The button's
     * enabled state and background are restored on a success status, a failure status or a network
     * error.
     */
    private void getRecharge(String usr_id, final String logCode, String mob_num, String opCode,
                             String rchg_amt, String optValue) {
        final ProgressDialog mDialog = new ProgressDialog(getActivity());
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setMessage("Please wait .....");
        mDialog.setCancelable(false);
        mDialog.show();
        // stv mirrors the checkbox as "true" or "false".
        if (simpleCheckBox.isChecked()){
            stv = "true";
        }else{
            stv = "false";
        }
        // The circle and operator are sent as the display text of spnCircle and spnOperator, not
        // as the opCode and optValue arguments. Whatever the auto lookup or the pickers last
        // wrote into those fields is what gets submitted.
        AndroidNetworking.post(Config.MOBILE_PREPAID_RECHARGE_SUBMIT)
                .addBodyParameter("user_id",usr_id)
                .addBodyParameter("logintoken",logCode)
                .addBodyParameter("recharge_amount",rchg_amt)
                .addBodyParameter("circle",spnCircle.getText().toString())
                .addBodyParameter("mobile",mob_num)
                .addBodyParameter("operator",spnOperator.getText().toString())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (!isAdded()) {
                            mDialog.dismiss();
                            return;
                        }
                        try {
                            // status and message are read before anything else. If either is
                            // missing, the JSONException is logged and none of the steps below
                            // run, so the spinner and the disabled button stay as they are.
                            int statusAlart = response.getInt("status");
                            String statusMsg = response.getString("message");
                            // Both input fields are cleared once status and message parse, whether
                            // or not the recharge succeeded. Emptying txtSearch leaves it at 0
                            // characters, so no lookup fires.
                            txtSearch.getText().clear();
                            amt_text.getText().clear();

                            // Status 200 counts as success, and any other status shows the server
                            // message in the error dialog. Both branches re-enable the button and
                            // send a local "message_subject_intent" broadcast, so receivers
                            // registered for that action learn of the attempt whatever its
                            // outcome.
                            if (statusAlart == 200){
                                mDialog.dismiss();
                                ShowSuccessDialog(statusMsg);
                                recharge_btn.setEnabled(true);
                                recharge_btn.setBackgroundResource(R.drawable.button_background);
                                Intent localIntent = new Intent("message_subject_intent");
                                localIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(localIntent);
                            }else {
                                mDialog.dismiss();
                                ShowErrorDialog(statusMsg);
                                recharge_btn.setEnabled(true);
                                recharge_btn.setBackgroundResource(R.drawable.button_background);
                                Intent localIntent = new Intent("message_subject_intent");
                                localIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(localIntent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // On a network error the inputs are kept, so the user can submit again.
                        mDialog.dismiss();
                        recharge_btn.setEnabled(true);
                        recharge_btn.setBackgroundResource(R.drawable.button_background);
                    }
                });
    }

    /**
     * Posts the stored user id and login code to the wallet endpoint; the reply's status is read
     * and then dropped, and errors are ignored.
     */
    private void getWalletValue() {
        AndroidNetworking.post(Config.WALLET_AMOUNT)
                .addBodyParameter("UserId",u_id)
                .addBodyParameter("LoginCode",log_code)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // the wallet result is not shown on this screen
                            String status = response.getString("status");
                            status.equals("success");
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
     * Shows the server message in the success layout. OK replaces the content panel with a new
     * DashBoard fragment tagged "Home_fragment", hides the keyboard and closes the dialog.
     */
    private void ShowSuccessDialog(String msg) {
        final ViewGroup viewGroup = getView().findViewById(android.R.id.content);
        // viewGroup serves only as the parent for layout parameters; with attachToRoot false the
        // view is not added to it.
        final View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.sucess_dialog, viewGroup, false);
        Button buttonOk = dialogView.findViewById(R.id.buttonOk);
        retun_msg = dialogView.findViewById(R.id.retun_msg);
        retun_msg.setText(msg);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // replace removes this fragment from contentPanel, so the recharge form closes
                // once the result is acknowledged.
                Fragment fm = new DashBoard();
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.contentPanel, fm, "Home_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Same flow as the success dialog but with the failure layout and retun_msg_error; OK also
     * returns to DashBoard.
     */
    private void ShowErrorDialog(String msg_error) {
        final ViewGroup viewGroup = getView().findViewById(android.R.id.content);
        final View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.fail_dialog, viewGroup, false);
        TextView retun_msg_error = dialogView.findViewById(R.id.retun_msg_error);
        retun_msg_error.setText(msg_error);
        Button buttonOk = dialogView.findViewById(R.id.buttonOk);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fm = new DashBoard();
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.contentPanel, fm, "Home_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Pending variant of the result dialog using pending_msg. It hides the keyboard with the
     * dialog view's window token rather than the button's.
     */
    private void ShowPendingDialog(String pen_msg) {
        final ViewGroup viewGroup = getView().findViewById(android.R.id.content);
        final View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.pending_dialog, viewGroup, false);
        TextView pending_msg = dialogView.findViewById(R.id.pending_msg);
        pending_msg.setText(pen_msg);
        Button buttonOk = dialogView.findViewById(R.id.buttonOk);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fm = new DashBoard();
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.contentPanel, fm, "Home_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(dialogView.getWindowToken(), 0);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }


    /**
     * Automatic lookup for a typed or picked number. On status 200 it writes op, cirl, opCd and
     * cirlCd and shows the names in spnOperator and spnCircle. A 200 reply without any of the four
     * keys blanks both fields.
     */
    private void getOperatorList(String mob_num) {
        final ProgressDialog mDialog = new ProgressDialog(getActivity());
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setMessage("Please wait .....");
        mDialog.setCancelable(false);
        mDialog.show();
        AndroidNetworking.post(Config.MOBILE_PREPAID_RECHARGE_OPERATOR)
                .addBodyParameter("mobile",mob_num)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The spinner closes before the isAdded check, so it is dismissed even
                        // when the fragment is gone.
                        mDialog.dismiss();
                        if (!isAdded()) {
                            return;
                        }
                        try {

                            int statusAlart = response.getInt("status");
                            if (statusAlart == 200){
                                // The fields are blanked only when all four keys are missing. If
                                // some are present, getString throws at the first missing one and
                                // the catch logs it. Fields assigned before that point keep their
                                // new values, while the text fields stay unchanged.
                                if (response.optString("Operator", null) == null && response.optString("circle_name", null) == null
                                        && response.optString("OpCode", null) == null && response.optString("CircleCode", null) == null){
                                    spnOperator.setText("");
                                    spnCircle.setText("");
                                }else{
                                    op = response.getString("Operator");
                                    cirl = response.getString("circle_name");
                                    opCd  =response.getString("OpCode");
                                    cirlCd  =response.getString("CircleCode");
                                    spnOperator.setText(op);
                                    spnCircle.setText(cirl);
                                }

                            }else{
                                // A non-200 reply's "msg" is shown as a toast, and opCd and cirlCd
                                // keep their previous values.
                                String msg = response.getString("msg");
                                    Toast.makeText(getActivity(),""+msg,Toast.LENGTH_LONG).show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ANError error) {
                        mDialog.dismiss();
                    }
                });
    }

    /**
     * Fills the operator picker. It posts the number to the same operator endpoint as the
     * automatic lookup but reads the "Operator1" array of operator_name and planapi entries into
     * newModileOperatorModels.
     */
    private void getOPLIST(String mob){
        final ProgressDialog mDialog = new ProgressDialog(getActivity());
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setMessage("Please wait .....");
        mDialog.setCancelable(false);
        mDialog.show();
        AndroidNetworking.post(Config.MOBILE_PREPAID_RECHARGE_OPERATOR)
                .addBodyParameter("mobile",mob)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        mDialog.dismiss();
                        if (!isAdded()) {
                            return;
                        }
                        try {
                            int statusAlart = response.getInt("status");
                            if (statusAlart == 200){
                                // Cleared before refilling so the picker's tap positions match
                                // this response.
                                newModileOperatorModels.clear();
                                JSONArray jsonArray = response.getJSONArray("Operator1");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    NewModileOperatorModel operatorModel = new NewModileOperatorModel();
                                    JSONObject jsonobject = jsonArray.getJSONObject(i);
                                    operatorModel.setOperator_name(jsonobject.getString("operator_name"));
                                    operatorModel.setPlanapi(jsonobject.getString("planapi"));
                                    newModileOperatorModels.add(operatorModel);
                                }
                                // The adapter is bound to rv_search_op, the list inside the picker
                                // dialog that change_op has just opened; that field must be set
                                // before this method runs.
                                searchOPAdapter = new SearchOPAdapter(newModileOperatorModels, getActivity());
                                rv_search_op.setAdapter(searchOPAdapter);
                                LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                rv_search_op.setLayoutManager(manager);
                                rv_search_op.setItemAnimator(new DefaultItemAnimator());
                                rv_search_op.setNestedScrollingEnabled(true);
                                searchOPAdapter.notifyDataSetChanged();
                            }else{
                                String msg = response.getString("msg");
                                Toast.makeText(getActivity(),""+msg,Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        mDialog.dismiss();
                    }
                });
    }

    /**
     * Fills the circle picker from the same endpoint, reading the "circle_name1" array of
     * circle_name and circle_code entries into newMobileOPCircleModels.
     */
    private void getOPCircleLIST(String mob){
        final ProgressDialog mDialog = new ProgressDialog(getActivity());
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setMessage("Please wait .....");
        mDialog.setCancelable(false);
        mDialog.show();
        AndroidNetworking.post(Config.MOBILE_PREPAID_RECHARGE_OPERATOR)
                .addBodyParameter("mobile",mob)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        mDialog.dismiss();
                        if (!isAdded()) {
                            return;
                        }
                        try {
                            int statusAlart = response.getInt("status");
                            if (statusAlart == 200){
                                // Cleared first so tap positions in the circle picker index this
                                // response's rows.
                                newMobileOPCircleModels.clear();
                                JSONArray jsonArray = response.getJSONArray("circle_name1");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    NewMobileOPCircleModel circleModel = new NewMobileOPCircleModel();
                                    JSONObject jsonobject = jsonArray.getJSONObject(i);
                                    circleModel.setCircle_name(jsonobject.getString("circle_name"));
                                    circleModel.setCircle_code(jsonobject.getString("circle_code"));
                                    newMobileOPCircleModels.add(circleModel);
                                }
                                // Binds to rv_search_cl, which the change_circle handler assigns
                                // before calling this method.
                                searchOPCircleAdpter = new SearchOPCircleAdpter(newMobileOPCircleModels, getActivity());
                                rv_search_cl.setAdapter(searchOPCircleAdpter);
                                LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                rv_search_cl.setLayoutManager(manager);
                                rv_search_cl.setItemAnimator(new DefaultItemAnimator());
                                rv_search_cl.setNestedScrollingEnabled(true);
                                searchOPCircleAdpter.notifyDataSetChanged();
                            }else{
                                String msg = response.getString("msg");
                                    Toast.makeText(getActivity(),""+msg,Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        mDialog.dismiss();
                    }
                });
    }


}
