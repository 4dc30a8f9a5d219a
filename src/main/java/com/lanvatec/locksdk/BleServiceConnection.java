/*
 * Ties the binding of BtSmartService to BleManager. Once bound, it stores the service and asks it
 * to connect the selected device, reporting to the manager's service listener. If the service goes
 * away, the manager disconnects, which fails any pending operation.
 */
package com.lanvatec.locksdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanvatec.locksdk.csr.BtSmartService;

/**
 * 连接CSR的蓝牙服务
 */
class BleServiceConnection implements ServiceConnection {
    final BleManager manager;

    BleServiceConnection(BleManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        manager.service = ((BtSmartService.LocalBinder) service).getService();
        if (manager.service != null) {
            manager.service.connect(manager.device, manager.serviceListener);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        manager.disconnect();
    }
}
