/*
 * Passes each matching address on with its colons removed, e.g. 64:A1:B2:C3:D4:E5 becomes
 * 64A1B2C3D4E5, the 12-character form that selectDevice accepts.
 */
package com.lanvatec.locksdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

class ScanCallback implements BluetoothAdapter.LeScanCallback {
    final BleManager manager;

    ScanCallback(BleManager manager) {

        this.manager = manager;
    }

    // 扫描到地址以64开头的设备时通知监听者
    @Override
    public void onLeScan(final BluetoothDevice device, final int rssi, byte[] scanRecord) {
        if (manager.scanListener != null && device.getAddress().startsWith("64")) {
            manager.scanListener.onDeviceFound(device.getAddress().replace(":", ""));
        }
    }
}
