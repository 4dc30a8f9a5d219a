/*
 * Drives app startup as a chain of steps. onStart begins the permission checks for codes 0, 3 and
 * 4 through PermissionUtils, and each reported state or request result returns through a delayed
 * Runnable that calls the next check, a dialog or initAfterPermissions. initAfterPermissions sets
 * up logging, the API client and location, then starts auto-login on a thread along with the
 * config, device registration and update calls, whose subscribers write back into this activity's
 * package-private fields. The update result or an update dialog answer leads to scheduleJump,
 * whose timer task calls startNextActivity and finish.
 */
package com.hikvision.park.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.cloud.api.ParkingApi;
import com.cloud.api.bean.AppUpdateInfo;
import com.cloud.api.exception.NetworkException;
import com.cloud.api.exception.ServerException;
import com.hikvision.common.R;
import com.hikvision.common.logging.Log4J;
import com.hikvision.common.util.AppUtils;
import com.hikvision.common.util.DeviceUtils;
import com.hikvision.common.util.PermissionUtils;
import com.hikvision.common.util.SPUtils;
import com.hikvision.park.common.dialog.AppUpdateDialog;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.common.storage.StoragePaths;
import com.hikvision.park.common.third.map.MapLocationManager;
import com.hikvision.park.guide.GuideActivity;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.privacy.PrivacyPolicyActivity;

import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.apache.log4j.Logger;

/**
 * 应用启动页，处理启动流程，包括权限检查、更新、隐私协议等处理
 */
