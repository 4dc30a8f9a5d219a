/*
 * Opens a driving route between two named points in an installed map app. The Baidu map app gets
 * the coordinates as given, through its route plan SDK. The app with package com.autonavi.minimap
 * gets converted coordinates through a URI intent. When neither app is installed, the code makes
 * the same Baidu route plan call.
 */
package com.hikvision.park.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.hikvision.common.util.AppUtils;

import org.apache.log4j.Logger;

public class NavigationUtils {

    private static final Logger logger = Logger.getLogger(NavigationUtils.class);

    public static void openNavigation(Context context,
                                      String startPointName, double startPointLatitude, double startPoinLongitude,
                                      String endPointName, double endPointLatitude, double endPointLongitude) {
        if (AppUtils.isAppInstalled(context, "com.baidu.BaiduMap")) {
            RouteParaOption option = new RouteParaOption()
                    .startPoint(new LatLng(startPointLatitude, startPoinLongitude))
                    .startName(startPointName)
                    .endPoint(new LatLng(endPointLatitude, endPointLongitude))
                    .endName(endPointName);
            BaiduMapRoutePlan.openBaiduMapDrivingRoute(option, context);
        } else if (AppUtils.isAppInstalled(context, "com.autonavi.minimap")) {
            // Only this branch converts the points; the Baidu calls take the input coordinates
            // unchanged.
            double[] starts = convertCoordinate(startPointLatitude, startPoinLongitude);
            double[] ends = convertCoordinate(endPointLatitude, endPointLongitude);
            Intent intent = new Intent();
            // Names are URI-encoded so spaces or ampersands cannot break the query. The doubles go
            // in as Java prints them.
            String uriInfo = "androidamap://route?sourceApplication="
                    + "softname"
                    + "&slat=" + starts[0] + "&slon=" + starts[1] + "&sname=" + Uri.encode(startPointName)
                    + "&dlat=" + ends[0] + "&dlon=" + ends[1] + "&dname=" + Uri.encode(endPointName)
                    + "&dev=0&m=0&t=0";
            intent.setData(Uri.parse(uriInfo));
            // Checking for a handling activity avoids ActivityNotFoundException when no app
            // accepts the URI. The failure is only logged.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                logger.warn("Start navi fail");
            }
        } else {
            RouteParaOption option = new RouteParaOption()
                    .startPoint(new LatLng(startPointLatitude, startPoinLongitude))
                    .startName(startPointName)
                    .endPoint(new LatLng(endPointLatitude, endPointLongitude))
                    .endName(endPointName);
            BaiduMapRoutePlan.openBaiduMapDrivingRoute(option, context);
        }
    }

    /**
     * Shifts a point by fixed offsets, then adjusts its radius and angle with small sine and
     * cosine terms. The result is returned as latitude then longitude.
     */
    private static double[] convertCoordinate(double latitude, double longitude) {
        double x = longitude - 0.0065;
        double y = latitude - 0.006;
        // For (30.006, 120.0065): x=120, y=30, sin(500π)=0, so z≈123.693. Theta drops 0.000003,
        // giving about (29.9996, 120.0001).
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        double bd_lon = z * Math.cos(theta);
        double bd_lat = z * Math.sin(theta);
        // The array order is latitude first, which the intent code above relies on when it uses
        // starts[0] as slat.
        return new double[]{bd_lat, bd_lon};
    }
}
