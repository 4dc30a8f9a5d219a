/*
 * Routes the server's answer for a scanned code according to its business type. It keeps the
 * scanned text so that type 3 can query the same code again as a lock through the presenter. Types
 * 1 and 2 go straight to the view.
 */
package com.hikvision.park.qrcode;

import com.cloud.api.bean.QRCodeResultBean;

import rx.functions.Action1;

class QRCodeResultCallback implements Action1<QRCodeResultBean> {

    final ScanQRCodePresenter presenter;

    final String scannedText;

    QRCodeResultCallback(ScanQRCodePresenter presenter, String scannedText) {
        this.presenter = presenter;
        this.scannedText = scannedText;
    }

    @Override
    public void call(QRCodeResultBean qrCodeResultBean) {
        dispatchResult(qrCodeResultBean);
    }

    public void dispatchResult(QRCodeResultBean qrCodeResultBean) {
        Integer busiType = qrCodeResultBean.getBusiType();
        // A missing type is reported as an invalid code rather than as an unsupported type.
        if (busiType == null) {
            ScanQRCodePresenter.logger.error("qrcode result busi type is null!");
            presenter.getView2().showQrcodeError();
            return;
        }

        switch (busiType) {
            //领取优惠券
            case 1:
                presenter.getView2().showCouponSuccess();
                break;
            //暗锁业务
            case 3:
                presenter.resolveCouponCode(scannedText);
                break;
            //泊位业务
            case 2:
                presenter.getView2().showConfirmParkingFragment(qrCodeResultBean.getParkId());
                break;
            // Any other value, such as 0 or 4, is reported as an unsupported code type.
            default:
                presenter.getView2().showQrcodeTypeError();
                break;
        }
    }
}
