/*
 * Shows the signed-in user's profile and virtual account details, and routes to the KYC,
 * onboarding and complaint screens. onCreateView reads the user ID and token from the "Register
 * Details" preferences and binds the views. It then starts two independent POST requests,
 * getProfile and getVirtual, whose callbacks fill text views when the replies arrive. getProfile
 * also caches the name, business, mobile and email in "Profile Details" and stores the onboarding
 * status that the resume button later forwards. The status-check button sends the outlet ID held
 * in a field and overwrites that field from each successful reply, so later checks reuse the last
 * ID returned.
 */
package com.dradetix.sagarika.Fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.dradetix.sagarika.Config;
import com.dradetix.sagarika.R;

import org.json.JSONException;
import org.json.JSONObject;

public class Profile extends Fragment {

    private TextView full_name,bussiness_name,gmail_id,address,phone_number, approve_ekyc_msg,status_viw,your_name,ac_number,ifsc_number,upi_number,complain,user_idtv;
    private Button update_ekyc_btn,manual_ekyc_btn,resume_ekyc_btn ;
    private ImageView like;
    SharedPreferences prefs_register,prefs_profile;
    /**
     * Read once in onCreateView from "Register Details". Both default to an empty string, which is
     * then posted unchanged in every request.
     */
    String u_id,log_code;
    private String date,aadhar,aadhar_auth,mob,mob_auth,date_auth,aadharh,aadharh_auth,bankid ;
    /**
     * Outlet ID sent with each status check. It is assigned only from a successful status reply,
     * so before the first such reply the field is still null.
     */
    private String outlateId;
    Button aeps_onboarding3;
    Button check_onboarding3_status;
    private TextView aeps_onboarding3_status;
     String amt,kyc1;


    /**
     * Filled by getProfile from the onboarding_status fields. The resume button hands onBoardKYC
     * to ICICIKYC, and it stays null until the profile response has arrived.
     */
    private String onBoardKYC,onBoardKYC2,onBoardKYC3;
    private TextView approve_ekycOnboard_msg;


