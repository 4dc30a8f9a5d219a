/*
 * Handles the answer to the redownload prompt the same way as a first download. On OK it starts
 * the download by the city id held in count and, if a callback is set, reports that id. Cancel
 * does nothing.
 */
package com.hikvision.park.setting.offlinemap.citylist;

import com.hikvision.park.common.model.BindableModel;
import com.hikvision.park.common.dialog.ConfirmDialog;

class RedownloadConfirmListener implements ConfirmDialog.ConfirmCallback {

    final OfflineMapCityListFragment fragment;
    final BindableModel cityInfo;

    RedownloadConfirmListener(OfflineMapCityListFragment fragment, BindableModel cityInfo) {
        this.fragment = fragment;
        this.cityInfo = cityInfo;
    }

    @Override
    public void onResult(boolean isOk) {
        if (isOk) {
            fragment.presenter.downloadCity(cityInfo);
            if (fragment.callback != null) {
                fragment.callback.onCityDownloadConfirmed(cityInfo.getCount());
            }
        }
    }
}
