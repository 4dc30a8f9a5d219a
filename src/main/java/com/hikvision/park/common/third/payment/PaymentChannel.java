/*
 * A payment method: PaymentTask asks for its support code and calls pay only when that code is
 * 256.
 */
package com.hikvision.park.common.third.payment;

public interface PaymentChannel {

    int getSupportCode();

    void pay(String payOrderString);
}
