/*
 * Holds the state of the package-purchase screen and chains the requests that fill it. The host
 * must call setParams before attachView. The first attach pushes plate, parking and price to the
 * view, and any attach after setParams or a parking change reloads the cancelable order.
 * OrderLoadCallback, BerthInfoCallback, PackageLoadCallback and BagLimitCallback write into the
 * package-visible fields here and call back into loadDefaultPackage, loadBagLimit or
 * applyBerthInfo, so each result decides the next request. Start-time bounds are kept as date
 * strings, and end dates add the duration in months.
 */
package com.hikvision.park.bag;

import android.content.Context;
import android.text.TextUtils;

import com.cloud.api.bean.BagBerthInfo;
import com.cloud.api.bean.BagPackageInfo;
import com.cloud.api.bean.BasePackage;
import com.hikvision.common.util.DateUtils;
import com.hikvision.park.common.base.BasePresenter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class BagPresenter extends BasePresenter<BagContract.BagView> {

    private static final Logger LOGGER = Logger.getLogger(BagPresenter.class);

    int berthId;
    private String plateNo;
    private String plateColor;
    private String parkingCode;
    private int berthType;
    private int duration;
    private int price;

    boolean hasOrder;
    boolean hasLockBerth;
    boolean hasCameraMonitor;
    String berthNo;
    String minStartTime;
    String maxStartTime;
    String selectedStartTime;
    boolean startTimeSelective = false;

    BagBerthInfo berthInfo;

    private boolean paramsInitialized = false;
    private boolean viewInitialized = false;

    private boolean needsOrderReload;
    boolean typeChanged = false;

    public BagPresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(BagContract.BagView view) {
        super.attachView(view);
        if (!paramsInitialized) {
            // The callbacks read berthId, parkingCode and berthType, so attaching before setParams
            // throws at once.
            throw new RuntimeException("Params must be init before attach view");
        }
        // Plate, parking and price are pushed only on the first attach; later attaches leave what
        // the view already shows.
        if (!viewInitialized) {
            viewInitialized = true;
            getView2().showPlate(plateNo, plateColor);
            getView2().showParkingCode(parkingCode);
            getView2().showDurationPrice(duration, price);
        }
        if (needsOrderReload) {
            // Cleared before loading so a later attach does not repeat the request unless
            // setParams or updateParking sets it again.
            needsOrderReload = false;
            loadCancelableOrder();
        }
    }

    public void setParams(int berthId, String plateNo, String plateColor, String parkingCode,
                          int berthType, int duration, int price) {
        this.berthId = berthId;
        this.plateNo = plateNo;
        this.plateColor = plateColor;
        this.parkingCode = parkingCode;
        this.berthType = berthType;
        this.duration = duration;
        this.price = price;
        paramsInitialized = true;
        needsOrderReload = true;
    }

    public void updateParking(String parkingCode, int berthType) {
        // Passing the same code again changes nothing. In the type check, a switch involving type
        // 5 in either direction (for example 1 to 5) clears duration and price, and sets
        // typeChanged so OrderLoadCallback skips reloading the default package or limits.
        if (!TextUtils.equals(this.parkingCode, parkingCode)) {
            getView2().showParkingCode(parkingCode);
            // switching to or from berth type 5 invalidates the chosen package
            if (((this.berthType == 5 || berthType == 5)) && this.berthType != berthType) {
                resetLimits();
                typeChanged = true;
            } else {
                typeChanged = false;
            }
            this.parkingCode = parkingCode;
            this.berthType = berthType;
            needsOrderReload = true;
        }
    }

    public void updateBerth(String berthNo, boolean hasLockBerth, boolean hasCameraMonitor) {
        // An empty berthNo always passes this check. A change in lock state clears duration, price
        // and start date because selectPackages picks a different package list for lock berths.
        if (TextUtils.isEmpty(berthNo) || !TextUtils.equals(this.berthNo, berthNo)) {
            this.berthNo = berthNo;
            if (this.hasLockBerth != hasLockBerth) {
                this.hasLockBerth = hasLockBerth;
                resetLimits();
                startTimeSelective = false;
            }
            this.hasCameraMonitor = hasCameraMonitor;
            getView2().showBerthState(this.berthNo, this.hasLockBerth, !hasOrder, this.hasCameraMonitor);
        }
    }

    /**
     * With duration and price at zero, onConfirm reports missing fields and computeEndDate returns
     * "" until a new package is set.
     */
    private void resetLimits() {
        duration = 0;
        price = 0;
        getView2().clearView();
        getView2().showStartTime("", "", false);
    }

    /**
     * Reached from the view or from PackageLoadCallback with action 2. With an order the start is
     * fixed at minStartTime; on a lock berth the selected start is kept and not editable;
     * otherwise the limits are fetched again and BagLimitCallback redraws the dates.
     */
    public void setDuration(final int duration, final int price) {
        this.duration = duration;
        this.price = price;
        getView2().showDurationPrice(duration, price);
        if (hasOrder) {
            getView2().showStartTime(minStartTime, computeEndDate(minStartTime), false);
        } else if (hasLockBerth) {
            getView2().showStartTime(selectedStartTime, computeEndDate(selectedStartTime), false);
        } else {
            loadBagLimit();
        }
    }

    /**
     * Accepts only values within minStartTime..maxStartTime by string comparison. Anything else is
     * logged and the view keeps its old date. Both bounds must already be set by BagLimitCallback
     * or OrderLoadCallback.
     */
    public void setStartTime(String startTime) {
        if (startTime.compareTo(minStartTime) >= 0
                && startTime.compareTo(maxStartTime) <= 0) {
            selectedStartTime = startTime;
            getView2().showStartTime(startTime, computeEndDate(startTime), startTimeSelective);
        } else {
            LOGGER.error("Start time is out of range");
        }
    }

    public void loadPackageList() {
        loadPackages(1);
    }

    final void loadDefaultPackage() {
        loadPackages(2);
    }

    /**
     * action 1 shows the whole list and action 2 applies the first package; PackageLoadCallback
     * does both.
     */
    private void loadPackages(final int action) {
        addSubscription(api
                .searchPackage(berthId, berthType)
                .subscribe(subscribe(new PackageLoadCallback(this, action))));
    }

    List<BasePackage> selectPackages(BagPackageInfo packageInfo) {
        return hasLockBerth ? packageInfo.getWithLockBerth() : packageInfo.getGeneralBerth();
    }

    /**
     * OrderLoadCallback handles the result and either locks the screen to the existing order or
     * loads berth info and limits.
     */
    private void loadCancelableOrder() {
        addSubscription(api
                .getCancelableOrder(0, 1, 1,
                        berthId, parkingCode, berthType)
                .subscribe(subscribe(new OrderLoadCallback(this))));
    }

    /**
     * A null flag counts as unset instead of failing on unboxing.
     */
    boolean isFlagOne(Integer flag) {
        return flag != null && flag == 1;
    }

    final void loadBagLimit() {
        addSubscription(api
                .getBagLimit(berthId, parkingCode, berthType)
                .subscribe(subscribe(new BagLimitCallback(this))));
    }

    public void onBerthClick() {
        // An existing order opens the change dialog. Otherwise berth details are loaded with
        // action 3 (show), except when the cached info has capacity 1, in which case nothing
        // happens.
        if (hasOrder) {
            getView2().showChangeDialog();
        } else if (berthInfo == null || berthInfo.getCapacity() != 1) {
            loadBerthInfo(3);
        }
    }

    void loadBerthInfo(final int action) {
        addSubscription(api
                .loadBerthInfo(berthId)
                .subscribe(subscribe(new BerthInfoCallback(this, action))));
    }

    /**
     * Clears the berth number and camera flag. Capacity 2 turns on hasLockBerth, and capacity 1
     * makes the berth state unchangeable in the view.
     */
    void applyBerthInfo(BagBerthInfo berthInfo) {
        berthNo = "";
        hasCameraMonitor = false;
        hasLockBerth = berthInfo.getCapacity() == 2;
        getView2().showBerthState(berthNo, hasLockBerth, berthInfo.getCapacity() != 1, hasCameraMonitor);
    }

    public void onConfirm() {
        // Checks run in order: parking first, then a zero duration or price. Lock type is sent as
        // 2 for a lock berth and 1 otherwise.
        if (TextUtils.isEmpty(parkingCode)) {
            getView2().showMissingParking();
        } else if (duration == 0 || price == 0) {
            getView2().showMissingFields();
        } else {
            getView2().showOrderSubmit(berthId, parkingCode, berthType, berthNo, hasLockBerth ? 2 : 1,
                    duration, price, selectedStartTime);
        }
    }

    public void onDetailClick() {
        getView2().showStatus(berthId);
    }

    /**
     * Returns "" for a zero duration or an empty start. Otherwise it reads the year at 0-4, month
     * at 5-7 and day at 8-10, so the input needs that fixed layout; the month is shifted to
     * Calendar's zero-based index. Example: a start on the 31st with duration 1 ends on the last
     * day of the next month if that month is shorter.
     */
    String computeEndDate(String startTime) {
        String endDate;
        if (duration == 0 || TextUtils.isEmpty(startTime)) {
            endDate = "";
        } else {
            Calendar date = Calendar.getInstance();
            date.set(Integer.valueOf(startTime.substring(0, 4)),
                    Integer.valueOf(startTime.substring(5, 7)) - 1,
                    Integer.valueOf(startTime.substring(8, 10)));
            endDate = DateUtils.formatDate(addMonths(date.getTime(), duration).getTime());
        }
        return endDate;
    }

    /**
     * Calendar.add clamps the day to the target month's length instead of rolling into the month
     * after.
     */
    private static Date addMonths(Date date, final int numberOfMonths) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, numberOfMonths);
        return calendar.getTime();
    }
}