    public Profile() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_profile, container, false);

        // Two separate preference files: credentials are read from the first, and getProfile
        // writes the fetched profile into the second.
        prefs_register = getActivity().getSharedPreferences("Register Details", Context.MODE_PRIVATE);
        prefs_profile = getActivity().getSharedPreferences("Profile Details", Context.MODE_PRIVATE);

        u_id = prefs_register.getString("USER_ID", "");
        log_code = prefs_register.getString("TokenId", "");

        full_name=view.findViewById(R.id.full_name);
        bussiness_name=view.findViewById(R.id.bussiness_name);
        gmail_id=view.findViewById(R.id.gmail_id);
        address=view.findViewById(R.id.address);
        phone_number=view.findViewById(R.id.phone_number);
        update_ekyc_btn=view.findViewById(R.id.update_ekyc_btn);
        approve_ekyc_msg=view.findViewById(R.id.approve_ekyc_msg);
        status_viw=view.findViewById(R.id.status);
        your_name=view.findViewById(R.id.your_name);
        ac_number=view.findViewById(R.id.ac_number);
        ifsc_number=view.findViewById(R.id.ifsc_number);
        upi_number=view.findViewById(R.id.upi_number);
        complain=view.findViewById(R.id.complain);
        user_idtv=view.findViewById(R.id.user_idtv);
        like=view.findViewById(R.id.like);
        approve_ekycOnboard_msg=view.findViewById(R.id.approve_ekycOnboard_msg);
        manual_ekyc_btn=view.findViewById(R.id.manual_ekyc_btn);
        resume_ekyc_btn=view.findViewById(R.id.resume_ekyc_btn);
        aeps_onboarding3=view. findViewById(R.id.aeps_onboarding3);
        aeps_onboarding3_status=view. findViewById(R.id.aeps_onboarding3_status);
        check_onboarding3_status=view. findViewById(R.id.check_onboarding3_status);



        // Both requests run asynchronously and may finish in either order. Each callback touches
        // only its own views, so the order does not matter. The click listeners below are set
        // whether or not either call succeeds.
        getProfile(u_id,log_code);
        getVirtual(u_id,log_code);


       aeps_onboarding3.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Each navigation button replaces the fragment in R.id.contentPanel under the same
               // tag, and the transaction is not added to the back stack.
               Fragment fm= new OnboaradThree();
               FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
               fragmentManager.beginTransaction()
                       .replace(R.id.contentPanel, fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                       .commit();
           }
       });

        check_onboarding3_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // creating object of ProgressDialog class
                final ProgressDialog mDialog = new ProgressDialog(getActivity());
                mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                //setting the progress bar message
                mDialog.setMessage("Please wait .....");
                // Non-cancelable, so the spinner blocks the screen until one of the callbacks
                // below dismisses it.
                mDialog.setCancelable(false);
                mDialog.show();

                // Posts the user ID, token and current outlet ID. The reply carries an integer
                // status and a message, and on success also the outlet ID.
                AndroidNetworking.post(Config.AEPS_ONBOARD_NEW_STATUS)
                        .addBodyParameter("user_id", u_id)
                        .addBodyParameter("logintoken", log_code)
                        .addBodyParameter("outletId", outlateId)
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    int ste = response.getInt("status");
                                    // Only status 200 counts as success. Any other value shows the
                                    // server's message alone in the same dialog layout.
                                    if (ste ==200 ){
                                        mDialog.dismiss();
                                        String msg = response.getString("message");
                                        // Overwriting the field here means the next check sends
                                        // this ID instead of the one just posted.
                                        outlateId = response.getString("outletId");
                                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                        View customLayout = getLayoutInflater().inflate(R.layout.twofactor_dialog, null);
                                        builder.setView(customLayout);

                                        Button thnk_btn = customLayout.findViewById(R.id.thnk_btn);
                                        TextView amount_view = customLayout.findViewById(R.id.amount_view);
                                       // In the success case the outlet ID the server returned is
                                       // appended below the server's message.
                                       amount_view.setText(msg+ "\n\nOutLate ID :"+ outlateId);

                                        // The dialog is created after its custom view is inflated,
                                        // so the button's listener can capture it and close it.
                                        final AlertDialog dialog = builder.create();

                                        thnk_btn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.show();

                                    }
                                    else  {
                                        mDialog.dismiss();
                                        String msg = response.getString("message");
                                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                        View customLayout = getLayoutInflater().inflate(R.layout.twofactor_dialog, null);
                                        builder.setView(customLayout);

                                        Button thnk_btn = customLayout.findViewById(R.id.thnk_btn);
                                        TextView amount_view = customLayout.findViewById(R.id.amount_view);
                                        amount_view.setText(msg);

                                        final AlertDialog dialog = builder.create();

                                        thnk_btn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.show();

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(ANError error) {
                                // On a network failure the spinner is closed and nothing else is
                                // shown to the user.
                                mDialog.dismiss();
                            }
                        });
            }
        });









        resume_ekyc_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the onboarding status from the last profile response to ICICIKYC under
                // the key onBoardKYC. If getProfile has not returned yet, the value put is null.
                Bundle bundle= new Bundle();
                bundle.putString("onBoardKYC", onBoardKYC);

                Fragment fm= new ICICIKYC();
                fm.setArguments(bundle);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                fragmentManager.beginTransaction()
                        .replace(R.id.contentPanel, fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .commit();
            }
        });

        manual_ekyc_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fm= new NewOwnKyc();
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                fragmentManager.beginTransaction()
                        .replace(R.id.contentPanel, fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .commit();

            }
        });

        complain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Fragment fm= new Complain();
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                fragmentManager.beginTransaction()
                        .replace(R.id.contentPanel, fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .commit();

            }
        });
        update_ekyc_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the resume button, this opens ICICIKYC with no arguments.
                Fragment fm= new ICICIKYC();
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                fragmentManager.beginTransaction()
                        .replace(R.id.contentPanel, fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .commit();
            }
        });
        return view;
    }


    /**
     * Fetches the profile and fills the header views. The reply nests two objects under
     * Profile_data. Dtl holds the name, firm, mobile, KYC and onboarding fields. Dt2 holds
     * profile_details, a JSON object encoded as a string.
     */
    private void getProfile(String user_id,String login_code){
        JSONObject object = new JSONObject();
        try {
            object.put("user_id", user_id);
            object.put("logintoken", login_code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AndroidNetworking.post(Config.VIEW_PROFILE)
                .addBodyParameter("user_id", u_id)
                .addBodyParameter("logintoken", log_code)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            int ste = response.getInt("status");
                            // Any status other than 200 leaves the views at their layout defaults
                            // and writes nothing to preferences.
                            if (ste ==200 ){
                                JSONObject prof_data = response.getJSONObject("Profile_data");
                                String proUser = prof_data.getString("userType");
                                JSONObject dtl = prof_data.getJSONObject("Dtl");
                                JSONObject dt2 = prof_data.getJSONObject("Dt2");
                                String profile_details = dt2.getString("profile_details");
                                // Because profile_details arrives as text, a second JSONObject is
                                // built from it. If the string is malformed, JSONException skips
                                // everything below, including the preference write.
                                JSONObject prf_dlt = new JSONObject(profile_details);
                                String name = dtl.getString("name");
                                // The email field of Dtl is shown in the user ID view. The email
                                // displayed and cached comes from profile_details instead.
                                String user_id = dtl.getString("email");
                                String businessName = dtl.getString("firm_name");
                                String mobnumber = dtl.getString("mobile");
                                String email = prf_dlt.getString("email");
                                String kyc_status = dtl.getString("kyc_status");
                                onBoardKYC = dtl.getString("onboarding_status");
                                onBoardKYC2 =dtl.getString("onboarding_status2");

                                full_name.setText(name);
                                bussiness_name.setText(businessName);
                                gmail_id.setText(email);
                                phone_number.setText(mobnumber);
                                // The address view shows the userType value from Profile_data.
                                address.setText(proUser);
                                user_idtv.setText(user_id);
                                SharedPreferences.Editor editor = prefs_profile.edit();
                                editor.putString("USERNAME", name);
                                editor.putString("USER_BUSINESS", businessName);
                                editor.putString("USER_MOBILENUMBER", mobnumber);
                                editor.putString("USER_EMAIL", email);
                                // apply updates the in-memory preferences at once and writes to
                                // disk in the background.
                                editor.apply();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Request failures are ignored, so the views keep their layout defaults.
                    @Override
                    public void onError(ANError error) {
                    }
                });
    }

    /**
     * Fetches the virtual account using different parameter names (UserId, LoginCode) and a string
     * status. Only the value "success" fills the views, so when the status line is shown it always
     * reads success.
     */
    private void getVirtual(String user_id,String login_code){
        AndroidNetworking.post(Config.VIRTUAL_ACCOUNT)
                .addBodyParameter("UserId", user_id)
                .addBodyParameter("LoginCode", login_code)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String sts = response.getString("status");
                            if (sts.equals("success")) {
                                String status = response.getString("status");
                                String Name = response.getString("userName");
                                String acnumber = response.getString("AccountNo");
                                String ifsc = response.getString("IFSC");
                                String upino = response.getString("UpiId");
                                status_viw.setText("STATUS  :"+status);
                                // The userName value is shown under a User ID label.
                                your_name.setText("User ID  :"+Name);
                                ac_number.setText("Account Number :"+acnumber);
                                ifsc_number.setText("IFSC Code :"+ifsc);
                                upi_number.setText("UPI Id :"+upino);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Errors are ignored, and the account views keep their layout text.
                    @Override
                    public void onError(ANError error) {
                    }
                });
    }
}
