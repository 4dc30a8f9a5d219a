package com.hikvision.park.common.misc;

import android.bluetooth.BluetoothAdapter;

/**
 * 蓝牙状态
 */
public class BluetoothUtils {

    /**
     * True when the device has Bluetooth and it is switched on.
     */
    public static boolean isEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
