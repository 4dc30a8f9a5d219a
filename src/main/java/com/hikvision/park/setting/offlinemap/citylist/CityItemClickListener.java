/*
 * Routes taps on city rows to the presenter, which checks that city's offline map state and asks
 * the view for the matching prompt; long presses are ignored.
 */
package com.hikvision.park.setting.offlinemap.citylist;

import android.databinding.ViewDataBinding;

import com.hikvision.common.base.RecyclerViewAdapter;

class CityItemClickListener implements RecyclerViewAdapter.OnItemClickListener {

    final OfflineMapCityListFragment fragment;

    CityItemClickListener(OfflineMapCityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ViewDataBinding binding, int position) {
        fragment.presenter.downloadCityAt(position);
    }

    @Override
    public void onLongItemClick(ViewDataBinding viewDataBinding, int position) {
    }
}
