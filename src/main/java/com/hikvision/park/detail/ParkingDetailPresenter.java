/*
 * Presenter for the parking detail screen: setParkId must be called before loadDetail, whose
 * success action fills parkingInfo and the view model that the other methods read. Collect, share,
 * navigation, bag and book requests return without effect while parkingInfo is still null. Network
 * calls go through api and are registered with addSubscription, and their results come back
 * through separate Action1 classes in this package that write parkingInfo and viewModel directly.
 */
package com.hikvision.park.detail;

import android.content.Context;

import com.cloud.api.bean.ParkingInfo;
import com.hikvision.park.common.base.BasePresenter;

import org.apache.log4j.Logger;

public class ParkingDetailPresenter extends BasePresenter<ParkingDetailContract.View2> {

    private static final Logger LOGGER = Logger.getLogger(ParkingDetailPresenter.class);

    /**
     * Boxed so that checkNotNull in loadDetail can detect that setParkId was never called.
     */
    private Integer parkId;

    /**
     * Null until the first load succeeds; set by ParkingInfoLoadAction and updated by the collect
     * and uncollect actions.
     */
    ParkingInfo parkingInfo;
    ParkingDetailViewModel viewModel;

    public ParkingDetailPresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(ParkingDetailContract.View2 mvpView) {
        super.attachView(mvpView);
    }

    public void setParkId(int parkId) {
        this.parkId = parkId;
    }

    /**
     * 获取停车场信息详情
     */
    public void loadDetail() {
        // Throws NullPointerException when setParkId has not been called yet.
        com.google.common.base.Preconditions.checkNotNull(parkId);
        addSubscription(api.getParkingDetail(parkId)
                .subscribe(subscribe(new ParkingInfoLoadAction(this))));
    }

    public void toggleCollect() {
        // Login is checked before parkingInfo, so a logged-out user is sent to login even before
        // the details have loaded.
        if (!isLoggedIn()) {
            getMvpView().navigateToLogin();
            return;
        }

        if (parkingInfo == null) {
            return;
        }

        // An IsCollected value of 0 sends collectPark; any other value sends uncollectPark.
        if (parkingInfo.getIsCollected() == 0) {
            addSubscription(api.collectPark(parkId)
                    .subscribe(subscribe(new CollectSuccessAction(this))));
        } else {
            addSubscription(api.uncollectPark(parkId)
                    .subscribe(subscribe(new UncollectSuccessAction(this))));
        }
    }

    public void openParking() {
        if (parkingInfo == null) {
            return;
        }

        getView2().showShareDialog(parkId, parkingInfo.getParkingName());
    }

    public void navigateByCoordinate() {
        if (parkingInfo == null) {
            return;
        }

        // The coordinates are strings in ParkingInfo, so Double.valueOf throws
        // NumberFormatException if either is not numeric.
        getView2().openLocation(Double.valueOf(parkingInfo.getLatitude()), Double.valueOf(parkingInfo.getLongitude()));
    }

    public void navigateByName() {
        if (parkingInfo == null) {
            return;
        }

        // Unlike navigateByCoordinate, the coordinate strings are passed unparsed, together with
        // the park name.
        getView2().openNavigation(
                parkingInfo.getParkingName(),
                parkingInfo.getLatitude(),
                parkingInfo.getLongitude()
        );
    }

    public void startBag() {
        if (!checkAvailable(1)) {
            return;
        }

        if (parkingInfo.getCanBeBaged() == 1) {
            // Reached once checkAvailable(1) has passed, so the plate dialog gets the cached
            // parkingInfo.
            getView2().showPlateDialog(parkingInfo);
        } else {
            getView2().onNotSupportBag();
        }
    }

    public void startBook() {
        if (!checkAvailable(2)) {
            return;
        }

        if (parkingInfo.getCanBeBooked() == 1) {
            // On success BookSuccessAction passes the returned package list to the picker.
            addSubscription(api.bookPark(parkId)
                    .subscribe(subscribe(new BookSuccessAction(this))));
        } else {
            getView2().onNotSupportBook();
        }
    }

    // type 1 checks bagging support, type 2 checks booking support
    private boolean checkAvailable(int type) {
        // Checks run in a fixed order and the first failure decides the message: null info is only
        // logged, then offline, then not operating, then the type-specific support flag, and login
        // last, so a logged-out user still sees offline or unsupported notices first. Example: an
        // online, operating park with CanBeBooked 0 and type 2 shows onNotSupportBook without
        // asking for login.
        if (parkingInfo == null) {
            LOGGER.error("Park detail info is null");
            return false;
        }

        if (parkingInfo.getIsOnline() != 1) {
            getView2().onOffline();
            return false;
        }

        if (parkingInfo.getIsOperating() != 1) {
            getView2().onNotOperating();
            return false;
        }

        // Any type other than 1 or 2 skips the support-flag check.
        if (type == 1) {
            if (parkingInfo.getCanBeBaged() != 1) {
                getView2().onNotSupportBag();
                return false;
            }
        } else if (type == 2) {
            if (parkingInfo.getCanBeBooked() != 1) {
                getView2().onNotSupportBook();
                return false;
            }
        }

        if (!isLoggedIn()) {
            getMvpView().navigateToLogin();
            return false;
        }

        return true;
    }
}
