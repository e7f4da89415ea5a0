/*
 * Lists Fastag operators in a RecyclerView and opens a Fastag fragment for the operator the user
 * taps. When the view is built, getOperatorView posts only the category to fetch the full list
 * behind a spinner. Every edit of the search box posts the category plus the box text to the same
 * endpoint. Both reply handlers parse the "operator" array into the shared electricOpertorModels
 * field and bind a new adapter to it. Each adds the tap listener only if no adapter was bound
 * before, so the RecyclerView gets one tap listener whichever reply arrives first. The tap handler
 * copies the tapped operator's fields into a Bundle and puts Fastag in the contentPanel container.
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
import com.dradetix.sagarika.Config;
import com.dradetix.sagarika.Model.ClickListener;
import com.dradetix.sagarika.Model.ElectricOpertorModel;
import com.dradetix.sagarika.Model.FastTagRechargeModel;
import com.dradetix.sagarika.Model.RecyclerTouchListener;
import com.dradetix.sagarika.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The reply handlers and the tap handler run later as callbacks, so the operator list, adapter and
 * views they share are kept in fields rather than locals.
 */
public class FasttagOperatorView extends Fragment {
    /**
     * The RecyclerView's adapter doubles as a flag: while it is null, no reply has been shown and
     * no tap listener is attached.
     */
    private RecyclerView rv_oparatorfastag;
    /**
     * Rebuilt on each successful reply and null until then, which is why the search path's catch
     * block checks it before notifying.
     */
    ElectricOparatorAdapter electricOparatorAdapter;
    /**
     * Each successful reply replaces this field with a newly parsed list instead of refilling it,
     * and the tap handler reads the field at tap time.
     */
    ArrayList<ElectricOpertorModel> electricOpertorModels;
    private EditText search_layout_edit;

