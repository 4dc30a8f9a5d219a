/*
 * Full-screen map host for one coordinate. It reads the latitude and longitude extras from the
 * launching intent, defaulting each to 0.0, and passes them as arguments to a new
 * DisplayLocationFragment in ui_container. The toolbar Home button pops the back stack, or
 * finishes the activity when nothing is left to pop.
 */
package com.hikvision.park.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.yuyao.R;

public class DisplayLocationActivity extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_location);

        Intent intent = getIntent();
        Double latitude = intent.getDoubleExtra("latitude",0.0D);
        Double longitude = intent.getDoubleExtra("longitude",0.0D);

        // Skipped on recreation because the fragment manager restores the fragment with its
        // original arguments. The extras read above are then unused.
        if (savedInstanceState == null) {
            DisplayLocationFragment displayLocationFragment = new DisplayLocationFragment();

            Bundle bundle = new Bundle();
            bundle.putDouble("latitude", latitude);
            bundle.putDouble("longitude", longitude);
            displayLocationFragment.setArguments(bundle);

            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), displayLocationFragment,
                    R.id.ui_container);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Stays true only for Home. Other items return false so default menu handling still
        // receives them.
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                if (!getSupportFragmentManager().popBackStackImmediate()) {
                    finish();
                }
                break;
            default:
                result = false;
        }
        return result;
    }
}
