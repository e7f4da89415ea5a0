/*
 * Shows a searchable list of cable TV operators fetched from Config.CABLE_BILL_OPERATOR and opens
 * CableTvPay for the row tapped. onCreateView first wires a search box whose every edit posts its
 * current text, then calls getOperatorView for the unfiltered first load behind a blocking
 * spinner. Both reply handlers parse the "operator" array with Gson into the shared field
 * electricOpertorModels and swap in a fresh ElectricOparatorAdapter. Only the reply that first
 * finds no adapter on the RecyclerView attaches the tap listener, and that listener reads the
 * field at tap time, so it follows every later reply. A tap copies the row into a Bundle, forwards
 * the first non-null of the three extra parameters, and replaces contentPanel with CableTvPay.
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
import com.dradetix.sagarika.Model.RecyclerTouchListener;
import com.dradetix.sagarika.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Views, the row list and the adapter are fields because the two network callbacks and the single
 * tap listener all read and replace them, so the state of one path is what the next path sees.
 */
public class CableTvOparetor extends Fragment {

    /**
     * Read in onCreateView from the "Register Details" preferences, each defaulting to an empty
     * string when its key is absent, and then handed to getOperatorView.
     */
    String u_id,log_code;
    SharedPreferences prefs_register;

    /**
     * Current operator rows. Each successful reply points this field at a new Gson-built list, and
     * the tap listener indexes the field when tapped, not when it was added, so a tap always uses
     * the latest accepted list.
     */
    ArrayList<ElectricOpertorModel> electricOpertorModels;
    /**
     * Rebuilt on every successful reply; kept as a field so the search handler's catch block can
     * ask the most recent adapter to redraw.
     */
    ElectricOparatorAdapter electricOparatorAdapter;

    /**
     * Filled by both load paths. Whether it already has an adapter is how each reply decides if it
     * is the first to fill the list and must add the tap listener.
     */
    private RecyclerView rv_oparatorcabletv;
    String amt,mob;
    /**
     * Each edit sends a filtered request, and its text at reply time decides whether that reply is
     * still wanted.
     */
    private EditText search_layout_edit;

