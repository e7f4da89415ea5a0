/*
 * Single host activity. onCreate sets the toolbar as the action bar and puts DashBoard in
 * contentPanel. The options menu swaps Profile, History, DownlineData or InterMidietPayment into
 * the same container. Each swap is a plain replace without a back stack entry, so Back leaves the
 * activity instead of returning to the previous screen. The notification item instead starts
 * NotificationService with startActivity and finishes this activity.
 */
package com.dradetix.sagarika;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dradetix.sagarika.Fragment.DashBoard;
import com.dradetix.sagarika.Fragment.DownlineData;
import com.dradetix.sagarika.Fragment.History;
import com.dradetix.sagarika.Fragment.InterMidietPayment;
import com.dradetix.sagarika.Fragment.Profile;

/**
 * Hosts the screens: every fragment replaces into contentPanel, DashBoard first (home). The
 * toolbar menu opens the parts that nothing else opens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // DashBoard is added only on a fresh start. After recreation, the FragmentManager restores
        // the current fragment, and adding DashBoard again would replace it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.contentPanel, new DashBoard(), "Home_fragment").commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true shows the menu inflated from main_menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_notification:
                startActivity(new Intent(this, NotificationService.class));
                // finish closes this activity, so the shown fragment and its state are lost when
                // leaving this way.
                finish();
                return true;
            case R.id.menu_profile:
                // Profile is tagged "Mobile_post_fragment", so it can be found by that tag; the
                // other menu screens are added without a tag.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.contentPanel, new Profile(), "Mobile_post_fragment").commit();
                return true;
            case R.id.menu_history:
                getSupportFragmentManager().beginTransaction().replace(R.id.contentPanel, new History()).commit();
                return true;
            case R.id.menu_downline:
                getSupportFragmentManager().beginTransaction().replace(R.id.contentPanel, new DownlineData()).commit();
                return true;
            case R.id.menu_add_money:
                getSupportFragmentManager().beginTransaction().replace(R.id.contentPanel, new InterMidietPayment()).commit();
                return true;
            default:
                // Items not listed above, such as the Up button, fall through to the default
                // handling.
                return super.onOptionsItemSelected(item);
        }
    }
}
