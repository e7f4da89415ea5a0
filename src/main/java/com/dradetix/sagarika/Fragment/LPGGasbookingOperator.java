/*
 * Loads the list of LPG cylinder booking operators from the server and shows it in a RecyclerView.
 * When the user taps an operator, it opens an LPGGasbooking fragment with that operator's details.
 * getOperatorView runs once when the view is created and fetches every operator in the "LPG
 * Booking" category behind a blocking spinner. A TextWatcher on the search field sends the same
 * request with the typed text as an operator filter. Both response handlers replace the shared
 * optCodeList, build a fresh adapter over it and attach a click handler that reads the tapped row
 * from that field.
 */
package com.dradetix.sagarika.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.dradetix.sagarika.Adpter.LPGGasbookingOperatorAdapter;
import com.dradetix.sagarika.Config;
import com.dradetix.sagarika.Model.ClickListener;
import com.dradetix.sagarika.Model.LPGGasModel;
import com.dradetix.sagarika.Model.RecyclerTouchListener;
import com.dradetix.sagarika.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Fragment whose state (the operator list, its adapter and the list view) is shared by the initial
 * load and the search path, so whichever response is handled last decides what is shown and what a
 * tap selects.
 */
public class LPGGasbookingOperator extends Fragment {
    /**
     * Preferences file "Register Details", opened in onCreateView to read the stored user id and
     * login code.
     */
    SharedPreferences prefs_register;
    /**
     * u_id and log_code are filled from preferences in onCreateView; mob and amt are never
     * assigned in this class.
     */
    String u_id, mob, log_code, amt;
    TextView tvProvider;
    RelativeLayout rySearch;
    /**
     * Operator rows parsed from the latest successful response; tap handlers index into this field
     * at tap time, so a position always refers to the list currently assigned here.
     */
    ArrayList<LPGGasModel> optCodeList = new ArrayList<>();
    /**
     * Adapter is rebuilt on every successful response rather than updated in place, so this field
     * always points at the adapter over the newest list.
     */
    LPGGasbookingOperatorAdapter lpgGasAdapter;
    private RecyclerView rv_oparatorelectric;
    private EditText search_layout_edit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The layout must contain rv_oparatorelectric, search_layout_edit, tvProvider and
        // rySearch, because each is looked up by id below and used without a null check.
        View v = inflater.inflate(R.layout.fragment_electricity_oparator, container, false);

        // getActivity() is attached during onCreateView, so the private preferences can be read
        // here; missing keys fall back to the empty string.
        prefs_register = getActivity().getSharedPreferences("Register Details", Context.MODE_PRIVATE);
        u_id = prefs_register.getString("USER_ID", "");
        log_code = prefs_register.getString("LOGIN_CODE", "");

        // Starts each new view with an empty list, discarding rows left from an earlier view of
        // this same fragment instance.
        optCodeList = new ArrayList<>();
        rv_oparatorelectric = v.findViewById(R.id.rv_oparatorelectric);
        search_layout_edit = v.findViewById(R.id.search_layout_edit);
        tvProvider = v.findViewById(R.id.tvProvider);
        rySearch = v.findViewById(R.id.rySearch);

        // Hides the row holding the search controls, so the list opens without the search row
        // visible.
        rySearch.setVisibility(View.GONE);

        // The shared operator layout is relabelled here so it reads as the LPG booking screen.
        tvProvider.setText("LPG Cylinder Booking Operator");

