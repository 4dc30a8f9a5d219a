/*
 * View callbacks for the customer service screen: show the number, report it missing, or confirm a
 * call.
 */
package com.hikvision.park.customerservice;

public interface CustomerServiceContract {
    interface View2 {
        void showPhone(String phone);

        void showPhoneNotConfigured();

        void showCallConfirm(String phone);
    }
}
