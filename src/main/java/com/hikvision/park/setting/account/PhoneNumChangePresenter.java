/*
 * Checks a phone number with isPhoneNum and, if it passes, sends either a code request or the
 * change request through the inherited api. VerificationCodeCallback or PhoneNumChangeCallback
 * handles success. An invalid number reports onPhoneNumIllegal and logs a warning.
 */
package com.hikvision.park.setting.account;

import android.content.Context;

import com.hikvision.common.util.InspectionUtils;
import com.hikvision.park.common.base.BasePresenter;

import org.apache.log4j.Logger;

/**
 * 手机号更改
 *
 */
public class PhoneNumChangePresenter extends BasePresenter<PhoneNumChangeContract.PhoneNumChangeView> {

    private static final org.apache.log4j.Logger logger = Logger.getLogger(PhoneNumChangePresenter.class);

    /**
     * Phone num change presenter.
     *
     * @param context context
     */
    public PhoneNumChangePresenter(Context context) {
        super(context);
    }

    /**
     * 获取验证码
     *
     * @param phoneNum 手机号
     */
    public void getVerificationCode(String phoneNum) {
        // No request is made for an invalid number, so the countdown starts only after a send
        // succeeds.
        if (!InspectionUtils.isPhoneNum(phoneNum)) {
            getView2().onPhoneNumIllegal();
            logger.warn("Phone num incorrect");
        } else {
            addSubscription(api.getVerificationCode(phoneNum).subscribe(subscribe(new
                    VerificationCodeCallback(this))));
        }
    }


    /**
     * 更改手机号
     *
     * @param phoneNum 手机号
     * @param code     验证码
     */
    public void changePhoneNum(String phoneNum, String code) {
        // Only the number is checked. The code is sent as given, though the fragment's submit
        // button requires it to be non-empty.
        if (!InspectionUtils.isPhoneNum(phoneNum)) {
            getView2().onPhoneNumIllegal();
            logger.warn("Phone num incorrect");
        } else {
            addSubscription(api.changePhoneNum(phoneNum, code).subscribe
                    (subscribe(new PhoneNumChangeCallback(this, phoneNum))));
        }
    }
}
