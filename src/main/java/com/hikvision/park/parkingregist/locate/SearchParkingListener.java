/*
 * Handles the no-nearby-parks dialog: on confirm it opens the park search screen with the located
 * city under "locate_city", which can be null when locating has not succeeded; on decline it does
 * nothing.
 */
package com.hikvision.park.parkingregist.locate;

import android.content.Intent;
import android.os.Bundle;

import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.parkingregist.locate.searchparking.SearchParkingActivity;

/**
 * 无车场时弹出搜索车场提示框, 点击“搜索”跳往查询车场页面.
 */

class SearchParkingListener implements ConfirmDialog.ConfirmCallback {

    final ParkingRegistByLocateFragment fragment;

    final String cityName;

    SearchParkingListener(ParkingRegistByLocateFragment fragment, String cityName) {
        this.fragment = fragment;
        this.cityName = cityName;
    }

    @Override
    public void onResult(boolean confirm) {
        if (confirm) {
            Intent intent = new Intent(fragment.getActivity(), SearchParkingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("locate_city", cityName);
            // The bundle is nested under the "bundle" extra, the same layout openChooseBerth uses
            // for the berth-choice screen.
            intent.putExtra("bundle", bundle);
            fragment.startActivity(intent);
        }
    }

}
