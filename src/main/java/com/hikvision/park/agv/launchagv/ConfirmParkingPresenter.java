/*
 * Sends the parking confirmation for a park id and routes a successful reply to ConfirmCallback,
 * which tells the view to show the success dialog.
 */
package com.hikvision.park.agv.launchagv;

import android.content.Context;

import com.hikvision.park.common.base.BasePresenter;

import org.apache.log4j.Logger;

public class ConfirmParkingPresenter extends BasePresenter<ConfirmParkingContract.ConfirmParkingView> {

    private static final Logger log = Logger.getLogger(ConfirmParkingPresenter.class);

    public ConfirmParkingPresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(ConfirmParkingContract.ConfirmParkingView view) {
        super.attachView(view);
    }

    public void confirmParking(int parkId) {
        // The second argument is always 1 from this screen.
        addSubscription(api.confirmAgvParking(parkId, 1)
                .subscribe(subscribe(new ConfirmCallback(this))));
    }
}
