/*
 * Holds the berth and parking chosen so far and issues the lookup and registration calls. Their Rx
 * callbacks write back into these fields and drive the View2 screen.
 */
package com.hikvision.park.parkingregist.input;

import android.content.Context;
import android.text.TextUtils;

import com.cloud.api.bean.ParkingInfo;
import com.hikvision.park.common.base.BasePresenter;

public class ParkingRegistPresenter extends BasePresenter<ParkingRegistContract.View2> {
    /**
     * Package-visible so ParkingQueryCallback can set both fields and ParkInResultCallback can
     * read berthNo.
     */
    String berthNo;
    ParkingInfo parkingInfo;

    public ParkingRegistPresenter(Context context) {
        super(context);
    }

    public void parkIn(String plate, int color, int mode) {
        // Registration is skipped, with no message to the view, unless a berth has been queried
        // and a parking selected.
        if (TextUtils.isEmpty(berthNo) || parkingInfo == null) {
            return;
        }
        addSubscription(api.registParking(parkingInfo.getParkId(), berthNo, plate, color, mode)
                .subscribe(subscribe(new ParkInResultCallback(this, mode))));
    }

    public void queryBerth(String berthNo, boolean chooseMode) {
        // Only the berth is sent; the other two query arguments are empty strings.
        addSubscription(api.queryParkingByBerth(berthNo, "", "")
                .subscribe(subscribe(new ParkingQueryCallback(this, berthNo, chooseMode))));
    }

    public void setParkingInfo(ParkingInfo parkingInfo) {
        this.parkingInfo = parkingInfo;
        // A null value hides the parking panel and disables entry, which the text watcher relies
        // on when the input is incomplete.
        if (parkingInfo != null) {
            getView2().showParkingInfo(parkingInfo);
        } else {
            getView2().hideParkingInfo();
        }
    }
}
