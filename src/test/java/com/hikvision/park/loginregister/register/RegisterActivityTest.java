/*
 * Drives the registration screen through Robolectric against the server that Host starts once per
 * class. One test registers from the login screen's menu; the new user ends up logged in and both
 * screens close. The other test covers the refusals of an already registered phone, a password
 * that breaks the server's rule, a wrong code and unchecked terms. Each test starts logged out,
 * types with AccountSteps.type and presses buttons with AccountSteps.click, which waits until no
 * loading dialog is showing. A phone to be registered must be new to the server, so each test uses
 * numbers of its own.
 */
package com.hikvision.park.loginregister.register;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.cloud.api.UserSession;
import com.hikvision.common.util.MD5Utils;
import com.hikvision.common.util.SPUtils;
import com.hikvision.park.Host;
import com.hikvision.park.common.activity.NoteViewActivity;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.loginregister.AccountSteps;
import com.hikvision.park.loginregister.login.LoginActivity;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.yuyao.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.hikvision.park.loginregister.AccountSteps.click;
import static com.hikvision.park.loginregister.AccountSteps.find;
import static com.hikvision.park.Host.mineTab;
import static com.hikvision.park.loginregister.AccountSteps.text;
import static com.hikvision.park.loginregister.AccountSteps.type;
import static com.hikvision.park.loginregister.AccountSteps.wrong;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    @Before
    public void loggedOut() {
        // Clears the token and user info that an earlier test in the same JVM may have left.
        AccountSteps.loggedOut();
    }

    @Test
    public void registerFromTheLoginMenuLogsIn() throws Exception {
        Host host = Host.grantingAll();
        MainActivity main = host.startAtMain();
        mineTab(main);
        main.findViewById(R.id.top_layout).performClick();
        LoginActivity login = (LoginActivity) host.followUntil(LoginActivity.class, 5000);
        // The register entry is a menu item of the login screen, clicked through the activity's
        // shadow.
        shadowOf(login).clickMenuItem(R.id.register);
        RegisterActivity register = (RegisterActivity) host.followUntil(RegisterActivity.class, 5000);
        assertTrue(Host.texts(register.getWindow().getDecorView()).contains("手机号注册"));

        type(register, R.id.register_account_et, "13900000411");
        click(register, R.id.verification_get_btn);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // The countdown label accepts any count from 0 to 69 seconds left.
        assertTrue(text(register, R.id.verification_get_btn).matches("[1-6]?\\d秒后重新获取"));
        type(register, R.id.verification_code_et, Host.server().verificationCode("13900000411"));
        type(register, R.id.password_et, "pass1234");
        View submit = register.findViewById(R.id.login_register_btn);
        // Phone, code and an 8-character password are all filled in, yet submit stays off until
        // the terms box is checked.
        assertFalse(submit.isEnabled());
        ((CheckBox) register.findViewById(R.id.service_term_chk)).setChecked(true);
        assertTrue(submit.isEnabled());
        click(register, R.id.login_register_btn);

        assertEquals("注册成功，已自动登录", ShadowToast.getTextOfLatestToast());
        assertTrue(register.isFinishing());
        // RESULT_OK is the result the login screen is handed below.
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        UserSession session = UserSession.getInstance(register);
        assertNotNull(session.getToken());
        assertEquals("13900000411", session.getUserInfo().getPhone());
        assertEquals(MD5Utils.getMD5("pass1234"), SPUtils.get(register, "PSD", ""));
        // The login screen that opened it closes too.
        shadowOf(login).receiveResult(new Intent(login, RegisterActivity.class), Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void registeredPhoneIllegalPasswordWrongCodeAndUncheckedTermsAreRefused() throws Exception {
        Host.server().addAccount("13900000412", "pass1234");
        RegisterActivity register = Host.grantingAll().start(RegisterActivity.class, new Intent());

        type(register, R.id.register_account_et, "13900000412");
        click(register, R.id.verification_get_btn);
        // For a registered phone no code is issued at all; a ConfirmDialog appears instead, and
        // its positive button starts LoginActivity.
        assertNull(Host.server().verificationCode("13900000412"));
        ConfirmDialog dialog = find(register.getSupportFragmentManager(), ConfirmDialog.class);
        assertTrue(Host.texts(dialog.getDialog().getWindow().getDecorView()).containsAll(
                Arrays.asList("该手机号已注册，请直接登录", "去登录")));
        dialog.getDialog().findViewById(R.id.positive_btn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());

        // The register screen stays the same activity; a new phone in the same field does get a
        // code.
        type(register, R.id.register_account_et, "13900000413");
        click(register, R.id.verification_get_btn);
        String code = Host.server().verificationCode("13900000413");
        View submit = register.findViewById(R.id.login_register_btn);
        ((CheckBox) register.findViewById(R.id.service_term_chk)).setChecked(true);
        type(register, R.id.verification_code_et, code);
        type(register, R.id.password_et, "pass123");
        // With the terms checked, a 7-character password keeps submit off; the 8 letters that
        // follow turn it on, so this password is refused only after the click.
        assertFalse(submit.isEnabled());
        type(register, R.id.password_et, "password");
        click(register, R.id.login_register_btn);
        assertEquals("密码须为8-16位字母和数字组合", ShadowToast.getTextOfLatestToast());
        // The password refusal leaves the code unused: the server still holds the same code, so
        // the form can be corrected and sent again.
        assertEquals(code, Host.server().verificationCode("13900000413"));

        type(register, R.id.password_et, "pass1234");
        type(register, R.id.verification_code_et, wrong(code));
        click(register, R.id.login_register_btn);
        // With a valid password a wrong code is refused too.
        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast());
        ((CheckBox) register.findViewById(R.id.service_term_chk)).setChecked(false);
        // Unchecking the terms turns submit off again, and nothing was registered: the screen
        // stays open and there is no token.
        assertFalse(submit.isEnabled());
        assertFalse(register.isFinishing());
        assertNull(UserSession.getInstance(register).getToken());

        // The terms open as note 98.
        register.findViewById(R.id.app_service_term_tv).performClick();
        Intent terms = shadowOf(register).getNextStartedActivity();
        assertEquals(NoteViewActivity.class.getName(), terms.getComponent().getClassName());
        // getIntExtra falls back to 0 when note_type is missing, so a missing extra fails this
        // assertion.
        assertEquals(98, terms.getIntExtra("note_type", 0));
    }
}
