/*
 * Tests the parking detail screen against the shared server. It covers the texts, the picture
 * pager and its dots, collecting and uncollecting, sharing to three platforms, and the bag and
 * book entries under different lot states and login states. openFromMap reaches the detail through
 * the map tab, a marker and its card; other tests reopen it directly with a park_id extra.
 * loggedOut clears the session token so the login-gated paths can be tried. get opens a plain
 * connection used to check that the served URLs answer. Lot 2's state is changed inside
 * try/finally and set back to 1, 1 afterwards.
 */
package com.hikvision.park.detail;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;

import com.cloud.api.UserSession;
import com.hikvision.park.Host;
import com.hikvision.park.book.BookOrderCreateActivity;
import com.hikvision.park.common.dialog.BagOrderDialog;
import com.hikvision.park.loginregister.login.LoginActivity;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.main.map.MapNearbyFragmentTest;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.jiguang.share.android.api.JShareInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The parking detail: information and pictures, collect, share, and the bag and book entries. */
@RunWith(RobolectricTestRunner.class)
public class ParkingDetailTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /** From the launcher: the map tab, the lot's marker, then its card, which opens the detail. */
    public static ParkingDetailActivity openFromMap(Host host, int parkId, String parkName) throws Exception {
        // Each step works on the screen the previous one left: device located, map tab started,
        // marker tapped, then the card's layout clicked.
        MapNearbyFragmentTest.locateInYuyao();
        MainActivity main = MapNearbyFragmentTest.startMapTab(host);
        MapNearbyFragmentTest.tapMarker(main, parkId);
        MapNearbyFragmentTest.card(main, parkName).findViewById(R.id.park_info_item_layout).performClick();
        // The card click only records an intent; host.start launches the detail from it.
        ParkingDetailActivity detail = host.start(ParkingDetailActivity.class, shadowOf(main).getNextStartedActivity());
        Host.idle(1000);
        return detail;
    }

    private static void loggedOut() {
        // Clearing the token on the app-wide UserSession makes screens opened afterwards act as
        // logged out, so callers run it before opening the detail.
        UserSession.getInstance(RuntimeEnvironment.getApplication()).setToken(null);
    }

    private static int resOf(Drawable drawable) {
        // Icons are compared by the resource id their drawable was created from, not by pixels.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static MenuItem collectItem(ParkingDetailActivity detail) {
        // Reads the collection item from the options menu Robolectric captured for the activity.
        return shadowOf(detail).getOptionsMenu().findItem(R.id.collection);
    }

    @Test
    public void detailShowsTheLotAndPagesThroughItsPictures() throws Exception {
        loggedOut();
        ParkingDetailActivity detail = openFromMap(Host.grantingAll(), 1, "阳明广场停车场");

        assertTrue(Host.texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("停车场详情",
                "\u3000\u3000阳明广场停车场", "余姚市阳明西路1号", "00:00-24:00", "15分钟内免费，首小时5元，之后每小时2元")));
        assertTrue(collectItem(detail).isVisible());
        // Logged out, the collect item is visible but unchecked.
        assertEquals(R.drawable.chk_collect_unchecked, resOf(collectItem(detail).getIcon()));

        // Three pictures from the server, one dot each; the dot follows the page shown.
        ViewPager pictures = detail.findViewById(R.id.parking_pic_vp);
        ViewGroup dots = detail.findViewById(R.id.page_dots_ll_view_Group);
        // Pager pages and dots must agree: three of each for lot 1.
        assertEquals(3, pictures.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        assertEquals(R.drawable.shape_page_circle_indicator_selected, resOf(((ImageView) dots.getChildAt(0)).getDrawable()));
        // Moving to index 2 must deselect dot 0 and select dot 2, so the dots follow the page
        // rather than keep their first state.
        pictures.setCurrentItem(2);
        Host.idle(100);
        assertEquals(R.drawable.shape_page_circle_indicator_normal, resOf(((ImageView) dots.getChildAt(0)).getDrawable()));
        assertEquals(R.drawable.shape_page_circle_indicator_selected, resOf(((ImageView) dots.getChildAt(2)).getDrawable()));
        // Checks directly that the server answers the picture request for index 2 with 200.
        assertEquals(200, get(Host.server().baseUrl() + "v1/mobile/parkingPic?parkId=1&index=2").getResponseCode());
    }

    @Test
    public void collectThenUncollectIsKeptOnTheServer() throws Exception {
        Host host = Host.grantingAll();
        host.login("13900000801", "abc12345");
        ParkingDetailActivity detail = openFromMap(host, 1, "阳明广场停车场");

        // Reset so showedToast only sees toasts from this click.
        ShadowToast.reset();
        shadowOf(detail).clickMenuItem(R.id.collection);
        Host.idle(1000);
        assertTrue(ShadowToast.showedToast("收藏成功"));
        assertEquals(R.drawable.chk_collect_checked, resOf(collectItem(detail).getIcon()));

        // Opened again, the detail shows the lot collected for this user.
        ParkingDetailActivity again = host.start(ParkingDetailActivity.class, new Intent().putExtra("park_id", 1));
        Host.idle(1000);
        assertEquals(R.drawable.chk_collect_checked, resOf(collectItem(again).getIcon()));

        // The collect icon of the page uncollects it.
        ImageView icon = (ImageView) ((ViewGroup) detail.findViewById(R.id.parking_info_rl)).getChildAt(2);
        MapNearbyFragmentTest.tapToasts(icon, "已取消收藏");
        Host.idle(700);
        assertEquals(R.drawable.chk_collect_unchecked, resOf(collectItem(detail).getIcon()));
        // A third screen confirms that the uncollect also reached the server.
        ParkingDetailActivity third = host.start(ParkingDetailActivity.class, new Intent().putExtra("park_id", 1));
        Host.idle(1000);
        assertEquals(R.drawable.chk_collect_unchecked, resOf(collectItem(third).getIcon()));
    }

    @Test
    public void collectWhenLoggedOutOpensTheLogin() throws Exception {
        loggedOut();
        ParkingDetailActivity detail = openFromMap(Host.grantingAll(), 1, "阳明广场停车场");

        // Logged out, collecting opens LoginActivity and leaves the icon unchecked.
        shadowOf(detail).clickMenuItem(R.id.collection);
        Host.idle(500);
        Intent login = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(R.drawable.chk_collect_unchecked, resOf(collectItem(detail).getIcon()));
    }

    @Test
    public void shareSendsTheLotsSignedPageToEachPlatform() throws Exception {
        ParkingDetailActivity detail = openFromMap(Host.grantingAll(), 1, "阳明广场停车场");
        // Share dialogs are child fragments of the page in ui_container, so they are looked up in
        // its child manager.
        Fragment page = detail.getSupportFragmentManager().findFragmentById(R.id.ui_container);
        int[] platforms = {R.id.wechat_tv, R.id.wechat_moments_tv, R.id.qq_tv};
        String[] names = {"Wechat", "WechatMoments", "QQ"};
        // The two arrays line up by index: each platform's view id pairs with the name expected at
        // the start of its share request.
        for (int i = 0; i < platforms.length; i++) {
            ShadowToast.reset();
            shadowOf(detail).clickMenuItem(R.id.share);
            Host.idle(300);
            List<Fragment> shown = page.getChildFragmentManager().getFragments();
            // The newest child fragment is taken as the dialog this share click opened.
            DialogFragment dialog = (DialogFragment) shown.get(shown.size() - 1);
            dialog.getDialog().findViewById(platforms[i]).performClick();
            Host.idle(300);

            List<String> requests = JShareInterface.requests;
            // The last recorded request is taken as the one this click made.
            String request = requests.get(requests.size() - 1);
            // The prefix fixes the platform name, the type field and the lot title, in that order.
            assertTrue(request, request.startsWith("share " + names[i] + " type=3 title=阳明广场停车场 "));
            assertTrue(ShadowToast.showedToast("分享成功"));
            // The dialog is gone after sharing, so the next pass opens a fresh one.
            assertTrue(page.getChildFragmentManager().getFragments().isEmpty());
            // The URL is the run of non-space characters after url=; fetching it must give 200 and
            // a page that names the lot.
            Matcher url = Pattern.compile("url=(\\S+)").matcher(request);
            assertTrue(url.find());
            HttpURLConnection http = get(url.group(1));
            assertEquals(200, http.getResponseCode());
            try (InputStream in = http.getInputStream()) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("阳明广场停车场"));
            }
        }
    }

    /**
     * Only opens the connection; the request is sent when the caller asks for the response code or
     * the stream.
     */
    static HttpURLConnection get(String url) throws Exception {
        return (HttpURLConnection) new URL(url).openConnection();
    }

    @Test
    public void bagAndBookEntriesCheckTheLotThenTheLogin() throws Exception {
        loggedOut();
        Host host = Host.grantingAll();
        ParkingDetailActivity lot4 = openFromMap(host, 4, "舜江智能立体车库");
        // Still logged out, lot 4 answers both entries with its own toasts, so the lot checks run
        // before the login check.
        MapNearbyFragmentTest.tapToasts(lot4.findViewById(R.id.bag_tv_layout), lot4.getString(R.string.parking_lot_not_support_bag));
        MapNearbyFragmentTest.tapToasts(lot4.findViewById(R.id.book_tv_layout), lot4.getString(R.string.parking_lot_not_support_book));

        // In the first state booking reports the lot offline, in the second not operating.
        Host.server().setLotState(2, 0, 1);
        try {
            ParkingDetailActivity lot2 = host.start(ParkingDetailActivity.class, new Intent().putExtra("park_id", 2));
            Host.idle(1000);
            MapNearbyFragmentTest.tapToasts(lot2.findViewById(R.id.book_tv_layout), lot2.getString(R.string.parking_lot_offline));
            Host.server().setLotState(2, 1, 0);
            lot2 = host.start(ParkingDetailActivity.class, new Intent().putExtra("park_id", 2));
            Host.idle(1000);
            MapNearbyFragmentTest.tapToasts(lot2.findViewById(R.id.book_tv_layout), lot2.getString(R.string.parking_lot_not_operating));
        } finally {
            // Runs whether or not the assertions passed, so a failure here does not leave lot 2
            // changed for later tests.
            Host.server().setLotState(2, 1, 1);
        }

        // Lot 1 passes the lot checks, so the bag entry reaches the login check and opens
        // LoginActivity.
        ParkingDetailActivity lot1 = host.start(ParkingDetailActivity.class, new Intent().putExtra("park_id", 1));
        Host.idle(1000);
        lot1.findViewById(R.id.bag_tv_layout).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(lot1).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bagAndBookEntriesOfALoggedInUserOpenTheBagDialogAndTheBooking() throws Exception {
        Host host = Host.grantingAll();
        host.login("13900000802", "abc12345");
        ParkingDetailActivity detail = openFromMap(host, 1, "阳明广场停车场");

        detail.findViewById(R.id.bag_tv_layout).performClick();
        Host.idle(1000);
        // Logged in, the bag entry shows BagOrderDialog, which is dismissed before the book entry
        // is tried.
        assertTrue(ShadowDialog.getLatestDialog() instanceof BagOrderDialog);
        ShadowDialog.getLatestDialog().dismiss();
        Host.idle(500);

        detail.findViewById(R.id.book_tv_layout).performClick();
        Host.idle(1000);
        // Booking lays a picker over the content view; the search starts from the last child to
        // reach it.
        NumberPicker wheel = findLastPicker(detail.findViewById(android.R.id.content));
        assertNotNull(wheel);
        assertEquals(Arrays.asList("30分钟   3.00元", "1小时   5.00元", "2小时   9.00元"), Arrays.asList(wheel.getDisplayedValues()));
        // Value 2 is the third entry listed above, 2 hours for 9.00, which the bundle carries as
        // duration 120 and price 900.
        wheel.setValue(2);
        ViewGroup content = detail.findViewById(android.R.id.content);
        // The confirm button is looked up in the last child of the content view, the overlay that
        // holds the picker.
        content.getChildAt(content.getChildCount() - 1).findViewById(R.id.confirm_btn).performClick();
        Host.idle(300);
        Intent book = shadowOf(detail).getNextStartedActivity();
        assertEquals(BookOrderCreateActivity.class.getName(), book.getComponent().getClassName());
        Bundle order = book.getBundleExtra("book_order_create_bundle");
        assertEquals(1, order.getInt("parking_id"));
        assertEquals("余姚市阳明西路1号", order.getString("parking_addr"));
        assertEquals(120, order.getInt("duration"));
        assertEquals(900, order.getInt("price"));
    }

    /** The wheel of the picker shown last over the screen. */
    public static NumberPicker findLastPicker(android.view.View view) {
        // Depth first, visiting children from last to first, so a picker in the most recently
        // added view is found first; null when there is none.
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                NumberPicker found = findLastPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
