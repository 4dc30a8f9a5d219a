/*
 * Sends scanned text to the API and passes each result to a callback that drives the view.
 * resolveQrCode asks for the code's business type and dispatches it through QRCodeResultCallback.
 * resolveCouponCode asks for a lock and forwards it through AddLockCallback. Each subscription is
 * registered with addSubscription.
 */
package com.hikvision.park.qrcode;

import android.content.Context;

import com.hikvision.park.common.base.BasePresenter;

import org.apache.log4j.Logger;

import rx.Observable;

public class ScanQRCodePresenter extends BasePresenter<ScanQRCodeContract.ScanView> {


    static final Logger logger = Logger.getLogger(ScanQRCodePresenter.class);

    public ScanQRCodePresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(ScanQRCodeContract.ScanView view) {
        super.attachView(view);
    }

    /**
     * 解析扫描的二维码
     */
    public void resolveQrCode(final String qrCode) {
        Observable observable =  api.getQRCodeResult(qrCode);
        addSubscription(observable.subscribe(subscribe(new QRCodeResultCallback(this, qrCode))));
    }

    /**
     * 根据扫描的二维码获取暗锁
     */
    public void resolveCouponCode(String couponCode) {
        Observable observable = api.getHikLock(couponCode);
        addSubscription(observable.subscribe(subscribe(new AddLockCallback(this))));
    }
}
