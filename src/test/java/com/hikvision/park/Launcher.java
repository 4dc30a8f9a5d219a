package com.hikvision.park;

import android.app.Activity;
import android.content.Intent;

import com.hikvision.park.main.MainActivity;
import com.hikvision.park.splash.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import msp.MspServer;

/**
 * Starts the program: the stand-in cloud server (port from -Dmsp.port, 8180 by default), the app pointed at it
 * through its DEBUG_MSP_URL setting, the launcher activity of the manifest, and each screen it leads to up to the
 * main screen, whose texts are printed and whose picture is saved as target/main-screen.png.
 * Run with ./build.sh start (it is not part of the test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @BeforeClass
    public static void startServer() throws Exception {
        MspServer server = MspServer.start(Integer.getInteger("msp.port", 8180));
        System.setProperty("msp.url", server.baseUrl());
    }

    @Test
    public void launch() throws Exception {
        System.out.println("stand-in server at " + System.getProperty("msp.url"));
        Host host = Host.grantingAll();
        Activity splash = host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        System.out.println("started " + splash.getClass().getName());
        Activity shown = host.followUntil(MainActivity.class, 20000);
        Host.idle(2000);
        System.out.println("screen " + shown.getClass().getName() + " shows:");
        for (String text : Host.texts(shown.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        File png = Host.savePng(shown, new File("target/main-screen.png"));
        System.out.println("picture saved to " + png.getPath());
    }
}
