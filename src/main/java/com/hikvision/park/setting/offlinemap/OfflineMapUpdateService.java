/*
 * Updates downloaded offline city maps in the background. onCreate registers a receiver for the
 * wifi.disconnected and update.off actions and initializes the offline map with this service as
 * its listener. Each start command calls startUpdates, which starts an update for every flagged
 * city. Progress events reach onGetOfflineMapState, which stops the service once a download hits
 * 100 and no city is still flagged. Either broadcast pauses the flagged cities and stops the
 * service, and onDestroy unregisters the receiver and releases the offline map.
 */
package com.hikvision.park.setting.offlinemap;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.text.TextUtils;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;

import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * 离线地图更新服务
 * Wifi自动更新地图的开关打开后会启动此服务，直到地图更新完成或者离线地图的开关被关闭或者wifi提前断开此服务会结束。
 */
public class OfflineMapUpdateService extends Service implements MKOfflineMapListener {

    private static final Logger logger = Logger.getLogger(OfflineMapUpdateService.class);
    /**
     * Created and registered in onCreate and unregistered in onDestroy, so the registration lasts
     * exactly the service's lifetime.
     */
    private UpdateReceiver receiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Initialized in onCreate and destroyed in onDestroy; every update query, update and pause
     * goes through this instance.
     */
    private MKOfflineMap offlineMap;

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.hikvision.park.wifi.disconnected");
        intentFilter.addAction("com.hikvision.park.update.off");
        receiver = new UpdateReceiver();
        registerReceiver(receiver, intentFilter);
        offlineMap = new MKOfflineMap();
        // Passing this makes onGetOfflineMapState the callback for this map's download and version
        // events.
        offlineMap.init(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start request, so starting an already-running service issues the update
        // calls again for flagged cities.
        startUpdates();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        offlineMap.destroy();
        super.onDestroy();
    }

    @Override
    public void onGetOfflineMapState(int type, int state) {
        switch (type) {
            case MKOfflineMap.TYPE_DOWNLOAD_UPDATE:
                // Here state is passed as the key for looking up one city's update info.
                MKOLUpdateElement update = offlineMap.getUpdateInfo(state);
                // A ratio of 100 marks a finished download, but the service keeps running while
                // any other city is still flagged for update.
                if (update != null && update.ratio == 100) {
                    if (isNoUpdateRunning()) {
                        stopSelf();
                    }
                }
                break;
            /*版本更新*/
            case MKOfflineMap.TYPE_VER_UPDATE:
                MKOLUpdateElement updateInfo = offlineMap.getUpdateInfo(state);
                // Starts the newly reported update unless its status is 1, the same rule
                // startUpdates applies.
                if (updateInfo != null && updateInfo.update) {
                    if (1 != updateInfo.status) {
                        offlineMap.update(updateInfo.cityID);
                    }
                }
                break;
        }
    }

    /**
     * Starts an update for each element with update set and a status other than 1. A null or empty
     * list, or a list where every element is skipped, stops the service at once. Example: one
     * flagged city with status 1 and two unflagged cities start nothing, so the service stops.
     */
    private void startUpdates() {
        ArrayList<MKOLUpdateElement> updates = offlineMap.getAllUpdateInfo();
        if (updates != null && updates.size() > 0) {
            boolean hasUpdateElement = false;
            for (MKOLUpdateElement update : updates) {
                if (update.update) {
                    if (1 != update.status) {
                        offlineMap.update(update.cityID);
                        hasUpdateElement = true;
                    }
                }
            }
            if (!hasUpdateElement) {
                OfflineMapUpdateService.this.stopSelf();
            }
        } else {
            OfflineMapUpdateService.this.stopSelf();
        }
    }

    /**
     * Returns false at the first element whose update flag is still set, and true for a null list
     * or one with no flagged element; status is not checked.
     */
    private boolean isNoUpdateRunning() {
        ArrayList<MKOLUpdateElement> updates = offlineMap.getAllUpdateInfo();
        if (updates != null) {
            for (MKOLUpdateElement update : updates) {
                if (update.update) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    /**
     * Both actions do the same work: pause every flagged city, then stop the service, whose
     * onDestroy unregisters this receiver.
     */
    private class UpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, "com.hikvision.park.wifi.disconnected")) {
                ArrayList<MKOLUpdateElement> updates = offlineMap.getAllUpdateInfo();
                if (updates != null) {
                    for (MKOLUpdateElement update : updates) {
                        if (update.update) {
                            offlineMap.pause(update.cityID);
                        }
                    }
                }
                OfflineMapUpdateService.this.stopSelf();
            } else if (TextUtils.equals(action, "com.hikvision.park.update.off")) {
                ArrayList<MKOLUpdateElement> updates = offlineMap.getAllUpdateInfo();
                if (updates != null) {
                    for (MKOLUpdateElement update : updates) {
                        if (update.update) {
                            offlineMap.pause(update.cityID);
                        }
                    }
                }
                OfflineMapUpdateService.this.stopSelf();
            }
        }
    }
}
