/*
 * Turns BtSmartService link events into BleManager actions. A new link subscribes to the notify
 * characteristic of the active protocol version. A lost link and an error are handled on the
 * manager's handler through DisconnectTask and ErrorTask.
 */
package com.lanvatec.locksdk;

import android.util.Log;

import com.lanvatec.locksdk.csr.BtSmartService;

/**
 * CSR蓝牙操作监听
 */
class BleServiceListener implements BtSmartService.ConnectionListener {

    final BleManager manager;

    BleServiceListener(BleManager manager) {
        this.manager = manager;
    }

    // 蓝牙服务与设备连接成功
    @Override
    public void onConnected() {
        if (manager.service != null) {
            // 订阅通知特征
            if (manager.protocolVersion == 1) {
                // Request id 4 marks this request so BleMessageHandler can carry on the connection
                // sequence when it completes.
                manager.service.requestNotification(4, BleManager.serviceUuid, BleManager.notifyUuid, manager.messageHandler);
            } else {
                manager.service.requestNotification(4, BleManager.altServiceUuid, BleManager.altNotifyUuid, manager.messageHandler);
            }
        }
    }

    // 蓝牙服务与设备断开连接
    @Override
    public void onDisconnected() {
        Log.e("LanvatecLib", "蓝牙断开连接");
        if (manager.state == 3) {
            // 已连接的状态下才处理蓝牙断开事件
            manager.handler.post(new DisconnectTask(this));
        }
    }

    @Override
    public void onError() {
        Log.e("LanvatecLib", "");
        manager.handler.post(new ErrorTask(this));
    }
}
