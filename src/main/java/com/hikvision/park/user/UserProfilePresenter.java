/*
 * Drives the user profile screen: it validates and submits name, birthday and gender edits, and
 * uploads a new avatar as a signed multipart request. Server replies are handled by
 * UpdateInfoAction, AvatarUploadSubscriber and LoginSubscriber, which call back into this
 * presenter through its package-visible members. When an upload fails with an expired token,
 * loginAndUploadAvatar logs in again with the stored credentials, and LoginSubscriber then calls
 * changeAvatar once more with the same file.
 */
package com.hikvision.park.user;

import android.content.Context;
import android.text.TextUtils;

import com.cloud.api.UserSession;
import com.cloud.api.bean.UserInfo;
import com.cloud.api.util.ApiSigner;
import com.hikvision.common.logging.Log4J;
import com.hikvision.common.util.DeviceUtils;
import com.hikvision.park.common.base.BasePresenter;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.log4j.Logger;

public class UserProfilePresenter extends BasePresenter<UserInfoContract.View2> {

    /**
     * Package-visible so the subscriber classes log through the same logger.
     */
    static final Logger logger = Logger.getLogger(UserProfilePresenter.class);

    public UserProfilePresenter(Context context) {
        super(context);
    }

    /**
     * Calls the API only when something differs from the cached user; an unchanged form just
     * closes the view.
     */
    public void updateUserInfo(String userName, String birthday, Integer gender) {
        UserInfo userInfo = helper.getUser();
        boolean isModified = true;
        if (!TextUtils.equals(userInfo.getUserName(), userName)) {
            // A changed name must be at least 3 characters long and not all digits. For example,
            // "ab" fails the length check, "12345" fails the digit check and "ab1" passes. A valid
            // changed name counts as a modification whatever the birthday and gender are.
            if (userName.length() < 3) {
                getView2().showNameTooShort();
                return;
            } else if (Pattern.compile("[0-9]*").matcher(userName).matches()) {
                getView2().showNameNumericNotAllowed();
                return;
            }
        } else {
            // With the name unchanged, the edit counts as no change when the birthday matches and
            // the incoming gender is null or equal to the stored one. For example, stored gender 1
            // with incoming null is no change, while stored null with incoming 1 is a
            // modification.
            if (TextUtils.equals(userInfo.getBirthday(), birthday)) {
                if (userInfo.getGender() != null || gender == null) {
                    if (userInfo.getGender() == null || gender == null
                            || gender.equals(userInfo.getGender())) {
                        isModified = false;
                    }
                }
            }
        }
        if (isModified) {
            // An empty or null birthday is sent to the server as an empty string, while
            // UpdateInfoAction stores the original value locally.
            addSubscription(api.updateUserInfo(
                    userName, TextUtils.isEmpty(birthday) ? "" : birthday, gender)
                    .subscribe(subscribe(
                            new UpdateInfoAction(this, userInfo, birthday, gender, userName))));
        } else {
            getView2().closeView();
        }
    }

    /**
     * Each failed precondition (missing file, empty token, failed signature) only logs and returns
     * before the loading indicator is shown, so those paths need no hideLoading.
     */
    public void changeAvatar(File avatar) {
        if (!avatar.exists()) {
            logger.warn("avatar not exist!");
            return;
        }
        String token = UserSession.getInstance(getContext()).getToken();
        if (TextUtils.isEmpty(token)) {
            logger.warn("token is empty");
            return;
        }
        // The signature covers the random nonce, the current time in milliseconds and the token,
        // under keys sr, ts and token. The same three values are then sent as form parts next to
        // the signature.
        Map<String, String> map = new HashMap<>();
        String nonce = String.valueOf(ApiSigner.generateRandom());
        String timestamp = String.valueOf(System.currentTimeMillis());
        map.put("sr", nonce);
        map.put("ts", timestamp);
        map.put("token", token);
        String sign = null;
        try {
            sign = ApiSigner.sign(map);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            logger.fatal(Log4J.getErrorInfoFromException(e));
        }
        if (TextUtils.isEmpty(sign)) {
            logger.warn("sign failed");
            return;
        }
        RequestBody token2 = RequestBody.create(MediaType.parse("multipart/form-data"), token);
        RequestBody timestamp2 = RequestBody.create(MediaType.parse("multipart/form-data"), timestamp);
        RequestBody nonce2 = RequestBody.create(MediaType.parse("multipart/form-data"), nonce);
        RequestBody sign2 = RequestBody.create(MediaType.parse("multipart/form-data"), sign);
        // The image goes as image/jpeg under the form field name avatar, keeping the file's own
        // name.
        RequestBody file = RequestBody.create(MediaType.parse("image/jpeg"), avatar);
        MultipartBody.Part part = MultipartBody.Part.createFormData("avatar", avatar.getName(), file);
        getMvpView().showLoading();
        addSubscription(api.changeAvatar(token2, timestamp2, nonce2, sign2, part)
                .subscribe(new AvatarUploadSubscriber(this, avatar)));
    }

    /**
     * Logs in with the phone, password and password type stored on the cached user, so it relies
     * on those having been saved, as LoginSubscriber.saveLoginInfo does. A null located city is
     * sent as an empty string.
     */
    void loginAndUploadAvatar(File avatar) {
        UserInfo userInfo = helper.getUser();
        String phone = userInfo.getPhone();
        String psd = userInfo.getPassword();
        int pwdType = userInfo.getPasswordType();
        String locateCity = UserSession.getInstance(getContext()).getLocateCity();
        if (locateCity == null) {
            locateCity = "";
        }
        addSubscription(api.login(phone, psd, pwdType, locateCity, 1, 2,
                DeviceUtils.getDeviceId(getContext()),
                DeviceUtils.getPhoneBrand() + " " + DeviceUtils.getPhoneModel())
                .subscribe(new LoginSubscriber(this, avatar, psd, pwdType)));
    }

}
