/*
 * On click, calls the fragment's onTabSelected with -1, the value used here in place of a tapped
 * list position.
 */
package com.hikvision.park.search;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    ResetClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onTabSelected(-1);
    }
}
