/*
 * Checks what SplashActivity does on its own. It stores the fetched app config in UserSession, and
 * the screens follow that config. It logs in again with the account saved by a previous password
 * login. It clears a saved code login once a password reset elsewhere has retired its key. The
 * tests share the UserSession singleton and the app's preferences, so each sets the state it needs
 * first. Waits poll Host.idle in bounded loops and then assert, so a slow step surfaces as a
 * failed assertion rather than a hang.
 */
package com.hikvision.park.splash;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TextView;

import com.cloud.api.ParkingApi;
import com.cloud.api.UserSession;
import com.cloud.api.bean.AppConfigInfo;
import com.cloud.api.bean.UserInfo;
import com.hikvision.common.util.MD5Utils;
import com.hikvision.common.util.SPUtils;
import com.hikvision.park.Host;
import com.hikvision.park.loginregister.login.LoginActivity;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.hikvision.park.Host.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** What the start fetches and does by itself: the app config, and the login with the account a previous login saved. */
@RunWith(RobolectricTestRunner.class)
public class SplashAutoLoginTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The session singleton is where the splash writes token, user info and config, so the tests
     * read their results from it.
     */
    private final UserSession session = UserSession.getInstance(app);

    /** Starts the app and lets the splash run until it has handed on to the next screens. */
    private static SplashActivity start(Host host) {
        SplashActivity splash = host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // At most 100 rounds of 100 ms; the loop stops early once the splash finishes after
        // handing on.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            Host.idle(100);
        }
        return splash;
    }

    /** Logs in on the login screen with a verification code: the app keeps the server's login key (password type 2). */
    private static void loginByCode(Host host, String phone) throws Exception {
        Host.server().addAccount(phone, "password1");
        LoginActivity login = host.start(LoginActivity.class, new Intent());
        // The login screen may open on either form, so the toggle is pressed only when the code
        // form is hidden.
        if (login.findViewById(R.id.verification_login_layout).getVisibility() != View.VISIBLE) {
            login.findViewById(R.id.psw_verification_change_btn).performClick();
        }
        ((TextView) login.findViewById(R.id.verification_login_account_et)).setText(phone);
        login.findViewById(R.id.verification_get_btn).performClick();
        // Gives the code request time to reach the server before the code it issued is read back.
        Host.idle(500);
        ((TextView) login.findViewById(R.id.verification_code_et)).setText(Host.server().verificationCode(phone));
        login.findViewById(R.id.login_btn).performClick();
        // Up to 50 rounds of 100 ms for the login to finish the screen; the assertion after it
        // fails if it never does.
        for (int i = 0; i < 50 && !login.isFinishing(); i++) {
            Host.idle(100);
        }
        assertTrue(login.isFinishing());
    }

    @Test
    public void startKeepsTheServersConfigWhichTheScreensFollow() throws Exception {
        // Clearing the stored config makes the values read below come from this start's fetch and
        // not from an earlier test.
        session.setAppConfigInfo(null);
        Host host = Host.grantingAll();
        MainActivity main = host.startAtMain();

        AppConfigInfo config = session.getAppConfigInfo();
        // The three flags are read back as the server sent them; the next checks show two of them
        // on screen.
        assertEquals(Integer.valueOf(1), config.getPrivacyVersion());
        assertEquals(Integer.valueOf(1), config.getBalanceEnable());
        assertEquals(Integer.valueOf(0), config.getICBCEnable());
        // Balance payment is on: the home screen offers the balance.
        assertTrue(Host.texts(main.getWindow().getDecorView()).contains(main.getString(R.string.account_balance)));
        // ICBC withholding is off: "mine" hides its entry.
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(2).performClick();
        Host.idle(200);
        // The entry for the disabled flag is GONE rather than merely invisible.
        assertEquals(View.GONE, main.findViewById(R.id.navigation_withhold_tv_btn).getVisibility());
    }

    @Test
    public void nextStartLogsInWithTheSavedAccount() throws Exception {
        Host host = Host.grantingAll();
        // A password login stores the account; the start below reuses it.
        host.login("13900000310", "password1");
        String earlierToken = session.getToken();

        start(host);
        // Polls up to 50 rounds until the token differs from the one the earlier login left, which
        // is how the splash's own login shows.
        for (int i = 0; i < 50 && earlierToken.equals(session.getToken()); i++) {
            Host.idle(100);
        }

        assertNotEquals(earlierToken, session.getToken());
        assertEquals("13900000310", session.getUserInfo().getPhone());
        // Only the MD5 of the password is saved under PSD, never the plain text.
        assertEquals(MD5Utils.getMD5("password1"), SPUtils.get(app, "PSD", ""));
        // The new token is the one the server knows now.
        UserInfo[] profile = new UserInfo[1];
        // doOnNext copies the emitted profile into a one-slot array, since the lambda cannot
        // assign a local variable.
        call(ParkingApi.createRetrofit(app).getUserProfile().doOnNext(info -> profile[0] = info));
        assertEquals("13900000310", profile[0].getPhone());
    }

    @Test
    public void savedLoginNoLongerValidIsClearedAtStart() throws Exception {
        Host host = Host.grantingAll();
        loginByCode(host, "13900000311");
        assertNotNull(session.getUserInfo());
        // The password is reset on another device, which retires the login key this app saved.
        ParkingApi api = ParkingApi.createRetrofit(app);
        // The reset goes through a code request and a code check first, using the code the server
        // issued for this phone.
        call(api.getVerificationCode("13900000311"));
        call(api.verifyCode("13900000311", Host.server().verificationCode("13900000311")));
        call(api.resetPassword("13900000311", MD5Utils.getMD5("password2")));

        start(host);
        // Polls until the splash clears the token, up to 50 rounds.
        for (int i = 0; i < 50 && session.getToken() != null; i++) {
            Host.idle(100);
        }

        assertNull(session.getToken());
        assertNull(session.getUserInfo());
        // Each default equals the cleared value, so these checks pass whether the keys were reset
        // or removed.
        assertEquals(0L, SPUtils.get(app, "UID", 0L));
        assertEquals("", SPUtils.get(app, "PHONE_NUM", ""));
        assertEquals("", SPUtils.get(app, "PSD", ""));
    }
}
