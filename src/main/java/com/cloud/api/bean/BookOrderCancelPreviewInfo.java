package com.cloud.api.bean;

/**
 * A separate type with the same fields as BagOrderCancelPreviewInfo. Keep the two in step by hand
 * if the response changes.
 */
public class BookOrderCancelPreviewInfo {

//    isCancelable int 必 0: 不可以, 1: 可以
//    cancelTime string 必 预测取消时间/免费取消时长
//    refundableDeposit int 必 可退预约押金(分)
//    explain string 必 提示信息

    private Integer isCancelable; // 0: 不可以, 1: 可以

    private String cancelTime; // 	预测取消时间/免费取消时长

    /**
     * Amount in fen. For example, 1200 is 12.00 yuan.
     */
    private Integer refundableDeposit; // 可退预约押金(分)

    private String explain; // 	提示信息

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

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
}
