// Stand-in for the Baidu Map SDK: SDKInitializer. There is no key check and no native engine; it keeps the
// application context that the map, search and location stand-ins read (resources, Android's Geocoder).
package com.baidu.mapapi;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class SDKInitializer {

    private static Context appContext;
    private static Geocoder geocoder;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Coordinates pass through the stand-ins unchanged, so the type is only accepted.
     */
    public static void setCoordType(CoordType coordType) {
    }

    /**
     * Stand-in only: the context given to initialize, or null before it.
     */
    public static Context getContext() {
        return appContext;
    }

    /**
     * Stand-in only: the one Android Geocoder that every Baidu stand-in asks; under Robolectric a test sets its
     * answers through ShadowGeocoder. Null while no context is known.
     */
    public static synchronized Geocoder getGeocoder(Context context) {
        if (geocoder == null) {
            Context ctx = context != null ? context.getApplicationContext() : appContext;
            if (ctx == null) {
                return null;
            }
            geocoder = new Geocoder(ctx, Locale.CHINA);
        }
        return geocoder;
    }

    /**
     * Stand-in only: Android's address at a point, or null when the Geocoder has none.
     */
    public static Address addressAt(Context context, double latitude, double longitude) {
        Geocoder coder = getGeocoder(context);
        if (coder == null) {
            return null;
        }
        try {
            List<Address> list = coder.getFromLocation(latitude, longitude, 1);
            return list == null || list.isEmpty() ? null : list.get(0);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Stand-in only: the city of an Android address (locality, else the province for municipalities).
     */
    public static String cityOf(Address address) {
        String city = address.getLocality();
        return city != null ? city : address.getAdminArea();
    }
}
