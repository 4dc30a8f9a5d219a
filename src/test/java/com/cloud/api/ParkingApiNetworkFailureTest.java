package com.cloud.api;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.cloud.api.bean.AppConfigInfo;
import com.cloud.api.exception.NetworkException;
import com.cloud.api.exception.NetworkUnavailableException;
import com.hikvision.park.Host;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;

import msp.MspServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A server that is not there: ApiBase builds its Retrofit once per Robolectric sandbox, so this class asks for a
 * sandbox of its own (the extra instrumented package, which holds no class, only sets its configuration apart). There
 * the app starts pointed at this sandbox's own server, stopped at once; the other classes' server is left alone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.cloud.api.unreachable")
public class ParkingApiNetworkFailureTest {

    private static String sharedUrl;

    @BeforeClass
    public static void stoppedServer() throws Exception {
        sharedUrl = System.getProperty("msp.url");
        MspServer own = Host.startServer();
        assertNotEquals(sharedUrl, own.baseUrl());
        own.stop();
    }

    @AfterClass
    public static void restoreServerUrl() {
        if (sharedUrl == null) {
            System.clearProperty("msp.url");
        } else {
            System.setProperty("msp.url", sharedUrl);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void noServerListeningFailsWithNetworkException() {
        Throwable error = ParkingApiEnvelopeTest.await(ParkingApi.createRetrofit(app).getAppConfig()).error;

        assertTrue(error instanceof NetworkException);
        assertFalse(error instanceof NetworkUnavailableException);
        assertTrue(error.getCause() instanceof IOException);
    }

    @Test
    public void failureWhileOfflineIsNetworkUnavailable() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        ParkingApiEnvelopeTest.Call<AppConfigInfo> call = ParkingApiEnvelopeTest.await(
                ParkingApi.createRetrofit(app).getAppConfig());

        assertTrue(call.error instanceof NetworkUnavailableException);
    }
}
