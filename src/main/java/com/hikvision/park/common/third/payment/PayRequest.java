/*
 * Payment bean holding a pay request's fields, such as order number, amount, channel and pay type.
 */
package com.hikvision.park.common.third.payment;

public class PayRequest extends PaymentBean {
    public String orderNo;
    public Integer amount;
    public String message;
    public Integer channel;
    /**
     * 支付类型
     */
    public Integer payType;
    public Integer status2;
    public String extra;
}
