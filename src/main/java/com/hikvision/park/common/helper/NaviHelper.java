/*
 * Opens driving directions in an installed map app between two points given in Baidu coordinates.
 * startNavi checks installed packages. Only when com.baidu.BaiduMap is missing and
 * com.autonavi.minimap is present does it convert both points with latlngBaiduToTencent and start
 * an androidamap route URI. In every other case it hands the unconverted points to
 * BaiduMapRoutePlan.
 */
package com.hikvision.park.common.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.hikvision.common.R;
import com.hikvision.common.util.AppUtils;

import org.apache.log4j.Logger;

/**
 * @ClassName: NaviHelper
 * @Description: 启动跳转第三方地图导航辅助类
 **/
public class NaviHelper {

    private static final Logger log = Logger.getLogger(NaviHelper.class);

    /**
     * 启动导航
     *
     * @param context 上下文
     * @param startName 起点名称
     * @param startLatitude 起点纬度
     * @param startLongitude 起点经度
     * @param endName 目标名称
     * @param endLatitude 目标纬度
     * @param endLongitude 目标经度
     */
    public static void startNavi(Context context, String startName, double startLatitude, double
            startLongitude, String endName, double endLatitude, double endLongitude) {
        if (!AppUtils.isAppInstalled(context, "com.baidu.BaiduMap") && AppUtils.isAppInstalled
                (context, "com.autonavi.minimap")) {
            double[] start = latlngBaiduToTencent(startLatitude, startLongitude);
            double[] end = latlngBaiduToTencent(endLatitude, endLongitude);
            // 高德地图
            Intent intent = new Intent();
            String appName = context.getResources().getString(R.string.app_name);
            // The names are URI-encoded because they can hold spaces or Chinese text. The
            // coordinates come from the converted arrays, with index 0 as latitude and index 1 as
            // longitude.
            intent.setData(Uri.parse("androidamap://route?sourceApplication=" + appName + "&slat="
                    + start[0] + "&slon=" + start[1] + "&sname=" + Uri.encode(startName) + "&dlat=" + end
                    [0] + "&dlon=" + end[1] + "&dname=" + Uri.encode(endName) + "&dev=0&m=0&t=0"));
            // resolveActivity returns null when no activity handles this URI, so the check keeps
            // startActivity from throwing ActivityNotFoundException and only logs a warning.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                log.warn("Start navi fail");
            }
        } else {
            // 百度地图
            RouteParaOption para = new RouteParaOption().startPoint(new LatLng(startLatitude,
                    startLongitude)).startName
                    (startName).endPoint(new LatLng(endLatitude, endLongitude)).endName(endName);
            BaiduMapRoutePlan.openBaiduMapDrivingRoute(para, context);
        }
    }

    /**
     * 百度坐标系转腾讯坐标系
     */
    private static double[] latlngBaiduToTencent(double bd_lat, double bd_lon) {
        // Shifts the point by fixed offsets and turns it into a radius z and an angle theta. It
        // nudges both by small sine and cosine terms, then converts back to a point. The array is
        // ordered latitude first, which is what startNavi indexes.
        double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new double[]{gg_lat, gg_lng};
    }
}
