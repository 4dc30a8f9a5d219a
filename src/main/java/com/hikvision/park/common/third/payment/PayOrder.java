/*
 * Payment bean carrying an order id, a description and a pay type besides the inherited cost.
 */
package com.hikvision.park.common.third.payment;

public class PayOrder extends PaymentBean {

    public String orderId;

    /**
     * 描述信息
     */
    public String description;
    /**
     * 支付类型
     */
    public Integer payType;
    public Integer status3;
}
