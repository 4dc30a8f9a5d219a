package com.hikvision.park.setting.offlinemap;

/**
 * Tells the download manager tab that a city download was confirmed in the city list.
 */
public interface OfflineMapCallback {

    void onCityDownloadConfirmed(int cityId);
}
