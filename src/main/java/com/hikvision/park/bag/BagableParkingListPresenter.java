/*
 * Loads nearby parking for a list screen. The constructor starts the map location helper. When no
 * list is loaded yet, attachView either starts a LocationRunnable thread that fills city and
 * location and posts back through mainHandler, or queries at once if a location is already known.
 * ParkingListCallback stores the result in parkingList and shows it.
 */
package com.hikvision.park.bag;

import android.content.Context;
import android.os.Handler;

import com.baidu.mapapi.model.LatLng;
import com.cloud.api.bean.ParkingInfo;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.misc.ParkingFilter;
import com.hikvision.park.common.third.map.MapLocationManager;

import java.util.List;

public class BagableParkingListPresenter extends BasePresenter<ParkingListContract.ParkingListView> {

    MapLocationManager locationHelper = new MapLocationManager();

    List<ParkingInfo> parkingList;
    String city;
    LatLng location;

    /**
     * Created in the constructor, so it posts to the Looper of the constructing thread, where
     * LocationDoneRunnable calls loadNearbyParking.
     */
    final Handler mainHandler;

    public BagableParkingListPresenter(Context context) {
        super(context);
        locationHelper.init(context);
        locationHelper.start();
        mainHandler = new Handler();
    }

    @Override
    protected void attachView(ParkingListContract.ParkingListView view) {
        super.attachView(view);
        // An empty list counts as not loaded, so attaching again retries.
        if (parkingList == null || parkingList.size() == 0) {
            if (location == null) {
                startLocating();
            } else {
                loadNearbyParking();
            }
        }
    }

    @Override
    protected void detachView() {
        super.detachView();
        locationHelper.stop();
        locationThread.interrupt();
    }

    private Thread locationThread;

    private void startLocating() {
        locationThread = new Thread(new LocationRunnable(this));
        locationThread.start();
    }

    public void loadNearbyParking() {
        // Does nothing until location is set; latitude and longitude are sent as strings.
        if (location != null) {
            addSubscription(api
                    .getNearbyParkings(String.valueOf(location.latitude),
                            String.valueOf(location.longitude),
                            0, ParkingFilter.buildFilterQuery(1), 0, 0)
                    .subscribe(subscribe(new ParkingListCallback(this))));
        }
    }

    public void refreshCity() {
        // city stays null until LocationRunnable succeeds.
        getView2().showCity(city);
    }
}
