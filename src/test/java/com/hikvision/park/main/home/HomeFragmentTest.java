/*
 * Tests the home tab of the main screen through Robolectric against the server that Host starts
 * once per class. It covers the banner's pages and dots for the city a faked location resolves to,
 * and the entry grid, which sends a logged-out user to login and a logged-in one to each entry's
 * screen. It also covers the vehicle registration entry, which depends on the balance or on a car
 * parked now, and the camera permission flow of the scan menu. startApp opens the main screen and
 * takes the screens started so far, so later checks see only what each action starts. post changes
 * server-side state with the logged-in token before the app starts.
 */
package com.hikvision.park.main.home;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.baidu.mapapi.SDKInitializer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hikvision.park.Host;
import com.hikvision.park.bag.BagableParkingListActivity;
import com.hikvision.park.book.BookParkingListActivity;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.controllock.LockListActivity;
import com.hikvision.park.loginregister.login.LoginActivity;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.park.ParkRecordDetailActivity;
import com.hikvision.park.parkingregist.input.ParkingRegistActivity;
import com.hikvision.park.qrcode.ScanQRCodeActivity;
import com.hikvision.park.recharge.RechargeActivity;
import com.hikvision.park.user.park.pay.ParkingPayActivity;
import com.hikvision.park.user.platelist.PlateListActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: the located city's ads, the entry grid behind the login gate, the registration entry and the scan menu. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    private static MainActivity startApp(Host host) throws Exception {
        MainActivity main = host.startAtMain();
        // The looper runs 500 ms so the main screen's start-up settles before anything is tapped.
        Host.idle(500);
        Host.startedBy(main); // the guide and privacy screens the splash pushed on top are left aside
        return main;
    }

    /** A logged-out phone (the session of an earlier test in this JVM is dropped). */
    private static void loggedOut() {
        // Only the token is cleared here, unlike AccountSteps.loggedOut, which also clears the
        // user info.
        com.cloud.api.UserSession.getInstance(RuntimeEnvironment.getApplication()).setToken(null);
    }

    /** The entry of the grid with the given label is tapped; returns the screen it opened, or null. */
    private static Intent tap(MainActivity main, int label) {
        // The adapter's items are maps whose name entry is compared with the label's string; the
        // click passes a null view with position and id both i, and one second of looper time lets
        // the resulting screen start.
        GridView grid = main.findViewById(R.id.grid_view);
        String name = main.getString(label);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((java.util.Map<?, ?>) grid.getAdapter().getItem(i)).get("name"))) {
                grid.performItemClick(null, i, i);
                Host.idle(1000);
                List<Intent> started = Host.startedBy(main);
                // The first started intent is returned; null means the entry acted in place, as
                // with the short-balance toast.
                return started.isEmpty() ? null : started.get(0);
            }
        }
        // A label missing from the grid fails the test, so a null return always means the entry
        // was found but started nothing.
        throw new AssertionError("no entry " + name);
    }

    /** A form POST to the stand-in server as the app sends it; returns the reply's data. */
    public static JsonObject post(String path, String... fields) throws Exception {
        // The form begins with the session's current token, so a test calls this after host.login.
        // Fields come in pairs, name then value. Only the values are URL-encoded in UTF-8: amount,
        // 500, payType, 1 gives token=…&amount=500&payType=1.
        StringBuilder form = new StringBuilder("token=" + com.cloud.api.UserSession.getInstance(
                RuntimeEnvironment.getApplication()).getToken());
        for (int i = 0; i < fields.length; i += 2) {
            form.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(Host.server().baseUrl() + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        JsonObject reply = JsonParser.parseString(new String(http.getInputStream().readAllBytes(),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // A reply code other than 0 fails the test, with the whole reply as the message.
        assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
        // A JSON null data gives null, otherwise the data object is returned.
        return reply.get("data").isJsonNull() ? null : reply.getAsJsonObject("data");
    }

    @Test
    public void bannerShowsTheAdsOfTheLocatedCity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The location manager is given an enabled network provider with a fresh last-known fix,
        // and the geocoder that SDKInitializer.getGeocoder returns is told through its shadow to
        // answer with one address in the banner's city.
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(30.04);
        fix.setLongitude(121.15);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setLocality("余姚市");
        shadowOf(SDKInitializer.getGeocoder(app)).setFromLocation(Collections.singletonList(address));
        MainActivity main;
        // The finally empties the geocoder's answer even if start-up throws, so later tests
        // resolve no city.
        try {
            main = startApp(Host.grantingAll());
        } finally {
            // The stand-in's geocoder outlives this test in the JVM.
            shadowOf(SDKInitializer.getGeocoder(app)).setFromLocation(Collections.emptyList());
        }

        // The seed holds two ads for 余姚市 (one for 宁波市): two pages with a dot each, the first dot selected.
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        ViewGroup dots = main.findViewById(R.id.page_dots_ll_view_Group);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(2, dots.getChildCount());
        // Moving to page 1 moves the selection: dot 0 gets the normal drawable and dot 1 the
        // selected one, compared by the resource id each drawable was created from.
        pages.setCurrentItem(1);
        Host.idle(100);
        assertEquals(R.drawable.shape_page_circle_indicator_normal, resOf(dots.getChildAt(0)));
        assertEquals(R.drawable.shape_page_circle_indicator_selected, resOf(dots.getChildAt(1)));
        assertTrue(Host.texts(main.getWindow().getDecorView()).containsAll(Arrays.asList("余姚停车", "扫一扫",
                "停车缴费", "预约停车", "车辆登记", "包期", "车辆管理", "账户余额")));
    }

    private static int resOf(android.view.View dot) {
        // The dot must be an ImageView; the shadow of its drawable reports the resource id it was
        // made from.
        return shadowOf(((ImageView) dot).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void gridEntriesAskForTheLoginThenOpenTheirScreens() throws Exception {
        // The token is cleared first so that the grid starts behind the login gate.
        loggedOut();
        Host host = Host.grantingAll();
        MainActivity main = startApp(host);
        int[] labels = {R.string.pay_parking_fee, R.string.book_park, R.string.vehicle_regist, R.string.do_bag,
                R.string.vehicle_manage, R.string.account_balance, R.string.control_lock};
        for (int label : labels) {
            // All seven entries must start LoginActivity while logged out; the label's text is the
            // assertion message, so a failure names the entry.
            assertEquals(main.getString(label), LoginActivity.class.getName(), tap(main, label).getComponent().getClassName());
        }
        shadowOf(main).clickMenuItem(R.id.scan_qrcode);
        // The scan menu sends a logged-out user to login as well.
        assertEquals(LoginActivity.class.getName(), Host.startedBy(main).get(0).getComponent().getClassName());

        host.login("13900000501", "abc12345");
        // After login the labels map by index to their screens; null skips vehicle registration,
        // whose outcome depends on the balance and is covered by the tests below.
        Class<?>[] screens = {ParkingPayActivity.class, BookParkingListActivity.class, null,
                BagableParkingListActivity.class, PlateListActivity.class, RechargeActivity.class, LockListActivity.class};
        for (int i = 0; i < labels.length; i++) {
            if (screens[i] != null) {
                assertEquals(screens[i].getName(), tap(main, labels[i]).getComponent().getClassName());
            }
        }
    }

    @Test
    public void registrationEntryToastsThePresetAmountWhenTheBalanceIsShort() throws Exception {
        Host host = Host.grantingAll();
        // Logging in before startApp means the main screen starts with the session already set.
        host.login("13900000502", "abc12345");
        MainActivity main = startApp(host);

        // With a new account's balance, tapping registration starts no screen and shows the
        // preset-amount toast instead.
        assertEquals(null, tap(main, R.string.vehicle_regist));
        assertEquals("账户余额不足，车辆登记需预存5.00元", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registrationEntryOpensRegistrationWhenTheBalanceCoversThePresetAmount() throws Exception {
        Host host = Host.grantingAll();
        host.login("13900000503", "abc12345");
        // A recharge order of amount 500 is created through post with the logged-in token and
        // marked paid on the server before the app starts; setOrderPaid must report true.
        String orderNo = post("v1/mobile/rechargeOrder", "amount", "500", "payType", "1").get("orderNo").getAsString();
        assertTrue(Host.server().setOrderPaid(orderNo, true));
        MainActivity main = startApp(host);

        assertEquals(ParkingRegistActivity.class.getName(), tap(main, R.string.vehicle_regist).getComponent().getClassName());
    }

    @Test
    public void registrationEntryOfAParkedCarShowsParkingNowAndOpensItsRecord() throws Exception {
        Host host = Host.grantingAll();
        host.login("13900000504", "abc12345");
        // A plate is bound to the account through post, then a car with that plate is parked in on
        // the server; parkIn returns the record's unique id.
        post("v2/mobile/bindLicensePlate", "plateNo", "浙B50504", "plateColor", "1");
        String uniqueId = Host.server().parkIn(3, "TY0001", "浙B50504", 1);
        try {
            MainActivity main = startApp(host);

            List<String> texts = Host.texts(main.getWindow().getDecorView());
            // The visible texts serve as the message, so a failure shows what the tab displayed.
            assertTrue(texts.toString(), texts.contains("正在停车"));
            assertFalse(texts.contains("车辆登记"));
            // The registration entry is replaced by the parking-now entry, so tap is given that
            // label.
            Intent record = tap(main, R.string.parking_now);
            assertEquals(ParkRecordDetailActivity.class.getName(), record.getComponent().getClassName());
            Bundle bundle = record.getBundleExtra("park_record_detail_bundle");
            assertEquals(uniqueId, bundle.getString("unique_id"));
            // The record screen gets a bundle with the unique id from parkIn and park id 3, the
            // first argument parkIn was given.
            assertEquals(3, bundle.getInt("park_id"));
        } finally {
            // The car is parked out even if an assertion fails, so the server keeps no open record
            // for later tests.
            Host.server().parkOut(uniqueId);
        }
    }

    @Test
    public void scanMenuAsksForTheCameraAndExplainsADenial() throws Exception {
        Host host = Host.grantingAll();
        host.login("13900000505", "abc12345");
        // The camera permission is denied on the application's shadow before the main screen
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        MainActivity main = startApp(host);

        shadowOf(main).clickMenuItem(R.id.scan_qrcode);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(request.requestedPermissions));
        // The request the menu made is read back from the shadow and answered as denied through
        // onRequestPermissionsResult with its own request code.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        Host.idle(200);
        ConfirmDialog dialog = null;
        // The last ConfirmDialog among the fragments is kept; its texts must equal these three in
        // this order, not merely contain them.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConfirmDialog) {
                dialog = (ConfirmDialog) f;
            }
        }
        assertEquals(Arrays.asList("请开启相机权限", "取消", "去开启"), Host.texts(dialog.getView()));
        dialog.getView().findViewById(R.id.positive_btn).performClick();
        Host.idle(200);
        // The positive button starts the app details settings screen, checked by the intent's
        // action.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Host.startedBy(main).get(0).getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Once the permission is granted, the same menu item starts the scan screen.
        shadowOf(main).clickMenuItem(R.id.scan_qrcode);
        Host.idle(200);
        assertEquals(ScanQRCodeActivity.class.getName(), Host.startedBy(main).get(0).getComponent().getClassName());
    }
}
