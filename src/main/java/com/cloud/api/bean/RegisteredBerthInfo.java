/*
 * Holds a berth registration result: registerStatus, parkId, isAffordable and presetAmount as
 * boxed Integers, plus a uniqueId string, all returned unchanged.
 */
package com.cloud.api.bean;

public class RegisteredBerthInfo {
    /**
     * None of these has a default, so a missing key reads as null and unboxing it throws.
     * isAffordable is returned as a raw Integer, not reduced to a boolean the way RegisteredState
     * does it.
     */
    private Integer registerStatus, parkId, isAffordable, presetAmount;
    private String uniqueId;

    public Integer getRegisterStatus() {
        return registerStatus;
    }

    public void setRegisterStatus(Integer registerStatus) {
        this.registerStatus = registerStatus;
    }

    public Integer getParkId() {
        return parkId;
    }

    public void setParkId(Integer parkId) {
        this.parkId = parkId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public Integer getIsAffordable() {
        return isAffordable;
    }

    public void setIsAffordable(Integer isAffordable) {
        this.isAffordable = isAffordable;
    }

    public Integer getPresetAmount() {
        return presetAmount;
    }

    public void setPresetAmount(Integer presetAmount) {
        this.presetAmount = presetAmount;
    }
}
