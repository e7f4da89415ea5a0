/*
 * Shows the loan-repayment operators fetched from the server and opens the EMI payment screen for
 * the one the user taps. When the view is built, getOperatorView fetches the whole "Loan
 * Repayment" category behind a blocking spinner. Each edit of the search box posts the same
 * request with the typed text added as an "operator" filter. Both reply handlers parse the
 * "operator" array into the shared electricOpertorModels field and rebuild the adapter on the same
 * RecyclerView. Whichever reply succeeds first attaches the one tap listener, and a tap packs the
 * tapped row into a Bundle for a LoneEMIPayment fragment.
 */
package com.dradetix.sagarika.Fragment;

import static android.content.Context.MODE_PRIVATE;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * Keeps its state only in fields, and both network callbacks and the tap handlers read and write
 * those same fields on the main thread. The list field is reassigned on every successful reply, so
 * code that needs the current rows must read the field, not keep an earlier reference.
 */
public class LonePaymentOperator extends Fragment {
    /**
     * Its adapter is null only until the first successful reply is shown, and that null check
     * decides whether a reply handler adds the tap listener.
     */
    private RecyclerView rv_oparatorlone;
    /**
     * Its current text is both the operator filter sent with each search request and the value
     * each search reply is checked against.
     */
    private EditText search_layout_edit;
    /**
     * Holds the rows of the latest successful reply. It starts empty, and after each parse it
     * points at the list Gson returned.
     */
    ArrayList<ElectricOpertorModel> electricOpertorModels;
    /**
     * Rebuilt on every successful reply, and used by the search catch block to refresh the list
     * after a failed parse.
     */
    ElectricOparatorAdapter electricOparatorAdapter;
    String mob, amt;
    /**
     * Opened in private mode on the "Register Details" file, which is read here and never written.
     */
    SharedPreferences prefs_register;
    /**
     * Read from preferences with an empty-string default and handed to getOperatorView when the
     * view is built.
     */
    String u_id,log_code;


