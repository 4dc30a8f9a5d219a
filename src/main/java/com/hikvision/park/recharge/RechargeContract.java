/*
 * Declares the view side of the recharge screen, which only displays a balance.
 */
package com.hikvision.park.recharge;

public class RechargeContract {
    interface View2 {
        void showBalance(Integer balance);
    }
}
