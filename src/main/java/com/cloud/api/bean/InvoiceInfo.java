/*
 * Serializable invoice record: an Integer record id and a String invoice id, plus amount, title
 * and title type, status, request time, email and taxpayer id. Every accessor stores or returns
 * the value unchanged.
 */
package com.cloud.api.bean;

import java.io.Serializable;

public class InvoiceInfo implements Serializable {
    /**
     * recordId is an Integer while invoiceId is a String. They are separate keys, and neither is
     * derived from the other.
     */
    private Integer recordId;
    private String invoiceId;
    /**
     * Boxed and may be null, so summing amounts without a null check throws NullPointerException
     * on unboxing.
     */
    private Integer invoiceAmount;
    private String invoiceTitle;
    /**
     * Title type and status are bare Integers. This class defines no constants for their values,
     * so callers compare against their own.
     */
    private Integer invoiceTitleType;
    private Integer invoiceStatus;
    private String invoiceRequestTime;
    /**
     * email and taxpayerId are stored as given, with no format check here.
     */
    private String email;
    private String taxpayerId;

    public Integer getRecordId() {
        return recordId;
    }

    public void setRecordId(Integer recordId) {
        this.recordId = recordId;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public Integer getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(Integer invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public Integer getInvoiceTitleType() {
        return invoiceTitleType;
    }

    public void setInvoiceTitleType(Integer invoiceTitleType) {
        this.invoiceTitleType = invoiceTitleType;
    }

    public Integer getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(Integer invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getInvoiceRequestTime() {
        return invoiceRequestTime;
    }

    public void setInvoiceRequestTime(String invoiceRequestTime) {
        this.invoiceRequestTime = invoiceRequestTime;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTaxpayerId() {
        return taxpayerId;
    }

    public void setTaxpayerId(String taxpayerId) {
        this.taxpayerId = taxpayerId;
    }
}
