/*
 * Forwards grid item taps to HomeFragment.handleGridClick with the tapped position.
 */
package com.hikvision.park.main.home;

import android.view.View;
import android.widget.AdapterView;

class HomeItemClickListener implements AdapterView.OnItemClickListener {

    final HomeFragment fragment;

    HomeItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
        fragment.handleGridClick(position);
    }
}
