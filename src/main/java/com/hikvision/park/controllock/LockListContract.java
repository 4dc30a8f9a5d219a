/*
 * View contract for LockListFragment, whose showLocks receives the locks to display.
 */
package com.hikvision.park.controllock;

import com.cloud.api.bean.HikLock;

import java.util.List;

public interface LockListContract {

    interface LockListView {
        void showLocks(List<HikLock> lockList);
    }
}
