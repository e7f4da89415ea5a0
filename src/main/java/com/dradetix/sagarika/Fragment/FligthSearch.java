/*
 * Shows a web page, whose address arrives in the "AirUrl" argument, in a WebView with JavaScript
 * and DOM storage on, keeping every link the page follows inside the same view. A progress dialog
 * opened before the load is closed when the first page finishes or when the view is destroyed, and
 * load errors appear as toasts. The stored user id and token are read from the "Register Details"
 * preferences when the view is built.
 */
package com.dradetix.sagarika.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dradetix.sagarika.R;
import com.dradetix.sagarika.WebViewClientImpl;

public class FligthSearch extends Fragment {
    private WebView ekyc_web;
    private ProgressDialog progressBar;
    private String airview;
    SharedPreferences prefs_register;
    String u_id,log_code;
    String user_name,amt;
    public FligthSearch() {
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
        View view = inflater.inflate(R.layout.fragment_fligth_search, container, false);
        prefs_register = getActivity().getSharedPreferences("Register Details", Context.MODE_PRIVATE);
        u_id = prefs_register.getString("USER_ID", "");
        log_code = prefs_register.getString("TokenId", "");

        ekyc_web = view.findViewById(R.id.ekyc_web);
        WebSettings webSettings = ekyc_web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        ekyc_web.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        WebViewClientImpl webViewClient = new WebViewClientImpl(getActivity());
        ekyc_web.setWebViewClient(webViewClient);

        ekyc_web.getSettings().setDomStorageEnabled(true);
        ekyc_web.getSettings().setPluginState( WebSettings.PluginState.ON );
        // Form data is neither saved nor kept from before: saving is off and any stored entries
        // are cleared before loading.
        ekyc_web.getSettings().setSaveFormData(false);
        ekyc_web.clearFormData();

        // The dialog stays up until the first page finishes loading, or until the view goes.
        progressBar = new ProgressDialog(getActivity());
        progressBar.setMessage("Loading...");
        progressBar.show();
        // The fragment must be created with arguments holding "AirUrl"; getArguments() returns
        // null otherwise and this line throws.
        airview = getArguments().getString("AirUrl");



        ekyc_web.loadUrl(airview);
        // This client replaces the one set above, so it receives this WebView's navigation,
        // page-finished and error callbacks.
        ekyc_web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading (WebView view, String url){
                // Returning true after loading the URL here keeps each link inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // onPageFinished can run once per page or redirect; the isShowing check makes
                // later calls do nothing.
                if (progressBar.isShowing()) {
                    progressBar.dismiss();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Shows the error text the WebView reported, while the screen is still shown.
                if (isAdded()) {
                    Toast.makeText(getActivity(), "Error:" + description, Toast.LENGTH_SHORT).show();
                }
            }

        });
        return  view;
    }

    @Override
    public void onDestroyView() {
        // Dismissed here so the dialog does not outlive the view it was shown over, for example
        // when the user leaves before the page finishes.
        progressBar.dismiss();
        super.onDestroyView();
    }
}
