// Stand-in for the Baidu Map SDK: MKOfflineMap. The offline packages live on Baidu's servers, which the stand-in
// does not reach: its catalogue is empty, so nothing is downloaded, no city is known and no state is reported.
package com.baidu.mapapi.map.offline;

import java.util.ArrayList;

public class MKOfflineMap {

    /**
     * onGetOfflineMapState types, with the SDK's values.
     */
    public static final int TYPE_DOWNLOAD_UPDATE = 0;
    public static final int TYPE_VER_UPDATE = 4;

    public boolean init(MKOfflineMapListener listener) {
        return true;
    }

    public ArrayList<MKOLSearchRecord> getOfflineCityList() {
        return new ArrayList<>();
    }

    public ArrayList<MKOLSearchRecord> getHotCityList() {
        return new ArrayList<>();
    }

    /**
     * Null when no city matches, as in the SDK.
     */
    public ArrayList<MKOLSearchRecord> searchCity(String cityName) {
        return null;
    }

    /**
     * Null when nothing has been downloaded, as in the SDK.
     */
    public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
        return null;
    }

    public MKOLUpdateElement getUpdateInfo(int cityId) {
        return null;
    }

    /**
     * The city ids below are unknown to an empty catalogue, so each request is refused (false).
     */
    public boolean start(int cityId) {
        return false;
    }

    public boolean pause(int cityId) {
        return false;
    }

    public boolean remove(int cityId) {
        return false;
    }

    public boolean update(int cityId) {
        return false;
    }
}