public class SplashActivity extends AppCompatActivity {
    static final Logger logger = Logger.getLogger(SplashActivity.class);
    // 跳转时间延迟，毫秒
    static final int DELAY_TIME = 3000;
    /**
     * Holds the one pending jump; scheduleJump cancels and replaces it, and onDestroy cancels it.
     */
    private Timer timer;
    private ConfirmDialog permissionDialog;
    private ParkingApi cloudApi;
    private Thread initThread;
    /**
     * Collects every API subscription made here so onDestroy can unsubscribe them together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Null until initAfterPermissions; AutoLoginTask reads it from its own thread, and onResume
     * and onPause skip it while it is null.
     */
    MapLocationManager locationHelper;
    /**
     * Set by AppUpdateSubscriber when update info arrives, so its onCompleted does not schedule a
     * second jump.
     */
    boolean updateChecked = false;
    /**
     * Filled from the app config by AppConfigSubscriber; 0 means the privacy policy screen is
     * never added.
     */
    int privacyVersion = 0;
    /**
     * Created with the activity on the main thread, so every permission runnable posted to it runs
     * there.
     */
    Handler handler = new Handler();
    /**
     * True only between onResume and onPause; showPermissionDialog returns early while it is
     * false.
     */
    private boolean resumed = false;
    /**
     * Set at the start of initAfterPermissions; while false, each onStart restarts the permission
     * checks.
     */
    boolean initialized = false;
    private PermissionUtils.OnPermissionStateListener permissionListener = new PermissionStateListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void startAutoLoginThread() {
        // 尝试自动登录
        initThread = new Thread(new AutoLoginTask(this));
        initThread.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Returning from the settings screen opened by the permission dialog triggers onStart
        // again, so the chain restarts from the first check until initialization has happened.
        if (!initialized) {
            checkCallPhonePermission();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (locationHelper != null) {
            // Restarts location updates that onPause stopped.
            locationHelper.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        if (locationHelper != null) {
            locationHelper.stop();
        }
        // A dialog left open across a pause is dismissed here, and showPermissionDialog will not
        // show another until onResume sets resumed again.
        dismissPermissionDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops pending API results from reaching the subscribers, cancelling the
        // timer drops any scheduled jump, and the interrupt only cuts short a sleep in
        // AutoLoginTask.
        subscriptions.unsubscribe();
        if (timer != null) {
            timer.cancel();
        }
        if (initThread != null) {
            initThread.interrupt();
        }
    }

    private void registerMobileDevice() {
        Integer hasDeviceRegistered = (Integer) SPUtils.get(SplashActivity.this, "MOBILE_DEVICE_REGISTERED", 0);
        // The flag defaults to 0 and DeviceRegisterSubscriber sets it to 1 on success, so the
        // request is sent on each launch until one attempt succeeds; the device description is
        // brand and model joined by a space.
        if (hasDeviceRegistered == 0) {
            subscriptions.add(cloudApi.bindAccount(2, DeviceUtils.getDeviceId(getApplicationContext()),
                    DeviceUtils.getPhoneBrand() + " " + DeviceUtils.getPhoneModel()).subscribe(new DeviceRegisterSubscriber(this)));
        }
    }

    /**
     * 使用密码登录
     *
     * @param locateCity   定位城市
     * @param passwordType 密码类型
     */
    final void loginWithSavedAccount(String locateCity, Integer passwordType) {
        // Called from AutoLoginTask's thread. A UID of 0, the default when none is stored or after
        // LoginSubscriber cleared it, skips the login; otherwise the stored phone number and
        // password are sent with the located city, which may be empty.
        Long userId = (Long) SPUtils.get(getApplicationContext(), "UID", 0L);
        if (userId != 0) {
            final String uname = (String) SPUtils.get(getApplicationContext(), "PHONE_NUM", "");
            final String pwd = (String) SPUtils.get(getApplicationContext(), "PSD", "");
            subscriptions.add(cloudApi.loginWithPassword(uname, pwd, passwordType, locateCity,
                    1, 2,
                    DeviceUtils.getDeviceId(getApplicationContext()),
                    DeviceUtils.getPhoneBrand() + " " + DeviceUtils.getPhoneModel()
            ).subscribe(new LoginSubscriber(this, pwd, passwordType, uname))
            );
        }
    }

    private void fetchAppConfig() {
        subscriptions.add(cloudApi.getAppConfig().subscribe(new AppConfigSubscriber(this)));
    }

    /**
     * 检测App更新
     */
    private void checkAppUpdate() {
        // The installed version name goes to the server; AppUpdateSubscriber compares the returned
        // version code and then either calls showUpdateDialog or schedules a jump.
        String versionName = AppUtils.getVersionName(this);
        subscriptions.add(cloudApi.checkAppUpdate(versionName, 1)
                .subscribe(new AppUpdateSubscriber(this)));
    }

    /**
     * 显示更新提示
     */
    void showUpdateDialog(AppUpdateInfo updateInfo) {
        AppUpdateDialog appUpdateDialog = new AppUpdateDialog();
        Bundle data = new Bundle();
        // The update info reaches the dialog as a serializable argument, while
        // UpgradeDialogListener keeps its own reference for the download values.
        data.putSerializable("update_info", updateInfo);
        appUpdateDialog.setArguments(data);
        appUpdateDialog.setCallback(new UpgradeDialogListener(this, updateInfo));
        appUpdateDialog.show(getSupportFragmentManager(), null);
    }

    String getApkName(AppUpdateInfo updateInfo) {
        // For example an app name of Park and a version name of 2.0.1 give Park_2.0.1.apk, the
        // name UpgradeDialogListener passes to UpgradeService.
        return getString(R.string.app_name) + "_" + updateInfo.getVersionName() + ".apk";
    }

    /**
     * Logs one fatal line whose text depends on the exception type, using the server's own message
     * for a ServerException and a fixed string otherwise, then the full exception; both login and
     * device registration failures come here.
     */
    void logLoginFailure(Throwable e) {
        if (e instanceof ServerException) {
            logger.fatal("Login failed at app start, " + ((ServerException) e).getErrorMessage());
        } else if (e instanceof NetworkException) {
            logger.fatal("Login failed at app start, " + getString(com.hikvision.park.yuyao.R.string.network_not_connected));
        } else {
            logger.fatal("Login failed at app start, " + getString(com.hikvision.park.yuyao.R.string.server_or_network_error));
        }
        logger.fatal(Log4J.getErrorInfoFromException(e));
    }

    /**
     * 安排启动跳转，延迟单位为毫秒
     */
    void scheduleJump(int delay) {
        // Cancelling the old timer first means a later call replaces an earlier pending jump
        // instead of adding a second one.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // JumpTimerTask runs on this timer's thread after delay milliseconds, for example 1000
        // after an update check that found nothing newer.
        timer.schedule(new JumpTimerTask(this), delay);
    }

    /**
     * 启动相关Activity
     */
    final void startNextActivity() {
        // The activities are started together and the last intent ends on top, so this order
        // builds the stack: the guide shows first if added, then the privacy policy, with
        // MainActivity underneath.
        List<Intent> intents = new ArrayList<>();
        Intent homeIntent = new Intent(this, MainActivity.class);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intents.add(homeIntent);
        int version = (Integer) SPUtils.get(SplashActivity.this, "PRIVACY_POLICY_VERSION", 0);
        // The policy screen is added only when the config gave a positive version that differs
        // from the stored one; for example stored 2 and config 3 adds it with extra version 3,
        // while config 0 never does.
        if (privacyVersion > 0 && version != privacyVersion) {
            Intent privacyIntent = new Intent(this, PrivacyPolicyActivity.class);
            privacyIntent.putExtra("version", privacyVersion);
            intents.add(privacyIntent);
        }
        String savedAppVersion = (String) SPUtils.get(SplashActivity.this, "APP_VERSION_NAME", "");
        String curAppVersion = AppUtils.getVersionName(SplashActivity.this);
        // 没有值或者跟上一版本不同，则显示引导页
        if (!TextUtils.equals(savedAppVersion, curAppVersion)) {
            Intent guideIntent = new Intent(this, GuideActivity.class);
            intents.add(guideIntent);
        }
        startActivities(intents.toArray(new Intent[intents.size()]));
    }

    /**
     * 打印App启动日志
     */
    private void logAppStart() {
        StringBuilder msg = new StringBuilder();
        // The values logged are fixed literals, not read from the installed package.
        msg.append("app start").append(", version code:[").append(10108)
                .append("], version name:[").append("1.0.8")
                .append("], build time:[").append("201809041202")
                .append("], baseline version:[").append("V1.2.5")
                .append("]");
        logger.info(msg.toString());
    }

    private void checkCallPhonePermission() {
        // Each check passes its request code to PermissionUtils and gets its state back through
        // permissionListener; codes 0, 3 and 4 are the values the runnables and the dialog switch
        // on.
        PermissionUtils.checkPermissionStatus(this, 0, permissionListener);
    }

    final void checkLocationPermission() {
        PermissionUtils.checkPermissionStatus(this, 3, permissionListener);
    }

    final void checkStoragePermission() {
        PermissionUtils.checkPermissionStatus(this, 4, permissionListener);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is handled 100 ms later on the handler by PermissionResultRunnable rather
        // than directly here.
        handler.postDelayed(new PermissionResultRunnable(this, requestCode, grantResults), 100);
    }

    final void initAfterPermissions() {
        // Setting the flag first stops a later onStart from restarting the permission chain.
        initialized = true;
        // 初始化日志
        Log4J.configure(StoragePaths.LOG_DIR);
        logAppStart();
        cloudApi = ParkingApi.createRetrofit(this);
        locationHelper = new MapLocationManager();
        locationHelper.init(this);
        // Started here because onResume may already have run while locationHelper was still null.
        locationHelper.start();
        startAutoLoginThread();
        fetchAppConfig();
        registerMobileDevice();
        checkAppUpdate();
    }

    private void dismissPermissionDialog() {
        // Only a dialog that exists and is not hidden is dismissed.
        if (permissionDialog != null && !permissionDialog.isHidden()) {
            permissionDialog.dismiss();
        }
    }

    void showPermissionDialog(int requestCode) {
        // While paused no dialog is shown and the chain stops at this step.
        if (!resumed) return;
        dismissPermissionDialog();
        // Codes other than 0, 3 and 4 keep this generic text.
        String permissionName = getString(com.hikvision.park.yuyao.R.string.check_permission);
        switch (requestCode) {
            case 0:
                permissionName = getString(com.hikvision.park.yuyao.R.string.open_call_phone_permission);
                break;
            case 3:
                permissionName = getString(com.hikvision.park.yuyao.R.string.open_location_permission);
                break;
            case 4:
                permissionName = getString(com.hikvision.park.yuyao.R.string.open_storage_permission);
                break;
        }
        permissionDialog = new ConfirmDialog();
        // Not cancelable, so back press or an outside touch does not close it;
        // PermissionDialogListener handles its two buttons.
        permissionDialog.setCancelable(false);
        permissionDialog.setContent(permissionName);
        permissionDialog.setButtonTexts(getString(com.hikvision.park.yuyao.R.string.cancel),
                getString(com.hikvision.park.yuyao.R.string.open_permission));
        permissionDialog.setCallback(new PermissionDialogListener(this, requestCode));
        permissionDialog.show(getSupportFragmentManager(), null);
    }
}
