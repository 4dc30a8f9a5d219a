/*
 * Holds the invoicing limit and a note to show before invoice details are filled in.
 */
package com.cloud.api.bean;

public class Invoice {

    /**
     * maxInvoiceAmount : 60
     * noteMsg : 请准确填写发票信息，发票一经申请将不可修改
     */

    private Integer maxInvoiceAmount;// 最大可开票额（单位：元）
    private String noteMsg; // 提示语

    public String getNoteMsg() {
        return noteMsg;
    }

    public void setNoteMsg(String noteMsg) {
        this.noteMsg = noteMsg;
    }

    /**
     * The amount is in whole yuan, unlike the fen amounts used elsewhere, and is null when not
     * provided.
     */
    public Integer getMaxInvoiceAmount() {
        return maxInvoiceAmount;
    }

    public void setMaxInvoiceAmount(Integer maxInvoiceAmount) {
        this.maxInvoiceAmount = maxInvoiceAmount;
    }
}
