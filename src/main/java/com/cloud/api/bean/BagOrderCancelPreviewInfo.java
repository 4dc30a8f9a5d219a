/*
 * Holds a preview of cancelling an order: whether cancellation is allowed, the cancel time or
 * free-cancel span, the refundable deposit in fen and a message to show. It is not Serializable,
 * unlike several sibling beans, and every getter returns the raw, possibly null value.
 */
package com.cloud.api.bean;

public class BagOrderCancelPreviewInfo {


    private Integer isCancelable; // 0: 不可以, 1: 可以

    private String cancelTime; // 	预测取消时间/免费取消时长

    private Integer refundableDeposit; // 可退预约押金(分)

    private String explain; // 	提示信息

    public Integer getIsCancelable() {
        return isCancelable;
    }

    public void setIsCancelable(Integer isCancelable) {
        this.isCancelable = isCancelable;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public Integer getRefundableDeposit() {
        return refundableDeposit;
    }

    public void setRefundableDeposit(Integer refundableDeposit) {
        this.refundableDeposit = refundableDeposit;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }
}
