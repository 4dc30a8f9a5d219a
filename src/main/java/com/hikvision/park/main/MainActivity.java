/*
 * Hosts the home, nearby-map and mine screens as bottom tabs and makes Back exit only when pressed
 * twice close together. initTabs builds each tab from three arrays that share one index: fragment
 * class, title string used as the tab tag, and indicator layout. The first Back press shows a
 * toast and schedules an ExitResetTask on exitTimer; that task zeroes backPressCount after 1500
 * ms. A second press before then finishes the activity. onDestroy cancels the timer so no reset
 * task runs after the activity is gone.
 */
package com.hikvision.park.main;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.Toast;

import com.hikvision.park.main.home.HomeFragment;
import com.hikvision.park.main.map.MapNearbyFragment;
import com.hikvision.park.main.mine.MineFragment;
import com.hikvision.park.yuyao.R;

import java.util.Timer;

public class MainActivity extends AppCompatActivity {

    private FragmentTabHost tabHost;
    private LayoutInflater inflater;

    /**
     * Index i here, in tabTitles and in tabLayoutIds describes the same tab, so all three arrays
     * must keep the same length and order.
     */
    private Class[] fragmentClasses = {HomeFragment.class, MapNearbyFragment.class, MineFragment.class};

    private int tabTitles[] = {R.string.home, R.string.map, R.string.mine};

    private int tabLayoutIds[] = {R.layout.bottom_nav_menu_item_home_layout,
            R.layout.bottom_nav_menu_item_map_layout,
            R.layout.bottom_nav_menu_item_mine_layout};

    /**
     * Timer runs ExitResetTask on its own thread, so backPressCount is also written from that
     * thread.
     */
    private Timer exitTimer = new Timer();

    /**
     * Package-visible so ExitResetTask can clear it; it counts Back presses since the last reset.
     */
    int backPressCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initTabs();
    }

    @Override
    protected void onDestroy() {
        // Cancelling drops any pending reset task; a cancelled Timer cannot schedule again, which
        // is fine because the activity is ending.
        exitTimer.cancel();
        super.onDestroy();
    }

    private void initTabs() {
        inflater = LayoutInflater.from(this);
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must come before addTab; R.id.tab_content is the container the selected fragment
        // is placed in.
        tabHost.setup(this, getSupportFragmentManager(), R.id.tab_content);
        int N = fragmentClasses.length;
        for (int i = 0; i < N; i++) {
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(getString(tabTitles[i]))
                    .setIndicator(createTabIndicator(i));
            tabHost.addTab(tabSpec, fragmentClasses[i], null);
            // Child i of the tab widget is the indicator just added, so this sets a white
            // background on each tab in turn.
            tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.WHITE);
        }
    }

    private View createTabIndicator(int index) {
        return inflater.inflate(tabLayoutIds[index], null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: press at 0 ms gives count 1, a toast and a reset at 1500 ms; a press at 800
            // ms gives 2 and finishes; a press at 2000 ms finds 0 and starts over at 1.
            backPressCount++;
            if (backPressCount >= 2) {
                this.finish();
            } else {
                Toast.makeText(this, R.string.press_again, Toast.LENGTH_SHORT).show();
                exitTimer.schedule(new ExitResetTask(this), 1500);
            }
            // Back is always consumed here, so the default back handling never runs.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
