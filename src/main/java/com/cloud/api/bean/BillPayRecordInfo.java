/*
 * Serializable record of one bill payment and its possible refund. Pay and refund times and the
 * trade and refund numbers are strings, and there are four Integer amounts, each with a plain
 * getter and setter.
 */
package com.cloud.api.bean;

import java.io.Serializable;

public class BillPayRecordInfo implements Serializable {
    private String payTime;
    /**
     * Amounts are boxed Integers with no unit or sign checks. Any that were not set are null, so
     * sums over them must guard against unboxing a null.
     */
    private Integer payMoney;
    private Integer deductMoney;
    private Integer preCharge;
    private String tradeNo;
    /**
     * The refund fields are independent of the payment fields and may be null while those are set.
     * The class has no flag telling whether a refund exists.
     */
    private String refundNo;
    private Integer refundMoney;
    private String refundTime;

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public Integer getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(Integer payMoney) {
        this.payMoney = payMoney;
    }

    public Integer getDeductMoney() {
        return deductMoney;
    }

    public void setDeductMoney(Integer deductMoney) {
        this.deductMoney = deductMoney;
    }

    public Integer getPreCharge() {
        return preCharge;
    }

    public void setPreCharge(Integer preCharge) {
        this.preCharge = preCharge;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getRefundNo() {
        return refundNo;
    }

    public void setRefundNo(String refundNo) {
        this.refundNo = refundNo;
    }

    public Integer getRefundMoney() {
        return refundMoney;
    }

    public void setRefundMoney(Integer refundMoney) {
        this.refundMoney = refundMoney;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }
}
