/*
 * Wraps one lockState Integer, which is set through the constructor or the setter and may be null.
 */
package com.cloud.api.bean;

public class ZigbeeState {
    private Integer lockState;

    public ZigbeeState(Integer lockState) {
        this.lockState = lockState;
    }

    public Integer getLockState() {
        return lockState;
    }

    public void setLockState(Integer lockState) {
        this.lockState = lockState;
    }
}