    /**
     * Adds nothing to the base class. Views, preferences and the first request are all set up in
     * onCreateView, so they run again each time the view is recreated.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the container attaches
        // it.
        View v = inflater.inflate(R.layout.fragment_lone_payment, container, false);
        // getActivity is non-null here because onCreateView only runs while the fragment is
        // attached.
        prefs_register = getActivity().getSharedPreferences("Register Details", MODE_PRIVATE);
        // A missing key yields an empty string rather than null, so a fresh install still passes
        // two non-null strings to getOperatorView.
        u_id = prefs_register.getString("USER_ID", "");
        log_code = prefs_register.getString("LOGIN_CODE", "");
        // Created before any request so that the clear call in a reply handler always has a list
        // to act on. Without it, the first reply would throw inside the try and be swallowed by
        // the catch.
        electricOpertorModels = new ArrayList<>();
        rv_oparatorlone = v.findViewById(R.id.rv_oparatorlone);
        search_layout_edit= v.findViewById(R.id.search_layout_edit);
        // Only afterTextChanged does any work. The other two callbacks are required by TextWatcher
        // and left empty.
        search_layout_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Fires after every edit, so each keystroke posts its own request. Responses arrive
            // asynchronously; one to a text that the box no longer holds is dropped, so the list
            // matches the box.
            @Override
            public void afterTextChanged(Editable editable) {
                // Captured when the edit happens, so the reply handler can tell whether the box
                // still holds the text this request was made for. Clearing the box still fires a
                // request, with an empty operator value.
                final String srch = editable.toString();
                // Uses the same endpoint and category as getOperatorView plus the operator filter.
                // No spinner is shown here, so the list simply changes when a matching reply
                // arrives.
                AndroidNetworking.post(Config.LOAN_BILL_OPERATOR)
                        .addBodyParameter("category","Loan Repayment")
                        .addBodyParameter("operator",search_layout_edit.getText().toString())
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // Example: typing "a" then "b" posts a request for "a" and then
                                // one for "ab". If the reply for "a" lands after "b" was typed,
                                // srch is "a" while the box holds "ab", so that reply returns here
                                // and only the "ab" reply updates the list.
                                if (!srch.equals(search_layout_edit.getText().toString())) {
                                    return;
                                }
                                try {
                                    // getInt throws if status is absent or not a number, which
                                    // sends control to the catch. Any status other than 200 shows
                                    // the toast and leaves the list and adapter as they were.
                                    if (response.getInt("status") == 200) {
                                        // Clears the list the field still points to before the
                                        // field is reassigned to the list Gson builds next.
                                        electricOpertorModels.clear();
                                        Gson gson = new Gson();
                                        // The anonymous TypeToken subclass keeps the generic
                                        // argument at runtime, so Gson builds ElectricOpertorModel
                                        // objects rather than generic maps.
                                        Type listType = new TypeToken<ArrayList<ElectricOpertorModel>>() {
                                        }.getType();
                                        // Gson parses the text of the "operator" field. If that
                                        // key is missing, getString throws and the catch below
                                        // shows the emptied list.
                                        electricOpertorModels = gson.fromJson(response.getString("operator"), listType);
                                        // Must be read before setAdapter. After setAdapter the
                                        // adapter is never null, and every later reply would then
                                        // see false.
                                        boolean firstLoad = rv_oparatorlone.getAdapter() == null;
                                        // A new adapter is built around the newly parsed list on
                                        // each reply rather than the old adapter being refilled.
                                        // getActivity supplies the context.
                                        electricOparatorAdapter = new ElectricOparatorAdapter(electricOpertorModels, getActivity());
                                        rv_oparatorlone.setAdapter(electricOparatorAdapter);
                                        // A new vertical layout manager replaces the previous one
                                        // on every reply, so rows appear in the order the server
                                        // sent them.
                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                                        rv_oparatorlone.setLayoutManager(linearLayoutManager);
                                        rv_oparatorlone.setItemAnimator(new DefaultItemAnimator());
                                        electricOparatorAdapter.notifyDataSetChanged();
                                        // The click handler reads the electricOpertorModels field
                                        // at tap time, not a captured copy. A tap therefore
                                        // indexes whichever list was assigned last. The tap listener
                                        // of the first load stays and reads the refreshed list.
                                        if (!firstLoad) {
                                            // Returns only from onResponse. The adapter and rows
                                            // set above stay in place, and the listener added on
                                            // the first load keeps serving taps.
                                            return;
                                        }
                                        rv_oparatorlone.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rv_oparatorlone, new ClickListener() {
                                            @Override
                                            public void onClick(View view, final int position) {
                                                // Each getter is read from the row at the tapped
                                                // position in the current list. Any of these values
                                                // may be null, and they go into the Bundle as they
                                                // are.
                                                String oparator_name = electricOpertorModels.get(position).getOperator_name();
                                                String oparator =electricOpertorModels.get(position).getOperator_id();
                                                String op =electricOpertorModels.get(position).getId();
                                                String oparator_img =electricOpertorModels.get(position).getLogo();
                                                String ad1_d_name =electricOpertorModels.get(position).getAd1_d_name();
                                                String ad2_d_name =electricOpertorModels.get(position).getAd2_d_name();
                                                String ad3_d_name =electricOpertorModels.get(position).getAd3_d_name();
                                                String displayname =electricOpertorModels.get(position).getDisplay_name();
                                                String getAd1_name =electricOpertorModels.get(position).getAd1_name();
                                                String getAd2_name =electricOpertorModels.get(position).getAd2_name();
                                                String getAd3_name =electricOpertorModels.get(position).getAd3_name();
                                                String typ =electricOpertorModels.get(position).getTyp();
                                                // Only the first non-null display name of the three
                                                // is passed on. Example: if ad1_d_name is null,
                                                // ad2_d_name is "B" and ad3_d_name is "C", then
                                                // ExtraP is "B" and ExtraPNameSend is getAd2_name,
                                                // and "C" is never sent.
                                                if (ad1_d_name!=null){
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("optName", oparator_name);
                                                    bundle.putString("optID", oparator);
                                                    bundle.putString("opID", op);
                                                    bundle.putString("ExtraP", ad1_d_name);
                                                    bundle.putString("optImg", oparator_img);
                                                    bundle.putString("displayname", displayname);
                                                    bundle.putString("ExtraPNameSend", getAd1_name);
                                                    bundle.putString("Extratype", typ);
                                                    // LoneEMIPayment always receives optName, optID,
                                                    // opID, optImg, displayname and Extratype. It
                                                    // receives ExtraP and ExtraPNameSend only when one
                                                    // of the three extra display names is set.
                                                    Fragment fm = new LoneEMIPayment();
                                                    fm.setArguments(bundle);
                                                    // replace removes whatever fragment sits in
                                                    // contentPanel, this one included, and shows the new
                                                    // one under the tag "Mobile_post_fragment". commit
                                                    // schedules the change instead of running it at
                                                    // once.
                                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                                    fragmentManager.beginTransaction()
                                                            .replace(R.id.contentPanel, fm, "Mobile_post_fragment")
                                                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                                                }
                                                else if (ad2_d_name!=null){
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("optName", oparator_name);
                                                    bundle.putString("optID", oparator);
                                                    bundle.putString("opID", op);
                                                    bundle.putString("ExtraP", ad2_d_name);
                                                    bundle.putString("optImg", oparator_img);
                                                    bundle.putString("displayname", displayname);
                                                    bundle.putString("ExtraPNameSend", getAd2_name);
                                                    bundle.putString("Extratype", typ);
                                                    Fragment fm = new LoneEMIPayment();
                                                    fm.setArguments(bundle);
                                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                                    fragmentManager.beginTransaction()
                                                            .replace(R.id.contentPanel, fm, "Mobile_post_fragment")
                                                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                                                }
                                                else if (ad3_d_name!=null){
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("optName", oparator_name);
                                                    bundle.putString("optID", oparator);
                                                    bundle.putString("opID", op);
                                                    bundle.putString("ExtraP", ad3_d_name);
                                                    bundle.putString("optImg", oparator_img);
                                                    bundle.putString("displayname", displayname);
                                                    bundle.putString("ExtraPNameSend", getAd3_name);
                                                    bundle.putString("Extratype", typ);
                                                    Fragment fm = new LoneEMIPayment();
                                                    fm.setArguments(bundle);
                                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                                    fragmentManager.beginTransaction()
                                                            .replace(R.id.contentPanel, fm, "Mobile_post_fragment")
                                                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                                                }
                                                else {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("optName", oparator_name);
                                                    bundle.putString("optID", oparator);
                                                    bundle.putString("opID", op);
                                                    bundle.putString("optImg", oparator_img);
                                                    bundle.putString("displayname", displayname);
                                                    bundle.putString("Extratype", typ);
                                                    Fragment fm = new LoneEMIPayment();
                                                    fm.setArguments(bundle);
                                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                                    fragmentManager.beginTransaction()
                                                            .replace(R.id.contentPanel, fm, "Mobile_post_fragment")
                                                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                                                }
                                            }

                                            // Long presses are ignored, so only a normal tap opens
                                            // the payment screen.
                                            @Override
                                            public void onLongClick(View view, int position) {

                                            }
                                        }));
                                    } else {
                                        // The toast uses the activity as context. The current list
                                        // stays on screen, so an unmatched search keeps the
                                        // previous rows visible.
                                        Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_LONG).show();
                                    }
                                } catch (Exception ex) {
                                    // Catches the JSONException thrown by getInt or getString and
                                    // any Gson parse error. These are logged rather than shown to
                                    // the user.
                                    ex.printStackTrace();
                                    // A list emptied above is shown empty, so no stale row can be
                                    // tapped.
                                    if (electricOparatorAdapter != null) {
                                        electricOparatorAdapter.notifyDataSetChanged();
                                    }
                                }

                            }

                            // A network failure on a search is ignored, and whatever list was last
                            // shown stays on screen.
                            @Override
                            public void onError(ANError anError) {

                            }
                        });

                      }
        });

        
        // Runs the unfiltered load every time the view is created. Until the user edits the search
        // box, no filtered request is sent.
        getOperatorView(u_id,log_code);
        return v;
    }
    /**
     * Loads the full operator list behind a modal spinner, and fills the same list field and
     * RecyclerView that the search replies use.
     */
    private void getOperatorView(final String user_id, final String login_code) {
        // The dialog cannot be cancelled, so it closes only through the dismiss calls in the
        // response and error callbacks. Every outcome of the request reaches at least one of them.
        final ProgressDialog mDialog = new ProgressDialog(getActivity());
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setMessage("Please wait .....");
        mDialog.setCancelable(false);
        mDialog.show();
        // Unlike the search request, this one sends no operator parameter and only the category.
        AndroidNetworking.post(Config.LOAN_BILL_OPERATOR)
                .addBodyParameter("category","Loan Repayment")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getInt("status") == 200) {
                                // Dismissed before parsing, so the spinner is gone even if reading
                                // the operator array then fails.
                                mDialog.dismiss();
                                electricOpertorModels.clear();
                                Gson gson = new Gson();
                                Type listType = new TypeToken<ArrayList<ElectricOpertorModel>>() {
                                }.getType();
                                // Replaces the field with the parsed list. A search reply that
                                // landed earlier is overwritten if this reply arrives later.
                                electricOpertorModels = gson.fromJson(response.getString("operator"), listType);
                                // Read before setAdapter for the same reason as in the search
                                // handler. If a search reply was shown first, this is false and no
                                // second listener is added.
                                boolean firstLoad = rv_oparatorlone.getAdapter() == null;
                                electricOparatorAdapter = new ElectricOparatorAdapter(electricOpertorModels, getActivity());
                                rv_oparatorlone.setAdapter(electricOparatorAdapter);
                                electricOparatorAdapter.notifyDataSetChanged();
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                                // Sets a new vertical layout manager on each reply, as the search
                                // path does.
                                rv_oparatorlone.setLayoutManager(linearLayoutManager);
                                rv_oparatorlone.setItemAnimator(new DefaultItemAnimator());
                                // Same click handling as the search path: taps index the current
                                // electricOpertorModels field. A search reply that came first has
                                // already added the tap listener.
                                if (!firstLoad) {
                                    return;
                                }
                                // Added only on the first shown reply. The handler reads the field
                                // at tap time, so it serves lists from later searches as well.
                                rv_oparatorlone.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rv_oparatorlone, new ClickListener() {
                                    @Override
                                    public void onClick(View view, final int position) {
                                        // Reads the tapped row from whatever list the field holds
                                        // when the tap happens.
                                        String oparator_name = electricOpertorModels.get(position).getOperator_name();
                                        String oparator =electricOpertorModels.get(position).getOperator_id();
                                        String op =electricOpertorModels.get(position).getId();
                                        String oparator_img =electricOpertorModels.get(position).getLogo();
                                        String ad1_d_name =electricOpertorModels.get(position).getAd1_d_name();
                                        String ad2_d_name =electricOpertorModels.get(position).getAd2_d_name();
                                        String ad3_d_name =electricOpertorModels.get(position).getAd3_d_name();
                                        String displayname =electricOpertorModels.get(position).getDisplay_name();
                                        String getAd1_name =electricOpertorModels.get(position).getAd1_name();
                                        String getAd2_name =electricOpertorModels.get(position).getAd2_name();
                                        String getAd3_name =electricOpertorModels.get(position).getAd3_name();
                                        String typ =electricOpertorModels.get(position).getTyp();
                                        // Uses the same order of preference as the search handler:
                                        // the first extra name if set, otherwise the second,
                                        // otherwise the third.
                                        if (ad1_d_name!=null){
                                            Bundle bundle = new Bundle();
                                            bundle.putString("optName", oparator_name);
                                            bundle.putString("optID", oparator);
                                            bundle.putString("opID", op);
                                            bundle.putString("ExtraP", ad1_d_name);
                                            bundle.putString("optImg", oparator_img);
                                            bundle.putString("displayname", displayname);
                                            bundle.putString("ExtraPNameSend", getAd1_name);
                                            bundle.putString("Extratype", typ);
                                            // Same arguments and destination as the matching
                                            // branch of the search handler.
                                            Fragment fm = new LoneEMIPayment();
                                            fm.setArguments(bundle);
                                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                            fragmentManager.beginTransaction()
                                                    .replace(R.id.contentPanel, fm, "Mobile_post_fragment")
                                                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                                        }
                                        else if (ad2_d_name!=null){
                                            Bundle bundle = new Bundle();
                                            bundle.putString("optName", oparator_name);
                                            bundle.putString("optID", oparator);
                                            bundle.putString("opID", op);
                                            bundle.putString("ExtraP", ad2_d_name);
                                            bundle.putString("optImg", oparator_img);
                                            bundle.putString("displayname", displayname);
                                            bundle.putString("ExtraPNameSend", getAd2_name);
                                            bundle.putString("Extratype", typ);
                                            Fragment fm = new LoneEMIPayment();
                                            fm.setArguments(bundle);
                                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                            fragmentManager.beginTransaction()
                                                    .replace(R.id.contentPanel, fm, "Mobile_post_fragment")
                                                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                                        }
                                        else if (ad3_d_name!=null){
                                            Bundle bundle = new Bundle();
                                            bundle.putString("optName", oparator_name);
                                            bundle.putString("optID", oparator);
                                            bundle.putString("opID", op);
                                            bundle.putString("ExtraP", ad3_d_name);
                                            bundle.putString("optImg", oparator_img);
                                            bundle.putString("displayname", displayname);
                                            bundle.putString("ExtraPNameSend", getAd3_name);
                                            bundle.putString("Extratype", typ);
                                            Fragment fm = new LoneEMIPayment();
                                            fm.setArguments(bundle);
                                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                            fragmentManager.beginTransaction()
                                                    .replace(R.id.contentPanel, fm, "Mobile_post_fragment")
                                                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                                        }
                                        else {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("optName", oparator_name);
                                            bundle.putString("optID", oparator);
                                            bundle.putString("opID", op);
                                            bundle.putString("optImg", oparator_img);
                                            bundle.putString("displayname", displayname);
                                            bundle.putString("Extratype", typ);
                                            Fragment fm = new LoneEMIPayment();
                                            fm.setArguments(bundle);
                                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                            fragmentManager.beginTransaction()
                                                    .replace(R.id.contentPanel, fm, "Mobile_post_fragment")
                                                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                                        }
                                    }

                                    // Long presses do nothing here either.
                                    @Override
                                    public void onLongClick(View view, int position) {

                                    }
                                }));
                            } else {
                                // Closes the spinner before the toast. The list keeps whatever it
                                // held before this reply.
                                mDialog.dismiss();
                                Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception ex) {
                            // A bad reply may skip the dismiss calls above.
                            mDialog.dismiss();
                            ex.printStackTrace();
                        }
                    }

                    // Only closes the spinner. The list stays empty, or keeps whatever a search
                    // reply put there, and no message is shown.
                    @Override
                    public void onError(ANError anError) {
                        mDialog.dismiss();
                    }
                });
    }

}
