/*
 * Forwards taps on the search box to the fragment, which opens the search page and awaits its
 * result.
 */
package com.hikvision.park.main.map;

import android.view.View;

class SearchClickListener implements View.OnClickListener {

    final MapNearbyFragment fragment;

    SearchClickListener(MapNearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openSearch();
    }
}
