/*
 * Shows the signed-in user's downline for a chosen level, with an optional upline id, name and
 * mobile filter. onCreateView reads the user id and token from the "Register Details" preferences,
 * fills the level spinner from filter and wires the search button. The spinner listener stores the
 * chosen level in selectedLevel, which each search click later reads, and shows or hides
 * spnLayout_comsubr. getDownline posts the request to Config.DOWNLINE_DATA, writes the response's
 * "total" into totalview and replaces the RecyclerView adapter with the parsed "data" rows.
 */
package com.dradetix.sagarika.Fragment;

import static android.content.Context.MODE_PRIVATE;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradetix.sagarika.Adpter.DownlineLevelAdapter;
import com.dradetix.sagarika.Config;
import com.dradetix.sagarika.Model.DownlineLevelModel;
import com.dradetix.sagarika.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DownlineData extends Fragment {

    /**
     * The adapter and the list are rebuilt as new objects on every successful response, not
     * updated in place.
     */
    DownlineLevelAdapter downlineLevelAdapter;
    private RecyclerView rv_downline;
    ArrayList<DownlineLevelModel> downlineLevelModels;
    SharedPreferences prefs_register;
    /**
     * Read once in onCreateView; a missing key gives an empty string, which is then sent to the
     * server as-is.
     */
    String u_id,log_code;
    private Spinner levelSpn;
    private RelativeLayout spnLayout_comsubr;

    private Button search_btn;
    private EditText upline_id;
    private EditText pref_id,pref_mob;
    private TextView totalview;
    /**
     * Holds "1" or "2", the value sent as the level parameter.
     */
    String selectedLevel="";
    String user_type;

    public DownlineData() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @SuppressLint("MissingInflatedId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view= inflater.inflate(R.layout.fragment_downline_data, container, false);

        // The file name and the USER_ID and TokenId keys must match where these values were
        // stored, or both ids are sent empty.
        prefs_register = getActivity().getSharedPreferences("Register Details", MODE_PRIVATE);

        u_id = prefs_register.getString("USER_ID", "");
        log_code = prefs_register.getString("TokenId", "");

        downlineLevelModels =new ArrayList<>();

        rv_downline=view.findViewById(R.id.rv_downline);

        upline_id=view.findViewById(R.id.upline_id);

        spnLayout_comsubr=view.findViewById(R.id.spnLayout_comsubr);
        levelSpn=view.findViewById(R.id.levelSpn);
        search_btn=view.findViewById(R.id.search_btn);

        totalview=view.findViewById(R.id.totalview);

        pref_id=view.findViewById(R.id.pref_id);
        pref_mob=view.findViewById(R.id.pref_mob);

        // filter is an instance field set at its declaration, so it is already filled here even
        // though it is declared further down. Its entries are the exact strings the selection
        // listener compares.
        ArrayAdapter<String> ad = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, filter);
        ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        levelSpn.setAdapter(ad);

        levelSpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // These checks must match the spinner entries in filter exactly. Any other text
                // leaves selectedLevel unchanged.
                levelLabel = levelSpn.getSelectedItem().toString();

                // Android also reports the initial selection, so selectedLevel normally becomes
                // "1" before the first search. Until then it is the empty string.
                if( levelLabel.equals("LEVEL 1")){
                    selectedLevel="1";
                    spnLayout_comsubr.setVisibility(View.GONE);

                }
                if(levelLabel.equals("LEVEL 2")){
                    selectedLevel="2";
                    spnLayout_comsubr.setVisibility(View.VISIBLE);

                }



            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The three text boxes are read at click time, so an empty box sends an empty string. The
        // values are also kept in the UPid, filterName and filtermobile fields.
        search_btn.setOnClickListener(v -> {

            UPid=upline_id.getText().toString();

            filterName=pref_id.getText().toString();

            filtermobile=pref_mob.getText().toString();

            getDownline(u_id,log_code,selectedLevel,UPid,filterName,filtermobile);


        });


        return view;
    }


    /**
     * These hold the last filter text read on a search click and are only passed on to
     * getDownline.
     */
    String UPid="";
    String filtermobile="";
    String filterName="";
    String  amt;
    String  levelLabel;
    String filter [] ={"LEVEL 1","LEVEL 2"};


    /**
     * Sends each argument as a form body field: user_id, logintoken, level, uplineid, name and
     * mobile. The result arrives later in the listener, so the screen changes only when the
     * response comes back.
     */
    private void getDownline(String user_id, String login_code, String level, String uplineid,String prefName,String prefMobile){



        AndroidNetworking.post(Config.DOWNLINE_DATA)
                .addBodyParameter("user_id",user_id)
                .addBodyParameter("logintoken",login_code)
                .addBodyParameter("level",level)
                .addBodyParameter("uplineid",uplineid)
                .addBodyParameter("name",prefName)
                .addBodyParameter("mobile",prefMobile)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {


                            // getString throws JSONException if "total" is missing. The catch
                            // below then leaves the previous total and list on screen.
                            String tot=response.getString("total");


                            totalview.setText("Total Retailer :"+tot);

                            Gson gson = new Gson();
                            Type listType = new TypeToken<ArrayList<DownlineLevelModel>>(){}.getType();
                            // Gson parses the "data" value as JSON text into a new list. The old
                            // list object is dropped, not cleared.
                            downlineLevelModels = gson.fromJson(response.getString("data"), listType);
                            downlineLevelAdapter = new DownlineLevelAdapter(downlineLevelModels, getActivity());
                            rv_downline.setAdapter(downlineLevelAdapter);


                            downlineLevelAdapter.notifyDataSetChanged();

                            // A new vertical layout manager replaces the previous one on every
                            // response.
                            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);

                            rv_downline.setLayoutManager(manager);
                            rv_downline.setItemAnimator(new DefaultItemAnimator());
                            rv_downline.setNestedScrollingEnabled(true);



                        } catch (JSONException e) {
                            // Parse failures are only logged, and the user sees no message.
                            e.printStackTrace();
                        }


                    }

                    // A network error is told to the user. The last results stay.
                    @Override
                    public void onError(ANError error) {
                        if (isAdded()) {
                            Toast.makeText(getActivity(), "Server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }
}
