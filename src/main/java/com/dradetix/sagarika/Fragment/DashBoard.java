/*
 * Builds the dashboard screen: two fixed tile lists that open other screens, plus server-fed
 * wallet balances, a news ticker, a recent-transaction list and a banner slider. onCreateView
 * reads the user id and login token from the "Register Details" preferences first, and every
 * request and tile URL then uses them. The requests run asynchronously, and each callback writes
 * straight into the views found in onCreateView. Tile taps, the add-fund button and the view-all
 * button each replace the fragment in R.id.contentPanel. A local broadcast named
 * "message_subject_intent" re-runs the wallet request while the fragment exists.
 */
package com.dradetix.sagarika.Fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradetix.sagarika.Adpter.ItemAdapter;
import com.dradetix.sagarika.Adpter.ItemFinAdapter;
import com.dradetix.sagarika.Adpter.RecentItemAdapter;
import com.dradetix.sagarika.Config;
import com.dradetix.sagarika.Model.ClickListener;
import com.dradetix.sagarika.Model.CustomSlider;
import com.dradetix.sagarika.Model.ItemFinancialModel;
import com.dradetix.sagarika.Model.ItemModel;
import com.dradetix.sagarika.Model.RecentItemModel;
import com.dradetix.sagarika.Model.RecyclerTouchListener;
import com.dradetix.sagarika.R;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashBoard extends Fragment {
    /**
     * Gets one CustomSlider per entry of the "banner" array returned by the slider request.
     */
    private SliderLayout banner_slider;
    /**
     * The "Register Details" preferences, which hold the user id, login token, premium status,
     * user type and wallet status read in onCreateView.
     */
    SharedPreferences prefs_register;
    ItemFinAdapter itemFinAdapter;
    RecentItemAdapter recentItemAdapter;
    /**
     * The latest "recharge_balance" and "total" values from the wallet endpoint, in the order
     * declared.
     */
    String mainwallet, ecomwallet;
    /**
     * Emptied in onCreateView, then replaced by the list Gson builds in getRecentData rather than
     * filled in place.
     */
    ArrayList<RecentItemModel> recentItemModels;
    ArrayList<ItemFinancialModel> itemFinancialModels;
    private TextView main_wallet_bal, set_wallet, mywidget, aeps_wallet_bal;
    ArrayList<ItemModel> itemModels;
    ItemAdapter itemAdapter;
    /**
     * Read once from preferences in onCreateView, with "" when a key is absent; u_id and log_code
     * go into every request body or URL this fragment builds.
     */
    String u_id, log_code, permit_recharge, user_type, userName;
    private RecyclerView rv_item, rv_recent_transaction, rv_item_finance;
    private Button recentsuccess_allview;
    String device_id;
    private CardView service_card;
    Dialog tansfer_dialog;
    private String selectedUserType;
    private String mode_change;
    String walletStatus;
    /**
     * Set from the "aeps_balance" field of the login-check profile in UserDetails.
     */
    private String aeps_balance;
    /**
     * Today's date in yyyy-MM-dd form, with a four-digit year and two-digit month and day, set
     * when the view is created.
     */
    String cuurentdate;
    private Button add_fund_id,confm_btn;
    private TextView lock_wallet_bal;
    private Spinner mode_name;
    private String ben_id, bank_Ac;
    private String trnsac_pass, trn_amt;
    String Login_name, getcat_id;
    private EditText otp,transaction_password,b_amount_num;
    private LinearLayout otp_lay;
    private ImageView backpress;
    /**
     * Created by makeGetBannerSliderRequest and stopped in onDestroyView, so the banner request
     * must be issued before the view is destroyed, which onCreateView always does.
     */
    private RequestQueue queue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, before any view exists. Any "message_subject_intent" broadcast
        // from then on, until onDestroy, triggers a balance reload.
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(mMessageReceiver,
                        new IntentFilter("message_subject_intent"));
    }

    @Override
    public void onDestroy() {
        // Unregisters the same receiver instance registered in onCreate, so no balance reload is
        // triggered after the fragment is gone.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    /**
     * LocalBroadcastManager delivers on the main thread; the reload it starts writes into
     * main_wallet_bal and aeps_wallet_bal, which are assigned only in onCreateView.
     */
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getWalletValue(); // reload wallet balances
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_dash_board, container, false);

        // Preferences are read before any request below is started, so u_id and log_code are
        // already filled when the requests read them.
        prefs_register = getActivity().getSharedPreferences("Register Details", Context.MODE_PRIVATE);
        itemModels = new ArrayList<>();
        SimpleDateFormat currentDate = new SimpleDateFormat("yyyy-MM-dd");
        Date todayDate = new Date();
        cuurentdate = currentDate.format(todayDate);

        // A missing key yields an empty string, and the requests then go out with empty id or
        // token values rather than failing here.
        u_id = prefs_register.getString("USER_ID", "");
        log_code = prefs_register.getString("TokenId", "");
        permit_recharge = prefs_register.getString("PremiumStaus", "");
        user_type = prefs_register.getString("User_Type", "");
        walletStatus = prefs_register.getString("Wallet_Status", "");
        recentItemModels = new ArrayList<>();
        itemFinancialModels = new ArrayList<>();
        rv_item = view.findViewById(R.id.rv_item);
        rv_recent_transaction = view.findViewById(R.id.rv_recent_transaction);
        rv_item_finance = view.findViewById(R.id.rv_item_finance);
        banner_slider = view.findViewById(R.id.relative_banner);
        add_fund_id = view.findViewById(R.id.add_fund_id);
        main_wallet_bal = view.findViewById(R.id.main_wallet_bal);
        recentsuccess_allview = view.findViewById(R.id.recentsuccess_allview);
        service_card = view.findViewById(R.id.service_card);
        mywidget = view.findViewById(R.id.mywidget);
        aeps_wallet_bal = view.findViewById(R.id.aeps_wallet_bal);
        lock_wallet_bal = view.findViewById(R.id.lock_wallet_bal);
        // TextView marquee scrolling only runs while the view is selected; the ticker text itself
        // arrives later from ViewNews.
        mywidget.setSelected(true);
        // The two tile lists are built locally, while the recent list, news, profile, banner and
        // wallet calls are asynchronous, so their responses can arrive in any order.
        getItem();
        getRecentData();
        ViewNews();
        getItemFin();
        UserDetails(u_id, log_code);
        makeGetBannerSliderRequest();
        // Opens the same screen as the "Add Fund" tile at position 2 of the finance list; replace
        // without a back-stack entry swaps out this dashboard.
        add_fund_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fm = new PaymentUPIWebview();
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.contentPanel,
                        fm, "Mobile_post_fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
            }
        });
        // Shows the full recent successful transactions screen in the same container the dashboard
        // occupies.
        recentsuccess_allview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fm = new RechargeSuccessTransactionRecent();

                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

                fragmentManager.beginTransaction()
                        .replace(R.id.contentPanel, fm, "Mobile_post_fragment")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .commit();
            }
        });
        // Both this call and UserDetails set main_wallet_bal and aeps_wallet_bal, so whichever
        // response is handled last decides the balances shown.
        getWalletValue();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The banner request queue of this view stops with it, threads and all.
        queue.stop();
        super.onDestroyView();
    }

    /**
     * Posts the user id and token to the login check and, on status 200, shows the main, AEPS and
     * lock balances. Profile_data and its Dtl field are each read as a string and parsed again,
     * which works whether the server sends them as nested objects or as JSON text. Any other
     * status, a parse error or a network error leaves the views unchanged.
     */
    private void UserDetails(final String user_id, String logintoken) {
        AndroidNetworking.post(Config.LOGIN_CHECK)
                .addBodyParameter("user_id", user_id)
                .addBodyParameter("logintoken", logintoken)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // org.json getInt also accepts a numeric string, so both 200 and "200"
                            // pass this check.
                            int sus = response.getInt("status");
                            if (sus == 200) {
                                // getString on a nested object returns its JSON text, which the
                                // next line parses back into an object.
                                String JsData = response.getString("Profile_data");
                                JSONObject jsonObject = new JSONObject(JsData);
                                String JSSub = jsonObject.getString("Dtl");
                                JSONObject object1 = new JSONObject(JSSub);
                                String user_balance = object1.getString("user_balance");
                                aeps_balance = object1.getString("aeps_balance");
                                String lock_balance = object1.getString("min_balance");
                                // getString returns the text "null" for a JSON null, so both that
                                // and an empty string show as "₹0.0"; a value of "250.50" shows as
                                // "₹250.50".
                                if (!(aeps_balance.equals("null")) && !(aeps_balance.equals(""))) {
                                    aeps_wallet_bal.setText("₹" + aeps_balance);
                                } else {
                                    aeps_wallet_bal.setText("₹" + "0.0");
                                }
                                if (!(user_balance.equals("null")) && !(user_balance.equals(""))) {
                                    main_wallet_bal.setText("₹" + user_balance);
                                } else {
                                    main_wallet_bal.setText("₹" + "0.0");
                                }
                                if (!(lock_balance.equals("null")) && !(lock_balance.equals(""))) {
                                    lock_wallet_bal.setText("₹" + lock_balance);
                                } else {
                                    lock_wallet_bal.setText("₹" + "0.0");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {

                    }
                });
    }

    /**
     * Puts the server's "msg" text into the scrolling ticker; a missing "msg" or a failed request
     * leaves the ticker as it was.
     */
    private void ViewNews() {
        AndroidNetworking.post(Config.VIEW_NEWS)
                .addBodyParameter("UserId", u_id)
                .addBodyParameter("LoginCode", log_code)
                .setPriority(Priority.HIGH)
                .build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {

                try {

                    String news = response.getString("msg");
                    mywidget.setText(news);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ANError error) {

            }
        });
    }

    /**
     * Builds the seven service tiles in a four-column grid, giving a row of four and a row of
     * three. The click handler maps each tap by position alone, so the order of the add calls must
     * match the if-chain below. Any reorder, insert or removal needs the matching position checks
     * changed.
     */
    private void getItem() {
        itemModels.clear();
        itemModels.add(new ItemModel(R.drawable.mobilerecharge, "Mobile Recharge"));
        itemModels.add(new ItemModel(R.drawable.dth, "DTH Recharge"));
        itemModels.add(new ItemModel(R.drawable.elecritybill, "Electricity Bill Pay"));
        itemModels.add(new ItemModel(R.drawable.flight, "Flight"));
        itemModels.add(new ItemModel(R.drawable.insurence, " Insurance"));
        itemModels.add(new ItemModel(R.drawable.nsdl, "NSDL PAN"));
        itemModels.add(new ItemModel(R.drawable.moreservice, "All Services"));

        itemAdapter = new ItemAdapter(itemModels, getActivity());
        rv_item.setAdapter(itemAdapter);
        itemAdapter.notifyDataSetChanged();
        // Four spans per row; with seven items, the last row holds "NSDL PAN" and "All Services"
        // after "Insurance".
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        rv_item.setLayoutManager(manager);
        rv_item.setItemAnimator(new DefaultItemAnimator());
        rv_item.setNestedScrollingEnabled(true);
        // The position passed to onClick is checked against the order of itemModels above.
        rv_item.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rv_item, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (position == 0) {
                    Fragment fm = new Formlist();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentManager.beginTransaction()
                            .replace(R.id.contentPanel, fm, "Mobile_post_fragment")
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .commit();
                }
                if (position == 1) {
                    Fragment fm = new Dthoparatorview();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentManager.beginTransaction()
                            .replace(R.id.contentPanel, fm, "Mobile_post_fragment")
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .commit();
                }
                if (position == 2) {
                    Fragment fm = new ElectricityOparator();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentManager.beginTransaction()
                            .replace(R.id.contentPanel, fm, "Mobile_post_fragment")
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .commit();
                }
                // Positions 3 and 4 both open FligthSearch and differ only in the path put into
                // "AirUrl", which is read by that fragment.
                if (position == 3) {
                    Log.e("position", "" + position);
                    Bundle bundle = new Bundle();
                    // User id and token are appended unencoded as query parameters; for u_id "42"
                    // and log_code "abc" the URL is BASE_URL +
                    // "travel_air?user_id=42&logintoken=abc".
                    bundle.putString("AirUrl", Config.BASE_URL+"travel_air?user_id="+u_id+"&logintoken="+log_code);

                    Fragment fm = new FligthSearch();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    fm.setArguments(bundle);
                    // This transaction uses the tag "Home" rather than the "Mobile_post_fragment"
                    // tag the other tiles use, so a lookup by tag finds it under that name.
                    fragmentManager.beginTransaction()
                            .replace(R.id.contentPanel, fm, "Home")
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .commit();
                }
                if (position == 4) {
                    Log.e("position", "" + position);
                    Bundle bundle = new Bundle();
                    bundle.putString("AirUrl", Config.BASE_URL+"giblins?user_id="+u_id+"&logintoken="+log_code);

                    Fragment fm = new FligthSearch();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    fm.setArguments(bundle);
                    fragmentManager.beginTransaction()
                            .replace(R.id.contentPanel, fm, "Home")
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .commit();
                }
                // The NSDL screen is tagged "NDSL", spelled as in the finance list's position 3.
                if (position == 5) {
                    Log.e("position", "" + position);
                    Fragment fm = new NSDLPan();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentManager.beginTransaction()
                            .replace(R.id.contentPanel, fm, "NDSL")
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .commit();
                }
                if (position == 6) {
                    Fragment fm = new AllService();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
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
    }

    /**
     * Builds the six financial-service tiles as a single horizontal row, with the same positional
     * mapping as getItem: each if-block below must stay in step with the order of the add calls.
     */
    private void getItemFin() {
        itemFinancialModels.clear();
        itemFinancialModels.add(new ItemFinancialModel(R.drawable.aeps, "AEPS"));
        itemFinancialModels.add(new ItemFinancialModel(R.drawable.adharpay, "Aadhaar Pay"));
        itemFinancialModels.add(new ItemFinancialModel(R.drawable.addfunddownline, "Add Fund"));
        itemFinancialModels.add(new ItemFinancialModel(R.drawable.nsdl, "NSDL Pan"));
        itemFinancialModels.add(new ItemFinancialModel(R.drawable.dmt, "Money Transfer"));
        itemFinancialModels.add(new ItemFinancialModel(R.drawable.microatm, "MicroATM"));

        itemFinAdapter = new ItemFinAdapter(itemFinancialModels, getActivity());
        rv_item_finance.setAdapter(itemFinAdapter);
        itemFinAdapter.notifyDataSetChanged();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rv_item_finance.setLayoutManager(manager);
        rv_item_finance.setItemAnimator(new DefaultItemAnimator());
        rv_item_finance.setNestedScrollingEnabled(true);
        rv_item_finance.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rv_item_finance, new ClickListener() {
            @Override
            public void onClick(View view, int position) {

                if (position == 0) {
                    Fragment fm = new ApepsBankPref();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentManager.beginTransaction()
                            .replace(R.id.contentPanel, fm, "Mobile_post_fragment")
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .commit();
                }
                if (position == 1) {
                    Fragment fm = new Aadharpay();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentManager.beginTransaction()
                            .replace(R.id.contentPanel, fm, "Mobile_post_fragment")
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .commit();
                }
                // Same destination as the add_fund_id button in onCreateView.
                if (position == 2) {
                    Fragment fm = new PaymentUPIWebview();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentManager.beginTransaction()
                            .replace(R.id.contentPanel, fm, "Mobile_post_fragment")
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .commit();
                }
                // Same NSDLPan screen and "NDSL" tag as tile 5 of the service grid.
                if (position == 3) {
                    Fragment fm = new NSDLPan();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentManager.beginTransaction()
                            .replace(R.id.contentPanel, fm, "NDSL")
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .commit();
                }
                if (position == 4) {
                    Fragment fm = new DMRFragment();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentManager.beginTransaction()
                            .replace(R.id.contentPanel, fm, "Mobile_post_fragment")
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .commit();
                }
                if (position == 5) {
                    Fragment fm = new MicroAtm();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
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
    }

    /**
     * Fetches recent successful transactions and binds them to the vertical list. This endpoint
     * signals success with the string "success", unlike the numeric 200 checked elsewhere. A new
     * adapter is built on each success, and any other status leaves the list as it was.
     */
    private void getRecentData() {
        AndroidNetworking.post(Config.RECENT_SUCCESS_LIST)
                .addBodyParameter("UserId", u_id)
                .addBodyParameter("LoginCode", log_code)
                .setPriority(Priority.HIGH)
                .build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    String status = response.getString("status");
                    if (status.equals("success")) {
                        recentItemModels.clear();
                        Gson gson = new Gson();
                        Type listType = new TypeToken<ArrayList<RecentItemModel>>() {
                        }.getType();
                        // getString on an array returns its JSON text, which Gson turns into a new
                        // ArrayList that replaces the field; the clear above only empties the list
                        // that was there before.
                        recentItemModels = gson.fromJson(response.getString("main_array"), listType);
                        recentItemAdapter = new RecentItemAdapter(recentItemModels, getActivity());
                        rv_recent_transaction.setAdapter(recentItemAdapter);
                        recentItemAdapter.notifyDataSetChanged();
                        // The layout manager is attached after the adapter; RecyclerView lays out
                        // items only once both are set.
                        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                        rv_recent_transaction.setLayoutManager(manager);
                        rv_recent_transaction.setItemAnimator(new DefaultItemAnimator());
                        rv_recent_transaction.setNestedScrollingEnabled(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ANError error) {

            }
        });
    }

    /**
     * Issues a GET for the banner list and turns each entry into a titled slide, then starts
     * auto-cycling ten seconds later. The queue is kept in a field so onDestroyView can stop it.
     */
    private void makeGetBannerSliderRequest() {
        // making fresh volley request and getting json
        queue = Volley.newRequestQueue(getActivity());

        StringRequest postRequest = new StringRequest(Request.Method.GET, Config.GET_FEAATURED_SLIDER_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            ArrayList<HashMap<String, String>> listarray = new ArrayList<>();

                            JSONArray jsonArray = jsonObject.getJSONArray("banner");
                            // Each entry's "banner" path is joined to BASE_URL_IMAGE_BANNER; a
                            // banner value of "a.jpg" becomes BASE_URL_IMAGE_BANNER + "a.jpg", and
                            // "title" becomes the slide caption.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject Object = jsonArray.getJSONObject(i);
                                final HashMap<String, String> url_maps = new HashMap<>();
                                url_maps.put("slider_title", Object.getString("title"));
                                url_maps.put("slider_image", Config.BASE_URL_IMAGE_BANNER + Object.getString("banner"));

                                listarray.add(url_maps);

                            }

                            // Slides are built in a second pass over the collected maps, in the
                            // same order as the server array.
                            for (HashMap<String, String> slide : listarray) {
                                CustomSlider textSliderView = new CustomSlider(getActivity());
                                textSliderView
                                        .description(slide.get("slider_title"))
                                        .image(slide.get("slider_image"))
                                        .setScaleType(BaseSliderView.ScaleType.Fit);

                                // Each slide gets its own empty Bundle.
                                textSliderView.bundle(new Bundle());
                                banner_slider.addSlider(textSliderView);

                                textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                                    @Override
                                    public void onSliderClick(BaseSliderView slider) {

                                    }
                                });
                            }
                            // Indicator, animation and position are set only after all slides are
                            // added; when parsing fails, none of this runs and the slider stays as
                            // it was.
                            banner_slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                            // set CustomAnimation to CustomAnimation

                            banner_slider.setCustomAnimation(new DescriptionAnimation());

                            banner_slider.movePrevPosition();

                            // start auto cycle
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    banner_slider.startAutoCycle();
                                }
                            }, 10000);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            // Volley sends getParams only as a request body, which this GET request does not
            // carry, so the empty map does not change the request.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        // Adding the request to the queue starts it; the listeners above run when it completes.
        queue.add(postRequest);
    }


    /**
     * Gets the wallet amounts with u_id appended directly to WALLET_AMOUNT, so u_id "42" requests
     * WALLET_AMOUNT + "42". On status 200, "recharge_balance" goes to the main wallet view and
     * "total" to the AEPS view. A non-200 status, a parse error or a network error leaves both
     * views as they were.
     */
    private void getWalletValue() {
        AndroidNetworking.get(Config.WALLET_AMOUNT+u_id)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            int sus = response.getInt("status");
                            if(sus==200){
                                // Kept in fields as well as shown, so the last fetched values stay
                                // in memory after the views are set.
                                mainwallet = response.getString("recharge_balance");
                                ecomwallet = response.getString("total");
                                main_wallet_bal.setText("₹" + mainwallet);
                                aeps_wallet_bal.setText("₹" + ecomwallet);
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {

                    }
                });
    }
}
