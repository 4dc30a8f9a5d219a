/*
 * Drives the booking parking list, which has three tabs: source-type 1 parkings, source-type 2
 * parkings and nearby parkings. On the first attach it requests the booking list and starts a
 * background thread that fills city and location. Loaded results arrive through the Action1
 * callbacks, which classify or store them and then call back into the view. Each tab switch copies
 * one stored list into displayedParkings, the single list the view shows and that item clicks
 * index. Nearby parkings need a location and are requested only until their first response
 * arrives.
 */
package com.hikvision.park.book;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.cloud.api.bean.ParkingInfo;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.misc.ParkingFilter;
import com.hikvision.park.common.third.map.MapLocationManager;

import java.util.ArrayList;
import java.util.List;

public class BookParkingListPresenter
        extends BasePresenter<ParkingListContract.BookParkingListView> {

    /**
     * These are written by the locating thread and read in switchTab and showCity, hence volatile.
     * Both stay null until a locating attempt succeeds.
     */
    volatile String city;
    volatile LatLng location;

    /**
     * Filled only by classifyParkings and shown for tab 1.
     */
    private ArrayList<ParkingInfo> type2Parkings = new ArrayList<>();
    ArrayList<ParkingInfo> type1Parkings = new ArrayList<>();
    /**
     * 附近停车场列表，只加载一次。
     */
    ArrayList<ParkingInfo> nearbyParkings = new ArrayList<>();
    /**
     * 视图中当前展示的列表。
     */
    List<ParkingInfo> displayedParkings = new ArrayList<>();
    /**
     * 附近停车场是否是第一次加载。
     */
    boolean nearbyFirstLoad = true;
    /**
     * Makes the first-attach setup run once per presenter, so reattaching a view neither reloads
     * the list nor starts another locating thread.
     */
    private boolean needsInit = true;

    MapLocationManager locator;
    private Thread locationThread;

    public BookParkingListPresenter(Context context) {
        super(context);
        locator = new MapLocationManager();
        locator.init(context);
    }

    @Override
    protected void attachView(ParkingListContract.BookParkingListView view) {
        super.attachView(view);
        if (needsInit) {
            needsInit = false;
            loadParkingList();
            locator.start();
            startLocating();
        }
    }

    @Override
    protected void detachView() {
        super.detachView();
        locator.stop();
        // Interrupting ends a thread that is sleeping between attempts at once. A thread inside
        // requestLocation stops at its next sleep, which throws immediately because the flag is
        // already set.
        locationThread.interrupt();
    }

    /**
     * 开始获取地址位置。
     */
    private void startLocating() {
        locationThread = new Thread(new LocationFetchRunnable(this));
        locationThread.start();
    }

    private void loadParkingList() {
        addSubscription(api.getBookParkingList()
                .subscribe(subscribe(new ParkingsLoadedAction(this))));
    }

    /**
     * 根据传入的列表，设置当前要展示的列表。
     */
    void setDisplayedParkings(List<ParkingInfo> parkings) {
        // Replaces the contents of the same list object that showParkings receives, so the view's
        // list follows each switch. Passing displayedParkings itself would empty it, because clear
        // runs first.
        displayedParkings.clear();
        displayedParkings.addAll(parkings);
    }

    /**
     * 将停车场列表按sourceType属性拆分成两个列表。
     */
    void classifyParkings(List<ParkingInfo> parkings) {
        type2Parkings.clear();
        type1Parkings.clear();
        for (int i = 0; i < parkings.size(); i++) {
            ParkingInfo parking = parkings.get(i);
            // A parking with no source type, or with a type other than 1 or 2, goes into neither
            // list. For example, types [1, null, 2, 3] put one item in each list.
            if (parking.getSourceType() == null) {
                continue;
            }
            if (parking.getSourceType() == 1) {
                type1Parkings.add(parking);
            } else if (parking.getSourceType() == 2) {
                type2Parkings.add(parking);
            }
        }
    }

    private void loadNearbyParkings(LatLng location) {
        // The coordinates are sent as decimal strings.
        addSubscription(api.getNearbyParkings(String.valueOf(location.latitude), String.valueOf(location.longitude),
                0, ParkingFilter.buildFilterQuery(2), 0, 0)
                .subscribe(subscribe(new NearbyParkingsLoadedAction(this))));
    }

    /**
     * 切换Tab，需要显示对应的数据。
     */
    public void switchTab(int position) {
        ParkingListContract.BookParkingListView view = getView2();
        // Positions other than 0, 1 and 2 change nothing.
        switch (position) {
            case 0:
                setDisplayedParkings(type1Parkings);
                view.showParkingList();
                break;
            case 1:
                setDisplayedParkings(type2Parkings);
                view.showParkingList();
                break;
            case 2:
                // Nearby data is requested only until the first response arrives; after that the
                // stored list is reused. With no location yet, the view is told, locating is
                // restarted if it has ended, and the next switch to this tab tries again.
                if (nearbyFirstLoad) {
                    if (location == null) {
                        view.showLocationUnavailable();
                        if (!locationThread.isAlive()) {
                            locator.start();
                            startLocating();
                        }
                    } else {
                        loadNearbyParkings(location);
                    }
                } else {
                    setDisplayedParkings(nearbyParkings);
                    view.showParkingList();
                }
                break;
        }
    }

    /**
     * 显示当前城市。
     */
    public void showCity() {
        // city is still null if no locating attempt has succeeded yet.
        getView2().showCity(city);
    }

    /**
     * 点击停车场列表，加载该停车场的套餐。
     */
    public void onParkingItemClick(int position) {
        // position indexes displayedParkings, so it must come from the list the view currently
        // shows. The parking is handed to the callback so that the packages are shown with the
        // parking they were requested for.
        final ParkingInfo parking = displayedParkings.get(position);
        addSubscription(api.getMonthlyPackages(parking.getParkId())
                .subscribe(subscribe(new ParkingPackagesLoadedAction(this, parking))));
    }
}