    /**
     * The framework recreates fragments through this no-argument constructor, so everything the
     * screen needs comes from preferences and the server, not from constructor parameters.
     */
    public CableTvOparetor() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Views are looked up before any request starts, because both reply handlers use
     * rv_oparatorcabletv and the search handler also reads search_layout_edit.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_cable_tv_oparetor, container, false);
        // Missing keys yield the given empty-string defaults, not null, so u_id and log_code are
        // never null afterwards.
        prefs_register = getActivity().getSharedPreferences("Register Details", Context.MODE_PRIVATE);
        u_id = prefs_register.getString("USER_ID", "");
        log_code = prefs_register.getString("LOGIN_CODE", "");

        // Created before any request is sent, so whichever reply arrives first can call clear() on
        // it without a null check.
        electricOpertorModels = new ArrayList<>();

        rv_oparatorcabletv = view.findViewById(R.id.rv_oparatorcabletv);
        search_layout_edit = view.findViewById(R.id.search_layout_edit);
        // Attached before getOperatorView is called, so typing during the first load already sends
        // search requests whose replies may arrive before the full list.
        search_layout_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit, so each keystroke sends its own request. A reply to a text
                // that the box no longer holds is dropped, so the list shown matches the box. The
                // whole current text is sent as "operator", and clearing the box sends an empty
                // value.
                final String srch = s.toString();
                // Same endpoint and "category" as getOperatorView; only the added "operator" field
                // differs. It is read from the box again here, which at this moment holds the same
                // text as srch.
                AndroidNetworking.post(Config.CABLE_BILL_OPERATOR)
                        .addBodyParameter("category", "Cable")
                        .addBodyParameter("operator", search_layout_edit.getText().toString())
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            // Runs once per request, and one request is in flight per edit, so
                            // several of these can be pending for the same box at once.
                            @Override
                            public void onResponse(JSONObject response) {
                                // Example: typing "z" then "ze" sends two requests. If the "z"
                                // reply arrives while the box holds "ze", srch "z" differs and the
                                // reply is skipped, and only the "ze" reply updates the list.
                                if (!srch.equals(search_layout_edit.getText().toString())) {
                                    return;
                                }
                                try {
                                    // A missing "status" key throws JSONException into the catch
                                    // below. Any status other than 200 shows the toast and leaves
                                    // the list and adapter as they were.
                                    if (response.getInt("status") == 200) {

                                        // Empties the list object the field held until now. If
                                        // parsing below throws, the field keeps pointing at this
                                        // emptied list.
                                        electricOpertorModels.clear();
                                        Gson gson = new Gson();
                                        // An anonymous TypeToken subclass keeps the generic
                                        // element type, so Gson builds ElectricOpertorModel
                                        // objects rather than generic maps.
                                        Type type = new TypeToken<ArrayList<ElectricOpertorModel>>() {

                                        }.getType();
                                        // getString returns the array's JSON text, which Gson
                                        // turns into a new ArrayList assigned to the field. A
                                        // missing "operator" key throws here, after the clear
                                        // above.
                                        electricOpertorModels = gson.fromJson(response.getString("operator"), type);

                                        // Must be read before setAdapter below makes the adapter
                                        // non-null. For example, when the first-load reply already
                                        // set an adapter, this is false and no second touch
                                        // listener is stacked on the same view.
                                        boolean firstLoad = rv_oparatorcabletv.getAdapter() == null;
                                        // A new adapter on every reply instead of updating the old
                                        // one; it gets the new list, so the rows drawn and the
                                        // list the tap listener indexes are the same object.
                                        electricOparatorAdapter = new ElectricOparatorAdapter(electricOpertorModels, getActivity());

                                        rv_oparatorcabletv.setAdapter(electricOparatorAdapter);
                                        // A RecyclerView draws no rows without a layout manager,
                                        // so the list stays blank until some successful reply
                                        // reaches this point. The manager and animator are
                                        // recreated on each reply.
                                        LinearLayoutManager manager = new LinearLayoutManager(getActivity(),
                                                LinearLayoutManager.VERTICAL, false);
                                        rv_oparatorcabletv.setLayoutManager(manager);
                                        rv_oparatorcabletv.setItemAnimator(new DefaultItemAnimator());
                                        electricOparatorAdapter.notifyDataSetChanged();
                                        // The tap listener of the first load stays and reads the refreshed list.
                                        if (!firstLoad) {
                                            return;
                                        }
                                        // RecyclerTouchListener supplies the adapter position of
                                        // the touched row, which is used directly as an index into
                                        // the field.
                                        rv_oparatorcabletv.addOnItemTouchListener(new RecyclerTouchListener(getActivity(),
                                                rv_oparatorcabletv, new ClickListener() {
                                            @Override
                                            public void onClick(View view, final int position) {
                                                // All twelve values come from the same row, read
                                                // from whatever list the field holds at tap time.
                                                // After a later search reply, the same position
                                                // therefore picks a row from the filtered list.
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
                                                String typ = electricOpertorModels.get(position).getTyp();

                                                Bundle bundle;
                                                FragmentManager fragmentManager;
                                                // Only the first non-null of the ad1, ad2 and ad3
                                                // display names is forwarded, as "ExtraP", together
                                                // with its matching name as "ExtraPNameSend". For
                                                // example, with ad1 null, ad2 "X" and ad3 "Y", "X"
                                                // and ad2's name are sent and "Y" is dropped. An
                                                // empty string counts as present, since only null is
                                                // tested.
                                                if (ad1_d_name != null) {
                                                    bundle = new Bundle();
                                                    bundle.putString("optName", oparator_name);
                                                    bundle.putString("optID", oparator);
                                                    bundle.putString("opID", op);
                                                    bundle.putString("ExtraP", ad1_d_name);
                                                    bundle.putString("optImg", oparator_img);
                                                    bundle.putString("displayname", displayname);
                                                    bundle.putString("ExtraPNameSend", getAd1_name);
                                                    bundle.putString("Extratype", typ);
                                                    // Every branch builds the same CableTvPay and runs
                                                    // the same transaction; only the ExtraP pair in the
                                                    // bundle differs, so a change to navigation must be
                                                    // repeated in all four.
                                                    Fragment fm = new CableTvPay();
                                                    fm.setArguments(bundle);

                                                    // replace() swaps this fragment out of contentPanel,
                                                    // and the transaction is not added to the back
                                                    // stack, so a system Back press does not bring this
                                                    // list back by reversing it.
                                                    fragmentManager = getActivity().getSupportFragmentManager();
                                                    fragmentManager.beginTransaction()
                                                            .replace(R.id.contentPanel, fm, "Mobile_post_fragment")
                                                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                                            .commit();
                                                }else if (ad2_d_name != null) {
                                                    bundle = new Bundle();
                                                    bundle.putString("optName", oparator_name);
                                                    bundle.putString("optID", oparator);
                                                    bundle.putString("opID", op);
                                                    bundle.putString("ExtraP", ad2_d_name);
                                                    bundle.putString("optImg", oparator_img);
                                                    bundle.putString("displayname", displayname);
                                                    bundle.putString("ExtraPNameSend", getAd2_name);
                                                    bundle.putString("Extratype", typ);
                                                    Fragment fm = new CableTvPay();
                                                    fm.setArguments(bundle);

                                                    fragmentManager = getActivity().getSupportFragmentManager();
                                                    fragmentManager.beginTransaction()
                                                            .replace(R.id.contentPanel, fm, "Mobile_post_fragment")
                                                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                                            .commit();
                                                } else if (ad3_d_name != null) {
                                                    bundle = new Bundle();
                                                    bundle.putString("optName", oparator_name);
                                                    bundle.putString("optID", oparator);
                                                    bundle.putString("opID", op);
                                                    bundle.putString("ExtraP", ad3_d_name);
                                                    bundle.putString("optImg", oparator_img);
                                                    bundle.putString("displayname", displayname);
                                                    bundle.putString("ExtraPNameSend", getAd3_name);
                                                    bundle.putString("Extratype", typ);
                                                    Fragment fm = new CableTvPay();
                                                    fm.setArguments(bundle);
                                                    fragmentManager = getActivity().getSupportFragmentManager();
                                                    fragmentManager.beginTransaction()
                                                            .replace(R.id.contentPanel, fm, "Mobile_post_fragment")
                                                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                                            .commit();
                                                } else {
                                                    // No extra parameter: the bundle lacks the ExtraP
                                                    // and ExtraPNameSend keys, so Bundle.getString on
                                                    // them in CableTvPay returns null.
                                                    bundle = new Bundle();
                                                    bundle.putString("optName", oparator_name);
                                                    bundle.putString("optID", oparator);
                                                    bundle.putString("opID", op);
                                                    bundle.putString("optImg", oparator_img);
                                                    bundle.putString("displayname", displayname);
                                                    bundle.putString("Extratype", typ);
                                                    Fragment fm = new CableTvPay();
                                                    fm.setArguments(bundle);

                                                    fragmentManager = getActivity().getSupportFragmentManager();
                                                    fragmentManager.beginTransaction()
                                                            .replace(R.id.contentPanel, fm, "Mobile_post_fragment")
                                                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                                            .commit();
                                                }

                                            }
                                            @Override
                                            public void onLongClick(View view, int position) {

                                            }
                                        }));
                                    } else {
                                        // Only the message appears; rows from an earlier accepted
                                        // reply stay visible and tappable.
                                        Toast.makeText(getActivity(),"No Data Found", Toast.LENGTH_LONG).show();

                                    }
                                } catch (Exception ex) {
                                    // Parse or key errors are only logged, and the user sees no
                                    // message. A list emptied above is shown empty, so no stale
                                    // row can be tapped.
                                    ex.printStackTrace();
                                    // Null only when no earlier reply ever set an adapter, for
                                    // example when the very first reply to arrive fails to parse.
                                    if (electricOparatorAdapter != null) {
                                        electricOparatorAdapter.notifyDataSetChanged();
                                    }
                                }
                            }

                            // Network failures are ignored, with no message shown, and the list
                            // keeps whatever the last accepted reply put there.
                            @Override
                            public void onError(ANError anError) {

                            }
                        });

            }
        });
        // Starts the unfiltered first load once the views and the search watcher are in place.
        getOperatorView(u_id, log_code);

        return view;
    }

    /**
     * Loads every cable operator with no search term behind a modal spinner, then fills the list
     * the same way the search handler does.
     */
    private void getOperatorView(String user_id, String login_code) {

        // Because setCancelable(false) keeps the user from closing it, each outcome below
        // dismisses it: success, a non-200 status, an exception and a network error.
        final ProgressDialog mDialog = new ProgressDialog(getActivity());
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setMessage("Please wait .....");
        mDialog.setCancelable(false);
        mDialog.show();

        // Sends no "operator" field, so the reply is the full list. Unlike the search replies,
        // this one is applied without comparing it to the search box text.
        AndroidNetworking.post(Config.CABLE_BILL_OPERATOR)
                .addBodyParameter("category", "Cable")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A missing "status" key goes to the catch. A status other than 200
                            // closes the spinner and shows the toast without touching the list.
                            if (response.getInt("status") == 200) {
                                // Closed before parsing, so the screen is unblocked even if
                                // parsing throws. The catch dismisses again, which does nothing to
                                // a dialog that is no longer showing.
                                mDialog.dismiss();
                                electricOpertorModels.clear();
                                Gson gson = new Gson();
                                Type type = new TypeToken<ArrayList<ElectricOpertorModel>>() {

                                }.getType();
                                electricOpertorModels = gson.fromJson(response.getString("operator"), type);

                                // Read before setAdapter; false when a search reply that arrived
                                // earlier already set an adapter and its tap listener.
                                boolean firstLoad = rv_oparatorcabletv.getAdapter() == null;
                                electricOparatorAdapter = new ElectricOparatorAdapter(electricOpertorModels, getActivity());

                                rv_oparatorcabletv.setAdapter(electricOparatorAdapter);
                                electricOparatorAdapter.notifyDataSetChanged();
                                LinearLayoutManager manager = new LinearLayoutManager(getActivity(),
                                        LinearLayoutManager.VERTICAL, false);
                                rv_oparatorcabletv.setLayoutManager(manager);
                                rv_oparatorcabletv.setItemAnimator(new DefaultItemAnimator());
                                // A search reply that came first has already added the tap listener.
                                if (!firstLoad) {
                                    return;
                                }
                                // Same tap handling as in the search reply. Whichever of the two
                                // copies runs first is the only listener ever added, so both
                                // copies must be kept identical.
                                rv_oparatorcabletv.addOnItemTouchListener(new RecyclerTouchListener(getActivity(),
                                        rv_oparatorcabletv, new ClickListener() {
                                    @Override
                                    public void onClick(View view, final int position) {
                                        // Indexes the field at tap time, not the list parsed in
                                        // this reply, so later search results are what a tap
                                        // reads.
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
                                        String typ = electricOpertorModels.get(position).getTyp();

                                        Bundle bundle;
                                        FragmentManager fragmentManager;
                                        // Same first-non-null choice among ad1, ad2 and ad3 as in
                                        // the search handler, with the same bundle keys.
                                        if (ad1_d_name != null) {
                                            bundle = new Bundle();
                                            bundle.putString("optName", oparator_name);
                                            bundle.putString("optID", oparator);
                                            bundle.putString("opID", op);
                                            bundle.putString("ExtraP", ad1_d_name);
                                            bundle.putString("optImg", oparator_img);
                                            bundle.putString("displayname", displayname);
                                            bundle.putString("ExtraPNameSend", getAd1_name);
                                            bundle.putString("Extratype", typ);
                                            Fragment fm = new CableTvPay();
                                            fm.setArguments(bundle);

                                            fragmentManager = getActivity().getSupportFragmentManager();
                                            fragmentManager.beginTransaction()
                                                    .replace(R.id.contentPanel, fm, "Mobile_post_fragment")
                                                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                                    .commit();
                                        }else if (ad2_d_name != null) {
                                            bundle = new Bundle();
                                            bundle.putString("optName", oparator_name);
                                            bundle.putString("optID", oparator);
                                            bundle.putString("opID", op);
                                            bundle.putString("ExtraP", ad2_d_name);
                                            bundle.putString("optImg", oparator_img);
                                            bundle.putString("displayname", displayname);
                                            bundle.putString("ExtraPNameSend", getAd2_name);
                                            bundle.putString("Extratype", typ);
                                            Fragment fm = new CableTvPay();
                                            fm.setArguments(bundle);

                                            fragmentManager = getActivity().getSupportFragmentManager();
                                            fragmentManager.beginTransaction()
                                                    .replace(R.id.contentPanel, fm, "Mobile_post_fragment")
                                                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                                    .commit();
                                        } else if (ad3_d_name != null) {
                                            bundle = new Bundle();
                                            bundle.putString("optName", oparator_name);
                                            bundle.putString("optID", oparator);
                                            bundle.putString("opID", op);
                                            bundle.putString("ExtraP", ad3_d_name);
                                            bundle.putString("optImg", oparator_img);
                                            bundle.putString("displayname", displayname);
                                            bundle.putString("ExtraPNameSend", getAd3_name);
                                            bundle.putString("Extratype", typ);
                                            Fragment fm = new CableTvPay();
                                            fm.setArguments(bundle);
                                            fragmentManager = getActivity().getSupportFragmentManager();
                                            fragmentManager.beginTransaction()
                                                    .replace(R.id.contentPanel, fm, "Mobile_post_fragment")
                                                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                                    .commit();
                                        } else {
                                            // Without an extra parameter, the ExtraP and
                                            // ExtraPNameSend keys are left out entirely.
                                            bundle = new Bundle();
                                            bundle.putString("optName", oparator_name);
                                            bundle.putString("optID", oparator);
                                            bundle.putString("opID", op);
                                            bundle.putString("optImg", oparator_img);
                                            bundle.putString("displayname", displayname);
                                            bundle.putString("Extratype", typ);
                                            Fragment fm = new CableTvPay();
                                            fm.setArguments(bundle);

                                            fragmentManager = getActivity().getSupportFragmentManager();
                                            fragmentManager.beginTransaction()
                                                    .replace(R.id.contentPanel, fm, "Mobile_post_fragment")
                                                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                                    .commit();
                                        }

                                    }
                                    @Override
                                    public void onLongClick(View view, int position) {

                                    }
                                }));
                            } else {
                                // Closed here as well, because the dismiss on the success path is
                                // not reached for a non-200 status.
                                mDialog.dismiss();
                                Toast.makeText(getActivity(),"No Data Found", Toast.LENGTH_LONG).show();

                            }
                        } catch (Exception ex) {
                            // Exceptions are only logged, and no message is shown to the user.
                            // The spinner is closed here too, as a bad reply may skip the
                            // dismiss calls above.
                            mDialog.dismiss();
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // The dialog is not cancelable, so it has to be closed here
                        mDialog.dismiss();
                    }
                });


    }
}
