/*
 * On click, switches the fragment to the city list: currentTab becomes 3, the city list is shown
 * (0 is View.VISIBLE) and both search lists are hidden (8 is View.GONE).
 */
package com.hikvision.park.search;

import android.view.View;

class CityListClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    CityListClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.currentTab = 3;
        fragment.cityListLayout.setVisibility(0);
        fragment.suggestionRecyclerView.setVisibility(8);
        fragment.historyRecyclerView.setVisibility(8);
    }
}
