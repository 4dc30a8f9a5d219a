/*
 * Base of the payment beans; each inherits cost, an int that defaults to 0.
 */
package com.hikvision.park.common.third.payment;

public class PaymentBean {
    public int cost;
}
