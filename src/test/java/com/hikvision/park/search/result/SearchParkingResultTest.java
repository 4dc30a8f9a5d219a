/*
 * Robolectric tests that go from the main screen's grid to a parking list, open search from that
 * list's menu, pick a suggested place and check the result screen. searchFromList logs in, clicks
 * the grid entry, builds the list activity from the intent the main activity recorded, then clicks
 * the search menu. pick types a keyword, taps a suggestion and builds the result activity from the
 * search screen's recorded intent. Each test logs in with its own phone number. The grid entry
 * decides the flow: the bag entry leads to the bagable list, the booking entry to the bookable
 * one.
 */
package com.hikvision.park.search.result;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.NumberPicker;

import com.hikvision.park.Host;
import com.hikvision.park.bag.BagableParkingListActivity;
import com.hikvision.park.book.BookOrderCreateActivity;
import com.hikvision.park.book.BookParkingListActivity;
import com.hikvision.park.common.dialog.BagOrderDialog;
import com.hikvision.park.detail.ParkingDetailTest;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.main.map.MapNearbyFragmentTest;
import com.hikvision.park.search.SearchActivity;
import com.hikvision.park.search.SearchTest;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lots near a searched place, from the bag list (bagable lots) and the booking list (bookable lots). */
@RunWith(RobolectricTestRunner.class)
public class SearchParkingResultTest {

