/*
 * Drives a lock connection for ControlLockFragment through a LockService and exposes
 * package-private state that ConnectObserver and LockObserver read. loadLock must be called first.
 * It picks a Bluetooth or zigbee LockManager from lock type 1 and builds the LockService that
 * connect, disconnect and operateLock all rely on.
 */
package com.hikvision.park.controllock;

import android.content.Context;

import com.cloud.api.bean.HikLock;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.util.LockService;
import com.hikvision.park.common.lock.LockManager;
import com.hikvision.park.common.lock.impl.LockManagerImpl;
import com.hikvision.park.common.misc.BluetoothUtils;
import com.hikvision.park.common.zigbee.ZigbeeLockOperator;

import rx.Observer;

public class ControlLockPresenter extends BasePresenter<ControlLockContract.ControlLockView> {

    private static final org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(ControlLockPresenter.class);

    /**
     * 1 for a lock request and 2 for an unlock request; set by operateLock and passed to
     * LockWaitDialog by LockObserver.
     */
    int mode;


    HikLock lock;

    boolean isBluetooth;

    LockService operation;

    /**
     * Both observers are created once and reused for every subscription this presenter adds.
     */
    private Observer<LockManager.LockResult> connectObserver = new ConnectObserver(this);

    private Observer<LockManager.LockResult> lockObserver = new LockObserver(this);

    public ControlLockPresenter(Context context) {
        super(context);
    }

    public void loadLock(HikLock hikLock) {
        lock = hikLock;
        isBluetooth = lock.getLockType() == 1;
        LockManager lockManager;
        if (isBluetooth) {
            com.lanvatec.locksdk.LockManager manager = new com.lanvatec.locksdk.LockManager(getContext());
            lockManager = new LockManagerImpl(manager);
        } else {
            lockManager = new ZigbeeLockOperator(api, lock);
        }
        operation = new LockService(lockManager);
    }

    public void connect(HikLock lock, Integer type, boolean isClick) {
        getView2().showConnecting();
        // is bluetooth
        if (isBluetooth) {
            // With Bluetooth off, the view shows the timeout state and connect returns without
            // subscribing; only a user-triggered retry (isClick) adds the prompt.
            if (!BluetoothUtils.isEnabled()) {
                getView2().showConnectTimeout();
                if (isClick) {
                    getView2().showBluetoothPrompt();
                    return;
                }
                return;
            }
            // Non-Bluetooth locks skip openLock and only subscribe to state.
            operation.openLock(lock);
        }
        addSubscription(operation.subscribeState(connectObserver));
    }

    public void disconnect() {
        operation.disconnect();
    }

    public void operateLock(boolean isLock) {
        if (isBluetooth) {
            if (!BluetoothUtils.isEnabled()) {
                getView2().showBluetoothPrompt();
                return;
            }
        }
        getMvpView().showLoading();
        // determine lock or unlock operation
        if (!isLock) {
            mode = 2;
            addSubscription(operation.subscribeUnlock(lockObserver));
        } else {
            mode = 1;
            addSubscription(operation.subscribeLock(lockObserver));
        }
    }
}
