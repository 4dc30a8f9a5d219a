/*
 * Exercises the customer service screen opened from the Mine tab: its page texts, a phone row that
 * asks for confirmation before placing a call, the path taken when CALL_PHONE is refused, and
 * recreation of the screen. customerService logs in with the given phone, opens the screen and
 * returns it. confirm finds the shown ConfirmDialog, reads its text and presses one of its
 * buttons. The tests then read Robolectric's record of started intents to see whether a call, a
 * settings screen or nothing was launched. Each test logs in with a different number.
 */
package com.hikvision.park.customerservice;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.hikvision.park.Host;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer service from the Mine tab: the configured phone, called after a confirm and the call permission. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    /**
     * The number the screen must show and dial; it is compared with the dialog text and with the
     * tel: URI of the call intent.
     */
    private static final String PHONE = "0574-62000000";

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /**
     * Goes main screen, login with a fixed password, Mine tab, customer service button, then waits
     * with a limit of 5000 for CustomerServiceActivity to be started before returning it.
     */
    public static CustomerServiceActivity customerService(Host host, String phone) throws Exception {
        MainActivity main = host.startAtMain();
        host.login(phone, "pass12345");
        Host.mineTab(main);
        main.findViewById(R.id.navigation_customer_service_tv_btn).performClick();
        CustomerServiceActivity screen = (CustomerServiceActivity) host.followUntil(CustomerServiceActivity.class, 5000);
        Host.idle(500);
        Host.startedBy(screen);
        return screen;
    }

    /** Answers the confirm dialog on the screen, returns its text. */
    static String confirm(CustomerServiceActivity screen, boolean ok) {
        // Only a ConfirmDialog that is still added counts, and the first one found is used.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConfirmDialog && f.isAdded()) {
                View view = f.getView();
                String text = ((TextView) view.findViewById(R.id.content_tv)).getText().toString();
                // ok chooses positive_btn, otherwise negative_btn; the content text is read before
                // the click.
                view.findViewById(ok ? R.id.positive_btn : R.id.negative_btn).performClick();
                Host.idle(300);
                return text;
            }
        }
        // An AssertionError makes a missing dialog fail the test like any failed assertion.
        throw new AssertionError("no confirm dialog");
    }

    @Test
    public void callsTheConfiguredPhoneAfterAConfirm() throws Exception {
        CustomerServiceActivity screen = customerService(Host.grantingAll(), "13900001821");
        assertTrue(Host.texts(screen.getWindow().getDecorView()).containsAll(List.of("客服中心", "客服电话", PHONE, "意见反馈")));

        screen.findViewById(R.id.customer_service_phone_rl).performClick();
        Host.idle(300);
        assertEquals(PHONE, confirm(screen, false));
        // Cancelling returns the phone text and launches nothing.
        assertEquals(List.of(), Host.startedBy(screen));

        screen.findViewById(R.id.customer_service_phone_rl).performClick();
        Host.idle(300);
        confirm(screen, true);
        // After a positive answer the next started intent must be ACTION_CALL on
        // tel:0574-62000000.
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + PHONE, call.getDataString());
    }

    @Test
    public void aRefusedCallPermissionOffersThePermissionSettings() throws Exception {
        Host host = Host.grantingAll();
        // With CALL_PHONE denied, confirming the call leads to a permission request instead of a
        // call.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        CustomerServiceActivity screen = customerService(host, "13900001822");
        screen.findViewById(R.id.customer_service_phone_rl).performClick();
        Host.idle(300);
        confirm(screen, true);

        // The app asks for the permission; the user refuses it in the system's dialog.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.CALL_PHONE), List.of(asked.requestedPermissions));
        // The refusal is delivered to the activity directly, with the request code and permissions
        // it recorded.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        Host.idle(300);
        // The refusal brings up a second confirm dialog whose text is open_call_phone_permission;
        // answering it positively leads to the settings intent checked below.
        assertEquals(screen.getString(R.string.open_call_phone_permission), confirm(screen, true));

        // Robolectric records the permission request as a started screen too; no call is placed.
        List<String> actions = new ArrayList<>();
        for (Intent started : Host.startedBy(screen)) {
            actions.add(started.getAction());
        }
        // Exactly two entries are expected, settings details first and the permission request
        // second, and neither is ACTION_CALL.
        assertEquals(List.of(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, "android.content.pm.action.REQUEST_PERMISSIONS"), actions);
    }

    @Test
    public void aTurnedScreenShowsItsPageOnce() throws Exception {
        Host.grantingAll();
        // Built and set up directly, not through the main screen, then recreated as on a
        // configuration change.
        ActivityController<CustomerServiceActivity> screen = Robolectric.buildActivity(CustomerServiceActivity.class).setup();
        screen.recreate();
        Host.idle(300);
        // The text counted once means recreation did not add a second copy of the page, which
        // would show it twice.
        assertEquals(1, Collections.frequency(Host.texts(screen.get().getWindow().getDecorView()), "客服电话"));
    }
}
