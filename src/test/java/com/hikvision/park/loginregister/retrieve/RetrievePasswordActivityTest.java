package com.hikvision.park.loginregister.retrieve;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.cloud.api.UserSession;
import com.hikvision.common.util.MD5Utils;
import com.hikvision.common.util.SPUtils;
import com.hikvision.park.Host;
import com.hikvision.park.loginregister.login.LoginActivity;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.recharge.RechargeActivity;
import com.hikvision.park.splash.SplashActivity;
import com.hikvision.park.yuyao.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RetrievePasswordActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /** The session outlives a test in this JVM: every test starts logged out. */
    @Before
    public void loggedOut() {
        UserSession session = UserSession.getInstance(RuntimeEnvironment.getApplication());
        session.setToken(null);
        session.setUserInfo(null);
    }

    @Test
    public void retrieveFromTheLoginScreenLogsInWithTheNewPassword() throws Exception {
        Host host = Host.grantingAll();
        Host.server().addAccount("13900000421", "pass1234");
        MainActivity main = startAtMain(host);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        Host.idle(300);
        main.findViewById(R.id.top_layout).performClick();
        LoginActivity login = (LoginActivity) host.followUntil(LoginActivity.class, 5000);
        login.findViewById(R.id.psw_verification_change_btn).performClick();
        clickText(login.getWindow().getDecorView(), "忘记密码？");
        RetrievePasswordActivity retrieve = (RetrievePasswordActivity) host.followUntil(RetrievePasswordActivity.class, 5000);
        assertTrue(Host.texts(retrieve.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("找回密码", "确认并登录")));

        fill(retrieve, "13900000421", "word5678");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(retrieve.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(retrieve).getResultCode());
        assertEquals("13900000421", UserSession.getInstance(retrieve).getUserInfo().getPhone());
        assertEquals(MD5Utils.getMD5("word5678"), SPUtils.get(retrieve, "PSD", ""));

        // The old password no longer logs in; the new one does.
        loggedOut();
        assertEquals("账号或密码错误", passwordLogin(host, "13900000421", "pass1234"));
        host.login("13900000421", "word5678");
    }

    @Test
    public void setPasswordFromWithdrawalForAnAccountMadeByCodeLogin() throws Exception {
        Host host = Host.grantingAll();
        MainActivity main = startAtMain(host);
        LoginActivity login = host.start(LoginActivity.class, new Intent());
        ((TextView) login.findViewById(R.id.verification_login_account_et)).setText("13900000422");
        click(login, R.id.verification_get_btn);
        ((TextView) login.findViewById(R.id.verification_code_et)).setText(Host.server().verificationCode("13900000422"));
        click(login, R.id.login_btn);
        assertFalse(UserSession.getInstance(login).getUserInfo().isSetPassword());

        GridView grid = main.findViewById(R.id.grid_view);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (grid.getAdapter().getItem(i).toString().contains("账户余额")) {
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
        RechargeActivity recharge = (RechargeActivity) host.followUntil(RechargeActivity.class, 5000);
        Host.idle(500);
        shadowOf(recharge).clickMenuItem(R.id.withdrawal);
        Host.idle(500);
        View setPassword = recharge.findViewById(R.id.setting_password_btn);
        assertEquals(View.VISIBLE, setPassword.getVisibility());
        setPassword.performClick();
        RetrievePasswordActivity retrieve = (RetrievePasswordActivity) host.followUntil(RetrievePasswordActivity.class, 5000);
        assertTrue(Host.texts(retrieve.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("设置密码", "提交")));

        fill(retrieve, "13900000422", "word5678");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(retrieve.isFinishing());
        assertTrue(UserSession.getInstance(retrieve).getUserInfo().isSetPassword());
        // Back on the withdrawal screen, the password field replaces the button.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(recharge);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(recharge);
        Host.idle(300);
        assertEquals(View.GONE, setPassword.getVisibility());
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.password_et).getVisibility());
    }

    @Test
    public void unregisteredPhoneIllegalPasswordAndWrongCodeAreRefused() throws Exception {
        Host.server().addAccount("13900000423", "pass1234");
        RetrievePasswordActivity retrieve = Host.grantingAll().start(RetrievePasswordActivity.class,
                new Intent().putExtra("busi_type", 1));

        ((TextView) retrieve.findViewById(R.id.register_account_et)).setText("13900000424");
        click(retrieve, R.id.verification_get_btn);
        assertEquals("该手机号尚未注册", ShadowToast.getTextOfLatestToast());
        assertNull(Host.server().verificationCode("13900000424"));

        ((TextView) retrieve.findViewById(R.id.register_account_et)).setText("13900000423");
        click(retrieve, R.id.verification_get_btn);
        String code = Host.server().verificationCode("13900000423");
        ((TextView) retrieve.findViewById(R.id.verification_code_et)).setText(code);
        ((TextView) retrieve.findViewById(R.id.password_et)).setText("word567");
        assertFalse(retrieve.findViewById(R.id.login_btn).isEnabled());
        ((TextView) retrieve.findViewById(R.id.password_et)).setText("12345678");
        click(retrieve, R.id.login_btn);
        assertEquals("密码须为8-16位字母和数字组合", ShadowToast.getTextOfLatestToast());
        assertEquals(code, Host.server().verificationCode("13900000423"));

        ((TextView) retrieve.findViewById(R.id.password_et)).setText("word5678");
        ((TextView) retrieve.findViewById(R.id.verification_code_et)).setText(code.equals("000000") ? "111111" : "000000");
        click(retrieve, R.id.login_btn);
        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast());
        assertFalse(retrieve.isFinishing());
        assertNull(UserSession.getInstance(retrieve).getToken());
    }

    private static MainActivity startAtMain(Host host) throws Exception {
        host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        return (MainActivity) host.followUntil(MainActivity.class, 20000);
    }

    /** Phone, code from the server, new password, submit. */
    private static void fill(RetrievePasswordActivity retrieve, String phone, String password) {
        ((TextView) retrieve.findViewById(R.id.register_account_et)).setText(phone);
        click(retrieve, R.id.verification_get_btn);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        ((TextView) retrieve.findViewById(R.id.verification_code_et)).setText(Host.server().verificationCode(phone));
        ((TextView) retrieve.findViewById(R.id.password_et)).setText(password);
        click(retrieve, R.id.login_btn);
    }

    /** Logs in by password on a new login screen; returns the toast. */
    private static String passwordLogin(Host host, String phone, String password) {
        LoginActivity login = host.start(LoginActivity.class, new Intent());
        login.findViewById(R.id.psw_verification_change_btn).performClick();
        ((TextView) login.findViewById(R.id.password_login_account_et)).setText(phone);
        ((TextView) login.findViewById(R.id.password_et)).setText(password);
        click(login, R.id.login_btn);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks and lets the stand-in server answer. */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Host.idle(1200);
    }

    private static void clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