    /**
     * Opened in onCreateView and only read from here.
     */
    SharedPreferences prefs_register;
    String u_id,log_code;
    ArrayList<FastTagRechargeModel> fastTagRechargeModels;
    String mob,amt;
    public FasttagOperatorView() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Inflates the layout, reads the stored user id and token, wires the search box to a
     * per-keystroke search, then starts the unfiltered load; the view is returned while the
     * requests are still in flight and fills in when a reply arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_fasttag_operator_view, container, false);

        // Both reply handlers call clear() on this field before replacing it, so it has to be
        // non-null before the first reply arrives.
        electricOpertorModels = new ArrayList<>();



        // Private preferences named "Register Details"; each getString falls back to an empty
        // string when its key is absent, so u_id and log_code are empty rather than null.
        prefs_register = getActivity().getSharedPreferences("Register Details", Context.MODE_PRIVATE);
        u_id = prefs_register.getString("USER_ID", "");
        log_code = prefs_register.getString("TokenId", "");

        rv_oparatorfastag = view.findViewById(R.id.rv_oparatorfastag);
        // Both views must exist in fragment_fasttag_operator_view; findViewById returns null
        // otherwise and the watcher setup below would throw.
        search_layout_edit = view.findViewById(R.id.search_layout_edit);



        // Only afterTextChanged does work; the other two callbacks are required by TextWatcher and
        // are left empty.
        search_layout_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit sends a new request carrying the whole current text, so typing sends
                // one request per keystroke. A response to a text that the box no longer holds is
                // dropped, so the list shown matches the box.
                final String srch = editable.toString();
                // The body carries the category and the box text as "operator"; srch holds the
                // same text, captured now so the reply can be matched to the edit that sent it.
                AndroidNetworking.post(Config.FASTAG_BILL_OPERATOR)
                        .addBodyParameter("category","Fastag")
                        .addBodyParameter("operator",search_layout_edit.getText().toString())
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {

                                // For example, typing "ab" quickly sends "a" then "ab"; if the
                                // reply for "a" lands after the box reads "ab", it returns here
                                // and only the "ab" reply updates the list.
                                if (!srch.equals(search_layout_edit.getText().toString())) {
                                    return;
                                }
                                try {
                                    // A missing or non-numeric "status" throws JSONException,
                                    // which the catch below handles like any other parse failure.
                                    int status = response.getInt("status");
                                    // Only status 200 rebuilds the list; any other number goes to
                                    // the toast branch.
                                    if (status == 200) {
                                        // The old list is emptied before the field is pointed at
                                        // the new one; if parsing then throws, the field keeps
                                        // this emptied list.
                                        electricOpertorModels.clear();

                                        Gson gson = new Gson();
                                        // The anonymous TypeToken subclass keeps the generic type
                                        // ArrayList<ElectricOpertorModel> at run time, which Gson
                                        // needs to build model objects rather than generic maps.
                                        Type type = new TypeToken<ArrayList<ElectricOpertorModel>>() {
                                        }.getType();
                                        // Gson fills each ElectricOpertorModel from the text of
                                        // the "operator" value, which has to be a JSON array for
                                        // this type; anything else makes fromJson throw into the
                                        // catch below.
                                        electricOpertorModels = gson.fromJson(response.getString("operator"), type);

                                        // Read before setAdapter below, since after it the adapter
                                        // is no longer null; true only for the first reply shown
                                        // by either path.
                                        boolean firstLoad = rv_oparatorfastag.getAdapter() == null;
                                        // A new adapter is built around the new list on each reply
                                        // instead of updating the old adapter's data.
                                        electricOparatorAdapter = new ElectricOparatorAdapter(electricOpertorModels, getActivity());
                                        rv_oparatorfastag.setAdapter(electricOparatorAdapter);

                                        electricOparatorAdapter.notifyDataSetChanged();
                                        // A fresh vertical, non-reversed LinearLayoutManager and a
                                        // DefaultItemAnimator are installed on every successful
                                        // reply, not just the first.
                                        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                        rv_oparatorfastag.setLayoutManager(layoutManager1);
                                        rv_oparatorfastag.setItemAnimator(new DefaultItemAnimator());

                                        // The click handler reads the electricOpertorModels field
                                        // when the tap happens, so the position indexes whatever
                                        // list the field holds at that moment. The tap listener of
                                        // the first load stays and reads the refreshed list.
                                        if (!firstLoad) {
                                            return;
                                        }
                                        // Added once for the RecyclerView's lifetime; its onClick
                                        // gets the tapped row's position and its onLongClick does
                                        // nothing.
                                        rv_oparatorfastag.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rv_oparatorfastag, new ClickListener() {
                                            @Override
                                            public void onClick(View view, int position) {
                                                // Every field below is read through the current
                                                // electricOpertorModels, so a tap after a later
                                                // reply uses the row from the newer list.
                                                String oparator_name = electricOpertorModels.get(position).getOperator_name();
                                                String oparator = electricOpertorModels.get(position).getOperator_id();
                                                String op = electricOpertorModels.get(position).getId();
                                                String oparator_img = electricOpertorModels.get(position).getLogo();

                                                String ad1_d_name = electricOpertorModels.get(position).getAd1_d_name();
                                                String ad2_d_name = electricOpertorModels.get(position).getAd2_d_name();
                                                String ad3_d_name = electricOpertorModels.get(position).getAd3_d_name();

                                                String displayname = electricOpertorModels.get(position).getDisplay_name();

                                                String getAd1_name = electricOpertorModels.get(position).getAd1_name();
                                                String getAd2_name = electricOpertorModels.get(position).getAd2_name();
                                                String getAd3_name = electricOpertorModels.get(position).getAd3_name();
                                                // The display name and type go into the Bundle in
                                                // all four branches; only the extra-parameter pair
                                                // differs.
                                                String typ =electricOpertorModels.get(position).getTyp();
                                                // The first non-null of ad1_d_name, ad2_d_name and
                                                // ad3_d_name picks the pair sent as "ExtraP" and
                                                // "ExtraPNameSend". For example, ad1_d_name null and
                                                // ad2_d_name set sends ad2_d_name with getAd2_name,
                                                // whatever ad3_d_name holds.
                                                if (ad1_d_name!=null)
                                                {
                                                    // Keys are the argument names Fastag is created
                                                    // with: optName, optID, opID, optImg, displayname
                                                    // and Extratype in every branch, plus the extra pair
                                                    // here.
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("optName",oparator_name);
                                                    bundle.putString("optID",oparator);
                                                    bundle.putString("opID",op);
                                                    bundle.putString("ExtraP", ad1_d_name);
                                                    bundle.putString("optImg", oparator_img);
                                                    bundle.putString("displayname", displayname);
                                                    bundle.putString("ExtraPNameSend", getAd1_name);
                                                    bundle.putString("Extratype", typ);
                                                    // Fastag replaces whatever is in contentPanel under
                                                    // the tag "Mobile_post_fragment", and the
                                                    // transaction is committed without addToBackStack.
                                                    Fragment fm = new Fastag();
                                                    fm.setArguments(bundle);
                                                    // getActivity() is called at tap time, so the
                                                    // handler relies on the fragment still being
                                                    // attached when the row is tapped.
                                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                                    fragmentManager.beginTransaction().replace(R.id.contentPanel, fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();

                                                } else if (ad2_d_name!=null)
                                                {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("optName",oparator_name);
                                                    bundle.putString("optID",oparator);
                                                    bundle.putString("opID",op);
                                                    bundle.putString("ExtraP", ad2_d_name);
                                                    bundle.putString("optImg", oparator_img);
                                                    bundle.putString("displayname",displayname);
                                                    bundle.putString("ExtraPNameSend", getAd2_name);
                                                    bundle.putString("Extratype", typ);
                                                    Fragment fm =  new Fastag();
                                                    fm.setArguments(bundle);
                                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                                    fragmentManager.beginTransaction().replace(R.id.contentPanel, fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                                                } else if (ad3_d_name!=null)
                                                {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("optName",oparator_name);
                                                    bundle.putString("optID",oparator);
                                                    bundle.putString("opID",op);
                                                    bundle.putString("ExtraP", ad3_d_name);
                                                    bundle.putString("optImg", oparator_img);
                                                    bundle.putString("displayname", displayname);
                                                    bundle.putString("ExtraPNameSend", getAd3_name);
                                                    bundle.putString("Extratype", typ);
                                                    Fragment fm =  new Fastag();
                                                    fm.setArguments(bundle);
                                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                                    fragmentManager.beginTransaction().replace(R.id.contentPanel, fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                                                }
                                                else
                                                {
                                                    // No extra display name is set, so Fastag receives
                                                    // no "ExtraP" or "ExtraPNameSend".
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("optName",oparator_name);
                                                    bundle.putString("optID",oparator);
                                                    bundle.putString("opID",op);
                                                    bundle.putString("optImg", oparator_img);
                                                    bundle.putString("displayname",displayname);
                                                    bundle.putString("Extratype", typ);
                                                    Fragment fm = new Fastag();
                                                    fm.setArguments(bundle);
                                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                                    fragmentManager.beginTransaction().replace(R.id.contentPanel, fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                                                }
                                            }

                                            @Override
                                            public void onLongClick(View view, int position) {

                                            }
                                        }));
                                    }
                                    else {

                                        // A non-200 status leaves the list, adapter and tap
                                        // listener as they were and only shows a toast.
                                        Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_LONG).show();
                                    }
                                }
                                catch (Exception e)
                                {
                                    // Parse failures are only printed. Nothing is shown to the
                                    // user. A list emptied above is shown empty, so no stale row
                                    // can be tapped.
                                    e.printStackTrace();
                                    // The adapter is null when no reply has yet been shown, so
                                    // there is nothing to refresh.
                                    if (electricOparatorAdapter != null) {
                                        electricOparatorAdapter.notifyDataSetChanged();
                                    }
                                }
                            }

                            @Override
                            public void onError(ANError error) {

                            }

                        });






            }
        });

        // The unfiltered load starts right after the watcher is attached; its reply and any search
        // replies can arrive in either order, and each successful one replaces the list.
        getOperatorView(u_id,log_code);







        return view;
    }

    /**
     * Shows a spinner that cannot be cancelled while the unfiltered operator list loads. The
     * spinner is dismissed on a 200 status, on any other status, on a bad reply and on a network
     * error.
     */
    private void getOperatorView(String user_id, String login_code) {
        // Held in a final local so the listener below can dismiss it from each reply path.
        final android.app.ProgressDialog mDialog = new ProgressDialog(getActivity());
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setMessage("Please wait .....");
        mDialog.setCancelable(false);
        mDialog.show();
        // Unlike the search request, the body carries only the category.
        AndroidNetworking.post(Config.FASTAG_BILL_OPERATOR)
                .addBodyParameter("category","Fastag")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // Same status check as the search path: only 200 rebuilds the list.
                            int status = response.getInt("status");
                            if (status == 200) {
                                // Dismissed before parsing, so a failure below reaches the catch
                                // with the spinner already gone.
                                mDialog.dismiss();
                                // Same clear-then-replace step as the search path; both paths
                                // write the one shared field.
                                electricOpertorModels.clear();

                                Gson gson = new Gson();
                                Type type = new TypeToken<ArrayList<ElectricOpertorModel>>() {
                                }.getType();
                                // The tap handler, whichever path attached it, reads this new list
                                // from the field.
                                electricOpertorModels = gson.fromJson(response.getString("operator"), type);

                                // True when neither this reply nor an earlier search reply has set
                                // an adapter yet.
                                boolean firstLoad = rv_oparatorfastag.getAdapter() == null;
                                // Same rebuild as the search path: a new adapter around the new
                                // list, then a fresh layout manager and animator.
                                electricOparatorAdapter = new ElectricOparatorAdapter(electricOpertorModels, getActivity());
                                rv_oparatorfastag.setAdapter(electricOparatorAdapter);

                                electricOparatorAdapter.notifyDataSetChanged();
                                LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                rv_oparatorfastag.setLayoutManager(layoutManager1);
                                rv_oparatorfastag.setItemAnimator(new DefaultItemAnimator());

                                // Taps are handled the same way as for search results: the first
                                // non-null ad*_d_name decides which extra parameter Fastag
                                // receives. A search reply that came first has already added the
                                // tap listener.
                                if (!firstLoad) {
                                    return;
                                }
                                // This handler's branches match the search path's, so a tap
                                // behaves the same whichever reply attached the listener.
                                rv_oparatorfastag.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rv_oparatorfastag, new ClickListener() {
                                    @Override
                                    public void onClick(View view, int position) {
                                        String oparator_name = electricOpertorModels.get(position).getOperator_name();
                                        String oparator = electricOpertorModels.get(position).getOperator_id();
                                        String op = electricOpertorModels.get(position).getId();
                                        String oparator_img = electricOpertorModels.get(position).getLogo();

                                        String ad1_d_name = electricOpertorModels.get(position).getAd1_d_name();
                                        String ad2_d_name = electricOpertorModels.get(position).getAd2_d_name();
                                        String ad3_d_name = electricOpertorModels.get(position).getAd3_d_name();

                                        String displayname = electricOpertorModels.get(position).getDisplay_name();

                                        String getAd1_name = electricOpertorModels.get(position).getAd1_name();
                                        String getAd2_name = electricOpertorModels.get(position).getAd2_name();
                                        String getAd3_name = electricOpertorModels.get(position).getAd3_name();
                                        String typ =electricOpertorModels.get(position).getTyp();
                                        // Example: a set ad1_d_name is sent with getAd1_name even
                                        // when ad2_d_name and ad3_d_name are also set.
                                        if (ad1_d_name!=null)
                                        {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("optName",oparator_name);
                                            bundle.putString("optID",oparator);
                                            bundle.putString("opID",op);
                                            bundle.putString("ExtraP", ad1_d_name);
                                            bundle.putString("optImg", oparator_img);
                                            bundle.putString("displayname", displayname);
                                            bundle.putString("ExtraPNameSend", getAd1_name);
                                            bundle.putString("Extratype", typ);
                                            Fragment fm = new Fastag();
                                            fm.setArguments(bundle);
                                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                            fragmentManager.beginTransaction().replace(R.id.contentPanel, fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();

                                        } else if (ad2_d_name!=null)
                                        {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("optName",oparator_name);
                                            bundle.putString("optID",oparator);
                                            bundle.putString("opID",op);
                                            bundle.putString("ExtraP", ad2_d_name);
                                            bundle.putString("optImg", oparator_img);
                                            bundle.putString("displayname",displayname);
                                            bundle.putString("ExtraPNameSend", getAd2_name);
                                            bundle.putString("Extratype", typ);
                                            Fragment fm =  new Fastag();
                                            fm.setArguments(bundle);
                                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                            fragmentManager.beginTransaction().replace(R.id.contentPanel, fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                                        } else if (ad3_d_name!=null)
                                        {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("optName",oparator_name);
                                            bundle.putString("optID",oparator);
                                            bundle.putString("opID",op);
                                            bundle.putString("ExtraP", ad3_d_name);
                                            bundle.putString("optImg", oparator_img);
                                            bundle.putString("displayname", displayname);
                                            bundle.putString("ExtraPNameSend", getAd3_name);
                                            bundle.putString("Extratype", typ);
                                            Fragment fm =  new Fastag();
                                            fm.setArguments(bundle);
                                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                            fragmentManager.beginTransaction().replace(R.id.contentPanel, fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                                        }
                                        else
                                        {
                                            // Like the search path's fallback, this fallback
                                            // also passes "Extratype".
                                            Bundle bundle = new Bundle();
                                            bundle.putString("optName",oparator_name);
                                            bundle.putString("optID",oparator);
                                            bundle.putString("opID",op);
                                            bundle.putString("optImg", oparator_img);
                                            bundle.putString("displayname",displayname);
                                            bundle.putString("Extratype", typ);
                                            Fragment fm = new Fastag();
                                            fm.setArguments(bundle);
                                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                            fragmentManager.beginTransaction().replace(R.id.contentPanel, fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                                        }
                                    }

                                    @Override
                                    public void onLongClick(View view, int position) {

                                    }
                                }));
                            }
                            else {
                                // A non-200 status closes the spinner and shows the same toast as
                                // the search path; the list is left as it was.
                                mDialog.dismiss();
                                Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_LONG).show();
                            }
                        }
                        catch (Exception e)
                        {
                            // A missing status, a bad "operator" value or any exception in the
                            // setup above lands here; the spinner is closed and the trace printed.
                            mDialog.dismiss();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // Network or HTTP failures only close the spinner, and no message is
                        // shown.
                        mDialog.dismiss();
                    }

                });
    }
}
