/*
 * Marker request type that PaymentPresenter routes to balance payment.
 */
package com.hikvision.park.common.third.payment;

public class BalancePaymentRequest extends PaymentBean {}
