/*
 * Payment bean holding an error code and a count.
 */
package com.hikvision.park.common.third.payment;

public class PayStatus extends PaymentBean {
    /**
     * 错误码
     */
    public Integer code;

    public Integer count;
}
