/*
 * Tests the search screen's place suggestions, history and city list. placesKnown gives the
 * Geocoder three places, one without coordinates; openFromMap and open start the screen, type sets
 * the keyword, rows and tapRow read and tap the laid-out rows of a list, and picked reads the
 * place the screen returned. The stored "SEARCH_HISTORY" preference carries between steps: each
 * pick adds to it and each reopened screen reads it, so a test clears or sets it before opening.
 * The city test switches the city the suggestions are drawn from and brings back the located one.
 */
package com.hikvision.park.search;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hikvision.common.util.SPUtils;
import com.hikvision.common.widget.MyTrackView;
import com.hikvision.park.Host;
import com.hikvision.park.common.model.LocationInfo;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.main.map.MapNearbyFragmentTest;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search screen: suggestions of the chosen city, the history, and the city list. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /** What Android's Geocoder knows by name: a square in Yuyao, one in Ningbo, and a place with no coordinates. */
    public static void placesKnown() {
        // Clearing both values makes the Address report no coordinates at all, rather than
        // coordinates of 0, 0.
        android.location.Address nowhere = MapNearbyFragmentTest.place("无坐标广场", "余姚市", "梨洲街道", "", 0, 0);
        nowhere.clearLatitude();
        nowhere.clearLongitude();
        // The same call sets the current position and the places known by name.
        MapNearbyFragmentTest.locateAt(MapNearbyFragmentTest.LAT, MapNearbyFragmentTest.LNG,
                MapNearbyFragmentTest.place("阳明广场", "余姚市", "阳明街道", "阳明西路", 30.0440, 121.1540),
                MapNearbyFragmentTest.place("天一广场", "宁波市", "海曙区", "中山东路", 29.8760, 121.5560), nowhere);
    }

    /** From the launcher: the map tab, then its search box. */
    static SearchActivity openFromMap(Host host) throws Exception {
        MainActivity main = MapNearbyFragmentTest.startMapTab(host);
        main.findViewById(R.id.search_edit_fl).performClick();
        // Robolectric records the intent a tap starts instead of launching it, so the recorded
        // intent is started here by hand.
        return open(host, shadowOf(main).getNextStartedActivity());
    }

    static SearchActivity open(Host host, Intent intent) {
        SearchActivity search = host.start(SearchActivity.class, intent);
        // Lets the screen's first load settle before callers read it.
        Host.idle(500);
        return search;
    }

    public static void type(Activity search, String text) {
        ((TextView) search.findViewById(R.id.search_et)).setText(text);
        Host.idle(500);
    }

    /** The rows of a list: the texts of each shown row. */
    static List<String> rows(Activity screen, int list) {
        RecyclerView recycler = screen.findViewById(list);
        List<String> out = new ArrayList<>();
        // A hidden list gives no rows, so a GONE list compares equal to an empty one.
        if (recycler.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < recycler.getChildCount(); i++) {
                // A row's texts are joined by a space, e.g. "阳明广场 余姚市阳明街道".
                out.add(String.join(" ", Host.texts(recycler.getChildAt(i))));
            }
        }
        return out;
    }

    /** Taps the row of a list showing the given text. */
    public static void tapRow(Activity screen, int list, String text) {
        RecyclerView recycler = screen.findViewById(list);
        // Only rows laid out as children are searched, so the row must fit on screen.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (Host.texts(recycler.getChildAt(i)).contains(text)) {
                recycler.getChildAt(i).performClick();
                Host.idle(500);
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + rows(screen, list));
    }

    static LocationInfo picked(SearchActivity search) {
        assertTrue(search.isFinishing());
        // A pick finishes the screen with RESULT_OK and a LocationInfo under "search_element".
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        return (LocationInfo) shadowOf(search).getResultIntent().getSerializableExtra("search_element");
    }

    @Test
    public void keywordSuggestsPlacesOfTheCityAndThePickGoesBackToTheMap() throws Exception {
        // History is removed so the stored value checked at the end holds only this pick.
        SPUtils.remove(RuntimeEnvironment.getApplication(), "SEARCH_HISTORY");
        placesKnown();
        SearchActivity search = openFromMap(Host.grantingAll());
        assertEquals("余姚市", ((TextView) search.findViewById(R.id.city_set_tv)).getText().toString());

        // Only the places of the chosen city with coordinates are suggested.
        type(search, "广场");
        // The square of the other city is left out, and so is the one without coordinates.
        assertEquals(Collections.singletonList("阳明广场 余姚市阳明街道"), rows(search, R.id.suggestion_recycler_view));
        tapRow(search, R.id.suggestion_recycler_view, "阳明广场");

        LocationInfo place = picked(search);
        assertEquals("阳明广场", place.getDestName());
        // Coordinates come back as strings without trailing zeros: 30.0440 becomes "30.044".
        assertEquals("30.044", place.getLatitude());
        assertEquals("121.154", place.getLongitude());
        // An entry is name, address, longitude, latitude, separated by commas and ended by ';'.
        assertEquals("阳明广场,余姚市阳明街道,121.154,30.044;",
                SPUtils.get(RuntimeEnvironment.getApplication(), "SEARCH_HISTORY", ""));
    }

    @Test
    public void aKeywordWithNoMatchSuggestsNothing() throws Exception {
        MapNearbyFragmentTest.locateInYuyao();
        SearchActivity search = openFromMap(Host.grantingAll());
        // Relocating with no places after the screen opens leaves the Geocoder nothing to match
        // the keyword.
        MapNearbyFragmentTest.locateAt(MapNearbyFragmentTest.LAT, MapNearbyFragmentTest.LNG);

        type(search, "不存在的地方");
        // Typing hides the history list.
        assertEquals(View.GONE, search.findViewById(R.id.search_history_recycler_view).getVisibility());
        assertEquals(Collections.emptyList(), rows(search, R.id.suggestion_recycler_view));
        assertFalse(search.isFinishing());
    }

    /**
     * The tall screen lets all 11 history rows be laid out, since rows and tapRow see laid-out
     * rows only.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    public void historyKeepsTheTenNewestNewestFirstAndIsClearedAfterAConfirm() throws Exception {
        // Ten places searched before, oldest first as stored.
        StringBuilder older = new StringBuilder();
        for (int i = 1; i <= 10; i++) {
            // For i = 3 this appends "地点3,余姚市,121.13,30.03;"; entries are stored oldest first and
            // shown newest first.
            older.append("地点").append(i).append(",余姚市,121.1").append(i).append(",30.0").append(i).append(';');
        }
        SPUtils.put(RuntimeEnvironment.getApplication(), "SEARCH_HISTORY", older.toString());
        placesKnown();
        Host host = Host.grantingAll();
        SearchActivity search = openFromMap(host);
        List<String> shown = rows(search, R.id.search_history_recycler_view);
        // Ten places plus the clear-history row make 11.
        assertEquals(11, shown.size());
        assertEquals("地点10 余姚市", shown.get(0));
        assertEquals("地点1 余姚市", shown.get(9));
        assertEquals("清除搜索历史", shown.get(10));

        // A new place goes first and the oldest is dropped.
        type(search, "阳明");
        tapRow(search, R.id.suggestion_recycler_view, "阳明广场");
        // A fresh screen opened with a located city reads the history the pick has just stored.
        search = open(host, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("locate_city", "余姚市"));
        shown = rows(search, R.id.search_history_recycler_view);
        assertEquals(Arrays.asList("阳明广场 余姚市阳明街道", "地点10 余姚市"), shown.subList(0, 2));
        // 地点1 has dropped off, so 地点2 is now the tenth row.
        assertEquals("地点2 余姚市", shown.get(9));

        // A place picked again from the history moves to the top, once.
        tapRow(search, R.id.search_history_recycler_view, "地点5");
        assertEquals("地点5", picked(search).getDestName());
        search = open(host, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("locate_city", "余姚市"));
        shown = rows(search, R.id.search_history_recycler_view);
        assertEquals(Arrays.asList("地点5 余姚市", "阳明广场 余姚市阳明街道", "地点10 余姚市"), shown.subList(0, 3));
        // Picking from the history moves the entry up rather than adding a copy, so the count
        // stays at ten plus the clear row.
        assertEquals(1, Collections.frequency(shown, "地点5 余姚市"));
        assertEquals(11, shown.size());

        // Clearing asks first; cancelling keeps the history.
        search.findViewById(R.id.delete_tv_btn).performClick();
        Host.idle(300);
        // Cancelling keeps all 11 rows; only the confirm below empties the stored preference.
        confirm(search, false);
        assertEquals(11, rows(search, R.id.search_history_recycler_view).size());
        search.findViewById(R.id.delete_tv_btn).performClick();
        Host.idle(300);
        confirm(search, true);
        assertEquals("", SPUtils.get(RuntimeEnvironment.getApplication(), "SEARCH_HISTORY", ""));
        search = open(host, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("locate_city", "余姚市"));
        assertEquals(Collections.emptyList(), rows(search, R.id.search_history_recycler_view));
    }

    private static void confirm(SearchActivity search, boolean yes) {
        Fragment page = search.getSupportFragmentManager().findFragmentById(R.id.ui_container);
        List<Fragment> shown = page.getChildFragmentManager().getFragments();
        // The delete prompt is the newest child fragment of the page in ui_container; its text is
        // checked so another dialog is not clicked by mistake.
        DialogFragment dialog = (DialogFragment) shown.get(shown.size() - 1);
        assertTrue(Host.texts(dialog.getDialog().getWindow().getDecorView()).contains("确定删除搜索历史吗？"));
        dialog.getDialog().findViewById(yes ? R.id.positive_btn : R.id.negative_btn).performClick();
        Host.idle(300);
    }

    @Test
    public void cityListIsSortedByPinyinWithLetterHeadersAndTheCityPickedLimitsTheSuggestions() throws Exception {
        placesKnown();
        SearchActivity search = openFromMap(Host.grantingAll());
        search.findViewById(R.id.city_set_tv).performClick();
        Host.idle(300);
        assertEquals(View.VISIBLE, search.findViewById(R.id.city_list_layout).getVisibility());
        assertEquals("定位城市：余姚市", ((TextView) search.findViewById(R.id.locate_city_tv)).getText().toString());
        // Ningbo (N) comes before Yuyao (Y) by pinyin.
        assertEquals(Arrays.asList("宁波市", "余姚市"), rows(search, R.id.city_recycler_view));

        // Each letter heads its cities; the letter bar finds the first city of a letter.
        RecyclerView cities = search.findViewById(R.id.city_recycler_view);
        CityListAdapter adapter = (CityListAdapter) cities.getAdapter();
        RecyclerView.ViewHolder header = adapter.onCreateHeaderViewHolder(cities);
        // Position 1 is Yuyao, so its header reads Y, and the two cities get different header ids.
        adapter.onBindHeaderViewHolder(header, 1);
        assertEquals("Y", ((TextView) header.itemView).getText().toString());
        assertTrue(adapter.getHeaderId(0) != adapter.getHeaderId(1));
        // A drag down the whole letter bar stops at Z, with the list scrolled to Y's city; back up, to N's.
        cities.getLayoutParams().height = cities.getChildAt(0).getHeight();
        cities.requestLayout();
        Host.idle(300);
        MyTrackView bar = search.findViewById(R.id.track_view);
        // Dragging from 0 to 3000 px runs past the bar's end; the last letter, Z, has no city, and
        // the list stays on Y's city at position 1.
        drag(bar, 0, 3000);
        assertEquals(1, ((LinearLayoutManager) cities.getLayoutManager()).findFirstVisibleItemPosition());
        drag(bar, 3000, 0);
        assertEquals(0, ((LinearLayoutManager) cities.getLayoutManager()).findFirstVisibleItemPosition());
        // The full height is restored so tapRow can find both cities again.
        cities.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        cities.requestLayout();
        Host.idle(300);

        // Picking Ningbo closes the list and suggests places of Ningbo.
        tapRow(search, R.id.city_recycler_view, "宁波市");
        // Picking a city sets the city label and hides the list.
        assertEquals("宁波市", ((TextView) search.findViewById(R.id.city_set_tv)).getText().toString());
        assertEquals(View.GONE, search.findViewById(R.id.city_list_layout).getVisibility());
        type(search, "广场");
        assertEquals(Collections.singletonList("天一广场 宁波市海曙区"), rows(search, R.id.suggestion_recycler_view));

        // The located city comes back from the list's first line.
        search.findViewById(R.id.city_set_tv).performClick();
        // The located city's line of the list sets the city back to the located one.
        search.findViewById(R.id.locate_city_tv).performClick();
        Host.idle(500);
        assertEquals("余姚市", ((TextView) search.findViewById(R.id.city_set_tv)).getText().toString());
        // The keyword still in the box is searched again for the restored city without retyping.
        assertEquals(Collections.singletonList("阳明广场 余姚市阳明街道"), rows(search, R.id.suggestion_recycler_view));
    }

    /** A finger moved along the letter bar from one height to another. */
    private static void drag(MyTrackView bar, int fromY, int toY) {
        long t = android.os.SystemClock.uptimeMillis();
        // Steps 2 px toward toY in either direction, both ends included; every event shares the
        // time t.
        for (int y = fromY; fromY < toY ? y <= toY : y >= toY; y += fromY < toY ? 2 : -2) {
            // Each move is at the horizontal middle of the bar.
            MotionEvent move = MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, y, 0);
            bar.dispatchTouchEvent(move);
            move.recycle();
        }
        Host.idle(300);
    }
}
