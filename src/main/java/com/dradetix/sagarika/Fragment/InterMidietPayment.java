/*
 * Offers two payment routes and opens the matching fragment in contentPanel. Each route has a row
 * and an icon with identical click handlers: pytm_click and paytm_icon open
 * CashFreePaymentGateWay, while instant_click and instant_icon open Upitransfer.
 */
package com.dradetix.sagarika.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dradetix.sagarika.R;

public class InterMidietPayment extends Fragment {
    /**
     * Each row and its icon are separate tap targets wired to the same destination, so a tap on
     * either one opens the same screen.
     */
    private LinearLayout pytm_click, instant_click;
    private ImageView paytm_icon, instant_icon;

    public InterMidietPayment() {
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
        View view = inflater.inflate(R.layout.fragment_inter_midiet_payment, container, false);

        pytm_click = view.findViewById(R.id.pytm_click);
        instant_click = view.findViewById(R.id.instant_click);
        paytm_icon = view.findViewById(R.id.paytm_icon);
        instant_icon = view.findViewById(R.id.instant_icon);
        paytm_icon.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        // A new fragment is created on each tap and given no arguments, so the
                        // next screen starts with no data from this one.
                        Fragment fm = new CashFreePaymentGateWay();
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        // Not added to the back stack, so back navigation does not return here.
                        // The tag is the same string InsuranceOperatorView uses.
                        fragmentManager.beginTransaction().replace(R.id.contentPanel,fm,"Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();

                    }
                });
        // Mirrors the instant_click handler, so any change to the target must be made in both.
        instant_icon.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        Fragment fm = new Upitransfer();
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        fragmentManager.beginTransaction().replace(R.id.contentPanel,fm,"Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();

                    }
                });
        // Mirrors the paytm_icon handler, so any change to the target must be made in both.
        pytm_click.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        Fragment fm = new CashFreePaymentGateWay();
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        fragmentManager.beginTransaction().replace(R.id.contentPanel,fm,"Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();

                    }
                });
        instant_click.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        Fragment fm = new Upitransfer();
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        fragmentManager.beginTransaction().replace(R.id.contentPanel,fm,"Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();

                    }
                });
        return view;

    }
}
