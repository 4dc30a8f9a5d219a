/*
 * Wraps one invoice URL. Its getter returns an empty string instead of null, so callers test for
 * emptiness.
 */
package com.cloud.api.bean;

public class InvoiceURL {

    private String invoiceURL;

    public String getInvoiceURL() {
        return invoiceURL == null ? "" :invoiceURL;
    }

    public void setInvoiceURL(String invoiceURL) {
        this.invoiceURL = invoiceURL;
    }
}
