/*
 * Drives the login screen through Robolectric against the server that Host starts once per class.
 * It covers password login and code login reached from the Mine tab, the input checks that switch
 * the two buttons and the back key, and the refusals of a wrong code, a wrong password and an
 * unregistered phone. Each test starts logged out, types with AccountSteps.type and presses
 * buttons with AccountSteps.click, which runs the looper until no loading dialog is showing.
 * Toasts and the session are therefore asserted after the server has replied. Each test uses a
 * phone number of its own, so the accounts it adds don't meet another test's.
 */
package com.hikvision.park.loginregister.login;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;

import com.cloud.api.UserSession;
import com.cloud.api.bean.UserInfo;
import com.hikvision.common.util.MD5Utils;
import com.hikvision.common.util.SPUtils;
import com.hikvision.park.Host;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.loginregister.AccountSteps;
import com.hikvision.park.loginregister.register.RegisterActivity;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.yuyao.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.jpush.android.api.JPushInterface;

import static com.hikvision.park.loginregister.AccountSteps.click;
import static com.hikvision.park.loginregister.AccountSteps.find;
import static com.hikvision.park.Host.mineTab;
import static com.hikvision.park.loginregister.AccountSteps.text;
import static com.hikvision.park.loginregister.AccountSteps.type;
import static com.hikvision.park.loginregister.AccountSteps.wrong;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Runs once before any test of the class; the tests then reach the server through
     * Host.server() to add accounts and to read the codes it issued.
     */
    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /**
     * The user session is kept across tests in the same JVM, so each test clears token and user
     * info first; otherwise a test running after a successful login would start logged in.
     */
    @Before
    public void loggedOut() {
        AccountSteps.loggedOut();
    }

    @Test
    public void passwordLoginFromTheMineTabSavesTheSessionAndReturns() throws Exception {
        // Login is reached as a user reaches it, from the top area of the Mine tab; the activity
        // followUntil returns is cast to LoginActivity.
        Host host = Host.grantingAll();
        MainActivity main = host.startAtMain();
        mineTab(main);
        // addAccount gives the phone a password, which is why isSetPassword must hold after this
        // login.
        Host.server().addAccount("13900000401", "pass1234");
        main.findViewById(R.id.top_layout).performClick();
        LoginActivity login = (LoginActivity) host.followUntil(LoginActivity.class, 5000);

        // The screen opens in code mode; this button switches it to password mode, and the
        // asserted heading text confirms the switch.
        login.findViewById(R.id.psw_verification_change_btn).performClick();
        assertTrue(Host.texts(login.getWindow().getDecorView()).contains("密码登录"));
        type(login, R.id.password_login_account_et, "13900000401");
        type(login, R.id.password_et, "pass1234");
        // click returns only once no loading dialog is showing, so the toast, the finishing state
        // and the session asserted next reflect the server's reply.
        click(login, R.id.login_btn);

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        UserInfo user = UserSession.getInstance(login).getUserInfo();
        assertEquals("13900000401", user.getPhone());
        assertTrue(user.isSetPassword());
        // The saved account holds the user id, the phone and the MD5 of the typed password under
        // these preference keys; the defaults 0L and an empty string make a missing entry fail the
        // comparison.
        assertEquals(user.getUserId(), SPUtils.get(login, "UID", 0L));
        assertEquals("13900000401", SPUtils.get(login, "PHONE_NUM", ""));
        assertEquals(MD5Utils.getMD5("pass1234"), SPUtils.get(login, "PSD", ""));
        // JPushInterface.requests is read as a list of calls made to the push library; one of them
        // must be a setAlias whose alias is built from the logged-in user id.
        assertTrue(JPushInterface.requests.contains("setAlias 1003 aliasName_" + user.getUserId()));
        // Back on the main screen, the Mine tab shows the user instead of the login entry.
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(0);
        mineTab(main);
        // The user name must now be among the visible texts, and the login entry text must be
        // gone.
        assertTrue(Host.texts(main.getWindow().getDecorView()).contains(user.getUserName()));
        assertFalse(Host.texts(main.getWindow().getDecorView()).contains("登录/注册"));
    }

    @Test
    public void codeLoginCountsDownAndUsesTheCodeUp() throws Exception {
        Host host = Host.grantingAll();
        Host.server().addAccount("13900000402", "pass1234");
        MainActivity main = host.startAtMain();
        mineTab(main);
        main.findViewById(R.id.top_layout).performClick();
        LoginActivity login = (LoginActivity) host.followUntil(LoginActivity.class, 5000);

        type(login, R.id.verification_login_account_et, "13900000402");
        // The phone field formats the digits as they are typed: 11 digits come back grouped 3-4-4
        // with spaces, so 13900000402 reads as 139 0000 0402.
        assertEquals("139 0000 0402", text(login, R.id.verification_login_account_et));
        click(login, R.id.verification_get_btn);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // Once a code is sent the button turns off and shows a countdown; the pattern allows one
        // or two digits with a tens digit of 1 to 6, so any count from 0 to 69 passes however long
        // click took.
        assertFalse(login.findViewById(R.id.verification_get_btn).isEnabled());
        assertTrue(text(login, R.id.verification_get_btn).matches("[1-6]?\\d秒后重新获取"));
        // The code is read back from the server for this phone and typed in as the user would.
        type(login, R.id.verification_code_et, Host.server().verificationCode("13900000402"));
        click(login, R.id.login_btn);

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        UserInfo user = UserSession.getInstance(login).getUserInfo();
        assertEquals("13900000402", user.getPhone());
        assertEquals(2, user.getPasswordType());
        // The login key the server handed out stands for the password in the saved account.
        assertEquals(user.getPassword(), SPUtils.get(login, "PSD", ""));
        // A successful login uses the code up: afterwards the server holds no code for the phone
        // and returns null.
        assertNull(Host.server().verificationCode("13900000402"));
    }

    @Test
    public void malformedPhoneShortPasswordOrShortCodeKeepTheButtonsOff() {
        LoginActivity login = Host.grantingAll().start(LoginActivity.class, new Intent());
        View getCode = login.findViewById(R.id.verification_get_btn);
        View loginButton = login.findViewById(R.id.login_btn);

        // The get-code button turns on only for a well-formed phone: 7 digits stay off, 11 digits
        // starting with 2 stay off, and 11 digits starting with 1 turn it on.
        assertFalse(getCode.isEnabled());
        type(login, R.id.verification_login_account_et, "1390000");
        assertFalse(getCode.isEnabled());
        type(login, R.id.verification_login_account_et, "23900000403");
        assertFalse(getCode.isEnabled());
        type(login, R.id.verification_login_account_et, "13900000403");
        assertTrue(getCode.isEnabled());
        // In code mode the login button needs a 6-character code: 5 characters keep it off, 6 turn
        // it on.
        type(login, R.id.verification_code_et, "12345");
        assertFalse(loginButton.isEnabled());
        type(login, R.id.verification_code_et, "123456");
        assertTrue(loginButton.isEnabled());

        login.findViewById(R.id.psw_verification_change_btn).performClick();
        // Switching to password mode checks the button against the empty password fields, so it
        // turns off even though a full code was typed in code mode.
        assertFalse(loginButton.isEnabled());
        type(login, R.id.password_login_account_et, "13900000403");
        // A 7-character password keeps the button off and 8 turn it on; clearing the phone
        // afterwards turns it off again, so both fields are checked on every change.
        type(login, R.id.password_et, "pass123");
        assertFalse(loginButton.isEnabled());
        type(login, R.id.password_et, "pass1234");
        assertTrue(loginButton.isEnabled());
        type(login, R.id.password_login_account_et, "");
        assertFalse(loginButton.isEnabled());

        // Back leaves password mode first, then opens the main screen.
        login.onBackPressed();
        assertEquals(View.VISIBLE, login.findViewById(R.id.verification_login_layout).getVisibility());
        login.onBackPressed();
        // The second back starts MainActivity, read from the next intent the login screen started.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongCodeWrongPasswordAndUnregisteredPhoneAreRefused() throws Exception {
        // Only 13900000404 gets an account; 13900000405 and 13900000406 are never added, so the
        // server has them as unregistered.
        Host.server().addAccount("13900000404", "pass1234");
        LoginActivity login = Host.grantingAll().start(LoginActivity.class, new Intent());

        type(login, R.id.verification_login_account_et, "13900000404");
        click(login, R.id.verification_get_btn);
        String code = Host.server().verificationCode("13900000404");
        // wrong always differs from the code it is given: 000000 becomes 111111, and any other
        // code becomes 000000.
        type(login, R.id.verification_code_et, wrong(code));
        click(login, R.id.login_btn);
        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast());
        // A code serves only the phone it was sent to.
        type(login, R.id.verification_login_account_et, "13900000405");
        type(login, R.id.verification_code_et, code);
        click(login, R.id.login_btn);
        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast());
        // Neither refusal closes the login screen.
        assertFalse(login.isFinishing());

        login.findViewById(R.id.psw_verification_change_btn).performClick();
        type(login, R.id.password_login_account_et, "13900000404");
        // One extra character makes the password wrong for an existing account; the refusal comes
        // as a toast, not a dialog.
        type(login, R.id.password_et, "pass12345");
        click(login, R.id.login_btn);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());

        type(login, R.id.password_login_account_et, "13900000406");
        click(login, R.id.login_btn);
        // For an unregistered phone the screen shows a ConfirmDialog instead of a toast; find
        // throws AssertionError if no such fragment is added.
        ConfirmDialog dialog = find(login.getSupportFragmentManager(), ConfirmDialog.class);
        assertTrue(Host.texts(dialog.getDialog().getWindow().getDecorView()).containsAll(
                Arrays.asList("该手机号尚未注册", "我知道了", "去注册")));
        // The dialog's positive button starts RegisterActivity, yet the login screen stays open
        // and no token is stored.
        dialog.getDialog().findViewById(R.id.positive_btn).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertFalse(login.isFinishing());
        assertNull(UserSession.getInstance(login).getToken());
    }
}
