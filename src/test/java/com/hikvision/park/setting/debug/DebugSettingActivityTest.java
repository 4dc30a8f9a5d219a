/*
 * Robolectric tests of the debug settings screen, which is started directly. One test saves a
 * second server's address and the penny payment flag, then simulates a restart and sees the code
 * request reach that server. The other closes debug mode, which clears the address and the
 * session. nextStart clears the cached API client and reruns the application's onCreate with the
 * msp.url property removed. Each test calls forgetProcess in finally so later tests rebuild the
 * client against the Host server.
 */
package com.hikvision.park.setting.debug;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cloud.api.ApiBase;
import com.cloud.api.ParkingApi;
import com.cloud.api.UserSession;
import com.hikvision.common.util.SPUtils;
import com.hikvision.park.Host;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.loginregister.login.LoginActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import msp.MspServer;

import static com.hikvision.park.loginregister.AccountSteps.click;
import static com.hikvision.park.loginregister.AccountSteps.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen never shows its debug entry (the code's own rule), so the screen is started directly. */
@RunWith(RobolectricTestRunner.class)
public class DebugSettingActivityTest {

    /**
     * Starts the shared Host server once for the class.
     */
    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    @Test
    public void savedAddressReachesApiBaseAtTheNextStart() throws Exception {
        // A second server gives the saved address somewhere observable to point to, separate from
        // Host's server.
        MspServer other = MspServer.start(0);
        try {
            Host host = Host.grantingAll();
            DebugSettingActivity debug = host.start(DebugSettingActivity.class, new Intent());
            EditText url = debug.findViewById(R.id.msp_url_edit);
            // The field opens with the address currently in use.
            assertEquals(Host.server().baseUrl(), url.getText().toString());
            url.setText("");
            shadowOf(debug).clickMenuItem(R.id.save);
            // Saving an empty address leaves the screen open.
            assertFalse(debug.isFinishing());

            // The last character of the address is cut off. The saved value below must equal the
            // full address, so saving completes it.
            url.setText(other.baseUrl().substring(0, other.baseUrl().length() - 1));
            ((CheckBox) debug.findViewById(R.id.pay_penny_chk)).setChecked(true);
            shadowOf(debug).clickMenuItem(R.id.save);
            assertEquals("保存成功，重启应用后生效", ShadowToast.getTextOfLatestToast());
            assertTrue(debug.isFinishing());
            assertEquals(other.baseUrl(), SPUtils.get(debug, "DEBUG_MSP_URL", ""));
            assertEquals(true, SPUtils.get(debug, "DEBUG_PAY_PENNY", false));

            nextStart();
            LoginActivity login = host.start(LoginActivity.class, new Intent());
            ((TextView) login.findViewById(R.id.verification_login_account_et)).setText("13900001021");
            click(login, R.id.verification_get_btn);
            assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
            // After the restart the code request reaches the second server, and Host's server has
            // no code for that number.
            assertNotNull(other.verificationCode("13900001021"));
            assertNull(Host.server().verificationCode("13900001021"));
        } finally {
            // Stops the second server and drops the client that pointed at it, even when an
            // assertion failed.
            other.stop();
            forgetProcess();
        }
    }

    @Test
    public void closingDebugModeDropsTheAddressAndTheSession() throws Exception {
        try {
            Host host = Host.grantingAll();
            host.login("13900001022", "pass1234");
            DebugSettingActivity debug = host.start(DebugSettingActivity.class, new Intent());

            debug.findViewById(R.id.close_debug_mode_btn).performClick();
            Host.idle(300);
            ConfirmDialog dialog = find(debug.getSupportFragmentManager(), ConfirmDialog.class);
            assertTrue(Host.texts(dialog.getDialog().getWindow().getDecorView()).contains("确定关闭调试模式吗？"));
            // Cancelling keeps both the saved address and the session token.
            dialog.getDialog().findViewById(R.id.negative_btn).performClick();
            Host.idle(300);
            assertEquals(Host.server().baseUrl(), SPUtils.get(debug, "DEBUG_MSP_URL", ""));
            assertNotNull(UserSession.getInstance(debug).getToken());

            debug.findViewById(R.id.close_debug_mode_btn).performClick();
            Host.idle(300);
            find(debug.getSupportFragmentManager(), ConfirmDialog.class).getDialog().findViewById(R.id.positive_btn).performClick();
            Host.idle(300);
            assertEquals("调试模式已关闭，请重启应用", ShadowToast.getTextOfLatestToast());
            assertTrue(debug.isFinishing());
            // Confirming empties the saved address and clears the token and the session's debug
            // address.
            assertEquals("", SPUtils.get(debug, "DEBUG_MSP_URL", ""));
            assertNull(UserSession.getInstance(debug).getToken());
            assertNull(UserSession.getInstance(debug).getDebugMspUrl());

            // At the next start the app goes back to its built-in server address.
            nextStart();
            assertEquals("https://www.mobile-service.example:8180/msp/", ApiBase.getBaseUrl(debug));
        } finally {
            forgetProcess();
        }
    }

    /**
     * A new start of the app: the process's API client is gone and the application starts again, reading the saved
     * address (without the host's own address put over it).
     */
    private static void nextStart() throws Exception {
        forgetProcess();
        // clearProperty returns the previous value, which the finally block puts back even if
        // onCreate throws.
        String hostUrl = System.clearProperty("msp.url");
        try {
            RuntimeEnvironment.getApplication().onCreate();
        } finally {
            System.setProperty("msp.url", hostUrl);
        }
    }

    /** Drops the API client built in this process, so the next test's start builds it from its own address. */
    private static void forgetProcess() throws Exception {
        // Both static holders are set to null. setAccessible lets the fields be written, so the
        // next use builds the client again from the saved address.
        for (Field f : new Field[]{ApiBase.class.getDeclaredField("retrofit"), ParkingApi.class.getDeclaredField("instance")}) {
            f.setAccessible(true);
            f.set(null, null);
        }
    }

}
