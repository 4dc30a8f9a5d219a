/*
 * Offers a process-wide session object whose user accessors read and write the UserInfo kept by
 * com.cloud.api.UserSession. Each setter loads the stored user, changes one field and saves the
 * whole object back, so this class keeps no copy of its own that could go stale.
 */
package com.hikvision.park.common.misc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.cloud.api.bean.PlateInfo;
import com.cloud.api.bean.UserInfo;

/**
 * 会话管理类
 */
public class UserSession {

    @SuppressLint("StaticFieldLeak")
    private static UserSession instance;

    /**
     * Holds the application context rather than the caller's, so the singleton does not keep an
     * activity alive.
     */
    private final Context appContext;

    private UserSession(Context context) {
        // 获取上下文对象
        this.appContext = context.getApplicationContext();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; the context passed on
     * later calls is ignored.
     */
    public static synchronized UserSession getInstance(Context context) {
        if (instance == null) {
            instance = new UserSession(context);
        }
        return instance;
    }


    /**
     * 获取当前用户信息.
     */
    public UserInfo getUser() {
        // Fetches from the cloud session on every call, so each getter below sees the latest saved
        // user.
        return com.cloud.api.UserSession.getInstance(appContext).getUserInfo();
    }

    /**
     * 保存用户信息.
     */
    public void saveUser(UserInfo user) {
        com.cloud.api.UserSession.getInstance(appContext).setUserInfo(user);
    }

    /**
     * 是否已登录.
     */
    public boolean isLoggedIn() {
        // Login is judged only by a non-empty token, independent of whether a UserInfo is stored.
        return !TextUtils.isEmpty(com.cloud.api.UserSession.getInstance(appContext).getToken());
    }

    /**
     * 用户是否已绑定车牌.
     */
    public boolean hasPlate() {
        PlateInfo plate = getPlate();
        // A plate object with an empty or null number counts as no plate.
        return plate != null && !TextUtils.isEmpty(plate.getPlateNo());
    }

    /**
     * 获取用户ID.
     */
    public Long getUserId() {
        UserInfo user = getUser();
        // Every getter here returns null when no user is stored.
        return user != null ? user.getUserId() : null;
    }

    /**
     * 更新本地保存的密码
     */
    public void setPassword(String password) {
        // Every setter here does nothing when no user is saved.
        UserInfo user = getUser();
        if (user == null) {
            return;
        }
        user.setPassword(password);
        saveUser(user);
    }

    /**
     * 获取车牌信息.
     */
    public PlateInfo getPlate() {
        UserInfo user = getUser();
        return user != null ? user.getPlateInfo() : null;
    }

    /**
     * 保存车牌信息.
     */
    public void setPlate(PlateInfo plateInfo) {
        UserInfo user = getUser();
        if (user == null) {
            return;
        }
        user.setPlateInfo(plateInfo);
        saveUser(user);
    }

    public String getPhone() {
        UserInfo user = getUser();
        return user != null ? user.getPhone() : null;
    }

    /**
     * 更新本地保存的手机号
     */
    public void setPhone(String phone) {
        UserInfo user = getUser();
        if (user == null) {
            return;
        }
        user.setPhone(phone);
        saveUser(user);
    }

    /**
     * 获取用户名.
     */
    public String getUserName() {
        UserInfo user = getUser();
        return user != null ? user.getUserName() : null;
    }

    /**
     * 获取用户头像地址.
     */
    public String getAvatarUrl() {
        UserInfo user = getUser();
        return user != null ? user.getAvatarUrl() : null;
    }

    /**
     * 更新用户头像路径
     */
    public void setAvatarUrl(String avatarUrl) {
        UserInfo user = getUser();
        if (user == null) {
            return;
        }
        user.setAvatarUrl(avatarUrl);
        saveUser(user);
    }

    /**
     * 获取用户生日.
     */
    public String getBirthday() {
        UserInfo user = getUser();
        return user != null ? user.getBirthday() : null;
    }


    /**
     * 获取用户性别.
     */
    public Integer getGender() {
        UserInfo user = getUser();
        return user != null ? user.getGender() : null;
    }

}
