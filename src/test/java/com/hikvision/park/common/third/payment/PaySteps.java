package com.hikvision.park.common.third.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.GridView;

import com.alipay.sdk.app.PayTask;
import com.baidu.mapapi.SDKInitializer;
import com.hikvision.common.util.SPUtils;
import com.hikvision.park.Host;
import com.hikvision.park.common.dialog.PaymentDialog;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.yuyao.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.hikvision.park.Host.recharge;
import static com.hikvision.park.Host.api;
import static com.hikvision.park.Host.call;
import static org.robolectric.Shadows.shadowOf;

/** Steps of the payment, booking and package tests: the app from its start, a user, the channels, the dialogs. */
public final class PaySteps {

    private PaySteps() {
    }

    /**
     * Splash -> main screen, then logs in as the phone's user (made on the server, with the given plates bound before,
     * as on an earlier day); returns the main screen.
     */
    public static MainActivity main(Host host, String phone, String... plates) throws Exception {
        if (plates.length > 0) {
            Host.server().addAccount(phone, "abc12345");
            String login = post("v1/mobile/login", "account=" + phone + "&passwordType=1&loginType=1&password="
                    + String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5")
                    .digest("abc12345".getBytes("UTF-8")))));
            String token = new com.google.gson.JsonParser().parse(login).getAsJsonObject().getAsJsonObject("data")
                    .get("token").getAsString();
            for (String plate : plates) {
                post("v2/mobile/bindLicensePlate", "plateColor=1&token=" + token + "&plateNo="
                        + java.net.URLEncoder.encode(plate, "UTF-8"));
            }
        }
        SPUtils.put(RuntimeEnvironment.getApplication(), "PRIVACY_POLICY_VERSION", 1);
        SPUtils.put(RuntimeEnvironment.getApplication(), "APP_VERSION_NAME", "1.0");
        MainActivity main = host.startAtMain();
        host.login(phone, "abc12345");
        return main;
    }

    private static String post(String path, String form) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(Host.server().baseUrl() + path)
                .openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes("UTF-8"));
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    /** Taps the home grid entry with the given title and follows to the screen it opens. */
    public static <T extends Activity> T tapHome(Host host, MainActivity main, String title, Class<T> target)
            throws Exception {
        GridView grid = main.findViewById(R.id.grid_view);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (title.equals(((Map<?, ?>) grid.getAdapter().getItem(i)).get("name"))) {
                grid.performItemClick(null, i, i);
            }
        }
        return target.cast(host.followUntil(target, 5000));
    }

    /** Taps a view and lets the looper and the server answer. */
    public static void tap(View view, long waitMs) {
        view.performClick();
        Host.idle(waitMs);
    }

    public static List<String> texts(Activity screen) {
        return Host.texts(screen.getWindow().getDecorView());
    }

    /** The device has the Alipay app (its cashier is the PayTask stand-in). */
    public static void installAlipay() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.eg.android.AlipayGphone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The order number of the last order handed to the Alipay cashier. */
    public static String alipayOrderNo() {
        String info = PayTask.lastOrderInfo();
        return info.substring(info.indexOf("out_trade_no=") + 13, info.indexOf('&'));
    }

    /** A location fix at the point, in the city, as the device's location service would give it. */
    public static void locate(double lat, double lng, String city) {
        Context app = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setLocality(city);
        shadowOf(SDKInitializer.getGeocoder(app)).setFromLocation(Collections.singletonList(address));
    }

    /** The shown dialog fragment of the given type, among the screen's fragments and theirs. */
    public static <T extends DialogFragment> T dialog(Activity screen, Class<T> type) {
        return find(((FragmentActivity) screen).getSupportFragmentManager(), type);
    }

    private static <T extends DialogFragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) {
                return type.cast(f);
            }
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Picks the pay type in the payment dialog (R.id.alipay_chk, wxpay_chk, balance_chk) and pays. */
    public static void payWith(Activity screen, int checkId) {
        View sheet = dialog(screen, PaymentDialog.class).getDialog().findViewById(R.id.payment_layout);
        View check = sheet.findViewById(checkId);
        if (check.getVisibility() == View.VISIBLE) {
            ((android.widget.CheckBox) check).setChecked(true);
        }
        tap(sheet.findViewById(R.id.pay_btn), 1500);
    }

    /** The shown text of the dialog fragment of the given type. */
    public static List<String> dialogTexts(Activity screen, Class<? extends DialogFragment> type) {
        return Host.texts(dialog(screen, type).getDialog().getWindow().getDecorView());
    }

    /** The row at the index of the list with the given id (the list laid out on the screen). */
    public static View row(Activity screen, int listId, int index) {
        android.support.v7.widget.RecyclerView list = screen.findViewById(listId);
        if (list.getChildCount() <= index) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 480, list.getMeasuredHeight());
        }
        return list.getChildAt(index);
    }

    /** Home -> book a parking -> nearby tab -> the nearest lot -> its first package: the book order screen. */
    public static Activity openBookOrder(Host host, MainActivity main) throws Exception {
        Activity list = tapHome(host, main, "预约停车", com.hikvision.park.book.BookParkingListActivity.class);
        Host.idle(1000);
        ((android.support.design.widget.TabLayout) list.findViewById(R.id.tabs)).getTabAt(2).select();
        Host.idle(1000);
        tap(row(list, R.id.parking_list_recycler_view, 0), 1000);
        tap(list.findViewById(R.id.confirm_btn), 300);
        Activity create = host.followUntil(com.hikvision.park.book.BookOrderCreateActivity.class, 3000);
        Host.idle(300);
        return create;
    }

    /** A 30-minute booking at the lot for the plate, paid from the balance (topped up first). */
    public static String book(int parkId, String plateNo) {
        recharge(300);
        return call(api().createBookOrder(parkId, plateNo, 1, 30, 3)).getOrderNo();
    }

    /** A package of the months at the lot for the plate (berth type 2 on the berth), paid from the balance (topped up). */
    public static String bag(int parkId, String plateNo, int berthType, String berthNo, String startDay, int months,
                             int price) {
        recharge(price);
        return call(api().createBagOrder(parkId, plateNo, 1, berthType, berthNo, startDay, months, 3)).getOrderNo();
    }

    /** The day the given number of days from today, as the package screens write it. */
    public static String day(int fromToday) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis()
                + fromToday * 86400000L));
    }

    /** The mine tab's entry with the given id, and the screen it opens. */
    public static <T extends Activity> T openMine(Host host, MainActivity main, int entryId, Class<T> target)
            throws Exception {
        ((android.support.v4.app.FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        Host.idle(500);
        tap(main.findViewById(entryId), 300);
        T screen = target.cast(host.followUntil(target, 3000));
        Host.idle(1000);
        return screen;
    }

    /** The first wheel of the picker shown on the screen, or null. */
    private static android.widget.NumberPicker wheel(Activity screen) {
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(screen.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View v = views.poll();
            if (v instanceof android.widget.NumberPicker) {
                return (android.widget.NumberPicker) v;
            }
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) v).getChildAt(i));
                }
            }
        }
        return null;
    }

    /** The options of the picker shown on the screen (none: no picker). */
    public static List<String> options(Activity screen) {
        android.widget.NumberPicker wheel = wheel(screen);
        return wheel == null ? Collections.emptyList() : java.util.Arrays.asList(wheel.getDisplayedValues());
    }

    /** Turns the shown picker's first wheel to the index and confirms. */
    public static void pick(Activity screen, int index) {
        wheel(screen).setValue(index);
        tap(screen.findViewById(R.id.confirm_btn), 500);
    }

    /** The texts of the order state check dialog after the given wait. */
    public static List<String> orderCheck(long waitMs) {
        Host.idle(waitMs);
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof com.hikvision.park.common.dialog.OrderStateCheckDialog
                ? Host.texts(d.getWindow().getDecorView()) : null;
    }

    /** The latest plain dialog (order check, bag order ...) while it shows, else null. */
    public static Dialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }
}
