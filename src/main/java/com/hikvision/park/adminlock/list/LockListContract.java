/*
 * Defines what the list presenter may ask of its view: display the loaded locks and report a
 * successful delete.
 */
package com.hikvision.park.adminlock.list;

import com.cloud.api.bean.HikLock;

import java.util.List;

public interface LockListContract {
    interface LockListView {
        void showLocks(List<HikLock> locks);
        void showDeleteSuccess();
    }
}
