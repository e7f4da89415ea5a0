/*
 * Lists insurance operators fetched from the Config.INSURANCE_BILL_OPERATOR endpoint in a
 * RecyclerView, and opens InsurancePay with the tapped operator's details. onCreateView starts one
 * unfiltered load through getOperatorView, and each edit of the search box posts another request
 * carrying the typed text as "operator". On a successful response, either handler parses the
 * "operator" JSON array into the shared electricOpertorModels field and puts a new
 * ElectricOparatorAdapter on the same RecyclerView. The tap listener is added only when the view
 * had no adapter yet. That listener reads the field at tap time, picks which extra-field label to
 * forward, and replaces the contentPanel container with InsurancePay.
 */
package com.dradetix.sagarika.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradetix.sagarika.Adpter.ElectricOparatorAdapter;
import com.dradetix.sagarika.Adpter.InsuranceOparetorAdapter;
import com.dradetix.sagarika.Config;
import com.dradetix.sagarika.Model.ClickListener;
import com.dradetix.sagarika.Model.ElectricOpertorModel;
import com.dradetix.sagarika.Model.FastTagRechargeModel;
import com.dradetix.sagarika.Model.RecyclerTouchListener;
import com.dradetix.sagarika.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

public class InsuranceOperatorView extends Fragment {

