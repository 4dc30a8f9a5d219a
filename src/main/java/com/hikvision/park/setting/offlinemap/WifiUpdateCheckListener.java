/*
 * Stores the Wi-Fi update checkbox and drives OfflineMapUpdateService from it. Checking it starts
 * the service only when Wi-Fi is already connected. Unchecking it broadcasts the update.off action
 * if the service is running, and the service's receiver then pauses updates and stops the service.
 */
package com.hikvision.park.setting.offlinemap;

import android.content.Intent;
import android.widget.CompoundButton;

import com.hikvision.common.util.AppUtils;
import com.hikvision.common.util.NetworkUtils;
import com.hikvision.common.util.SPUtils;

class WifiUpdateCheckListener implements CompoundButton.OnCheckedChangeListener {

    final OfflineMapMainFragment fragment;

    WifiUpdateCheckListener(OfflineMapMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        // The flag is saved before the network check, so it stays on even when Wi-Fi is absent and
        // the service is not started.
        SPUtils.put(fragment.getActivity(), "UPDATE_OFFLINE_MAP_UNDER_WIFI", isChecked);
        if (isChecked) {
            if (NetworkUtils.isWifiConnected(fragment.getActivity())) {
                Intent intent = new Intent(fragment.getActivity(),
                        OfflineMapUpdateService.class);
                fragment.getActivity().startService(intent);
            }
        } else {
            String serviceName = OfflineMapUpdateService.class.getName();
            // The broadcast is sent only when the service is running, because no receiver is
            // registered otherwise.
            boolean isRunning = AppUtils.isServiceRunning(fragment.getActivity(), serviceName);
            if (isRunning) {
                Intent intent = new Intent();
                intent.setAction("com.hikvision.park.update.off");
                fragment.getActivity().sendBroadcast(intent);
            }
        }
    }
}
