/*
 * Holds three revenue amounts, manual, online and other, as boxed Integers with no total and no
 * null fallback, so summing them needs a null check on each.
 */
package com.cloud.api.bean;

public class RevenueData {
    private Integer manualAmount, onlineAmount, otherAmount;

    public Integer getManualAmount() {
        return manualAmount;
    }

    public void setManualAmount(Integer manualAmount) {
        this.manualAmount = manualAmount;
    }

    public Integer getOnlineAmount() {
        return onlineAmount;
    }

    public void setOnlineAmount(Integer onlineAmount) {
        this.onlineAmount = onlineAmount;
    }

    public Integer getOtherAmount() {
        return otherAmount;
    }

    public void setOtherAmount(Integer otherAmount) {
        this.otherAmount = otherAmount;
    }
}
