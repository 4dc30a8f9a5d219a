/*
 * Turns an Integer registration flag into a boolean.
 */
package com.cloud.api.bean;

public class RegisteredState {
    private Integer isRegistered;

    public boolean isRegistered() {
        // Only exactly 1 gives true; null, 0 or 2 all give false.
        return isRegistered != null && isRegistered == 1;
    }

    public void setIsRegistered(Integer isRegistered) {
        this.isRegistered = isRegistered;
    }
}
