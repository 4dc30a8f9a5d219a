// Stand-in for the Baidu Map SDK: BaiduMapRoutePlan. Opens a driving route through the Baidu Map app's URI
// (baidumap://map/direction), or through Baidu's web route page when no app takes that URI.
package com.baidu.mapapi.utils.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

public class BaiduMapRoutePlan {

    public static boolean openBaiduMapDrivingRoute(RouteParaOption option, Context context) {
        if (option == null || option.startPoint == null || option.endPoint == null) {
            return false;
        }
        String query = "origin=" + point(option.startPoint, option.startName)
                + "&destination=" + point(option.endPoint, option.endName) + "&mode=driving";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?" + query));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.map.baidu.com/direction?" + query
                    + "&output=html&src=" + Uri.encode(context.getPackageName())));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    private static String point(LatLng latLng, String name) {
        String s = "latlng:" + latLng.latitude + "," + latLng.longitude;
        return name == null ? s : s + "|name:" + Uri.encode(name);
    }
}
