package com.hikvision.park;

import android.provider.Settings;

import com.hikvision.common.util.SPUtils;
import com.hikvision.park.common.GlobalApplication;

/**
 * The app's own application for Robolectric runs (robolectric.properties): before the app starts, it stores the stand-in server's address
 * (system property msp.url) under the app's debug setting DEBUG_MSP_URL, which GlobalApplication reads at start.
 */
public class HostApplication extends GlobalApplication {

    @Override
    public void onCreate() {
        // A device gives every app a native library folder; Robolectric leaves it unset, and Fresco's SoLoader needs it.
        getApplicationInfo().nativeLibraryDir = getDir("lib", MODE_PRIVATE).getPath();
        // A device has an ANDROID_ID, which the app sends as its device id.
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        String mspUrl = System.getProperty("msp.url");
        if (mspUrl != null) {
            SPUtils.put(this, "DEBUG_MSP_URL", mspUrl);
        }
        super.onCreate();
    }
}
