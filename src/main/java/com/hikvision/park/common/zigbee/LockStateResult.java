/*
 * Wraps a ZigbeeState as a LockManager.LockResult, keeping only its integer lock state to answer
 * success and lock questions.
 */
package com.hikvision.park.common.zigbee;

import com.cloud.api.bean.ZigbeeState;
import com.hikvision.park.common.lock.LockManager;
import com.hikvision.park.yuyao.R;

public class LockStateResult implements LockManager.LockResult {
    private int lockState;

    public LockStateResult(ZigbeeState state) {
        lockState = state.getLockState();
    }

    // States 0 to 3 are the known lock states.
    @Override
    public boolean isSuccess() {
        return lockState == 0 || lockState == 1 || lockState == 2
                || lockState == 3;
    }

    @Override
    public int getErrorRes() {
        // The same error text is returned for every state, so it is meaningful only when isSuccess
        // is false.
        return R.string.zigbee_connect_error;
    }

    @Override
    public boolean isLocked() {
        // Only states 0 and 2 count as locked. For example, state 1 is a success but unlocked, and
        // state 4 is neither.
        return lockState == 0 || lockState == 2;
    }

}
