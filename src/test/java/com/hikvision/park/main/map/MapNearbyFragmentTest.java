package com.hikvision.park.main.map;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentTabHost;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.cloud.api.UserSession;
import com.hikvision.park.Host;
import com.hikvision.park.book.BookOrderCreateActivity;
import com.hikvision.park.common.dialog.BagOrderDialog;
import com.hikvision.park.detail.ParkingDetailActivity;
import com.hikvision.park.detail.ParkingDetailTest;
import com.hikvision.park.loginregister.login.LoginActivity;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.search.SearchActivity;
import com.hikvision.park.search.SearchTest;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The map tab: location label, nearby parks as markers, their cards and card actions, refresh, search and reset. */
@RunWith(RobolectricTestRunner.class)
public class MapNearbyFragmentTest {

    /** A fix in Yuyao between the seed's lots 4 (202 m), 1 (539 m) and 2 (1.2 km). */
    public static final double LAT = 30.0420, LNG = 121.1500;

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /** The device's fix and what Android's Geocoder answers for any point or name. */
    public static void locateAt(double lat, double lng, Address... places) {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        shadowOf(SDKInitializer.getGeocoder(app)).setFromLocation(Arrays.asList(places));
    }

    public static Address place(String name, String city, String district, String street, double lat, double lng) {
        Address a = new Address(Locale.CHINA);
        a.setFeatureName(name);
        a.setLocality(city);
        a.setSubLocality(district);
        a.setThoroughfare(street);
        a.setLatitude(lat);
        a.setLongitude(lng);
        return a;
    }

    /** Yuyao's fix with the address 余姚市 / 阳明街道 / 阳明西路. */
    public static void locateInYuyao() {
        locateAt(LAT, LNG, place("阳明广场", "余姚市", "阳明街道", "阳明西路", LAT, LNG));
    }

    /** From the launcher to the main screen, then a tap on the map tab. */
    public static MainActivity startMapTab(Host host) throws Exception {
        MainActivity main = host.startAtMain();
        Host.idle(300);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        Host.idle(2000);
        return main;
    }

