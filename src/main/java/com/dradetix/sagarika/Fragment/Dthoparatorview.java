/*
 * Shows the DTH operators for the signed-in user and opens DTHRecharge for the one tapped.
 * onCreateView reads the user id and login token, then attaches a touch listener that looks up the
 * tapped row in electricOpertorModels. It then calls getOperatorView, which replaces that list and
 * the adapter when the reply has status 200. The click handler reads the field at tap time, so it
 * uses the list loaded last. The list starts empty, so there are no rows to tap before the reply
 * arrives.
 */
package com.dradetix.sagarika.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Lists the DTH operators from Config.ALL_RECHARGE_OPERATOR_DTH. Tapping a row opens DTHRecharge
 * with that operator's id, logo and name in the arguments.
 */
public class Dthoparatorview extends Fragment {

    String u_id, log_code;
    SharedPreferences prefs_register;
    /**
     * Set to an empty list in onCreateView so the click handler never reads a null field.
     */
    ArrayList<ElectricOpertorModel> electricOpertorModels;
    ElectricOparatorAdapter electricOparatorAdapter;
    private RecyclerView rv_oparatordth;

    public Dthoparatorview() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dthoparatorview, container, false);
        prefs_register = getActivity().getSharedPreferences("Register Details", Context.MODE_PRIVATE);
        u_id = prefs_register.getString("USER_ID", "");
        log_code = prefs_register.getString("TokenId", "");
        electricOpertorModels = new ArrayList<>();
        rv_oparatordth = view.findViewById(R.id.rv_oparatordth);
        // The listener is attached once. It keeps working after the adapter is replaced because it
        // finds rows by position in the current field.
        rv_oparatordth.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rv_oparatordth, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("optID", electricOpertorModels.get(position).getOperator_id());
                bundle.putString("optImg", electricOpertorModels.get(position).getLogo());
                // The operator name goes under optRech, while the id and logo use optID and
                // optImg.
                bundle.putString("optRech", electricOpertorModels.get(position).getOperator_name());
                Fragment fm = new DTHRecharge();
                fm.setArguments(bundle);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                // The tag Mobile_post_fragment is the same one ElectricityOparator uses when it
                // opens its bill screen.
                fragmentManager.beginTransaction()
                        .replace(R.id.contentPanel, fm, "Mobile_post_fragment")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .commit();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // The session values are passed as arguments, not read from the fields inside the method.
        getOperatorView(u_id, log_code);
        return view;
    }

    private void getOperatorView(String user_id, String login_code) {
        final ProgressDialog mDialog = new ProgressDialog(getActivity());
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setMessage("Please wait .....");
        mDialog.setCancelable(false);
        // The dialog cannot be cancelled; both callbacks dismiss it.
        mDialog.show();
        AndroidNetworking.post(Config.ALL_RECHARGE_OPERATOR_DTH)
                .addBodyParameter("UserId", user_id)
                .addBodyParameter("LoginCode", login_code)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        mDialog.dismiss();
                        try {
                            if (response.getInt("status") == 200) {
                                Type type = new TypeToken<ArrayList<ElectricOpertorModel>>() {
                                }.getType();
                                // Operators arrive under the operator key; Gson builds one model
                                // for each array element.
                                electricOpertorModels = new Gson().fromJson(response.getString("operator"), type);
                                electricOparatorAdapter = new ElectricOparatorAdapter(electricOpertorModels, getActivity());
                                rv_oparatordth.setAdapter(electricOparatorAdapter);
                                LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                rv_oparatordth.setLayoutManager(manager);
                                rv_oparatordth.setItemAnimator(new DefaultItemAnimator());
                                electricOparatorAdapter.notifyDataSetChanged();
                            } else {
                                // A non-200 status keeps the previous list, empty at first, and
                                // shows a toast.
                                Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception ex) {
                            // Any exception, such as a missing operator key, is only logged; the
                            // dialog is already gone.
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // On a network error the list stays as it was and no message is shown.
                        mDialog.dismiss();
                    }
                });
    }
}
