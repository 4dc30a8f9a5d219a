/*
 * Checks which of three map apps are installed, by calling AppUtils.isAppInstalled with each
 * package name, and can turn the result into a list of NaviMap entries that pair a display name
 * from string resources with the package name. isMapAppInstalled stops at the first app it finds.
 * getInstalledMaps checks all three separately, so the list always keeps the order BAIDU, GAODE,
 * TENCENT, holding only those present.
 */
package com.hikvision.park.common.third.navi;

import android.content.Context;
import android.text.TextUtils;

import com.hikvision.common.util.AppUtils;
import com.hikvision.park.yuyao.R;

import java.util.ArrayList;
import java.util.List;

public class NaviGatorHelper {

    /**
     * Package names used both for the install checks and for matching the mapPackage argument of
     * startNavi.
     */
    private static final String BAIDU_MAP_PACKAGE_NAME = "com.baidu.BaiduMap";
    private static final String GAODE_MAP_PACKAGE_NAME = "com.autonavi.minimap";
    private static final String TENCENT_MAP_PACKAGE_NAME = "com.tencent.map";

    public static boolean isBaiduMapInstalled(Context context) {
        return AppUtils.isAppInstalled(context, BAIDU_MAP_PACKAGE_NAME);
    }

    /**
     * 判断是否安装地图应用，百度地图或者高德地图或者腾讯地图
     */
    public static boolean isMapAppInstalled(Context context) {
        // Because of the short-circuit ||, later packages are not probed once one is found; the
        // result is false only when none of the three is installed.
        return isBaiduMapInstalled(context) ||
                AppUtils.isAppInstalled(context, GAODE_MAP_PACKAGE_NAME) ||
                AppUtils.isAppInstalled(context, TENCENT_MAP_PACKAGE_NAME);
    }

    /**
     * 判断是否安装了地图应用，返回安装了的地图应用列表
     */
    public static List<NaviMap> getInstalledMaps(Context context) {
        // Returns an empty list, never null, when no map app is installed; each name is read with
        // context.getString, so it follows the app's resource configuration.
        List<NaviMap> maps = new ArrayList<>();
        if (isBaiduMapInstalled(context)) {
            NaviMap baiduMap = new NaviMap();
            baiduMap.setMapName(context.getString(R.string.baidu_map));
            baiduMap.setPackageName(BAIDU_MAP_PACKAGE_NAME);
            maps.add(baiduMap);
        }
        if (AppUtils.isAppInstalled(context, GAODE_MAP_PACKAGE_NAME)) {
            NaviMap gaodeMap = new NaviMap();
            gaodeMap.setMapName(context.getString(R.string.gaode_map));
            gaodeMap.setPackageName(GAODE_MAP_PACKAGE_NAME);
            maps.add(gaodeMap);
        }

        if (AppUtils.isAppInstalled(context, TENCENT_MAP_PACKAGE_NAME)) {
            NaviMap tencentMap = new NaviMap();
            tencentMap.setMapName(context.getString(R.string.tencent_map));
            tencentMap.setPackageName(TENCENT_MAP_PACKAGE_NAME);
            maps.add(tencentMap);
        }
        return maps;
    }

    public static void startNavi(Context context, String mapPackage, String startAreaName,
                                 String startAddress, String endAreaName, String endAddress) {
        // TextUtils.equals treats two nulls as equal, so a null mapPackage matches none of the
        // three non-null constants.
        if (TextUtils.equals(BAIDU_MAP_PACKAGE_NAME, mapPackage)) {

        } else if (TextUtils.equals(GAODE_MAP_PACKAGE_NAME, mapPackage)) {

        } else if (TextUtils.equals(TENCENT_MAP_PACKAGE_NAME, mapPackage)) {

        }
    }

    /**
     * Holder pairing a human-readable map name with the package name that identifies the app.
     */
    private static class NaviMap {

        private String mapName;
        private String packageName;

        public String getMapName() {
            return mapName;
        }

        public void setMapName(String mapName) {
            this.mapName = mapName;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }
    }
}
