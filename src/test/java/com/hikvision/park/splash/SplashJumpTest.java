package com.hikvision.park.splash;

import android.content.Intent;

import com.hikvision.common.util.SPUtils;
import com.hikvision.park.Host;
import com.hikvision.park.guide.GuideActivity;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.privacy.PrivacyPolicyActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The splash's jump: the main screen always, the privacy policy when its version is new, the guide on a new app version. */
@RunWith(RobolectricTestRunner.class)
public class SplashJumpTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    private static List<String> jump() {
        Host host = Host.grantingAll();
        SplashActivity splash = host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            Host.idle(100);
        }
        List<String> screens = new ArrayList<>();
        for (Intent intent : Host.startedBy(splash)) {
            screens.add(intent.getComponent().getClassName());
        }
        return screens;
    }

    @Test
    public void firstStartPushesPrivacyPolicyAndGuide() {
        // The stand-in server's app config holds privacy policy version 1; nothing is stored yet. The screens come
        // topmost first: the guide shows first, then the privacy policy, then the main screen.
        assertEquals(List.of(GuideActivity.class.getName(), PrivacyPolicyActivity.class.getName(),
                MainActivity.class.getName()), jump());
    }

    @Test
    public void startAfterBothWereSeenGoesToTheMainScreenOnly() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "PRIVACY_POLICY_VERSION", 1);
        SPUtils.put(RuntimeEnvironment.getApplication(), "APP_VERSION_NAME", "1.0");
        assertEquals(List.of(MainActivity.class.getName()), jump());
    }
}
