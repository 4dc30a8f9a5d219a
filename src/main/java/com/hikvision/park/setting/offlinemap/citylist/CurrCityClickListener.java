/*
 * Sends taps on the current-city label to the presenter, which looks up the located city by name
 * and then prompts for its download.
 */
package com.hikvision.park.setting.offlinemap.citylist;

import android.view.View;

class CurrCityClickListener implements View.OnClickListener {

    final OfflineMapCityListFragment fragment;

    CurrCityClickListener(OfflineMapCityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.downloadLocatedCity();
    }
}
