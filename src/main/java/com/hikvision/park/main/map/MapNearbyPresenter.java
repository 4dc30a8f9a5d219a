/*
 * Loads the parks near a map point for the nearby-map screen, keeps them both as server records
 * and as marker state, and polls their status every 15 seconds while the screen is visible.
 * loadNearbyParks and reloadParksAtCenter drop any pending request before asking again, and the
 * periodic refresh reuses the park ids from the last load. Card actions go through
 * checkParkAvailable, which looks the park up in parkingInfos and stops at the first failing rule,
 * showing the matching notice on the view.
 */
package com.hikvision.park.main.map;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.cloud.api.bean.ParkingInfo;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.yuyao.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.apache.log4j.Logger;

import rx.subscriptions.CompositeSubscription;

@SuppressWarnings("ALL")
public class MapNearbyPresenter extends BasePresenter<MapNearbyContract.MapNearbyView> {

    static final Logger logger = Logger.getLogger(MapNearbyPresenter.class);

    /**
     * Server records of the current parks; used for id lookups, the refresh id list and the full
     * list page, and its size gates the timer.
     */
    final ArrayList<ParkingInfo> parkingInfos = new ArrayList<>();
    /**
     * Marker state handed to the view; final so the list object the pager adapter keeps stays the
     * same one.
     */
    final List<ParkMarkerState> parkList = new ArrayList<>();

    /**
     * Holds the nearby and status requests. It is created on attach and replaced after cancelling,
     * because a cancelled composite also cancels anything added to it later.
     */
    private CompositeSubscription subscriptions2;
    /**
     * Last point passed to loadNearbyParks; reloadParksAtCenter does nothing until it is set.
     */
    private LatLng centerLatLng;
    /**
     * A cancelled Timer cannot schedule again, so startRefreshTimer creates a new one before
     * scheduling.
     */
    private Timer refreshTimer = new Timer();


    public MapNearbyPresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(MapNearbyContract.MapNearbyView view) {
        super.attachView(view);
        this.subscriptions2 = new CompositeSubscription();
    }

    @Override
    protected void detachView() {
        super.detachView();
        this.subscriptions2.unsubscribe();
    }

    public void loadNearbyParks(double latitude, double longitude) {
        centerLatLng = new LatLng(latitude, longitude);
        // Unsubscribing drops any request still in flight so an older answer cannot land after
        // this one; the timer stays cancelled until the new list restarts it.
        if (subscriptions2.hasSubscriptions()) {
            subscriptions2.unsubscribe();
            subscriptions2 = new CompositeSubscription();
        }
        //取消前面的定时器
        refreshTimer.cancel();

        // Coordinates are sent as decimal strings; the answer is handed to NearbyResultAction.
        subscriptions2.add(api.listNearbyParks(String.valueOf(latitude), String.valueOf(longitude))
                .subscribe(subscribeWithLoading(false, new NearbyResultAction(this))));
    }

    /**
     * 从服务器重新加载中心点附近的停车场
     */
    public void reloadParksAtCenter() {
        if (centerLatLng != null) {
            if (subscriptions2.hasSubscriptions()) {
                subscriptions2.unsubscribe();
                subscriptions2 = new CompositeSubscription();
            }
            //取消前面的定时器
            refreshTimer.cancel();
            // Same request as loadNearbyParks at the stored center, but the answer goes to
            // NearbyUpdateAction instead.
            subscriptions2.add(api.listNearbyParks(String.valueOf(centerLatLng.latitude), String.valueOf(centerLatLng.longitude))
                    .subscribe(subscribeWithLoading(false, new NearbyUpdateAction(this))));
        }

    }

    /**
     * 根据parkingInfo对象填充park item的所有字段信息
     */
    void fillParkItem(ParkMarkerState parkItem, ParkingInfo parkingInfo) {
        // Server flags are integers where 1 means yes; offline is the inverse, so any isOnline
        // value other than 1, including 0, marks the park offline.
        parkItem.parkId.set(parkingInfo.getParkId());
        parkItem.type.set(parkingInfo.getParkingType());
        parkItem.name.set(parkingInfo.getParkingName());
        parkItem.address.set(parkingInfo.getParkingAddr());
        parkItem.capacity.set(parkingInfo.getTotalParkingSpaceNum());
        parkItem.leftSpaces.set(parkingInfo.getLeftParkingSpaceNum());
        parkItem.latitude.set(parkingInfo.getLatitude());
        parkItem.longitude.set(parkingInfo.getLongitude());
        parkItem.canBag.set(parkingInfo.getCanBeBaged() == 1);
        // 设置是否允许预约
        parkItem.canBook.set(parkingInfo.getCanBeBooked() == 1);
        // 设置是否有优惠券
        parkItem.hasCoupon.set(parkingInfo.getHasCoupon() == 1);
        // 设置是否离线
        parkItem.offline.set(parkingInfo.getIsOnline() != 1);
        // 设置是否营业
        parkItem.operating.set(parkingInfo.getIsOperating() == 1);
        // 设置是否余位不足
        parkItem.shortage.set(parkingInfo.getIsShort() == 1);
        // 设置停车场是否可充电
        parkItem.canCharge.set(parkingInfo.getCanBeCharge() == 1);
        // 设置停车场距离
        parkItem.distance.set(formatDistance(parkingInfo.getDistance()));
    }

