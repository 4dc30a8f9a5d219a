/*
 * Drives the city list screen from the offline map SDK and the location manager. loadCityList
 * fills cityList on a worker thread. The handler brings results and the delayed locate retry back
 * to its own thread. onLocateResult reads the last address and retries once after a second before
 * reporting failure. Taps on a row or on the located city end in checkDownloadState, which picks a
 * prompt from the SDK's update record.
 */
package com.hikvision.park.setting.offlinemap.citylist;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.baidu.location.Address;
import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.hikvision.common.util.Cn2Spell;
import com.hikvision.common.util.SizeConverter;
import com.hikvision.park.common.model.BindableModel;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.third.map.MapLocationManager;

import java.util.ArrayList;
import java.util.Timer;

import org.apache.log4j.Logger;

public class OfflineMapCityListPresenter extends BasePresenter<CityListContract.CityListView>
        implements MKOfflineMapListener {

    static final Logger logger = Logger.getLogger(OfflineMapCityListPresenter.class);
    /**
     * Shared between the loader thread, which fills it, and the adapter, which displays this same
     * instance.
     */
    ArrayList<BindableModel> cityList = new ArrayList<>();
    final Handler handler;
    MKOfflineMap offlineMap = new MKOfflineMap();
    private MapLocationManager locationHelper;
    private String currentCity;
    /**
     * Allows exactly one delayed locate retry per attach; attachView resets it.
     */
    private boolean locateRetried = false;

    public OfflineMapCityListPresenter(Context context) {
        super(context);
        // Registers this presenter as the SDK listener; the state callback it receives is left
        // empty.
        offlineMap.init(this);
        locationHelper = new MapLocationManager();
        locationHelper.init(getContext());
        // Binds to the looper of the constructing thread, so runnables posted from the worker
        // thread and the delayed retry run there.
        handler = new Handler();
    }

    @Override
    protected void attachView(CityListContract.CityListView view) {
        super.attachView(view);
        locateRetried = false;
        locationHelper.start();
    }

    @Override
    protected void detachView() {
        super.detachView();
    	locationHelper.stop();
    }

    public void loadCityList() {
        // Starts the loader only while the list is empty, so a loaded list is reused. A failed or
        // empty load runs again on the next call.
        if (cityList.size() <= 0) {
            new Thread(new LoadCityListRunnable(this)).start();
        }
    }

    public void downloadLocatedCity() {
        if (TextUtils.isEmpty(currentCity)) {
            logger.warn("Located city is empty");
            return;
        }

        boolean contains = false;
        BindableModel cityInfo = null;
        // Matches the located city against titles, which hold the SDK city name. Hot cities come
        // first, so a located hot city matches its hot entry, which carries the same id.
        for (BindableModel info : cityList) {
            if (TextUtils.equals(info.getTitle(), currentCity)) {
                cityInfo = info;
                contains = true;
                break;
            }
        }
        if (contains) {
            checkDownloadState(cityInfo);
        } else {
            getView2().showNoOfflineMapTip();
        }
    }

    public void downloadCityAt(int position) {
        if (cityList == null || cityList.size() == 0 || cityList.size() < position) {
            logger.warn("position is bigger than list size");
            return;
        }
        checkDownloadState(cityList.get(position));
    }

    @Override
    public void onGetOfflineMapState(int i, int i1) {

    }

    BindableModel toCityInfo(MKOLSearchRecord record) {
        BindableModel cityInfo = new BindableModel();
        cityInfo.setCount(record.cityID);
        cityInfo.setTitle(record.cityName);
        // The upper-cased pinyin initials become the sort and index key, and the code of their
        // first character becomes the header level. For example, a key starting with B gives level
        // 66. An empty key would make charAt(0) throw.
        String pinYin = Cn2Spell.getPinYinFirstLetter(record.cityName).toUpperCase();
        cityInfo.setContent(pinYin);
        cityInfo.setLevel((int) pinYin.charAt(0));
        // Timestamp carries the raw data size, and subtitle carries its formatted text for the
        // confirm dialog.
        cityInfo.setTimestamp(record.dataSize);
        cityInfo.setSubtitle(SizeConverter.formatDataSize(record.dataSize));
        return cityInfo;
    }

    public void onLocateResult() {
        // The address is read right after the request without waiting for it. Location updates
        // stop once a city is known or once the retry has also failed.
        locationHelper.requestLocation();
        Address address = locationHelper.getLastAddress();
        if (address != null && !TextUtils.isEmpty(address.city)) {
            currentCity = address.city;
            getView2().showCurrCity(currentCity);
            locationHelper.stop();
        } else {
            if (!locateRetried) {
                locateRetried = true;
                // 延时1秒再次获取
                scheduleLocateRetry();
            } else {
                getView2().showLocateFailed();
                locationHelper.stop();
            }
        }
    }

    private void scheduleLocateRetry() {
        // Each retry is posted to the handler with a delay. The task switches back through the
        // handler before touching the view.
        handler.postDelayed(new LocateTimerTask(this), 1000);
    }

    public void downloadCity(BindableModel cityInfo) {
        offlineMap.start(cityInfo.getCount());
    }

    private void checkDownloadState(BindableModel cityInfo) {
        // If there is no update record for this id, the code goes straight to the download
        // confirmation.
        MKOLUpdateElement state = offlineMap.getUpdateInfo(cityInfo.getCount());
        if (state == null) {
            getView2().showDownloadConfirm(cityInfo);
            return;
        }

        // 按离线地图的下载状态给出对应提示
        int status = state.status;
        // Status 1 to 3 shows the in-progress tip, 4 and 10 show the downloaded tip, and 5 to 9
        // show the redownload prompt. Any other code gets the normal confirmation.
        if (1 == status
                || 2 == status
                || 3 == status) {
            getView2().showDownloadingTip();
        } else if (4 == status
                || 10 == status) {
            getView2().showDownloadedTip();
        } else if (7 == status
                || 5 == status
                || 6 == status
                || 8 == status
                || 9 == status) {
            getView2().showRedownloadConfirm(cityInfo);
        } else {
            getView2().showDownloadConfirm(cityInfo);
        }
    }

}