        // Only afterTextChanged does work; the other two TextWatcher callbacks are required by the
        // interface and left empty.
        search_layout_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sends one POST per edit with no delay between them, so typing "abc" sends three
                // requests. Each successful reply rebuilds the list, and the reply handled last
                // stays on screen even if it belongs to an earlier keystroke.
                AndroidNetworking.post(Config.LPGGAS_BILL_OPERATOR)
                        .addBodyParameter("category", "LPG Booking")
                        .addBodyParameter("operator", search_layout_edit.getText().toString())
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    // Only status 200 counts as success; any other value shows the
                                    // toast below, and a missing "status" key throws a
                                    // JSONException that the catch block handles.
                                    if (response.getInt("status") == 200) {
                                        // Empties the list object the field holds now; the field
                                        // is then pointed at a newly parsed list on the next
                                        // lines.
                                        optCodeList.clear();
                                        Gson gson = new Gson();
                                        // The anonymous TypeToken subclass keeps the generic type
                                        // ArrayList<LPGGasModel> at runtime, which Gson needs to
                                        // build typed elements instead of generic maps.
                                        Type listType = new TypeToken<ArrayList<LPGGasModel>>() {
                                        }.getType();
                                        // The "operator" value is read as JSON text and parsed by
                                        // Gson into a new list, replacing the field's reference.
                                        optCodeList = gson.fromJson(response.getString("operator"), listType);
                                        // Each success builds a new adapter and layout manager and
                                        // sets them on the RecyclerView, so no stale adapter state
                                        // carries over between searches.
                                        lpgGasAdapter = new LPGGasbookingOperatorAdapter(optCodeList, getActivity());
                                        rv_oparatorelectric.setAdapter(lpgGasAdapter);
                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                        rv_oparatorelectric.setLayoutManager(linearLayoutManager);
                                        rv_oparatorelectric.setItemAnimator(new DefaultItemAnimator());
                                        lpgGasAdapter.notifyDataSetChanged();
                                        // The click callback reads optCodeList when the tap
                                        // happens, not when the listener is attached, so it always
                                        // indexes the most recent list.
                                        rv_oparatorelectric.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rv_oparatorelectric, new ClickListener() {
                                            @Override
                                            public void onClick(View view, int position) {
                                                // All fields of the tapped row are read up front;
                                                // only some of them go into the bundle, depending on
                                                // which ad*_d_name is non-null.
                                                String selectedOperator = optCodeList.get(position).getOperator_name();
                                                String selectedOperatorValue = optCodeList.get(position).getOperator_id();
                                                String selectedOperatorID = optCodeList.get(position).getId();
                                                String displayname = optCodeList.get(position).getDisplay_name();
                                                String ad1_d_name = optCodeList.get(position).getAd1_d_name();
                                                String ad2_d_name = optCodeList.get(position).getAd2_d_name();
                                                String ad3_d_name = optCodeList.get(position).getAd3_d_name();
                                                String getAd1_name = optCodeList.get(position).getAd1_name();
                                                String getAd2_name = optCodeList.get(position).getAd2_name();
                                                String getAd3_name = optCodeList.get(position).getAd3_name();
                                                String typ = optCodeList.get(position).getTyp();

                                                // Checks the extra-parameter slots in order 1, 2, 3,
                                                // and the first non-null one wins. Example:
                                                // ad1_d_name null and ad2_d_name "X" sends ExtraP
                                                // "X" with ExtraPNameSend taken from getAd2_name.
                                                // Exactly one slot, or none, is passed on.
                                                if (ad1_d_name != null) {
                                                    Bundle args = new Bundle();
                                                    args.putString("selectedOperator", selectedOperator);
                                                    args.putString("selectedOperatorValue", selectedOperatorValue);
                                                    args.putString("selectedOperatorID", selectedOperatorID);
                                                    args.putString("displayname", displayname);
                                                    args.putString("ExtraP", ad1_d_name);
                                                    args.putString("ExtraPNameSend", getAd1_name);
                                                    args.putString("Extratype", typ);

                                                    // A new booking fragment is created for every tap
                                                    // and gets the bundle before it is attached.
                                                    Fragment fm = new LPGGasbooking();
                                                    fm.setArguments(args);

                                                    // Replaces whatever is in contentPanel under tag
                                                    // "Mobile_post_fragment"; no addToBackStack is
                                                    // called, so the back button does not return to this
                                                    // list.
                                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                                    fragmentManager.beginTransaction().
                                                            replace(R.id.contentPanel, fm, "Mobile_post_fragment")
                                                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                                            .commit();

                                                }
                                                else  if (ad2_d_name != null) {
                                                    // Second slot chosen: same keys as the first branch,
                                                    // with the values taken from the ad2 fields.
                                                    Bundle args = new Bundle();
                                                    args.putString("selectedOperator", selectedOperator);
                                                    args.putString("selectedOperatorValue", selectedOperatorValue);
                                                    args.putString("selectedOperatorID", selectedOperatorID);
                                                    args.putString("displayname", displayname);
                                                    args.putString("ExtraP", ad2_d_name);
                                                    args.putString("ExtraPNameSend", getAd2_name);
                                                    args.putString("Extratype", typ);

                                                    Fragment fm = new LPGGasbooking();
                                                    fm.setArguments(args);

                                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                                    fragmentManager.beginTransaction().
                                                            replace(R.id.contentPanel, fm, "Mobile_post_fragment")
                                                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                                            .commit();

                                                }
                                                else  if (ad3_d_name != null) {
                                                    // Third slot chosen, reached only when ad1_d_name
                                                    // and ad2_d_name are both null.
                                                    Bundle args = new Bundle();
                                                    args.putString("selectedOperator", selectedOperator);
                                                    args.putString("selectedOperatorValue", selectedOperatorValue);
                                                    args.putString("selectedOperatorID", selectedOperatorID);
                                                    args.putString("displayname", displayname);
                                                    args.putString("ExtraP", ad3_d_name);
                                                    args.putString("ExtraPNameSend", getAd3_name);
                                                    args.putString("Extratype", typ);

                                                    Fragment fm = new LPGGasbooking();
                                                    fm.setArguments(args);

                                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                                    fragmentManager.beginTransaction().
                                                            replace(R.id.contentPanel, fm, "Mobile_post_fragment")
                                                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                                            .commit();

                                                }
                                                else {
                                                    // No slot has a display name, so "ExtraP" and
                                                    // "ExtraPNameSend" are left out; Bundle.getString on
                                                    // those keys in the booking fragment returns null.
                                                    Bundle args = new Bundle();
                                                    args.putString("selectedOperator", selectedOperator);
                                                    args.putString("selectedOperatorValue", selectedOperatorValue);
                                                    args.putString("selectedOperatorID", selectedOperatorID);
                                                    args.putString("displayname", displayname);
                                                    args.putString("Extratype", typ);

                                                    Fragment fm = new LPGGasbooking();
                                                    fm.setArguments(args);

                                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                                    fragmentManager.beginTransaction().
                                                            replace(R.id.contentPanel, fm, "Mobile_post_fragment")
                                                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                                            .commit();
                                                }
                                            }
                                            @Override
                                            public void onLongClick(View view, int position) {

                                            }

                                        }));

                                    } else {
                                        // Non-200 replies leave the current list and adapter as
                                        // they were and only show a toast.
                                        Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_LONG).show();
                                    }

                                } catch (Exception e) {
                                    // Parsing or UI exceptions are only printed to the log; the
                                    // user sees no message.
                                    e.printStackTrace();
                                }
                            }

                            // On the search path, network failures are ignored, so the previous
                            // results stay on screen.
                            @Override
                            public void onError(ANError anError) {
                            }
                        });

            }
        });


        // Starts the unfiltered load as soon as the views are set up; the spinner it shows covers
        // the screen until the reply or an error arrives.
        getOperatorView(u_id, log_code);

        return v;
    }

    /**
     * Fetches every operator in the "LPG Booking" category; only the category is posted. The
     * spinner is dismissed on a 200 reply, on a non-200 reply and on a network error.
     */
    private void getOperatorView(final String u_id, final String log_code) {

        // Dialog is local and captured by the listener, so each call owns its own spinner and
        // dismisses only that one.
        final ProgressDialog mDialog = new ProgressDialog(getActivity());
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setMessage("Please wait .....");
        // Not cancelable, so the user cannot dismiss the spinner with the back button while the
        // request is pending.
        mDialog.setCancelable(false);
        mDialog.show();
        // Same endpoint and category as the search request but with no "operator" parameter, so
        // the full operator list is requested.
        AndroidNetworking.post(Config.LPGGAS_BILL_OPERATOR)
                .addBodyParameter("category", "LPG Booking")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Logs the whole response at error level under the tag "response".
                            Log.e("response", "" + response);
                            if (response.getInt("status") == 200) {
                                // Dismissed before parsing starts, so a parsing failure below does
                                // not leave the spinner on screen.
                                mDialog.dismiss();
                                optCodeList.clear();
                                Gson gson = new Gson();
                                // TypeToken keeps the element type so Gson returns LPGGasModel
                                // objects rather than maps.
                                Type listType = new TypeToken<ArrayList<LPGGasModel>>() {
                                }.getType();
                                // Replaces the shared list field; any later search reply replaces
                                // it again.
                                optCodeList = gson.fromJson(response.getString("operator"), listType);
                                lpgGasAdapter = new LPGGasbookingOperatorAdapter(optCodeList, getActivity());
                                rv_oparatorelectric.setAdapter(lpgGasAdapter);
                                // Tells the new adapter its data is ready; the layout manager set
                                // just after lets the RecyclerView lay out the rows.
                                lpgGasAdapter.notifyDataSetChanged();
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                rv_oparatorelectric.setLayoutManager(linearLayoutManager);
                                rv_oparatorelectric.setItemAnimator(new DefaultItemAnimator());

                                // Same tap routing as the search path, except that this handler
                                // also forwards the row's logo as "img".
                                rv_oparatorelectric.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rv_oparatorelectric, new ClickListener() {
                                    @Override
                                    public void onClick(View view, int position) {
                                        // Row values are read from the field at tap time, so a
                                        // search reply that arrives after this load decides which
                                        // row a position maps to.
                                        String selectedOperator = optCodeList.get(position).getOperator_name();
                                        String selectedOperatorValue = optCodeList.get(position).getOperator_id();
                                        String selectedOperatorID = optCodeList.get(position).getId();
                                        String displayname = optCodeList.get(position).getDisplay_name();
                                        // Logo is read only on this path; a row tapped after a
                                        // search reply is routed by the search path's handler as
                                        // well, and that handler passes no "img".
                                        String img = optCodeList.get(position).getLogo();
                                        String ad1_d_name = optCodeList.get(position).getAd1_d_name();
                                        String ad2_d_name = optCodeList.get(position).getAd2_d_name();
                                        String ad3_d_name = optCodeList.get(position).getAd3_d_name();
                                        String getAd1_name = optCodeList.get(position).getAd1_name();
                                        String getAd2_name = optCodeList.get(position).getAd2_name();
                                        String getAd3_name = optCodeList.get(position).getAd3_name();
                                        String typ = optCodeList.get(position).getTyp();

                                        // Same order as the search path: slot 1, then 2, then 3.
                                        // The first non-null display name supplies ExtraP, and the
                                        // matching ad*_name supplies ExtraPNameSend.
                                        if (ad1_d_name != null) {
                                            Bundle args = new Bundle();
                                            args.putString("selectedOperator", selectedOperator);
                                            args.putString("selectedOperatorValue", selectedOperatorValue);
                                            args.putString("selectedOperatorID", selectedOperatorID);
                                            args.putString("displayname", displayname);
                                            args.putString("img", img);
                                            args.putString("ExtraP", ad1_d_name);
                                            args.putString("ExtraPNameSend", getAd1_name);
                                            args.putString("Extratype", typ);
                                            // New booking fragment per tap; its arguments are set
                                            // before the replace transaction is committed.
                                            Fragment fm = new LPGGasbooking();
                                            fm.setArguments(args);

                                            // Replaces contentPanel without adding to the back
                                            // stack, matching the search path.
                                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                            fragmentManager.beginTransaction().
                                                    replace(R.id.contentPanel, fm, "Mobile_post_fragment")
                                                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                                    .commit();

                                        } else if (ad2_d_name != null) {
                                            // Second slot chosen because ad1_d_name was null.
                                            Bundle args = new Bundle();
                                            args.putString("selectedOperator", selectedOperator);
                                            args.putString("selectedOperatorValue", selectedOperatorValue);
                                            args.putString("selectedOperatorID", selectedOperatorID);
                                            args.putString("displayname", displayname);
                                            args.putString("img", img);
                                            args.putString("ExtraP", ad2_d_name);
                                            args.putString("ExtraPNameSend", getAd2_name);
                                            args.putString("Extratype", typ);

                                            Fragment fm = new LPGGasbooking();
                                            fm.setArguments(args);

                                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                            fragmentManager.beginTransaction().
                                                    replace(R.id.contentPanel, fm, "Mobile_post_fragment")
                                                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                                    .commit();

                                        } else if (ad3_d_name != null) {
                                            // Third slot chosen only when the first two display
                                            // names are both null.
                                            Bundle args = new Bundle();
                                            args.putString("selectedOperator", selectedOperator);
                                            args.putString("selectedOperatorValue", selectedOperatorValue);
                                            args.putString("selectedOperatorID", selectedOperatorID);
                                            args.putString("displayname", displayname);
                                            args.putString("img", img);
                                            args.putString("ExtraP", ad3_d_name);
                                            args.putString("ExtraPNameSend", getAd3_name);
                                            args.putString("Extratype", typ);

                                            Fragment fm = new LPGGasbooking();
                                            fm.setArguments(args);

                                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                            fragmentManager.beginTransaction().
                                                    replace(R.id.contentPanel, fm, "Mobile_post_fragment")
                                                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                                    .commit();
                                        } else {
                                            // No extra-parameter slot applies, so the booking
                                            // fragment receives only the operator fields, the logo
                                            // and the type.
                                            Bundle args = new Bundle();
                                            args.putString("selectedOperator", selectedOperator);
                                            args.putString("selectedOperatorValue", selectedOperatorValue);
                                            args.putString("selectedOperatorID", selectedOperatorID);
                                            args.putString("displayname", displayname);
                                            args.putString("img", img);
                                            args.putString("Extratype", typ);

                                            Fragment fm = new LPGGasbooking();
                                            fm.setArguments(args);

                                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                            fragmentManager.beginTransaction().
                                                    replace(R.id.contentPanel, fm, "Mobile_post_fragment")
                                                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                                    .commit();

                                        }


                                    }
                                    // Long presses on an operator row do nothing.
                                    @Override
                                    public void onLongClick(View view, int position) {

                                    }

                                }));

                            } else {
                                // A non-200 reply closes the spinner and reports "No Data Found",
                                // leaving the list empty on first load.
                                mDialog.dismiss();
                                Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_LONG).show();

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Network or HTTP failure only closes the spinner; the list stays as it was
                    // and no message is shown.
                    @Override
                    public void onError(ANError anError) {
                        mDialog.dismiss();
                    }
                });
    }
}