    /**
     * Shared by both response handlers. Whether its adapter is still null is how they tell the
     * first successful response from later ones.
     */
    private RecyclerView rv_oparatorinsurance;
    /**
     * Replaced by a new instance on each successful response. The catch block in the search
     * handler refreshes whichever instance is current.
     */
    ElectricOparatorAdapter electricOparatorAdapter;
    InsuranceOparetorAdapter insuranceOparetorAdapter;
    /**
     * Starts as an empty list and is then reassigned to the Gson result of each successful
     * response. Tap listeners therefore read this field when the tap happens, not a list captured
     * earlier.
     */
    ArrayList<ElectricOpertorModel> electricOpertorModels;
    ArrayList<FastTagRechargeModel> fastTagRechargeModels;
    /**
     * Read once in onCreateView from the "Register Details" preferences.
     */
    SharedPreferences prefs_register;
    /**
     * u_id and log_code default to "" when the preference key is absent. amt and mob are not
     * assigned anywhere in this class.
     */
    String u_id, log_code, amt, mob;
    /**
     * Each text change in this box starts a network request, with no delay and no minimum length.
     */
    private EditText search_layout_edit;
    public InsuranceOperatorView() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_insurance_operator_view, container, false);

        // Created before any request so that the clear() in the first successful response has a
        // list to empty instead of a null field.
        electricOpertorModels = new ArrayList<>();
        // getActivity() is non-null here because onCreateView runs while the fragment is attached.
        prefs_register = getActivity().getSharedPreferences("Register Details", Context.MODE_PRIVATE);
        u_id = prefs_register.getString("USER_ID", "");
        log_code = prefs_register.getString("LOGIN_CODE", "");
        rv_oparatorinsurance = view.findViewById(R.id.rv_oparatorinsurance);
        search_layout_edit =view.findViewById(R.id.search_layout_edit);
        // Only afterTextChanged does work. The other two callbacks are required by TextWatcher and
        // left empty.
        search_layout_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // One request goes out per edit, with the current box text as "operator".
                // Responses can arrive in any order; one to a text that the box no longer holds is
                // dropped, so the list matches the box.
                final String srch = s.toString();
                // Uses the same endpoint and category as getOperatorView, plus the operator
                // filter. No progress dialog is shown for searches.
                AndroidNetworking.post(Config.INSURANCE_BILL_OPERATOR)
                        .addBodyParameter("category", "Insurance")
                        .addBodyParameter("operator", search_layout_edit.getText().toString())
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                if (!srch.equals(search_layout_edit.getText().toString())) {
                                    return;
                                }
                                try {

                                    // "status" is a field in the JSON body, separate from the HTTP
                                    // code. If the key is missing, getInt throws and the catch
                                    // below handles it.
                                    int code = response.getInt("status");
                                    if (code == 200) {
                                        // Runs before the parse. If fromJson then throws, the
                                        // field keeps pointing at this emptied list.
                                        electricOpertorModels.clear();
                                        Gson gson = new Gson();
                                        // The anonymous TypeToken subclass keeps the generic
                                        // element type, so Gson builds ElectricOpertorModel
                                        // objects rather than plain maps.
                                        Type listType = new TypeToken<ArrayList<ElectricOpertorModel>>(){}.getType();
                                        // The "operator" value is parsed as a JSON array of
                                        // ElectricOpertorModel. A parse failure throws into the
                                        // catch below, which shows the emptied list.
                                        electricOpertorModels = gson.fromJson(response.getString("operator"), listType);
                                        // Must be read before setAdapter, which makes the adapter
                                        // non-null. addOnItemTouchListener adds rather than
                                        // replaces, so adding on every response would stack
                                        // listeners and one tap would open InsurancePay once per
                                        // listener.
                                        boolean firstLoad = rv_oparatorinsurance.getAdapter() == null;
                                        electricOparatorAdapter = new ElectricOparatorAdapter(electricOpertorModels, getActivity());
                                        rv_oparatorinsurance.setAdapter(electricOparatorAdapter);
                                        electricOparatorAdapter.notifyDataSetChanged();
                                        RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                        rv_oparatorinsurance.setLayoutManager(mLayoutManager2);
                                        rv_oparatorinsurance.setItemAnimator(new DefaultItemAnimator());

                                        // The tap listener of the first load stays and reads the refreshed list.
                                        if (!firstLoad) {
                                            return;
                                        }
                                        rv_oparatorinsurance.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rv_oparatorinsurance, new ClickListener() {
                                            @Override
                                            public void onClick(View view, final int position) {

                                                // position indexes whatever list the field holds at
                                                // tap time, which is the one most recently set by
                                                // either handler.
                                                String oparator_name=electricOpertorModels.get(position).getOperator_name();
                                                String oparator=electricOpertorModels.get(position).getOperator_id();
                                                String op=electricOpertorModels.get(position).getId();
                                                String oparator_img=electricOpertorModels.get(position).getLogo();
                                                String ad1_d_name = electricOpertorModels.get(position).getAd1_d_name();
                                                String ad2_d_name = electricOpertorModels.get(position).getAd2_d_name();
                                                String ad3_d_name = electricOpertorModels.get(position).getAd3_d_name();
                                                String displayname = electricOpertorModels.get(position).getDisplay_name();
                                                String getAd1_name = electricOpertorModels.get(position).getAd1_name();
                                                String getAd2_name = electricOpertorModels.get(position).getAd2_name();
                                                String getAd3_name = electricOpertorModels.get(position).getAd3_name();
                                                // typ is forwarded as Extratype in every branch,
                                                // including the one with no extra field.
                                                String typ = electricOpertorModels.get(position).getTyp();

                                                // The first non-null of ad1_d_name, ad2_d_name and
                                                // ad3_d_name decides which label and name pair is
                                                // sent, always under the keys ExtraP and
                                                // ExtraPNameSend. For example, if ad1_d_name is null
                                                // and ad2_d_name and ad3_d_name are both set, the
                                                // ad2 branch runs and the ad3 values are not sent.
                                                if(ad1_d_name!=null){
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("optName", oparator_name);
                                                    bundle.putString("optID", oparator);
                                                    bundle.putString("opID", op);
                                                    bundle.putString("ExtraP", ad1_d_name);
                                                    bundle.putString("optImg", oparator_img);
                                                    bundle.putString("displayname", displayname);
                                                    bundle.putString("ExtraPNameSend", getAd1_name);
                                                    bundle.putString("Extratype", typ);
                                                    Fragment fm = new InsurancePay();
                                                    fm.setArguments(bundle);
                                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                                    // The transaction is not added to the back stack, so
                                                    // back navigation does not return to this list. The
                                                    // tag is the same string used by every navigation in
                                                    // this class.
                                                    fragmentManager.beginTransaction().replace(R.id.contentPanel, fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();

                                                }
                                                else if(ad2_d_name!=null){
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("optName", oparator_name);
                                                    bundle.putString("optID", oparator);
                                                    bundle.putString("opID", op);
                                                    bundle.putString("ExtraP", ad2_d_name);
                                                    bundle.putString("optImg", oparator_img);
                                                    bundle.putString("displayname", displayname);
                                                    bundle.putString("ExtraPNameSend", getAd2_name);
                                                    bundle.putString("Extratype", typ);
                                                    Fragment fm = new InsurancePay();
                                                    fm.setArguments(bundle);
                                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                                    fragmentManager.beginTransaction().replace(R.id.contentPanel, fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();

                                                }
                                                else if(ad3_d_name!=null){
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("optName", oparator_name);
                                                    bundle.putString("optID", oparator);
                                                    bundle.putString("opID", op);
                                                    bundle.putString("ExtraP", ad3_d_name);
                                                    bundle.putString("optImg", oparator_img);
                                                    bundle.putString("displayname", displayname);
                                                    bundle.putString("ExtraPNameSend", getAd3_name);
                                                    bundle.putString("Extratype", typ);
                                                    Fragment fm = new InsurancePay();
                                                    fm.setArguments(bundle);
                                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                                    fragmentManager.beginTransaction().replace(R.id.contentPanel, fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();

                                                }
                                                else {
                                                    // Reached when all three labels are null. The bundle
                                                    // then has no ExtraP or ExtraPNameSend key.
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("optName", oparator_name);
                                                    bundle.putString("optID", oparator);
                                                    bundle.putString("opID", op);
                                                    bundle.putString("optImg", oparator_img);
                                                    bundle.putString("displayname", displayname);
                                                    bundle.putString("Extratype", typ);
                                                    Fragment fm = new InsurancePay();
                                                    fm.setArguments(bundle);
                                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                                    fragmentManager.beginTransaction().replace(R.id.contentPanel, fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();

                                                }
                                            }

                                            @Override
                                            public void onLongClick(View view, int position) {

                                            }
                                        }));

                                    } else {
                                        // A non-200 status leaves the list and adapter as they
                                        // were. The toast is the only sign of it.
                                        Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_LONG).show();
                                    }


                                }catch (Exception ex) {
                                    // JSON or Gson errors are only logged. The user sees no
                                    // message. A list emptied above is shown empty, so no stale
                                    // row can be tapped.
                                    ex.printStackTrace();
                                    // Null when no response has succeeded yet, in which case there
                                    // is no adapter to refresh.
                                    if (electricOparatorAdapter != null) {
                                        electricOparatorAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                            // Network failures during a search are ignored, and the list keeps its
                            // last content.
                            @Override
                            public void onError(ANError anError) {

                            }
                        });
            }
        });
        // The initial unfiltered load. Search requests started by typing may finish before or
        // after it.
        getOperatorView(u_id,log_code);


        return view;
    }

    /**
     * Loads the unfiltered operator list behind a non-cancelable spinner and sets up the
     * RecyclerView the same way a search reply does. The request body carries only the category.
     * The dialog is dismissed on every path: the 200 branch, the non-200 branch, the catch and
     * onError.
     */
    private void getOperatorView(String user_id, String login_code) {
        final ProgressDialog mDialog = new ProgressDialog(getActivity());
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setMessage("Please wait .....");
        // Because the dialog is non-cancelable, the spinner stays until one of the callbacks below
        // dismisses it.
        mDialog.setCancelable(false);
        mDialog.show();
        AndroidNetworking.post(Config.INSURANCE_BILL_OPERATOR)
                .addBodyParameter("category", "Insurance")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            int code = response.getInt("status");
                            if (code == 200) {
                                // Dismissed before parsing. If parsing then fails, the catch calls
                                // dismiss on an already closed dialog, and that second call has no
                                // effect.
                                mDialog.dismiss();
                                electricOpertorModels.clear();
                                Gson gson = new Gson();
                                Type listType = new TypeToken<ArrayList<ElectricOpertorModel>>(){}.getType();
                                // getString yields the JSON text of the array, and Gson parses
                                // that text into the list type.
                                electricOpertorModels = gson.fromJson(response.getString("operator"), listType);
                                // This is the same first-load test as in the search handler.
                                // Whichever handler succeeds first installs the only tap listener.
                                boolean firstLoad = rv_oparatorinsurance.getAdapter() == null;
                                electricOparatorAdapter = new ElectricOparatorAdapter(electricOpertorModels, getActivity());
                                rv_oparatorinsurance.setAdapter(electricOparatorAdapter);
                                electricOparatorAdapter.notifyDataSetChanged();
                                RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                rv_oparatorinsurance.setLayoutManager(mLayoutManager2);
                                rv_oparatorinsurance.setItemAnimator(new DefaultItemAnimator());

                                // A search reply that came first has already added the tap listener.
                                if (!firstLoad) {
                                    return;
                                }
                                // Unlike the search handler's listener, this one first checks for
                                // one operator by exact name. That branch applies only when this
                                // handler installed the listener.
                                rv_oparatorinsurance.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rv_oparatorinsurance, new ClickListener() {
                                    @Override
                                    public void onClick(View view, final int position) {

                                        String oparator_name=electricOpertorModels.get(position).getOperator_name();
                                        String oparator=electricOpertorModels.get(position).getOperator_id();
                                        String op=electricOpertorModels.get(position).getId();
                                        String oparator_img=electricOpertorModels.get(position).getLogo();
                                        String ad1_d_name = electricOpertorModels.get(position).getAd1_d_name();
                                        String ad2_d_name = electricOpertorModels.get(position).getAd2_d_name();
                                        String ad3_d_name = electricOpertorModels.get(position).getAd3_d_name();
                                        String displayname = electricOpertorModels.get(position).getDisplay_name();
                                        String getAd1_name = electricOpertorModels.get(position).getAd1_name();
                                        String getAd2_name = electricOpertorModels.get(position).getAd2_name();
                                        String getAd3_name = electricOpertorModels.get(position).getAd3_name();
                                        String typ = electricOpertorModels.get(position).getTyp();
                                        // An exact, case-sensitive match on the operator name.
                                        // This operator gets the ad1 and ad2 values together, as
                                        // ExtraP/ExtraPNameSend and ExtraP2/ExtraPNameSend2, even
                                        // when either of them is null.
                                        if (oparator_name.equals("Life Insurance Corporation of India")) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("optName", oparator_name);
                                            bundle.putString("optID", oparator);
                                            bundle.putString("opID", op);
                                            bundle.putString("ExtraP", ad1_d_name);
                                            bundle.putString("ExtraP2", ad2_d_name);
                                            bundle.putString("optImg", oparator_img);
                                            bundle.putString("displayname", displayname);
                                            bundle.putString("ExtraPNameSend", getAd1_name);
                                            bundle.putString("ExtraPNameSend2", getAd2_name);
                                            bundle.putString("Extratype", typ);
                                            Fragment fm = new InsurancePay();
                                            fm.setArguments(bundle);
                                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                            fragmentManager.beginTransaction().replace(R.id.contentPanel, fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();

                                        }
                                        else if(ad1_d_name!=null){
                                            // For every other operator the chain matches the
                                            // search listener: the first non-null of the ad1, ad2
                                            // and ad3 labels is forwarded as ExtraP, with its
                                            // paired name as ExtraPNameSend.
                                            Bundle bundle = new Bundle();
                                            bundle.putString("optName", oparator_name);
                                            bundle.putString("optID", oparator);
                                            bundle.putString("opID", op);
                                            bundle.putString("ExtraP", ad1_d_name);
                                            bundle.putString("optImg", oparator_img);
                                            bundle.putString("displayname", displayname);
                                            bundle.putString("ExtraPNameSend", getAd1_name);
                                            bundle.putString("Extratype", typ);
                                            Fragment fm = new InsurancePay();
                                            fm.setArguments(bundle);
                                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                            fragmentManager.beginTransaction().replace(R.id.contentPanel, fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();

                                        }
                                        else if(ad2_d_name!=null){
                                            Bundle bundle = new Bundle();
                                            bundle.putString("optName", oparator_name);
                                            bundle.putString("optID", oparator);
                                            bundle.putString("opID", op);
                                            bundle.putString("ExtraP", ad2_d_name);
                                            bundle.putString("optImg", oparator_img);
                                            bundle.putString("displayname", displayname);
                                            bundle.putString("ExtraPNameSend", getAd2_name);
                                            bundle.putString("Extratype", typ);
                                            Fragment fm = new InsurancePay();
                                            fm.setArguments(bundle);
                                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                            fragmentManager.beginTransaction().replace(R.id.contentPanel, fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();

                                        }
                                        else if(ad3_d_name!=null){
                                            Bundle bundle = new Bundle();
                                            bundle.putString("optName", oparator_name);
                                            bundle.putString("optID", oparator);
                                            bundle.putString("opID", op);
                                            bundle.putString("ExtraP", ad3_d_name);
                                            bundle.putString("optImg", oparator_img);
                                            bundle.putString("displayname", displayname);
                                            bundle.putString("ExtraPNameSend", getAd3_name);
                                            bundle.putString("Extratype", typ);
                                            Fragment fm = new InsurancePay();
                                            fm.setArguments(bundle);
                                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                            fragmentManager.beginTransaction().replace(R.id.contentPanel, fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();

                                        }
                                        else {
                                            // All three labels are null here, so InsurancePay
                                            // receives no ExtraP, ExtraP2 or ExtraPNameSend keys.
                                            Bundle bundle = new Bundle();
                                            bundle.putString("optName", oparator_name);
                                            bundle.putString("optID", oparator);
                                            bundle.putString("opID", op);
                                            bundle.putString("optImg", oparator_img);
                                            bundle.putString("displayname", displayname);
                                            bundle.putString("Extratype", typ);
                                            Fragment fm = new InsurancePay();
                                            fm.setArguments(bundle);
                                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                            fragmentManager.beginTransaction().replace(R.id.contentPanel, fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();

                                        }
                                    }

                                    @Override
                                    public void onLongClick(View view, int position) {

                                    }
                                }));

                            } else {
                                // The list is not cleared on this path, so it stays as it was
                                // before this load.
                                mDialog.dismiss();
                                Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_LONG).show();
                            }


                        }catch (Exception ex){
                            // Covers a missing "status" or any error thrown before the dismiss in
                            // the 200 branch, so the non-cancelable dialog cannot stay on screen.
                            mDialog.dismiss();
                            ex.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ANError anError) {
                        // Only closes the dialog. No message is shown, and the list stays empty
                        // unless a search reply has already filled it.
                        mDialog.dismiss();
                    }
                });
    }
}
