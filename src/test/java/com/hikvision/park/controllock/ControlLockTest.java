/*
 * Tests remote control of a berth lock: the user is prepared by posting forms straight to the
 * local server, then the app opens the lock list from the home grid, opens the lot's lock and
 * toggles it. Preparation runs only when the user has no lock yet, so the recharge and bag are
 * bought once per JVM and shared by both tests. Each toggle taps the up/down button and waits for
 * the lock wait dialog to open and then close. The lock's state also carries over on the server,
 * so the tests read the starting state instead of assuming it.
 */
package com.hikvision.park.controllock;

import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hikvision.park.Host;
import com.hikvision.park.common.dialog.LockWaitDialog;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import static com.hikvision.park.adminlock.add.AddLockTest.row;
import static com.hikvision.park.Host.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Controlling a Zigbee berth lock through the server, from the home tab's lock tile. */
@RunWith(RobolectricTestRunner.class)
public class ControlLockTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before the tests; the server and everything posted to it stay for the whole
        // JVM.
        Host.startServer();
    }

    /** Posts the form to the stand-in server as the logged-in user of the app (test setup); the reply's data. */
    static JsonObject post(String path, String... form) throws Exception {
        // The token comes from the app's session, so this only works after host.login; form holds
        // alternating names and values, e.g. ("requestType", "0") gives token=...&requestType=0.
        StringBuilder body = new StringBuilder("token=" + com.cloud.api.UserSession.getInstance(RuntimeEnvironment.getApplication()).getToken());
        for (int i = 0; i < form.length; i += 2) {
            // An odd number of form entries makes form[i + 1] run past the end and throw.
            body.append('&').append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(Host.server().baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            // Any reply code other than 0 fails the test, with the whole reply as the message.
            assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
            // A reply whose data is not an object yields null.
            return reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : null;
        }
    }

    /**
     * Both tests share one user and plate so the single bag bought below serves each of them.
     */
    static final String PHONE = "13900002201", PLATE = "浙B22A01";

    /**
     * The app from its start, logged in as the user of these tests, whose plate has a lock-berth bag of lot 1 from today
     * (bought from the balance on the first call: the server lives as long as the test JVM).
     */
    static MainActivity mainWithLockBag(Host host) throws Exception {
        MainActivity main = host.startAtMain();
        host.login(PHONE, "pass12345");
        // An empty lock list means nothing was bought yet: the plate is bound first, the recharge
        // is marked paid at once, and only then is the bag created with payType 3 so the balance
        // can cover it.
        if (post("v1/mobile/getUserLockList", "requestType", "0").getAsJsonArray("list").size() == 0) {
            post("v2/mobile/bindLicensePlate", "plateNo", PLATE, "plateColor", "1");
            Host.server().setOrderPaid(post("v1/mobile/rechargeOrder", "amount", "45000", "payType", "1").get("orderNo").getAsString(), true);
            // Berth type 2 with no berth number, starting today for one month.
            post("v1/mobile/createBagOrder", "parkId", "1", "plateNo", PLATE, "plateColor", "1", "berthType", "2", "berthNo", "",
                    "startTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()), "duration", "1", "payType", "3");
        }
        return main;
    }

    /** Taps the home grid's lock tile (the grid scrolls to it): the control lock list. */
    static LockListActivity lockTile(Host host, MainActivity main) throws Exception {
        GridView grid = main.findViewById(R.id.grid_view);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // getView with no recycled view builds each tile, so its texts can be read even when
            // the grid has not laid that tile out.
            View tile = grid.getAdapter().getView(i, null, grid);
            if (Host.texts(tile).contains("车位锁控制")) {
                grid.performItemClick(tile, i, grid.getItemIdAtPosition(i));
            }
        }
        LockListActivity list = (LockListActivity) host.followUntil(LockListActivity.class, 3000);
        // Rows appear only once the server's lock list has loaded into the adapter.
        until(() -> ((RecyclerView) list.findViewById(R.id.lock_list_recycler_view)).getChildCount() > 0);
        return list;
    }

    /** Opens the lot 1 berth lock of the list and waits for its state. */
    static ControlLockActivity control(Host host, LockListActivity list) throws Exception {
        // AddLockTest.row finds the row whose parking_name_tv shows that lot's name.
        row(list.findViewById(R.id.lock_list_recycler_view), R.id.parking_name_tv, "阳明广场停车场").performClick();
        ControlLockActivity control = (ControlLockActivity) host.followUntil(ControlLockActivity.class, 3000);
        // The connect-success layout shows only once the lock's state has arrived.
        until(() -> control.findViewById(R.id.lock_connect_success_layout).isShown());
        return control;
    }

    /**
     * state is compared against these two texts to tell raised from lowered.
     */
    static final String RAISED = "车位锁已升起，点击降锁", LOWERED = "车位锁已降下，点击升锁";

    static String state(ControlLockActivity control) {
        return ((TextView) control.findViewById(R.id.lock_state_tv)).getText().toString();
    }

    /** Taps the up/down button and lets the wait dialog poll until it closes (at most 20 s). */
    static void tapButton(ControlLockActivity control) {
        control.findViewById(R.id.lock_up_or_down_btn).performClick();
        // The wait dialog appears only after the tap, so it is awaited before checking that it
        // shows.
        until(() -> ShadowDialog.getLatestDialog() instanceof LockWaitDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void berthLockIsLoweredAndRaisedThroughTheServer() throws Exception {
        Host host = Host.grantingAll();
        ControlLockActivity control = control(host, lockTile(host, mainWithLockBag(host)));
        assertTrue(Host.texts(control.getWindow().getDecorView()).contains("阳明广场停车场"));
        // The starting state is read because an earlier test may have left the lock either way.
        String first = state(control);

        tapButton(control);
        // One tap flips the state; the second restores it, leaving the lock as it was found.
        assertEquals(first.equals(RAISED) ? LOWERED : RAISED, state(control));
        tapButton(control);
        assertEquals(first, state(control));
    }

    @Test
    public void lockThatDoesNotRiseEndsTheWaitWithTheErrorAndRetryReconnects() throws Exception {
        Host host = Host.grantingAll();
        ControlLockActivity control = control(host, lockTile(host, mainWithLockBag(host)));
        String berth = ((TextView) control.findViewById(R.id.lock_alias_or_berth_number_tv)).getText().toString();
        // The lock is lowered first when raised, so the raise that follows can be blocked.
        if (state(control).equals(RAISED)) {
            tapButton(control);
        }
        assertEquals(LOWERED, state(control));
        // the car parks on the berth: the lock cannot rise under it
        String parked = Host.server().parkIn(1, berth, PLATE, 1);
        try {
            tapButton(control);
            assertFalse(control.findViewById(R.id.lock_connect_success_layout).isShown());
            TextView hint = control.findViewById(R.id.connect_state_hint_tv);
            assertEquals("获取车位锁状态失败，点击重试", hint.getText().toString());

            ((Spanned) hint.getText()).getSpans(0, hint.length(), ClickableSpan.class)[0].onClick(hint);
            until(() -> control.findViewById(R.id.lock_connect_success_layout).isShown());
            assertEquals(LOWERED, state(control));
        } finally {
            Host.server().parkOut(parked);
        }
    }
}
