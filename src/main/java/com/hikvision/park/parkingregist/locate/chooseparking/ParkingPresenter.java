/*
 * Finds nearby parkings for the chooser. Attaching a view starts location and a ParkingLocateTask,
 * which sets currentLatLng and signals LocateHandler, which calls loadParkingList. The API result
 * flows through ParkingResultCallback into onParkingListLoaded and then to the view. Detaching
 * stops location and interrupts the locate thread.
 */
package com.hikvision.park.parkingregist.locate.chooseparking;

import android.content.Context;
import android.os.Handler;

import com.baidu.mapapi.model.LatLng;
import com.cloud.api.bean.ParkingInfo;
import com.cloud.api.response.ApiListResult;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.third.map.MapLocationManager;
import com.hikvision.park.common.misc.ParkingFilter;

import java.util.ArrayList;
import java.util.List;

public class ParkingPresenter extends BasePresenter<ChooseParkingContract.ParkingView> {

    /**
     * One instance is kept, cleared and refilled, so the list handed to the view and its click
     * listener is always this object.
     */
    private List<ParkingInfo> parkingList = new ArrayList<>();
    private Thread locateThread;
    Handler handler = new LocateHandler(this);
    MapLocationManager locationHelper = new MapLocationManager();
    /**
     * The device fix, written by ParkingLocateTask on its thread and read via LocateHandler. It
     * may be null after three failed tries.
     */
    LatLng currentLatLng;
    /**
     * The fallback point from the "latlng" argument, set by ChooseParkingFragment in onCreate.
     */
    LatLng targetLatLng;

    public void setTargetLatLng(LatLng targetLatLng) {
        this.targetLatLng = targetLatLng;
    }

    public ParkingPresenter(Context context) {
        super(context);
        locationHelper.init(context);
    }


    @Override
    protected void attachView(ChooseParkingContract.ParkingView view) {
        super.attachView(view);
        locationHelper.start();
        startLocate();
    }

    @Override
    protected void detachView() {
        super.detachView();
        locationHelper.stop();
        locateThread.interrupt();
    }

    private void startLocate() {
        locateThread = new Thread(new ParkingLocateTask(this));
        locateThread.start();
    }


    /**
     * 加载停车场列表，如果currentLatLng为null，使用targetLatLng
     */
    public void loadParkingList(LatLng currentLatLng, LatLng targetLatLng) {
        // The device fix wins when present. If current is null and target is set, the search
        // centers on target; if both are null, a locate failure is shown.
        if (currentLatLng != null) {
            targetLatLng = currentLatLng;
        }
        if (targetLatLng != null) {
            // Latitude and longitude go to the API as strings, and the other arguments are fixed
            // values.
            addSubscription(
                    api.getNearbyParkingList(String.valueOf(targetLatLng.latitude),
                            String.valueOf(targetLatLng.longitude),
                            Integer.valueOf(0),
                            ParkingFilter.buildFilterQuery(Integer.valueOf(3)),
                            Integer.valueOf(0),
                            Integer.valueOf(1))
                            .subscribe(subscribe(new ParkingResultCallback(this))));
        } else {
            getView2().showLocateFailure();
        }
    }


    void onParkingListLoaded(ApiListResult<ParkingInfo> parkingInfoApiListResult) {
        List<ParkingInfo> parkingsList = parkingInfoApiListResult.getList();
        parkingList.clear();
        parkingList.addAll(parkingsList);
        getView2().showParkingList(parkingList);
        // The list is shown first even when empty, so the empty view replaces any old rows, and
        // the toast is then added.
        if (parkingList.size() == 0) {
            getView2().showEmptyList();
        }

    }


}
