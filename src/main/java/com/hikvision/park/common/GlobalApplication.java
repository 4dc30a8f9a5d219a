/*
 * Sets up the process once at start: LeakCanary, the session's debug URL, the crash handler, the
 * Baidu map SDK with BD09LL coordinates, Fresco, the push and share SDKs, and WeChat API
 * registration. It also takes an initial network snapshot. It exposes login state derived from the
 * session token and a connected flag that other code updates through the setter.
 */
package com.hikvision.park.common;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatformConfig;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.cloud.api.UserSession;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.hikvision.common.util.NetworkUtils;
import com.hikvision.common.util.SPUtils;
import com.hikvision.park.common.third.jpush.JPushManager;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import android.support.multidex.MultiDex;

public class GlobalApplication extends Application {

    private static RefWatcher refWatcher;

    /**
     * 网络是否连接。
     */
    private boolean networkConnected;

    public static RefWatcher getRefWatcher() {
        return refWatcher;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        // LeakCanary installs once per process; a test host may create the application again.
        if (refWatcher == null) {
            refWatcher = LeakCanary.install(this);
        }

        // The value stored under DEBUG_MSP_URL, read with a default, is handed to UserSession on
        // every start.
        String debugUrl = (String) SPUtils.get(getApplicationContext(), "DEBUG_MSP_URL", "");
        UserSession.getInstance(getApplicationContext())
                .setDebugMspUrl(
                        debugUrl);

        // The crash handler is installed before the SDK setup below, so a crash during that setup
        // is still reported.
        CrashHandler.getInstance().init(this);
        SDKInitializer.initialize(this);
        /**
         * 设置使用百度地图坐标系统。
         */
        SDKInitializer.setCoordType(CoordType.BD09LL);
        Fresco.initialize(this);
        JPushManager.init(this, true);
        JShareInterface.setDebugMode(false);
        PlatformConfig platformConfig = new PlatformConfig();
        platformConfig.setQQ("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
                .setWechat("YOUR_WECHAT_APP_ID",
                        "YOUR_WECHAT_APP_SECRET");
        JShareInterface.init(this, platformConfig);
        WXAPIFactory.createWXAPI(this, null).registerApp("YOUR_WECHAT_APP_ID");

        // This is only a snapshot taken at start; afterwards it changes only through
        // setNetworkConnected.
        networkConnected = NetworkUtils.isNetworkConnected(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so classes in secondary dex files can load
        // during startup.
        MultiDex.install(this);
    }

    /**
     * 判断是否已登录。
     *
     * @return 本地是否有token信息。
     */
    public boolean isLoggedIn() {
        String token = UserSession.getInstance(this).getToken();

        // A null or empty token both count as logged out.
        return !TextUtils.isEmpty(token);
    }

    public void setNetworkConnected(boolean connected) {
        this.networkConnected = connected;
    }

    public boolean isNetworkConnected() {
        return networkConnected;
    }

}
