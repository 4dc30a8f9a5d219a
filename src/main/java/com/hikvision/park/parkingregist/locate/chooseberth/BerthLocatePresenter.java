/*
 * Ties device location to the berth screen's lifecycle. Attaching a view starts the location
 * manager and a background BerthLocateTask, which stores the city and LatLng it finds here and
 * reports them to the view. Detaching stops location and interrupts that thread.
 */
package com.hikvision.park.parkingregist.locate.chooseberth;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.third.map.MapLocationManager;

public class BerthLocatePresenter extends BasePresenter<ChooseBerthContract.BerthView> {
    MapLocationManager locationHelper = new MapLocationManager();
    String city;
    LatLng latLng;
    private Thread locateThread;

    public BerthLocatePresenter(Context context) {
        super(context);
        locationHelper.init(context);
    }


    @Override
    protected void attachView(ChooseBerthContract.BerthView view) {
        super.attachView(view);
        locationHelper.start();
        startLocate();
    }

    @Override
    protected void detachView() {
        super.detachView();
        locationHelper.stop();
        // The thread is created only in attachView, so detachView expects attachView to have run
        // first.
        locateThread.interrupt();
    }

    private void startLocate() {
        locateThread = new Thread(new BerthLocateTask(this));
        locateThread.start();
    }

}
