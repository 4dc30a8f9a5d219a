/*
 * Payment bean holding a result code, its description, a timeout and the pay type.
 */
package com.hikvision.park.common.third.payment;

public class PayResponse extends PaymentBean {

    public Integer resultCode;

    /**
     * 结果描述
     */
    public String resultMessage;

    public Integer timeout;
    /**
     * 支付类型
     */
    public Integer payType;
}
