/*
 * Handles the answer from the download confirmation dialog for one city. On OK it starts the
 * offline download using the city id stored in the model's count field, then reports that id to
 * the fragment's callback if one is set. Cancel does nothing.
 */
package com.hikvision.park.setting.offlinemap.citylist;

import com.hikvision.park.common.model.BindableModel;
import com.hikvision.park.common.dialog.ConfirmDialog;

class DownloadConfirmListener implements ConfirmDialog.ConfirmCallback {

    final OfflineMapCityListFragment fragment;
    final BindableModel cityInfo;

    DownloadConfirmListener(OfflineMapCityListFragment fragment, BindableModel cityInfo) {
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
