/*
 * Lists electricity operators and passes the tapped one to BillPay. onCreateView sets up the list,
 * then calls getOperatorView once with a progress dialog and no search text. After that, each edit
 * of the search box calls it again with the text and no dialog. Every reply with status 200
 * replaces electricOpertorModels and installs a new adapter, and the touch listener reads that
 * field by position, so a tap reads from the list loaded last. openBillPay turns a model into the
 * argument bundle that BillPay reads with its default keys.
 */
package com.dradetix.sagarika.Fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.dradetix.sagarika.Adpter.ElectricOparatorAdapter;
import com.dradetix.sagarika.Config;
import com.dradetix.sagarika.Model.ClickListener;
import com.dradetix.sagarika.Model.ElectricOpertorModel;
import com.dradetix.sagarika.Model.RecyclerTouchListener;
import com.dradetix.sagarika.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Operator picker for electricity bills: lists the operators of Config.ELECTRIC_BILL_OPERATOR,
 * narrows them as the user types, and opens the bill-pay screen for the tapped row.
 */
public class ElectricityOparator extends Fragment {

    private RecyclerView rv_oparatorelectric;
    private EditText search_layout_edit;
    /**
     * Starts empty, so there are no rows to tap before the first reply; replaced on each
     * successful load.
     */
    ArrayList<ElectricOpertorModel> electricOpertorModels = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_electricity_oparator, container, false);
        rv_oparatorelectric = view.findViewById(R.id.rv_oparatorelectric);
        search_layout_edit = view.findViewById(R.id.search_layout_edit);
        ((TextView) view.findViewById(R.id.tvProvider)).setText("Electricity Board");
        // The layout manager and animator are set once; later loads only swap the adapter.
        rv_oparatorelectric.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_oparatorelectric.setItemAnimator(new DefaultItemAnimator());
        rv_oparatorelectric.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rv_oparatorelectric, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                openBillPay(electricOpertorModels.get(position));
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        search_layout_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit sends the search to the server with no dialog, so typing is never
                // blocked. An empty box sends an empty operator string.
                getOperatorView(s.toString(), null);
            }
        });
        ProgressDialog mDialog = new ProgressDialog(getActivity());
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setMessage("Please wait .....");
        mDialog.setCancelable(false);
        mDialog.show();
        // The first load passes null for the operator, along with the dialog it has to close.
        getOperatorView(null, mDialog);
        return view;
    }

    /** Loads the operators, those whose name holds `operator` when given. */
    private void getOperatorView(String operator, final ProgressDialog mDialog) {
        AndroidNetworking.post(Config.ELECTRIC_BILL_OPERATOR)
                .addBodyParameter("category", "Electricity")
                .addBodyParameter("operator", operator)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // mDialog is null for search requests, so only the first load dismisses a
                        // dialog.
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        try {
                            if (response.getInt("status") == 200) {
                                Type listType = new TypeToken<ArrayList<ElectricOpertorModel>>(){}.getType();
                                electricOpertorModels = new Gson().fromJson(response.getString("operator"), listType);
                                rv_oparatorelectric.setAdapter(new ElectricOparatorAdapter(electricOpertorModels, getActivity()));
                            } else {
                                // A non-200 status keeps the previous list and shows a toast, so a
                                // search with no match leaves the old rows in place.
                                Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                    }
                });
    }

    /** The bill-pay screen with the operator and the first extra customer field it names. */
    private void openBillPay(ElectricOpertorModel m) {
        Bundle bundle = new Bundle();
        bundle.putString("optName", m.getOperator_name());
        bundle.putString("optID", m.getOperator_id());
        bundle.putString("optImg", m.getLogo());
        bundle.putString("displayname", m.getDisplay_name());
        // Only the first of the three additional fields that has a display name is passed on. For
        // example, an operator with ad2 and ad3 names sends ad2 as ExtraP and leaves ad3 out.
        // ExtraP2 is never set, so BillPay hides its second extra field for these operators.
        if (m.getAd1_d_name() != null) {
            bundle.putString("ExtraP", m.getAd1_d_name());
            bundle.putString("ExtraPNameSend", m.getAd1_name());
        } else if (m.getAd2_d_name() != null) {
            bundle.putString("ExtraP", m.getAd2_d_name());
            bundle.putString("ExtraPNameSend", m.getAd2_name());
        } else if (m.getAd3_d_name() != null) {
            bundle.putString("ExtraP", m.getAd3_d_name());
            bundle.putString("ExtraPNameSend", m.getAd3_name());
        }
        // Plain BillPay uses its default keys, which match the ones put in the bundle above.
        Fragment fm = new BillPay();
        fm.setArguments(bundle);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.contentPanel, fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
    }
}
