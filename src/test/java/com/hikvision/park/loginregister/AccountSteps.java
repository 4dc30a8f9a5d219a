package com.hikvision.park.loginregister;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cloud.api.UserSession;
import com.hikvision.park.Host;
import com.hikvision.park.common.dialog.LoadingDialog;
import com.hikvision.park.loginregister.login.LoginActivity;
import com.hikvision.park.yuyao.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What a user does on the account screens (login, register, settings), for the tests of those screens. */
public final class AccountSteps {

    private AccountSteps() {
    }

    /** The session outlives a test in this JVM: a test that needs to start logged out calls this. */
    public static void loggedOut() {
        UserSession session = UserSession.getInstance(RuntimeEnvironment.getApplication());
        session.setToken(null);
        session.setUserInfo(null);
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Clicks, then lets the looper run until the stand-in server has answered every request the click made. */
    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        settle();
    }

    /** Runs the looper until no loading dialog waits for a reply (a chained request shows a new one), at most 15 s. */
    public static void settle() {
        long end = System.currentTimeMillis() + 15000;
        do {
            Host.idle(200);
        } while (loading() && System.currentTimeMillis() < end);
        Host.idle(100);
    }

    private static boolean loading() {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest instanceof LoadingDialog && latest.isShowing();
    }

    /** Clicks the visible text view showing the text. */
    public static void clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
        Host.idle(100);
    }

    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** The other code for a test of a wrong one. */
    public static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    /** Logs in by password on a new login screen; returns the toast. */
    public static String passwordLogin(Host host, String phone, String password) {
        LoginActivity login = host.start(LoginActivity.class, new Intent());
        login.findViewById(R.id.psw_verification_change_btn).performClick();
        type(login, R.id.password_login_account_et, phone);
        type(login, R.id.password_et, password);
        click(login, R.id.login_btn);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in by a code sent to the phone, on a new login screen (a new phone gets an account without password). */
    public static LoginActivity codeLogin(Host host, String phone) {
        LoginActivity login = host.start(LoginActivity.class, new Intent());
        type(login, R.id.verification_login_account_et, phone);
        click(login, R.id.verification_get_btn);
        type(login, R.id.verification_code_et, Host.server().verificationCode(phone));
        click(login, R.id.login_btn);
        return login;
    }
}
