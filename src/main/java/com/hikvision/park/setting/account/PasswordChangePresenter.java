/*
 * Checks a password change request and sends it through the inherited api, reporting each outcome
 * to the view. Both passwords are hashed with MD5 before the call, and PasswordChangeCallback
 * handles the success path.
 */
package com.hikvision.park.setting.account;

import android.content.Context;
import android.text.TextUtils;

import com.hikvision.common.util.InspectionUtils;
import com.hikvision.common.util.MD5Utils;
import com.hikvision.park.common.base.BasePresenter;

import org.apache.log4j.Logger;

/**
 * 密码修改
 *
 */
public class PasswordChangePresenter extends BasePresenter<PasswordChangeContract.PasswordChangeView> {

    private static final org.apache.log4j.Logger logger = Logger.getLogger(PasswordChangePresenter.class);

    /**
     * Password change presenter.
     *
     * @param context context
     */
    public PasswordChangePresenter(Context context) {
        super(context);
    }

    /**
     * 修改密码
     *
     * @param originalPassword 原密码
     * @param newPassword      新密码
     */
    public void changePassword(String originalPassword, String newPassword) {
        // Checks run in this order: empty input reports onFillIncomplete, then a failed format
        // check reports onPasswordIllegal. The request is sent only if both checks pass.
        if (!TextUtils.isEmpty(originalPassword) && !TextUtils.isEmpty(newPassword)) {
            String originalPasswordString = MD5Utils.getMD5(originalPassword);
            String newPasswordString = MD5Utils.getMD5(newPassword);
            // The format rule is applied to the plain new password, not its digest. The original
            // password gets no format check here.
            if (InspectionUtils.isPasswordQualified(newPassword)) {
                addSubscription(api.changePassword(originalPasswordString, newPasswordString).subscribe
                        (subscribe(new PasswordChangeCallback(this, newPasswordString))));
            } else {
                logger.warn("Password is illegal");
                getView2().onPasswordIllegal();
            }
        } else {
            logger.warn("Password is empty");
            getView2().onFillIncomplete();
        }
    }

}
