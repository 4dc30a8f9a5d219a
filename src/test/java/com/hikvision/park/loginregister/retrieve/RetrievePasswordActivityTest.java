/*
 * Drives the password screen in two uses. One resets a forgotten password from the login screen;
 * the other sets a first password, from the balance screen's withdrawal menu, for an account
 * created by code login. fill types the phone, asks for a code, reads it from the server, types
 * the new password and submits. Both flows end logged in with the new password saved. A third test
 * covers the refusals of an unregistered phone, a password that breaks the rule and a wrong code.
 */
package com.hikvision.park.loginregister.retrieve;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.cloud.api.UserSession;
import com.hikvision.common.util.MD5Utils;
import com.hikvision.common.util.SPUtils;
import com.hikvision.park.Host;
import com.hikvision.park.loginregister.AccountSteps;
import com.hikvision.park.loginregister.login.LoginActivity;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.recharge.RechargeActivity;
import com.hikvision.park.yuyao.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import androidx.test.platform.app.InstrumentationRegistry;

import static com.hikvision.park.loginregister.AccountSteps.click;
import static com.hikvision.park.loginregister.AccountSteps.clickText;
import static com.hikvision.park.loginregister.AccountSteps.codeLogin;
import static com.hikvision.park.Host.mineTab;
import static com.hikvision.park.loginregister.AccountSteps.passwordLogin;
import static com.hikvision.park.loginregister.AccountSteps.type;
import static com.hikvision.park.loginregister.AccountSteps.wrong;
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

    @Before
    public void loggedOut() {
        AccountSteps.loggedOut();
    }

    @Test
    public void retrieveFromTheLoginScreenLogsInWithTheNewPassword() throws Exception {
        Host host = Host.grantingAll();
        Host.server().addAccount("13900000421", "pass1234");
        MainActivity main = host.startAtMain();
        mineTab(main);
        main.findViewById(R.id.top_layout).performClick();
        LoginActivity login = (LoginActivity) host.followUntil(LoginActivity.class, 5000);
        login.findViewById(R.id.psw_verification_change_btn).performClick();
        // The forgot-password link is clicked by its text after the switch to password mode;
        // clickText clicks every TextView in the tree that shows that text.
        clickText(login.getWindow().getDecorView(), "忘记密码？");
        RetrievePasswordActivity retrieve = (RetrievePasswordActivity) host.followUntil(RetrievePasswordActivity.class, 5000);
        // Opened from the login screen, the activity shows this heading and button text; opened
        // from withdrawal it shows others, as the second test checks.
        assertTrue(Host.texts(retrieve.getWindow().getDecorView()).containsAll(Arrays.asList("找回密码", "确认并登录")));

        // A reset logs in at once: success toast, the screen finishes with RESULT_OK, the session
        // holds the phone, and the saved password is the MD5 of the new one.
        fill(retrieve, "13900000421", "word5678");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(retrieve.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(retrieve).getResultCode());
        assertEquals("13900000421", UserSession.getInstance(retrieve).getUserInfo().getPhone());
        assertEquals(MD5Utils.getMD5("word5678"), SPUtils.get(retrieve, "PSD", ""));
        // Handing RESULT_OK back to the login screen makes it finish as well.
        shadowOf(login).receiveResult(new Intent(login, RetrievePasswordActivity.class), Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());

        // The old password no longer logs in; the new one does.
        AccountSteps.loggedOut();
        // passwordLogin starts a fresh login screen and returns its latest toast, here the refusal
        // of the old password; host.login is then given the new one.
        assertEquals("账号或密码错误", passwordLogin(host, "13900000421", "pass1234"));
        host.login("13900000421", "word5678");
    }

    @Test
    public void setPasswordFromWithdrawalForAnAccountMadeByCodeLogin() throws Exception {
        Host host = Host.grantingAll();
        MainActivity main = host.startAtMain();
        // codeLogin with a phone the server doesn't know creates an account without a password,
        // hence isSetPassword is false.
        codeLogin(host, "13900000422");
        assertFalse(UserSession.getInstance(main).getUserInfo().isSetPassword());

        GridView grid = main.findViewById(R.id.grid_view);
        // The balance entry is found by its adapter item's text and clicked with its child view
        // and position.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (grid.getAdapter().getItem(i).toString().contains("账户余额")) {
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
        RechargeActivity recharge = (RechargeActivity) host.followUntil(RechargeActivity.class, 5000);
        // settle runs the looper until no loading dialog shows, once after the balance screen
        // starts and once after the withdrawal menu item, so the button's visibility is read after
        // the replies.
        AccountSteps.settle();
        shadowOf(recharge).clickMenuItem(R.id.withdrawal);
        AccountSteps.settle();
        View setPassword = recharge.findViewById(R.id.setting_password_btn);
        assertEquals(View.VISIBLE, setPassword.getVisibility());
        setPassword.performClick();
        RetrievePasswordActivity retrieve = (RetrievePasswordActivity) host.followUntil(RetrievePasswordActivity.class, 5000);
        // Opened from withdrawal, the same activity shows the set-password heading and a submit
        // button.
        assertTrue(Host.texts(retrieve.getWindow().getDecorView()).containsAll(Arrays.asList("设置密码", "提交")));

        fill(retrieve, "13900000422", "word5678");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(retrieve.isFinishing());
        assertTrue(UserSession.getInstance(retrieve).getUserInfo().isSetPassword());
        // Back on the withdrawal screen, the password field replaces the button.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(recharge);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(recharge);
        // The looper runs 300 ms after the resume, so whatever the resume posted has run before
        // the visibility checks.
        Host.idle(300);
        assertEquals(View.GONE, setPassword.getVisibility());
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.password_et).getVisibility());
    }

    @Test
    public void unregisteredPhoneIllegalPasswordAndWrongCodeAreRefused() throws Exception {
        Host.server().addAccount("13900000423", "pass1234");
        RetrievePasswordActivity retrieve = Host.grantingAll().start(RetrievePasswordActivity.class,
                new Intent().putExtra("busi_type", 1));

        type(retrieve, R.id.register_account_et, "13900000424");
        click(retrieve, R.id.verification_get_btn);
        // An unregistered phone is refused before any code is made: a toast, and no code on the
        // server.
        assertEquals("该手机号尚未注册", ShadowToast.getTextOfLatestToast());
        assertNull(Host.server().verificationCode("13900000424"));

        type(retrieve, R.id.register_account_et, "13900000423");
        click(retrieve, R.id.verification_get_btn);
        String code = Host.server().verificationCode("13900000423");
        type(retrieve, R.id.verification_code_et, code);
        type(retrieve, R.id.password_et, "word567");
        // A 7-character password keeps the submit button off.
        assertFalse(retrieve.findViewById(R.id.login_btn).isEnabled());
        type(retrieve, R.id.password_et, "12345678");
        click(retrieve, R.id.login_btn);
        // 12345678 passes the length check but holds only digits; it is refused after the click,
        // and the code survives for another try.
        assertEquals("密码须为8-16位字母和数字组合", ShadowToast.getTextOfLatestToast());
        assertEquals(code, Host.server().verificationCode("13900000423"));

        type(retrieve, R.id.password_et, "word5678");
        type(retrieve, R.id.verification_code_et, wrong(code));
        click(retrieve, R.id.login_btn);
        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast());
        // A wrong code is refused as well; the screen stays open and no token is stored.
        assertFalse(retrieve.isFinishing());
        assertNull(UserSession.getInstance(retrieve).getToken());
    }

    /** Phone, code from the server, new password, submit. */
    private static void fill(RetrievePasswordActivity retrieve, String phone, String password) {
        type(retrieve, R.id.register_account_et, phone);
        click(retrieve, R.id.verification_get_btn);
        // Checking the sent toast here makes a refused phone fail at this line, before a missing
        // code would be typed.
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        type(retrieve, R.id.verification_code_et, Host.server().verificationCode(phone));
        type(retrieve, R.id.password_et, password);
        click(retrieve, R.id.login_btn);
    }
}
