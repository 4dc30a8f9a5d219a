/*
 * Robolectric tests of the account settings: changing the password, changing the phone with an SMS
 * code, the input checks of both forms, and an account without a password. openAccount starts the
 * main screen, optionally logs in with the test password, then opens Mine, Settings and Account.
 * The server starts once per class, so accounts it learns stay for later tests. Each test uses its
 * own phone number, and every test starts logged out.
 */
package com.hikvision.park.setting.account;

import android.content.Intent;
import android.view.View;

import com.cloud.api.UserSession;
import com.hikvision.common.util.MD5Utils;
import com.hikvision.common.util.SPUtils;
import com.hikvision.park.Host;
import com.hikvision.park.loginregister.AccountSteps;
import com.hikvision.park.loginregister.retrieve.RetrievePasswordActivity;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.setting.SettingActivity;
import com.hikvision.park.yuyao.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.hikvision.park.loginregister.AccountSteps.click;
import static com.hikvision.park.loginregister.AccountSteps.codeLogin;
import static com.hikvision.park.Host.mineTab;
import static com.hikvision.park.loginregister.AccountSteps.passwordLogin;
import static com.hikvision.park.loginregister.AccountSteps.type;
import static com.hikvision.park.loginregister.AccountSteps.wrong;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountSettingTest {

    /**
     * Starts the shared test server once for the class.
     */
    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /**
     * Logs out before each test so an earlier test's session does not leak in.
     */
    @Before
    public void loggedOut() {
        AccountSteps.loggedOut();
    }

    @Test
    public void changedPasswordLogsInAndTheOldOneDoesNot() throws Exception {
        Host host = Host.grantingAll();
        SettingActivity setting = openAccount(host, "13900001011");
        // The account page shows the logged-in phone number.
        assertTrue(Host.texts(setting.getWindow().getDecorView()).contains("13900001011"));
        setting.findViewById(R.id.password_mod_layout).performClick();
        Host.idle(300);
        assertTrue(setting.getSupportFragmentManager().findFragmentById(R.id.ui_container) instanceof PasswordChangeFragment);

        type(setting, R.id.original_password_et, "pass1234");
        type(setting, R.id.new_password_et, "word5678");
        click(setting, R.id.submit_modification_btn);

        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(setting.getSupportFragmentManager().findFragmentById(R.id.ui_container) instanceof AccountFragment);
        // The new password is kept as its MD5 hash, both in the session's user info and under the
        // saved "PSD" key.
        assertEquals(MD5Utils.getMD5("word5678"), UserSession.getInstance(setting).getUserInfo().getPassword());
        assertEquals(MD5Utils.getMD5("word5678"), SPUtils.get(setting, "PSD", ""));
        // After logging out, the old password must fail with the server's message, and the new one
        // must log in.
        AccountSteps.loggedOut();
        assertEquals("账号或密码错误", passwordLogin(host, "13900001011", "pass1234"));
        host.login("13900001011", "word5678");
    }

    @Test
    public void passwordChecksEmptyIllegalAndWrongOriginal() throws Exception {
        SettingActivity setting = openAccount(Host.grantingAll(), "13900001012");
        setting.findViewById(R.id.password_mod_layout).performClick();
        Host.idle(300);
        View submit = setting.findViewById(R.id.submit_modification_btn);

        // Submit stays disabled until both fields hold text. One filled field is not enough.
        assertFalse(submit.isEnabled());
        type(setting, R.id.original_password_et, "pass1234");
        assertFalse(submit.isEnabled());
        type(setting, R.id.new_password_et, "12345678");
        assertTrue(submit.isEnabled());
        click(setting, R.id.submit_modification_btn);
        // A digits-only new password is rejected with the rule that it must mix letters and digits
        // and be 8 to 16 characters long.
        assertEquals("密码须为8-16位字母和数字组合", ShadowToast.getTextOfLatestToast());

        type(setting, R.id.original_password_et, "pass4321");
        type(setting, R.id.new_password_et, "word5678");
        click(setting, R.id.submit_modification_btn);
        // A wrong original password keeps the form open and leaves the saved hash of the old
        // password unchanged.
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(setting.getSupportFragmentManager().findFragmentById(R.id.ui_container) instanceof PasswordChangeFragment);
        assertEquals(MD5Utils.getMD5("pass1234"), SPUtils.get(setting, "PSD", ""));
    }

    @Test
    public void changedPhoneTakesTheCodeSentToItAndLogsIn() throws Exception {
        Host host = Host.grantingAll();
        SettingActivity setting = openAccount(host, "13900001013");
        setting.findViewById(R.id.phone_mod_btn).performClick();
        Host.idle(300);
        assertTrue(Host.texts(setting.getWindow().getDecorView()).contains("当前手机号：13900001013"));

        type(setting, R.id.phone_num_et, "13900001014");
        click(setting, R.id.verification_get_btn);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // Sending the code disables the get-code button.
        assertFalse(setting.findViewById(R.id.verification_get_btn).isEnabled());
        // The code is read back from what the server issued for the new number.
        type(setting, R.id.verification_code_et, Host.server().verificationCode("13900001014"));
        click(setting, R.id.submit_modification_btn);

        assertEquals("手机号更换成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.texts(setting.getWindow().getDecorView()).contains("13900001014"));
        assertEquals("13900001014", UserSession.getInstance(setting).getUserInfo().getPhone());
        assertEquals("13900001014", SPUtils.get(setting, "PHONE_NUM", ""));
        AccountSteps.loggedOut();
        host.login("13900001014", "pass1234");
    }

    @Test
    public void phoneChecksMalformedWrongCodeAndTakenPhone() throws Exception {
        // Registers another account first, so that its number counts as already taken later.
        Host.server().addAccount("13900001016", "pass1234");
        SettingActivity setting = openAccount(Host.grantingAll(), "13900001015");
        setting.findViewById(R.id.phone_mod_btn).performClick();
        Host.idle(300);
        View getCode = setting.findViewById(R.id.verification_get_btn);

        assertFalse(getCode.isEnabled());
        // A 10-digit number keeps the get-code button disabled, and the 11-digit one below enables
        // it.
        type(setting, R.id.phone_num_et, "1390000101");
        assertFalse(getCode.isEnabled());
        type(setting, R.id.phone_num_et, "13900001017");
        click(setting, R.id.verification_get_btn);
        String code = Host.server().verificationCode("13900001017");
        // The test expects the code-error toast for this value.
        type(setting, R.id.verification_code_et, wrong(code));
        click(setting, R.id.submit_modification_btn);
        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast());

        // The code issued for the first new number is reused with the taken number, and the answer
        // is the number-in-use message. The session keeps the original phone.
        type(setting, R.id.phone_num_et, "13900001016");
        type(setting, R.id.verification_code_et, code);
        click(setting, R.id.submit_modification_btn);
        assertEquals("该手机号已被使用", ShadowToast.getTextOfLatestToast());
        assertEquals("13900001015", UserSession.getInstance(setting).getUserInfo().getPhone());
    }

    @Test
    public void anAccountWithoutPasswordIsOfferedToSetOne() throws Exception {
        Host host = Host.grantingAll();
        // A code login leaves the account without a password, so the account page shows the unset
        // label.
        codeLogin(host, "13900001018");
        SettingActivity setting = openAccount(host);

        assertTrue(Host.texts(setting.getWindow().getDecorView()).contains("未设置"));
        setting.findViewById(R.id.password_mod_layout).performClick();
        Intent started = shadowOf(setting).getNextStartedActivity();
        assertEquals(RetrievePasswordActivity.class.getName(), started.getComponent().getClassName());
        // Tapping the password row then opens password retrieval with busi_type 2 instead of the
        // change form.
        assertEquals(2, started.getIntExtra("busi_type", 0));
    }

    /** From the app's start: (login,) Mine tab, Settings, Account. */
    private static SettingActivity openAccount(Host host, String... phone) throws Exception {
        MainActivity main = host.startAtMain();
        if (phone.length > 0) {
            host.login(phone[0], "pass1234");
        }
        mineTab(main);
        main.findViewById(R.id.navigation_setting_tv_btn).performClick();
        SettingActivity setting = (SettingActivity) host.followUntil(SettingActivity.class, 5000);
        setting.findViewById(R.id.account_setting_btn).performClick();
        Host.idle(300);
        return setting;
    }
}