    /**
     * 复制ParkingInfo对象信息到已经存在的ParkingInfo对象
     *
     * @param orig 被更新的对象
     * @param dest 数据来源
     */
    @SuppressWarnings("SpellCheckingInspection")
    void copyParkInfo(ParkingInfo orig, ParkingInfo dest) {
        // Park id, type, coordinates, distance and charge flag are left as they were; only the
        // name, address, counts and the listed status flags are copied.
        orig.setParkingName(dest.getParkingName());
        orig.setParkingAddr(dest.getParkingAddr());
        orig.setTotalParkingSpaceNum(dest.getTotalParkingSpaceNum());
        orig.setLeftParkingSpaceNum(dest.getLeftParkingSpaceNum());
        orig.setCanBeBaged(dest.getCanBeBaged());
        orig.setCanBeBooked(dest.getCanBeBooked());
        orig.setHasCoupon(dest.getHasCoupon());
        orig.setIsOnline(dest.getIsOnline());
        orig.setIsOperating(dest.getIsOperating());
        orig.setIsShort(dest.getIsShort());
    }

    /**
     * 显示停车场列表
     */
    public void showParkList() {
        // Passes the live list, not a copy, and the view sends it on as an intent extra.
        getView2().openParkingList(parkingInfos);
    }

    /**
     * Timer 15秒定时获取地图marker的数据
     */
    public void startRefreshTimer() {
        // With no parks nothing is scheduled. Otherwise the first refresh fires 15000 ms after
        // this call and then every 15000 ms, on the Timer's own thread.
        if (parkingInfos.size() > 0) {
            refreshTimer.cancel();
            refreshTimer = new Timer();
            refreshTimer.schedule(new MapRefreshTask(this), 15 * 1000, 15 * 1000);
        }
    }

    public void stopRefreshTimer() {
        refreshTimer.cancel();
    }

    /**
     * 根据服务器数据刷新marker
     */
    final void refreshParkStates() {
        // Asks for the status of every park from the last load in a single call; with none loaded,
        // the timer is stopped instead.
        if (parkingInfos.size() > 0) {
            subscriptions2.add(api
                    .listParksWithStatus(joinParkIds(parkingInfos))
                    .subscribe(subscribeWithLoading(false, new ParkStatusResultAction(this))));
        } else {
            refreshTimer.cancel();
        }
    }

    /**
     * 拼接所有的停车场id
     *
     * @param parks 停车场信息
     */
    private String joinParkIds(List<ParkingInfo> parks) {
        // Comma-separated ids in list order, e.g. parks 12, 7 and 30 give "12,7,30".
        StringBuilder builder = new StringBuilder();
        for (ParkingInfo park : parks) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(park.getParkId());
        }
        return builder.toString();
    }

    /**
     * 根据parkingInfo生成parkItem对象
     */
    ParkMarkerState toParkItem(ParkingInfo parkingInfo) {
        ParkMarkerState parkMaker = new ParkMarkerState();
        fillParkItem(parkMaker, parkingInfo);
        return parkMaker;
    }

    /**
     * @param distance 距离
     */
    private String formatDistance(int distance) {
        // Below 1000 the metre count is shown as is, e.g. 850 plus the metres text. Otherwise it
        // is cut to tenths of a kilometre: 1499 gives 1499/100 = 14, then 14/10.0 = 1.4, so the
        // value truncates rather than rounds.
        return distance < 1000 ? distance + getContext().getResources()
                .getString(R.string.metres) : (distance / 100) / 10.0f
                + getContext().getResources().getString(R.string.kilo_metres);
    }

    public void loadParkingDetail(Integer parkId) {
        // Type 2 selects the booking check; only a park that passes it is fetched, and the result
        // goes to ParkInfoResultAction along with the park id.
        if (checkParkAvailable(parkId, 2)) {
            addSubscription(api
                    .getParkingInfo(parkId)
                    .subscribe(subscribe(new ParkInfoResultAction(this, parkId))));
        }
    }

    public void showPlateDialog(Integer parkId) {
        // Type 1 selects the bag check; findParkingInfo runs again for the dialog and returns the
        // same record the check found.
        if (checkParkAvailable(parkId, 1)) {
            getView2().showPlateDialog(parkId, findParkingInfo(parkId));
        }
    }

    private boolean checkParkAvailable(int parkId, int type) {
        // Rules run in order and the first failure wins: unknown park (only logged), offline, not
        // operating, then bag support for type 1 or booking support for type 2, then login. Any
        // other type skips the support check.
        ParkingInfo info = findParkingInfo(parkId);
        if (info == null) {
            logger.error("Parking info is null");
            return false;
        }
        if (info.getIsOnline() != 1) {
            getView2().showParkOffline();
            return false;
        }
        if (info.getIsOperating() != 1) {
            getView2().showParkNotOperating();
            return false;
        }
        if (type == 1) {
            if (info.getCanBeBaged() != 1) {
                getView2().showNotSupportBag();
                return false;
            }
        } else if (type == 2) {
            if (info.getCanBeBooked() != 1) {
                getView2().showNotSupportBook();
                return false;
            }
        }
        if (!isLoggedIn()) {
            getMvpView().navigateToLogin();
            return false;
        }
        return true;
    }

    ParkingInfo findParkingInfo(int parkId) {
        // Linear scan that returns the first record with this id, or null when the park is not in
        // the last load.
        for (ParkingInfo parkingInfo : parkingInfos) {
            if (parkingInfo.getParkId() == parkId) {
                return parkingInfo;
            }
        }
        return null;
    }
}
