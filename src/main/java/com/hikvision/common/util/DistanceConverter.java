/*
 * Formats a distance in metres as a localized metres or kilometres string, and returns null for a
 * null distance.
 */
package com.hikvision.common.util;

import android.content.res.Resources;

import com.hikvision.common.R;

public class DistanceConverter {

    public DistanceConverter() {

    }

    public static String m2km(Resources res, Integer distance) {
        String result = null;
        if (distance == null) {
            return result;
        }

        if (distance < 1000) {// below 1 km: show metres
            result = distance + res.getString(R.string.metres);
        } else {
            // kilometres truncated to one decimal place
            int tenths = distance * 10 / 1000;
            // Integer division truncates rather than rounds: 1999 gives tenths 19, shown as 1.9
            // with the kilometre suffix.
            result = tenths / 10f + res.getString(R.string.kilo_metres);
        }
        return result;
    }

}
