/*
 * Wraps the UserSession of the application context as a process-wide singleton and gives
 * null-tolerant access to the fields of the stored UserInfo. Each getter fetches the current
 * UserInfo from UserSession and returns null when none is stored. Each setter fetches it, changes
 * one field and hands the whole object back through setUserInfo. Login state comes from the
 * session token, and plate binding from the default plate held inside UserInfo.
 */
package com.hikvision.park.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.cloud.api.UserSession;
import com.cloud.api.bean.PlateInfo;
import com.cloud.api.bean.UserInfo;

/**
 * @desc 用户工具类
 */

public class UserUtil {

    /**
     * The static field holds only the application context taken in the constructor, so the
     * Activity or other context passed to getInstance is not retained by it.
     */
    @SuppressLint("StaticFieldLeak")
    private static UserUtil instance;

    private final Context mContext;

    private UserUtil(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Synchronized so that concurrent first calls create a single instance; after that the context
     * argument is ignored and the first instance is returned.
     */
    public synchronized static UserUtil getInstance(Context context) {
        if (null == instance) {
            instance = new UserUtil(context);
        }
        return instance;
    }

    public UserInfo getUserInfo() {
        return UserSession.getInstance(mContext).getUserInfo();
    }

    public void setUserInfo(UserInfo userInfo) {
        UserSession.getInstance(mContext).setUserInfo(userInfo);
    }

    /**
     * Logged in means the session token is neither null nor empty; the stored UserInfo is not
     * consulted.
     */
    public boolean hasLoggedIn() {
        return !TextUtils.isEmpty(UserSession.getInstance(mContext).getToken());
    }

    /**
     * False when no user info is stored, because getDefaultPlate then returns null, and also when
     * the plate exists but its number is empty.
     */
    public boolean hasBindedPlate() {
        PlateInfo defaultPlate = getDefaultPlate();
        return null != defaultPlate && !TextUtils.isEmpty(defaultPlate.getPlateNo());
    }

    public Long getUserId() {
        UserInfo userInfo = getUserInfo();
        return null != userInfo ? userInfo.getUserId() : null;
    }

    public Integer getUserType() {
        UserInfo userInfo = getUserInfo();
        return null != userInfo ? userInfo.getUserType() : null;
    }

    public String getUserTags() {
        UserInfo userInfo = getUserInfo();
        return null != userInfo ? userInfo.getTags() : null;
    }

    public String getPassword() {
        UserInfo userInfo = getUserInfo();
        return null != userInfo ? userInfo.getPassword() : null;
    }

    public void setPassword(String password) {
        // Read-modify-write: the stored UserInfo is fetched, changed and saved back whole; every
        // setter below follows the same pattern.
        UserInfo userInfo = getUserInfo();
        userInfo.setPassword(password);
        setUserInfo(userInfo);
    }

    public PlateInfo getDefaultPlate() {
        UserInfo userInfo = getUserInfo();
        return null != userInfo ? userInfo.getPlateInfo() : null;
    }

    public void setDefaultPlate(PlateInfo plateInfo) {
        UserInfo userInfo = getUserInfo();
        userInfo.setPlateInfo(plateInfo);
        setUserInfo(userInfo);
    }

    public String getPhone() {
        UserInfo userInfo = getUserInfo();
        return null != userInfo ? userInfo.getPhone() : null;
    }

    public void setPhone(String phone) {
        UserInfo userInfo = getUserInfo();
        userInfo.setPhone(phone);
        setUserInfo(userInfo);
    }

    public String getUserName() {
        UserInfo userInfo = getUserInfo();
        return null != userInfo ? userInfo.getUserName() : null;
    }

    public void setUserName(String name) {
        UserInfo userInfo = getUserInfo();
        userInfo.setUserName(name);
        setUserInfo(userInfo);
    }

    public String getAvatarUrl() {
        UserInfo userInfo = getUserInfo();
        return null != userInfo ? userInfo.getAvatarUrl() : null;
    }

    public void setAvatarUrl(String url) {
        UserInfo userInfo = getUserInfo();
        userInfo.setAvatarUrl(url);
        setUserInfo(userInfo);
    }

    public String getBirthday() {
        UserInfo userInfo = getUserInfo();
        return null != userInfo ? userInfo.getBirthday() : null;
    }

    public void setBirthday(String birthday) {
        UserInfo userInfo = getUserInfo();
        userInfo.setBirthday(birthday);
        setUserInfo(userInfo);
    }

    public Integer getGender() {
        UserInfo userInfo = getUserInfo();
        return null != userInfo ? userInfo.getGender() : null;
    }

    public void setGender(Integer gender) {
        UserInfo userInfo = getUserInfo();
        userInfo.setGender(gender);
        setUserInfo(userInfo);
    }

}