    /**
     * Runs once before any test in the class, so all three tests share one test server.
     */
    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /** Logged in, from the launcher: the home grid's entry, its list's search menu, then the search screen. */
    private static SearchActivity searchFromList(Host host, String phone, int entry) throws Exception {
        host.login(phone, "abc12345");
        MainActivity main = host.startAtMain();
        Host.idle(500);
        GridView grid = main.findViewById(R.id.grid_view);
        // Compares each grid item's "name" value with the entry's string and clicks every match,
        // without stopping at the first. The cast needs the adapter to hold Map items.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (main.getString(entry).equals(((Map<?, ?>) grid.getAdapter().getItem(i)).get("name"))) {
                grid.performItemClick(null, i, i);
            }
        }
        Host.idle(500);
        // Only do_bag selects the bagable list; any other entry id selects the booking list.
        Class<? extends Activity> type = entry == R.string.do_bag ? BagableParkingListActivity.class : BookParkingListActivity.class;
        // Robolectric records a started intent instead of launching it, so the list activity is
        // built here from the intent the grid click produced.
        Activity list = host.start(type, shadowOf(main).getNextStartedActivity());
        Host.idle(2000);
        shadowOf(list).clickMenuItem(R.id.search);
        Intent open = shadowOf(list).getNextStartedActivity();
        // The search intent must carry the located city.
        assertEquals("余姚市", open.getStringExtra("locate_city"));
        SearchActivity search = host.start(SearchActivity.class, open);
        Host.idle(500);
        return search;
    }

    /** Picks the place of the keyword; the search screen gives way to the result screen. */
    private static SearchParkingResultActivity pick(Host host, SearchActivity search, String keyword, String place) {
        SearchTest.type(search, keyword);
        SearchTest.tapRow(search, R.id.suggestion_recycler_view, place);
        // Tapping a suggestion has to finish the search screen before the result screen is built
        // from its recorded intent.
        assertTrue(search.isFinishing());
        SearchParkingResultActivity result = host.start(SearchParkingResultActivity.class, shadowOf(search).getNextStartedActivity());
        Host.idle(1000);
        return result;
    }

    private static List<String> texts(Activity screen) {
        return Host.texts(screen.findViewById(R.id.parking_list_recycler_view));
    }

    @Test
    public void fromTheBagListAPlaceListsItsBagableLotsAndALotOpensTheBagDialog() throws Exception {
        SearchTest.placesKnown();
        Host host = Host.grantingAll();
        SearchActivity search = searchFromList(host, "13900000701", R.string.do_bag);
        SearchParkingResultActivity result = pick(host, search, "阳明", "阳明广场");

        // The bag flow passes business type 1 in the "bundle" extra. The third test sees the same
        // value when it searches again.
        assertEquals(1, result.getIntent().getBundleExtra("bundle").getInt("business_type"));
        assertTrue(Host.texts(result.getWindow().getDecorView()).contains("阳明广场"));
        // Lot 1 only: lot 2 and 4 can't be bagged, lot 3 is in Ningbo.
        assertEquals(Arrays.asList("阳明广场停车场", "可预约车位", "2", "95米"), texts(result));
        // Tapping the bagable lot's row opens the bag order dialog, which is read back as the
        // latest shown dialog.
        SearchTest.tapRow(result, R.id.parking_list_recycler_view, "阳明广场停车场");
        assertTrue(ShadowDialog.getLatestDialog() instanceof BagOrderDialog);
    }

    @Test
    public void fromTheBookListAPlaceListsItsBookableLotsAndALotBooksAPackage() throws Exception {
        SearchTest.placesKnown();
        Host host = Host.grantingAll();
        SearchActivity search = searchFromList(host, "13900000702", R.string.book_park);
        SearchParkingResultActivity result = pick(host, search, "阳明", "阳明广场");

        List<String> rows = texts(result);
        // Both bookable lots must be listed. The message is the full row list, so a failure shows
        // what was there.
        assertTrue(rows.toString(), rows.contains("阳明广场停车场") && rows.contains("万达广场地下停车场"));
        // The bookable flow must leave this lot out of the result list.
        assertTrue(rows.toString(), !rows.contains("舜江智能立体车库"));
        SearchTest.tapRow(result, R.id.parking_list_recycler_view, "万达广场地下停车场");
        Host.idle(500);
        NumberPicker wheel = ParkingDetailTest.findLastPicker(result.findViewById(android.R.id.content));
        // Selects the first option on the last wheel found in the content view. The booking
        // assertions below depend on that option.
        wheel.setValue(0);
        android.view.ViewGroup content = result.findViewById(android.R.id.content);
        // The confirm button is looked up in the content view's last child, the most recently
        // added panel, not in the whole screen.
        content.getChildAt(content.getChildCount() - 1).findViewById(R.id.confirm_btn).performClick();
        Host.idle(300);
        Intent book = shadowOf(result).getNextStartedActivity();
        assertEquals(BookOrderCreateActivity.class.getName(), book.getComponent().getClassName());
        Bundle order = book.getBundleExtra("book_order_create_bundle");
        // With the first wheel option chosen, the second lot yields duration 30 and price 300 in
        // the order bundle.
        assertEquals(2, order.getInt("parking_id"));
        assertEquals(30, order.getInt("duration"));
        assertEquals(300, order.getInt("price"));
    }

    @Test
    public void aPlaceWithoutSuchLotsShowsTheTipOfItsBusinessAndTheHintSearchesAgain() throws Exception {
        // Sets the location and makes this single place known to search. The test expects no
        // bagable lot near it.
        MapNearbyFragmentTest.locateAt(MapNearbyFragmentTest.LAT, MapNearbyFragmentTest.LNG,
                MapNearbyFragmentTest.place("四明山", "余姚市", "四明山镇", "", 29.80, 121.00));
        Host host = Host.grantingAll();
        SearchActivity search = searchFromList(host, "13900000703", R.string.do_bag);
        SearchParkingResultActivity result = pick(host, search, "四明山", "四明山");
        // With no lot, the list holds exactly one row: the bag flow's no-lot tip.
        assertEquals(Arrays.asList(result.getString(R.string.no_bagable_parking_nearby)), texts(result));

        // Tapping the hint reopens search with the same business type and city and finishes the
        // result screen.
        result.findViewById(R.id.search_input_hint_fl).performClick();
        Intent again = shadowOf(result).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(1, again.getIntExtra("business_type", 0));
        assertEquals("余姚市", again.getStringExtra("locate_city"));
        assertTrue(result.isFinishing());
    }
}
