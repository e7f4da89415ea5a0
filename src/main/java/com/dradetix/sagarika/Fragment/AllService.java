/*
 * Shows six bill-service tiles in a three-column grid and, on a tap, swaps the matching operator
 * screen into the activity's contentPanel. onCreateView rebuilds the tile list, attaches an
 * OtherServiceAdapter and registers a RecyclerTouchListener whose ClickListener maps the tapped
 * position to a fragment. The switch and the order of the add calls must stay in step, because
 * position is the only link between them.
 */
package com.dradetix.sagarika.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradetix.sagarika.Adpter.OtherServiceAdapter;
import com.dradetix.sagarika.Model.ClickListener;
import com.dradetix.sagarika.Model.OtherServiceModel;
import com.dradetix.sagarika.Model.RecyclerTouchListener;
import com.dradetix.sagarika.R;

import java.util.ArrayList;

/**
 * The bill services: a tile each; a tap opens that service's operator picker.
 */
public class AllService extends Fragment {

    private RecyclerView rv_allservice;
    ArrayList<OtherServiceModel> otherServiceModels = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_service, container, false);
        rv_allservice = view.findViewById(R.id.rv_allservice);

        // Cleared first because the list is a field that outlives the view; when onCreateView runs
        // again for the same fragment, the six tiles would otherwise be added twice.
        otherServiceModels.clear();
        otherServiceModels.add(new OtherServiceModel("Insurance", R.drawable.bill_insurance));
        otherServiceModels.add(new OtherServiceModel("FASTag", R.drawable.bill_fastag));
        otherServiceModels.add(new OtherServiceModel("LPG Booking", R.drawable.bill_lpg));
        otherServiceModels.add(new OtherServiceModel("Cable TV", R.drawable.bill_cable));
        otherServiceModels.add(new OtherServiceModel("Loan EMI", R.drawable.bill_loan));
        otherServiceModels.add(new OtherServiceModel("Landline", R.drawable.bill_landline));
        // Three columns arrange the six tiles in two rows of three.
        rv_allservice.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv_allservice.setItemAnimator(new DefaultItemAnimator());
        rv_allservice.setAdapter(new OtherServiceAdapter(otherServiceModels, getActivity()));
        rv_allservice.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rv_allservice, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Fragment fm;
                // Positions 0 to 4 follow the order of the add calls above. Position 5, Landline,
                // falls to the default case along with any other index.
                switch (position) {
                    case 0: fm = new InsuranceOperatorView(); break;
                    case 1: fm = new FasttagOperatorView(); break;
                    case 2: fm = new LPGGasbookingOperator(); break;
                    case 3: fm = new CableTvOparetor(); break;
                    case 4: fm = new LonePaymentOperator(); break;
                    default: fm = new LandLineOperator(); break;
                }
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                // replace swaps out whatever fragment currently fills contentPanel. Every service
                // uses the same tag, Mobile_post_fragment, and no back-stack entry is added.
                fragmentManager.beginTransaction().replace(R.id.contentPanel, fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
            }

            // Long presses do nothing.
            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        return view;
    }
}
