/*
 * Holds a created payment order: the order number plus the order data each payment channel needs
 * to start payment.
 */
package com.cloud.api.bean;

import com.google.gson.annotations.SerializedName;

public class OrderBean {

    /**
     * orderNo : 4713812131010048
     * alipayOrderStr : -
     * wxOrderStr : -
     */

    private String orderNo;  // 订单号
    private String alipayOrderStr; // 支付宝order-info
    /**
     * Gson binds the JSON key wxOrderStr to this field and parses it as a WxPayReq object, not a
     * string, so the payload under that key must be a JSON object.
     */
    @SerializedName(value = "wxOrderStr")
    private WxPayReq wxPayReq; // 微信order-info

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAlipayOrderStr() {
        return alipayOrderStr;
    }

    public void setAlipayOrderStr(String alipayOrderStr) {
        this.alipayOrderStr = alipayOrderStr;
    }

    public WxPayReq getWxPayReq() {
        return wxPayReq;
    }

    public void setWxPayReq(WxPayReq wxPayReq) {
        this.wxPayReq = wxPayReq;
    }
}
