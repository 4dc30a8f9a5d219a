/*
 * Reopens the search screen when the hint bar is tapped, carrying over the current city and
 * business type.
 */
package com.hikvision.park.search.result;

import android.content.Intent;
import android.view.View;

import com.hikvision.park.search.SearchActivity;

class SearchHintClickListener implements View.OnClickListener {

    final SearchParkingResultFragment fragment;

    SearchHintClickListener(SearchParkingResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), SearchActivity.class);
        intent.putExtra("locate_city", fragment.locateCity);
        intent.putExtra("business_type", fragment.businessType);
        fragment.startActivity(intent);
        // Finishing drops the current result screen, so backing out of the new search does not
        // return to these results.
        fragment.getActivity().finish();
    }
}
