/*
 * Locates the device in Yuyao, opens the map tab against the local server, then follows the map's
 * list button into the parking list screen. The test checks the row order under both sort tabs and
 * that a row click replaces the list with that lot's detail fragment in the same activity. Lot 4's
 * state is changed on the shared server before the map loads and is put back in the finally block,
 * so later tests see the seed state again.
 */
package com.hikvision.park.main.map.parkinglist;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.hikvision.park.Host;
import com.hikvision.park.detail.ParkingDetailFragment;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.main.map.MapNearbyFragmentTest;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The map's list button: the map's lots by distance or by free spaces (offline lots last); a row opens the detail. */
@RunWith(RobolectricTestRunner.class)
public class ParkingListTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /**
     * Reads only the rows currently attached as children of the RecyclerView. Each entry is the
     * name, a space and the free count, so a lot with no count gives a trailing space, as in
     * "舜江智能立体车库 ".
     */
    private static List<String> rows(ParkingListActivity list) {
        RecyclerView rows = list.findViewById(R.id.parking_list_recycler_view);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.parking_name_tv);
            TextView left = rows.getChildAt(i).findViewById(R.id.left_parking_space_num_value_tv);
            out.add(name.getText() + " " + left.getText());
        }
        return out;
    }

    @Test
    public void listButtonShowsTheMapsLotsSortedAndARowOpensItsDetail() throws Exception {
        MapNearbyFragmentTest.locateInYuyao();
        // This has to come before startMapTab so that the map's first load of the lots already
        // sees lot 4 in this state.
        Host.server().setLotState(4, 0, 1);
        try {
            Host host = Host.grantingAll();
            MainActivity main = MapNearbyFragmentTest.startMapTab(host);
            main.findViewById(R.id.parkingList_btn).performClick();
            // The click only records the intent. host.start then launches the list with that same
            // intent, so the list gets whatever extras the map put in it.
            Intent open = shadowOf(main).getNextStartedActivity();
            assertEquals(ParkingListActivity.class.getName(), open.getComponent().getClassName());
            ParkingListActivity list = host.start(ParkingListActivity.class, open);

            // Nearest first; the offline lot shows no free count.
            assertEquals(Arrays.asList("舜江智能立体车库 ", "阳明广场停车场 4", "万达广场地下停车场 3"), rows(list));
            assertTrue(Host.texts(list.getWindow().getDecorView()).containsAll(Arrays.asList("停车场列表", "202米", "1.2公里")));

            // By free spaces, most first, the offline lot (6 spaces) last.
            TabLayout tabs = list.findViewById(R.id.tabs);
            // Tab 1 sorts by free spaces with the most first: 4, then 3, then the lot with no
            // count last.
            tabs.getTabAt(1).select();
            Host.idle(300);
            assertEquals(Arrays.asList("阳明广场停车场 4", "万达广场地下停车场 3", "舜江智能立体车库 "), rows(list));
            tabs.getTabAt(0).select();
            Host.idle(300);
            // Switching back to tab 0 brings back the distance order; checking the first row is
            // enough to show the order flipped back.
            assertEquals("舜江智能立体车库 ", rows(list).get(0));

            // A row opens that lot's detail in place of the list.
            RecyclerView recycler = list.findViewById(R.id.parking_list_recycler_view);
            // In distance order child 1 is 阳明广场停车场, which is why the detail below expects park_id
            // 1.
            recycler.getChildAt(1).performClick();
            Host.idle(1500);
            ParkingDetailFragment detail = (ParkingDetailFragment) list.getSupportFragmentManager().findFragmentById(R.id.ui_container);
            assertEquals(1, detail.getArguments().getInt("park_id"));
            assertTrue(Host.texts(list.getWindow().getDecorView()).containsAll(Arrays.asList(
                    "停车场详情", "\u3000\u3000阳明广场停车场", "余姚市阳明西路1号")));
        } finally {
            Host.server().setLotState(4, 1, 1);
        }
    }
}
