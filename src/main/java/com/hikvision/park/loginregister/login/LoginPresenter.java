/*
 * Runs the login screen's requests: password login, verification-code login, sending a code and
 * checking registration. Each request wraps a callback object with the base class's subscribe
 * helper and is registered through addSubscription. The callbacks report back through getView2.
 * Both login calls also send the located city, a device id and the phone's brand and model joined
 * by a space.
 */
package com.hikvision.park.loginregister.login;

import android.content.Context;

import com.cloud.api.UserSession;
import com.hikvision.common.util.DeviceUtils;
import com.hikvision.common.util.InspectionUtils;
import com.hikvision.common.util.MD5Utils;
import com.hikvision.park.common.base.BasePresenter;

import org.apache.log4j.Logger;

/**
 * <li>登录Presenter
 */
public class LoginPresenter extends BasePresenter<LoginContract.View2> {

    private static final Logger logger = Logger.getLogger(LoginPresenter.class);

    /**
     * 构造方法
     * @param context 上下文
     */
    public LoginPresenter(Context context) {
        super(context);
    }

    /**
     * 登录
     * @param phoneNum    手机号
     * @param userPassword 密码
     */
    public void login(final String phoneNum, String userPassword) {
        // Only the MD5 hash leaves the device, and PasswordLoginCallback stores the same hash.
        final String md5Password = MD5Utils.getMD5(userPassword);
        String city = UserSession.getInstance(getContext()).getLocateCity();
        addSubscription(api.loginByPassword(phoneNum, md5Password, 1, city, 1, 2,
                DeviceUtils.getDeviceId(getContext()),
                DeviceUtils.getPhoneBrand() + " " + DeviceUtils.getPhoneModel())
                .subscribe(subscribe(new PasswordLoginCallback(this, md5Password, phoneNum))));
    }

    /**
     * 获取验证码
     * @param phoneNum
     */
    public void getVerificationCode(String phoneNum) {
        // An invalid number is reported to the view without any request, so no countdown starts.
        if (!InspectionUtils.isPhoneNum(phoneNum)) {
            getView2().onPhoneInvalid();
        } else {
            addSubscription(api.getVerificationCode(phoneNum).subscribe(subscribe(new SendCodeCallback(this))));
        }
    }

    public void checkRegistered(String phoneNum) {
        // RegisteredCheckCallback handles the result and decides between password login and the
        // register prompt.
        addSubscription(api.queryRegisteredState(phoneNum).subscribe(subscribe(new RegisteredCheckCallback(this))));
    }

    public void loginByCode(String phoneNum, String verifyCode) {
        String city = UserSession.getInstance(getContext()).getLocateCity();
        // The phone passed here has no spaces; CodeLoginCallback stores it as the saved phone
        // number.
        addSubscription(api.loginByVerificationCode(phoneNum, verifyCode, city, 1, 2,
                DeviceUtils.getDeviceId(getContext()),
                DeviceUtils.getPhoneBrand() + " " + DeviceUtils.getPhoneModel())
                .subscribe(subscribe(new CodeLoginCallback(this, phoneNum))));
    }
}
