/*
 * Shows the offline-map settings screen, with a checkbox for updating offline maps over Wi-Fi and
 * a button that opens the manager. The checkbox starts from the stored
 * UPDATE_OFFLINE_MAP_UNDER_WIFI flag. WifiUpdateCheckListener stores each change and starts or
 * stops OfflineMapUpdateService. OpenManagerClickListener swaps this fragment for an
 * OfflineMapManagerFragment.
 */
package com.hikvision.park.setting.offlinemap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.hikvision.common.util.SPUtils;
import com.hikvision.park.common.base.BaseFragment;
import com.hikvision.park.yuyao.R;

public class OfflineMapMainFragment extends BaseFragment {

    /**
     * 离线地图管理Fragment
     */
    OfflineMapManagerFragment managerFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_offline_map_main, container, false);
        // The stored flag defaults to false, so the checkbox starts unchecked when nothing has
        // been saved.
        boolean isSwitchOpen = (Boolean) SPUtils.get(getActivity(),
                "UPDATE_OFFLINE_MAP_UNDER_WIFI", false);
        CheckBox wifiUpdateChk = (CheckBox) view.findViewById(R.id.update_under_wifi_chk);
        // setChecked runs before the listener is attached, so restoring the saved state neither
        // starts the service nor sends the off broadcast.
        wifiUpdateChk.setChecked(isSwitchOpen);
        wifiUpdateChk.setOnCheckedChangeListener(new WifiUpdateCheckListener(this));
        Button updateManagerBtn = (Button) view.findViewById(R.id.offline_map_manager_btn);
        updateManagerBtn.setOnClickListener(new OpenManagerClickListener(this));
        return view;
    }

    @Override
    public void onResume() {
        setToolbarTitle(getString(R.string.offline_map));
        super.onResume();
    }
}