    static MapNearbyFragment mapOf(MainActivity main) {
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        return (MapNearbyFragment) main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag());
    }

    /** The markers on the map view, in the order drawn. */
    @SuppressWarnings("unchecked")
    static List<Marker> markers(MainActivity main) throws Exception {
        Field overlays = BaiduMap.class.getDeclaredField("overlays");
        overlays.setAccessible(true);
        List<Marker> out = new ArrayList<>();
        for (Object o : (List<Object>) overlays.get(((TextureMapView) main.findViewById(R.id.mapview)).getMap())) {
            out.add((Marker) o);
        }
        return out;
    }

    static List<Integer> markerParkIds(MainActivity main) throws Exception {
        List<Integer> ids = new ArrayList<>();
        for (Marker m : markers(main)) {
            ids.add(m.getExtraInfo().getInt("park_id"));
        }
        Collections.sort(ids);
        return ids;
    }

    /** Where the map view draws a point (the stand-in's own projection). */
    static PointF screenOf(MainActivity main, LatLng point) throws Exception {
        Method toScreen = Class.forName("com.baidu.mapapi.map.BaseMapView").getDeclaredMethod("toScreen", LatLng.class);
        toScreen.setAccessible(true);
        return (PointF) toScreen.invoke(main.findViewById(R.id.mapview), point);
    }

    static void touch(View view, long at, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(at, at, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        touch(view, t, MotionEvent.ACTION_DOWN, x, y);
        touch(view, t + 50, MotionEvent.ACTION_UP, x, y);
        Host.idle(600);
    }

    /** A tap on the marker of the given park, just above the point it stands on. */
    public static void tapMarker(MainActivity main, int parkId) throws Exception {
        for (Marker m : markers(main)) {
            if (m.getExtraInfo().getInt("park_id") == parkId) {
                PointF p = screenOf(main, m.getPosition());
                tap(main.findViewById(R.id.mapview), p.x, p.y - 4);
                return;
            }
        }
        throw new AssertionError("no marker of park " + parkId);
    }

    /** The card of the given park in the pager under the map. */
    public static View card(MainActivity main, String parkName) {
        ViewGroup pager = main.findViewById(R.id.parking_info_view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (parkName.equals(((TextView) page.findViewById(R.id.parking_name_tv)).getText().toString())) {
                return page;
            }
        }
        throw new AssertionError("no card of " + parkName + " in " + Host.texts(pager));
    }

    /** The park shown by the pager's current card. */
    static String currentCard(MainActivity main) {
        MapNearbyFragment map = mapOf(main);
        int position = ((android.support.v4.view.ViewPager) main.findViewById(R.id.parking_info_view_pager)).getCurrentItem()
                % map.pagerAdapter.getRealCount();
        return ((MapNearbyPresenter) map.presenter).parkList.get(position).name.get();
    }

    /** The park named by the card the pager shows. */
    static String shownCard(MainActivity main) {
        ViewGroup pager = main.findViewById(R.id.parking_info_view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return ((TextView) page.findViewById(R.id.parking_name_tv)).getText().toString();
            }
        }
        throw new AssertionError("no card shown in " + Host.texts(pager));
    }

    static Intent nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", next);
        return next;
    }

    @Test
    public void mapTabShowsTheAddressAndNearbyParksAndTapsSelectTheirCards() throws Exception {
        locateInYuyao();
        MainActivity main = startMapTab(Host.grantingAll());
        MapNearbyFragment map = mapOf(main);

        // The centre's address and city, and a marker per lot within the radius (lot 3 is in Ningbo).
        assertEquals("阳明街道阳明西路", ((TextView) main.findViewById(R.id.pole_location_tv)).getText().toString());
        assertEquals("余姚市", UserSession.getInstance(main).getLocateCity());
        assertEquals(Arrays.asList(1, 2, 4), markerParkIds(main));
        assertEquals(View.GONE, main.findViewById(R.id.parking_info_view_pager).getVisibility());

        // A marker tap selects it and slides up its card: name, address, free spaces, distance.
        tapMarker(main, 1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.parking_info_view_pager).getVisibility());
        assertEquals(1, map.mapManager.getSelectedInfo().getInt("park_id"));
        assertEquals("阳明广场停车场", currentCard(main));
        assertTrue(Host.texts(card(main, "阳明广场停车场")).containsAll(Arrays.asList("余姚市阳明西路1号", "4", "539米")));

        // Swiping the cards selects the marker of the card shown.
        android.support.v4.view.ViewPager pager = main.findViewById(R.id.parking_info_view_pager);
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        Host.idle(300);
        assertEquals(currentCard(main), ((MapNearbyPresenter) map.presenter).parkList.get(
                indexOf(map, map.mapManager.getSelectedInfo().getInt("park_id"))).name.get());

        // A tap on the map away from the markers hides the card and drops the selection.
        View mapView = main.findViewById(R.id.mapview);
        tap(mapView, 5, 5);
        assertEquals(View.GONE, pager.getVisibility());
        assertNull(map.mapManager.getSelectedInfo());

        // A double tap zooms in by half a level.
        float zoom = ((TextureMapView) mapView).getMap().getMapStatus().zoom;
        long t = SystemClock.uptimeMillis();
        touch(mapView, t, MotionEvent.ACTION_DOWN, 5, 5);
        touch(mapView, t + 50, MotionEvent.ACTION_UP, 5, 5);
        touch(mapView, t + 150, MotionEvent.ACTION_DOWN, 5, 5);
        touch(mapView, t + 200, MotionEvent.ACTION_UP, 5, 5);
        Host.idle(600);
        assertEquals(zoom + 0.5f, ((TextureMapView) mapView).getMap().getMapStatus().zoom, 0.001);
    }

    @Test
    public void cardsFollowTheParksOfAReloadInAnotherOrder() throws Exception {
        locateInYuyao();
        MainActivity main = startMapTab(Host.grantingAll());
        tapMarker(main, 1);
        assertEquals("阳明广场停车场", shownCard(main));

        // The device moves next to lot 2; the reset reloads the lots, nearest first.
        locateAt(30.0368, 121.1386, place("万达广场", "余姚市", "阳明街道", "世南西路", 30.0368, 121.1386));
        Host.idle(2000);
        main.findViewById(R.id.reset_location_bt).performClick();
        Host.idle(1500);
        tapMarker(main, 2);
        assertEquals("万达广场地下停车场", shownCard(main));
        tapMarker(main, 1);
        assertEquals("阳明广场停车场", shownCard(main));
    }

    private static int indexOf(MapNearbyFragment map, int parkId) {
        List<ParkMarkerState> parks = ((MapNearbyPresenter) map.presenter).parkList;
        for (int i = 0; i < parks.size(); i++) {
            if (parks.get(i).parkId.get() == parkId) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void freeSpacesOfTheMarkersAndCardsRefreshEvery15Seconds() throws Exception {
        locateInYuyao();
        MainActivity main = startMapTab(Host.grantingAll());
        MapNearbyFragment map = mapOf(main);
        tapMarker(main, 1);
        assertEquals(4, map.mapManager.getBundle(1).getInt("left_space_num"));

        String car = Host.server().parkIn(1, null, "浙B60601", 1);
        try {
            Host.idle(16000);
            assertEquals(3, map.mapManager.getBundle(1).getInt("left_space_num"));
            assertTrue(Host.texts(card(main, "阳明广场停车场")).contains("3"));
            // The selected marker keeps its selection through the refresh.
            assertEquals(1, map.mapManager.getSelectedInfo().getInt("park_id"));
        } finally {
            Host.server().parkOut(car);
        }
    }

    @Test
    public void searchBoxOpensSearchAndThePlacePickedMovesTheMapThenResetReturnsToTheFix() throws Exception {
        locateAt(LAT, LNG, place("阳明广场", "余姚市", "阳明街道", "阳明西路", LAT, LNG),
                place("四明山", "余姚市", "四明山镇", "", 29.80, 121.00));
        Host host = Host.grantingAll();
        MainActivity main = startMapTab(host);
        main.findViewById(R.id.search_edit_fl).performClick();
        Intent open = nextStarted(main);
        assertEquals("余姚市", open.getStringExtra("locate_city"));
        SearchActivity search = host.start(SearchActivity.class, open);
        SearchTest.type(search, "四明山");
        SearchTest.tapRow(search, R.id.suggestion_recycler_view, "四明山");

        // The place picked comes back to the map, which moves there: no lot within reach.
        shadowOf(main).receiveResult(open, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        ShadowToast.reset();
        pauseAndResume(main);
        Host.idle(1500);
        LatLng centre = ((TextureMapView) main.findViewById(R.id.mapview)).getMap().getMapStatus().target;
        assertEquals(29.80, centre.latitude, 1e-6);
        assertEquals(121.00, centre.longitude, 1e-6);
        assertTrue(markers(main).isEmpty());
        assertTrue(ShadowToast.showedToast(main.getString(R.string.no_nearby_parks)));

        // Reset location goes back to the fix, and the lots around it come back.
        main.findViewById(R.id.reset_location_bt).performClick();
        Host.idle(1500);
        centre = ((TextureMapView) main.findViewById(R.id.mapview)).getMap().getMapStatus().target;
        assertEquals(LAT, centre.latitude, 1e-6);
        assertEquals(LNG, centre.longitude, 1e-6);
        assertEquals(Arrays.asList(1, 2, 4), markerParkIds(main));
    }

    @Test
    public void cardActionsCheckTheParkThenTheLoginWithTheirToasts() throws Exception {
        UserSession.getInstance(RuntimeEnvironment.getApplication()).setToken(null);
        locateInYuyao();
        Host.server().setLotState(2, 0, 1);
        try {
            MainActivity main = startMapTab(Host.grantingAll());
            tapMarker(main, 2);
            assertTrue(Host.texts(card(main, "万达广场地下停车场")).contains("--"));
            tapToasts(card(main, "万达广场地下停车场").findViewById(R.id.book_tv_layout), main.getString(R.string.parking_lot_offline));

            tapMarker(main, 4);
            tapToasts(card(main, "舜江智能立体车库").findViewById(R.id.book_tv_layout), main.getString(R.string.parking_lot_not_support_book));
            tapToasts(card(main, "舜江智能立体车库").findViewById(R.id.bag_tv_layout), main.getString(R.string.parking_lot_not_support_bag));

            // A lot that allows it asks a logged-out user to log in first.
            tapMarker(main, 1);
            card(main, "阳明广场停车场").findViewById(R.id.bag_tv_layout).performClick();
            Host.idle(300);
            assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());

            // Lot 1 stops operating; coming back to the tab with a marker selected reloads the lots.
            Host.server().setLotState(1, 1, 0);
            pauseAndResume(main);
            Host.idle(1500);
            tapToasts(card(main, "阳明广场停车场").findViewById(R.id.bag_tv_layout), main.getString(R.string.parking_lot_not_operating));
        } finally {
            Host.server().setLotState(1, 1, 1);
            Host.server().setLotState(2, 1, 1);
        }
    }

    @Test
    public void cardOfALoggedInUserOpensBagBookingNavigationAndDetail() throws Exception {
        locateInYuyao();
        Host host = Host.grantingAll();
        host.login("13900000601", "abc12345");
        MainActivity main = startMapTab(host);
        tapMarker(main, 1);

        // Bag: the bag order dialog asks the server for the plate's bags and the lot's packages.
        card(main, "阳明广场停车场").findViewById(R.id.bag_tv_layout).performClick();
        Host.idle(1000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof BagOrderDialog);
        ShadowDialog.getLatestDialog().dismiss();
        Host.idle(1000);

        // Book: the lot's packages in a picker; the one picked opens the booking order.
        card(main, "阳明广场停车场").findViewById(R.id.book_tv_layout).performClick();
        Host.idle(1000);
        NumberPicker wheel = ParkingDetailTest.findLastPicker(main.findViewById(android.R.id.content));
        assertEquals(Arrays.asList("30分钟   3.00元", "1小时   5.00元", "2小时   9.00元"), Arrays.asList(wheel.getDisplayedValues()));
        wheel.setValue(1);
        ViewGroup content = main.findViewById(android.R.id.content);
        content.getChildAt(content.getChildCount() - 1).findViewById(R.id.confirm_btn).performClick();
        Host.idle(300);
        Intent book = nextStarted(main);
        assertEquals(BookOrderCreateActivity.class.getName(), book.getComponent().getClassName());
        Bundle order = book.getBundleExtra("book_order_create_bundle");
        assertEquals(1, order.getInt("parking_id"));
        assertEquals("阳明广场停车场", order.getString("parking_name"));
        assertEquals(60, order.getInt("duration"));
        assertEquals(500, order.getInt("price"));

        // Navigate: a driving route from the fix to the selected lot, through the Baidu route page.
        card(main, "阳明广场停车场").findViewById(R.id.navi_tv).performClick();
        String route = nextStarted(main).getData().toString();
        assertTrue(route, route.contains("origin=latlng:" + LAT + "," + LNG) && route.contains("destination=latlng:30.0445,121.1548"));

        // The card itself opens the lot's detail.
        card(main, "阳明广场停车场").findViewById(R.id.park_info_item_layout).performClick();
        Intent detail = nextStarted(main);
        assertEquals(ParkingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("park_id", 0));
        assertFalse(main.isFinishing());
    }

    /** Taps the view and checks the toast it shows (LeakCanary may toast its own notice meanwhile, so not the newest). */
    public static void tapToasts(View view, String text) {
        ShadowToast.reset();
        view.performClick();
        Host.idle(300);
        assertTrue(text, ShadowToast.showedToast(text));
    }

    /** The screen goes to the background and comes back (as after another screen returns). */
    public static void pauseAndResume(Activity activity) {
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        Host.idle(100);
    }
}
