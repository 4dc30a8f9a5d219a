/*
 * Holds a withdrawable balance, with maximum and minimum amounts per withdrawal, as boxed
 * Integers.
 */
package com.cloud.api.bean;

public class WithdrawableAmountInfo {
    /**
     * No check ties the three together: the minimum is not forced below the maximum, and any of
     * them may be null, so compare them only after null checks.
     */
    private Integer withdrawableAmount, singleMaxAmount, singleMinAmount;

    public Integer getWithdrawableAmount() {
        return withdrawableAmount;
    }

    public void setWithdrawableAmount(Integer withdrawableAmount) {
        this.withdrawableAmount = withdrawableAmount;
    }

    public Integer getSingleMaxAmount() {
        return singleMaxAmount;
    }

    public void setSingleMaxAmount(Integer singleMaxAmount) {
        this.singleMaxAmount = singleMaxAmount;
    }

    public Integer getSingleMinAmount() {
        return singleMinAmount;
    }

    public void setSingleMinAmount(Integer singleMinAmount) {
        this.singleMinAmount = singleMinAmount;
    }
}
