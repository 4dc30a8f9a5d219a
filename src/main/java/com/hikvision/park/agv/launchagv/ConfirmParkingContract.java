/*
 * Declares the view callback that the confirm-parking presenter calls once the server accepts the
 * confirmation.
 */
package com.hikvision.park.agv.launchagv;

public class ConfirmParkingContract {

    interface ConfirmParkingView {
        public void showSuccessDialog();
    }
}
