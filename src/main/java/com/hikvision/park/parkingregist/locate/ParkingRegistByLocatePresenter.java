/*
 * Drives registration by location. While a view is attached it runs the location helper and a
 * background thread that fills city and location. searchNearbyParks uses those fields to query
 * parks, and registParking sends the registration and routes the berth state to the view.
 * attachView must run before detachView, since detachView interrupts the thread that attachView
 * creates.
 */
package com.hikvision.park.parkingregist.locate;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.misc.ParkingFilter;
import com.hikvision.park.common.third.map.MapLocationManager;

public class ParkingRegistByLocatePresenter extends BasePresenter<ParkingRegistContract.View2> {

    /**
     * Created in startLocating, so it is null until attachView has run.
     */
    private Thread locateThread;

    /**
     * 当前定位城市.
     */
    String city;

    /**
     * 定位的经纬度.
     */
    LatLng location;

    /**
     * 定位管理.
     */
    MapLocationManager locationHelper = new MapLocationManager();

    public ParkingRegistByLocatePresenter(Context context) {
        super(context);
        // The helper is initialised here and only started in attachView, so a new presenter does
        // not locate until a view is attached.
        locationHelper.init(context);
    }

    @Override
    protected void attachView(ParkingRegistContract.View2 view) {
        super.attachView(view);
        // 获取当前所在城市名
        locationHelper.start();
        startLocating();
    }

    @Override
    protected void detachView() {
        super.detachView();
        locationHelper.stop();
        // The interrupt only shortens the runnable's current sleep; it may still call the helper
        // after stop.
        locateThread.interrupt();
    }

    /**
     * 开始定位
     */
    private void startLocating() {
        locateThread = new Thread(new LocateCityRunnable(this));
        locateThread.start();
    }

    /**
     * 登记停车, 根据返回的车位占用状态通知界面.
     */
    public void registParking(String berthNo, String plateNo, int plateColor, int parkId, int replace) {
        // replace is 0 on the first try and 1 after the user confirms an occupied berth; berthNo
        // is kept in the callback so the occupied dialog can name it.
        addSubscription(api.parkingRegist(berthNo, plateNo, plateColor, parkId, replace)
                .subscribe(subscribe(new BerthStateCallback(this, berthNo))));
    }

    /**
     * 查询附近车场.
     */
    public void searchNearbyParks() {
        // location stays null until the locate thread succeeds, so a tap before that, or after
        // three failed tries, shows the no-parks dialog with a possibly null city.
        if (location == null) {
            getView2().showNoNearbyParks(city);
        } else {
            // Coordinates are sent as decimal strings, and the result list is handled by
            // ParkingListCallback.
            addSubscription(api.getNearbyParkingList(String.valueOf(location.latitude),
                    String.valueOf(location.longitude), 0,
                    ParkingFilter.buildFilterQuery(3), 1, 1).subscribe(subscribe(new
                    ParkingListCallback(this))));
        }
    }

}
