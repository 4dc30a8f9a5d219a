/*
 * Opens the city picker. It sets pageState to 3 so that a city list arriving later through
 * showCityList stays visible, shows the city layout and hides the parking results.
 */
package com.hikvision.park.parkingregist.locate.searchparking;

import android.view.View;

class CitySetClickListener implements View.OnClickListener{
    final SearchParkingFragment fragment;

    CitySetClickListener(final SearchParkingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.pageState = 3;
        fragment.cityListLayout.setVisibility(View.VISIBLE);
        fragment.parkingRecyclerView.setVisibility(View.GONE);
    }
}
