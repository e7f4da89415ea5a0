/*
 * Lists landline bill operators fetched from a server and opens a payment screen for the operator
 * the user taps. onCreateView reads the stored user details and attaches a search watcher. It then
 * calls getOperatorView, which posts a request for the full "Landline" operator list behind a
 * blocking spinner. Each edit of the search box posts the same request with the typed text added.
 * Both response handlers replace the shared electricOpertorModels list and the RecyclerView
 * adapter, and the first successful response adds the only tap listener. A tap reads the operator
 * at that position, picks the first present extra field, and swaps the content panel for
 * LandLinePay with those values in a bundle.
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

public class LandLineOperator extends Fragment {

    /**
     * The search box. Each search reply is compared against its current text before that reply may
     * change the list.
     */
    private EditText search_layout_edit;
    /**
     * Preferences file "Register Details", from which the user id and login code are read in
     * onCreateView.
     */
    SharedPreferences prefs_register;
    /**
     * Operators behind the list. Both response handlers replace this reference, and the tap
     * handlers index it by adapter position when a tap happens, so it has to stay in step with the
     * adapter's data.
     */
    ArrayList<ElectricOpertorModel> electricOpertorModels;
    /**
     * Rebuilt on every status-200 reply from that reply's list. The search handler's catch block
     * refreshes it only when one exists.
     */
    ElectricOparatorAdapter electricOparatorAdapter;
    /**
     * While its adapter is still null, no successful reply has been shown yet. Both handlers use
     * that test to decide whether to add the tap listener.
     */
    private RecyclerView rv_oparatorLandline;
    /**
     * u_id and log_code are filled from preferences in onCreateView, and each falls back to ""
     * when its key is absent.
     */
    String u_id, log_code, amt, mob;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Inflates the layout, loads the stored ids, attaches the search watcher and starts the full
     * load. The view is returned before any reply arrives, so the list is blank at first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_land_line_operator, container, false);
        prefs_register = getActivity().getSharedPreferences("Register Details", Context.MODE_PRIVATE);
        u_id = prefs_register.getString("USER_ID", "");
        log_code = prefs_register.getString("LOGIN_CODE", "");

        // Starts as an empty list, so the first clear() in either response handler has a list to
        // work on.
        electricOpertorModels = new ArrayList<>();

        rv_oparatorLandline = view.findViewById(R.id.rv_oparatorLandline);
        search_layout_edit = view.findViewById(R.id.search_layout_edit);

        // afterTextChanged runs on every edit, so each keystroke sends its own request. Responses
        // can arrive out of order; the one that answers the text in the box decides the list.
        search_layout_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This is the same endpoint as the full load, plus the typed text as "operator".
                // Clearing the box sends an empty string. A response to a text that the box no
                // longer holds is dropped, so the list matches the box.
                final String srch = editable.toString();
                // The body is sent as form parameters. "category" is fixed to Landline, the same
                // value the full load sends.
                AndroidNetworking.post(Config.LANDLINE_BILL_OPERATOR)
                        .addBodyParameter("category", "Landline")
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

                                    // "status" is read from the JSON body, not from the HTTP code.
                                    // A missing key throws into the catch below. Any value other
                                    // than 200 shows the toast and leaves the current list alone.
                                    int status = response.getInt("status");
                                    if (status == 200) {
                                        // clear() empties the list object the current adapter was
                                        // built with, so its rows lose their data even if parsing
                                        // below fails. The reference is replaced right after.
                                        electricOpertorModels.clear();
                                        Gson gson = new Gson();
                                        Type listType = new TypeToken<ArrayList<ElectricOpertorModel>>() {
                                        }.getType();
                                        // getString returns the text stored under "operator", and
                                        // Gson parses it into a new ArrayList. A missing key
                                        // throws JSONException, which the catch handles.
                                        electricOpertorModels = gson.fromJson(response.getString("operator"), listType);

                                        // Must be read before setAdapter below. Once an adapter is
                                        // set it is never null again, so reading this afterwards
                                        // would always give false and the listener would never be
                                        // added.
                                        boolean firstLoad = rv_oparatorLandline.getAdapter() == null;
                                        // Each reply builds a new adapter, layout manager and
                                        // animator rather than updating the old ones.
                                        electricOparatorAdapter = new ElectricOparatorAdapter(electricOpertorModels, getActivity());
                                        rv_oparatorLandline.setAdapter(electricOparatorAdapter);
                                        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                        rv_oparatorLandline.setLayoutManager(manager);
                                        rv_oparatorLandline.setItemAnimator(new DefaultItemAnimator());
                                        electricOparatorAdapter.notifyDataSetChanged();

                                        // The handler looks up the model by adapter position in
                                        // electricOpertorModels at click time. It does not use a
                                        // copy taken when the listener was added. The tap listener
                                        // of the first load stays and reads the refreshed list.
                                        if (!firstLoad) {
                                            return;
                                        }
                                        // Tap listener of the search path. It is added only when
                                        // this reply is the first to set an adapter, and it then
                                        // serves every later tap. Unlike the full-load listener,
                                        // its bundles carry no "optImg" key.
                                        rv_oparatorLandline.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rv_oparatorLandline, new ClickListener() {
                                            @Override
                                            public void onClick(View view, final int position) {
                                                // Every value is read from the model at the tapped
                                                // position in the list as it stands when the tap
                                                // happens, not as it was when the listener was
                                                // added.
                                                String oparator_name = electricOpertorModels.get(position).getOperator_name();
                                                String oparator = electricOpertorModels.get(position).getOperator_id();
                                                String op = electricOpertorModels.get(position).getId();
                                                String ad1_d_name = electricOpertorModels.get(position).getAd1_d_name();
                                                String ad2_d_name = electricOpertorModels.get(position).getAd2_d_name();
                                                String ad3_d_name = electricOpertorModels.get(position).getAd3_d_name();
                                                String displayname = electricOpertorModels.get(position).getDisplay_name();
                                                String getAd1_name = electricOpertorModels.get(position).getAd1_name();
                                                String getAd2_name = electricOpertorModels.get(position).getAd2_name();
                                                String getAd3_name = electricOpertorModels.get(position).getAd3_name();
                                                String typ = electricOpertorModels.get(position).getTyp();

                                                // Only the first non-null of ad1_d_name, ad2_d_name
                                                // and ad3_d_name is sent, under "ExtraP", with its
                                                // matching adN_name under "ExtraPNameSend". Example:
                                                // if ad1_d_name is null and ad2_d_name is "X", the
                                                // bundle gets "X" and getAd2_name, and ad3 is
                                                // ignored even if it is set too.
                                                if (ad1_d_name != null) {

                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("optName", oparator_name);
                                                    bundle.putString("optID", oparator);
                                                    bundle.putString("opID", op);
                                                    bundle.putString("ExtraP", ad1_d_name);
                                                    bundle.putString("displayName", displayname);
                                                    bundle.putString("ExtraPNameSend", getAd1_name);
                                                    bundle.putString("Extratype", typ);

                                                    // A new LandLinePay is made on each tap and receives
                                                    // the bundle as its arguments.
                                                    Fragment fm = new LandLinePay();
                                                    fm.setArguments(bundle);
                                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                                    // Replaces whatever is in contentPanel and tags the
                                                    // new fragment "Mobile_post_fragment". No
                                                    // addToBackStack call is made, so this transaction
                                                    // is not recorded on the back stack. commit()
                                                    // schedules the change rather than running it at
                                                    // once.
                                                    fragmentManager.beginTransaction().replace(R.id.
                                                            contentPanel, fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();


                                                } else if (ad2_d_name != null) {

                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("optName", oparator_name);
                                                    bundle.putString("optID", oparator);
                                                    bundle.putString("opID", op);
                                                    bundle.putString("ExtraP", ad2_d_name);
                                                    bundle.putString("displayName", displayname);
                                                    bundle.putString("ExtraPNameSend", getAd2_name);
                                                    bundle.putString("Extratype", typ);

                                                    Fragment fm = new LandLinePay();
                                                    fm.setArguments(bundle);
                                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                                    fragmentManager.beginTransaction().replace(R.id.
                                                            contentPanel, fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();


                                                } else if (ad3_d_name != null) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("optName", oparator_name);
                                                    bundle.putString("optID", oparator);
                                                    bundle.putString("opID", op);
                                                    bundle.putString("ExtraP", ad3_d_name);
                                                    bundle.putString("displayName", displayname);
                                                    bundle.putString("ExtraPNameSend", getAd3_name);
                                                    bundle.putString("Extratype", typ);

                                                    Fragment fm = new LandLinePay();
                                                    fm.setArguments(bundle);
                                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                                    fragmentManager.beginTransaction().replace(R.id.
                                                            contentPanel, fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();


                                                } else {

                                                    // When all three extra names are null, "ExtraP" and
                                                    // "ExtraPNameSend" are left out of the bundle.
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("optName", oparator_name);
                                                    bundle.putString("optID", oparator);
                                                    bundle.putString("opID", op);
                                                    bundle.putString("displayName", displayname);
                                                    bundle.putString("Extratype", typ);

                                                    Fragment fm = new LandLinePay();
                                                    fm.setArguments(bundle);
                                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                                    fragmentManager.beginTransaction().replace(R.id.
                                                            contentPanel, fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();

                                                }

                                            }

                                            @Override
                                            public void onLongClick(View view, int position) {

                                            }
                                        }));

                                    } else {

                                        // A non-200 search reply clears nothing and keeps the
                                        // current adapter, so the last accepted list stays on
                                        // screen under the toast.
                                        Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_LONG).show();

                                    }


                                } catch (Exception e) {
                                    // Parse or lookup failures are only printed. The user sees no
                                    // message. A list emptied above is shown empty, so no stale
                                    // row can be tapped.
                                    e.printStackTrace();
                                    if (electricOparatorAdapter != null) {
                                        electricOparatorAdapter.notifyDataSetChanged();
                                    }
                                }

                            }

                            // A failed search request does nothing. No message is shown, and the
                            // list from the last accepted reply stays.
                            @Override
                            public void onError(ANError anError) {

                            }
                        });
            }
        });

        // Runs once per view creation, after the watcher is attached. Its reply can race with
        // early search replies, and whichever of them sets the adapter first adds the tap
        // listener.
        getOperatorView(u_id, log_code);

        return view;
    }

    /**
     * Posts the full Landline operator request behind a spinner. On status 200 it shows the result
     * and adds the tap listener if none has been added yet.
     */
    private void getOperatorView(String user_id, String login_code) {

        final ProgressDialog mDialog = new ProgressDialog(getActivity());
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setMessage("Please wait .....");
        // The spinner cannot be cancelled, so it stays until a callback dismisses it. Each path
        // below calls dismiss: status 200, any other status, a thrown exception, and onError.
        mDialog.setCancelable(false);
        mDialog.show();

        AndroidNetworking.post(Config.LANDLINE_BILL_OPERATOR)
                .addBodyParameter("category", "Landline")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            // Follows the same status rule as the search reply, except that the
                            // spinner is dismissed first on both branches.
                            int status = response.getInt("status");
                            if (status == 200) {
                                // The spinner is dismissed before parsing. A parse failure below
                                // therefore reaches the catch with the spinner already gone, and
                                // the catch calls dismiss again on a dialog that is no longer
                                // shown.
                                mDialog.dismiss();
                                electricOpertorModels.clear();
                                Gson gson = new Gson();
                                Type listType = new TypeToken<ArrayList<ElectricOpertorModel>>() {
                                }.getType();
                                // This handler makes no check against the search text. If the full
                                // load answers after a search reply, its complete list replaces
                                // the searched one even while the box still holds text.
                                electricOpertorModels = gson.fromJson(response.getString("operator"), listType);

                                // Read before setAdapter, for the same reason as in the search
                                // handler.
                                boolean firstLoad = rv_oparatorLandline.getAdapter() == null;
                                electricOparatorAdapter = new ElectricOparatorAdapter(electricOpertorModels, getActivity());
                                rv_oparatorLandline.setAdapter(electricOparatorAdapter);
                                electricOparatorAdapter.notifyDataSetChanged();
                                LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                rv_oparatorLandline.setLayoutManager(manager);
                                rv_oparatorLandline.setItemAnimator(new DefaultItemAnimator());


                                // This handler also reads electricOpertorModels when the tap
                                // happens. After a later search response, positions refer to the
                                // searched list. A search reply that came first has already added
                                // the tap listener.
                                if (!firstLoad) {
                                    return;
                                }
                                // Tap listener of the full-load path. It follows the same branch
                                // rule as the search listener, but also adds the model's logo to
                                // every bundle under "optImg".
                                rv_oparatorLandline.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rv_oparatorLandline, new ClickListener() {
                                    @Override
                                    public void onClick(View view, final int position) {
                                        String oparator_name = electricOpertorModels.get(position).getOperator_name();
                                        String oparator = electricOpertorModels.get(position).getOperator_id();
                                        String op = electricOpertorModels.get(position).getId();
                                        // The logo is the only value this listener reads that the
                                        // search-path listener does not.
                                        String oparator_img = electricOpertorModels.get(position).getLogo();
                                        String ad1_d_name = electricOpertorModels.get(position).getAd1_d_name();
                                        String ad2_d_name = electricOpertorModels.get(position).getAd2_d_name();
                                        String ad3_d_name = electricOpertorModels.get(position).getAd3_d_name();
                                        String displayname = electricOpertorModels.get(position).getDisplay_name();
                                        String getAd1_name = electricOpertorModels.get(position).getAd1_name();
                                        String getAd2_name = electricOpertorModels.get(position).getAd2_name();
                                        String getAd3_name = electricOpertorModels.get(position).getAd3_name();
                                        String typ = electricOpertorModels.get(position).getTyp();

                                        // The same first-non-null choice among the three extra
                                        // names as in the search listener.
                                        if (ad1_d_name != null) {

                                            Bundle bundle = new Bundle();
                                            bundle.putString("optName", oparator_name);
                                            bundle.putString("optID", oparator);
                                            bundle.putString("opID", op);
                                            bundle.putString("ExtraP", ad1_d_name);
                                            bundle.putString("optImg", oparator_img);
                                            bundle.putString("displayName", displayname);
                                            bundle.putString("ExtraPNameSend", getAd1_name);
                                            bundle.putString("Extratype", typ);


                                            // Every branch ends with the same replacement:
                                            // contentPanel gets a new LandLinePay tagged
                                            // "Mobile_post_fragment", with no back-stack entry.
                                            Fragment fm = new LandLinePay();
                                            fm.setArguments(bundle);
                                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                            fragmentManager.beginTransaction().replace(R.id.
                                                    contentPanel, fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();

                                        } else if (ad2_d_name != null) {

                                            Bundle bundle = new Bundle();
                                            bundle.putString("optName", oparator_name);
                                            bundle.putString("optID", oparator);
                                            bundle.putString("opID", op);
                                            bundle.putString("ExtraP", ad2_d_name);
                                            bundle.putString("optImg", oparator_img);
                                            bundle.putString("displayName", displayname);
                                            bundle.putString("ExtraPNameSend", getAd2_name);
                                            bundle.putString("Extratype", typ);


                                            Fragment fm = new LandLinePay();
                                            fm.setArguments(bundle);
                                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                            fragmentManager.beginTransaction().replace(R.id.
                                                    contentPanel, fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();


                                        } else if (ad3_d_name != null) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("optName", oparator_name);
                                            bundle.putString("optID", oparator);
                                            bundle.putString("opID", op);
                                            bundle.putString("ExtraP", ad3_d_name);
                                            bundle.putString("optImg", oparator_img);
                                            bundle.putString("displayName", displayname);
                                            bundle.putString("ExtraPNameSend", getAd3_name);
                                            bundle.putString("Extratype", typ);


                                            Fragment fm = new LandLinePay();
                                            fm.setArguments(bundle);
                                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                            fragmentManager.beginTransaction().replace(R.id.
                                                    contentPanel, fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();


                                        } else {

                                            // With no extra field, only the operator name, ids,
                                            // logo, display name and type are passed.
                                            Bundle bundle = new Bundle();
                                            bundle.putString("optName", oparator_name);
                                            bundle.putString("optID", oparator);
                                            bundle.putString("opID", op);
                                            bundle.putString("optImg", oparator_img);
                                            bundle.putString("displayName", displayname);
                                            bundle.putString("Extratype", typ);

                                            Fragment fm = new LandLinePay();
                                            fm.setArguments(bundle);
                                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                            fragmentManager.beginTransaction().replace(R.id.
                                                    contentPanel, fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();

                                        }

                                    }

                                    @Override
                                    public void onLongClick(View view, int position) {

                                    }
                                }));

                            } else {
                                // A non-200 reply leaves the list as it was. That is empty from
                                // onCreateView unless a search reply has already filled it.
                                mDialog.dismiss();

                                Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_LONG).show();

                            }


                        } catch (Exception e) {
                            // An exception, such as a missing key or JSON that cannot be parsed,
                            // only dismisses the spinner and prints the trace, with no toast. If
                            // it was thrown after clear(), the old list object stays emptied.
                            mDialog.dismiss();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // A failed request only removes the spinner. No message is shown and the
                        // list is left as it was.
                        mDialog.dismiss();
                    }
                });

    }

}
