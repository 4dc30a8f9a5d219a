/*
 * Robolectric tests of the collection list against the class's server, each under its own phone
 * number. collections() logs in and collects lot 1 on its detail screen. It then opens the list
 * from the Mine tab, so the list starts with exactly that lot. row() lays the list out by hand so
 * its rows exist. confirm() answers the delete confirm dialog and returns the dialog's text.
 */
package com.hikvision.park.user.collection;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hikvision.park.Host;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.detail.ParkingDetailActivity;
import com.hikvision.park.detail.ParkingDetailFragment;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My collections from the Mine tab: the collected lots, a lot's detail, deleting after a confirm. */
@RunWith(RobolectricTestRunner.class)
public class UserCollectionListTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /** Logs in from the app's start, collects lot 1 on its detail screen and opens My collections from the Mine tab. */
    private static UserCollectionListActivity collections(Host host, String phone) throws Exception {
        MainActivity main = host.startAtMain();
        host.login(phone, "pass12345");
        ParkingDetailActivity detail = host.start(ParkingDetailActivity.class, new Intent().putExtra("park_id", 1));
        Host.idle(500);
        // The collect menu item stores the lot on the server; the success toast checked next shows
        // that this finished before the list is opened.
        shadowOf(detail).clickMenuItem(R.id.collection);
        Host.idle(500);
        assertEquals(detail.getString(R.string.collect_success), ShadowToast.getTextOfLatestToast());
        Host.mineTab(main);
        main.findViewById(R.id.navigation_collection_tv_btn).performClick();
        // Waits up to 5000 ms for the list screen that the Mine tab's entry started.
        UserCollectionListActivity list = (UserCollectionListActivity) host.followUntil(UserCollectionListActivity.class, 5000);
        Host.idle(500);
        return list;
    }

    /**
     * Measures and lays the list out at exactly 480 by 1600, so the RecyclerView binds view
     * holders for its visible positions; without a layout pass findViewHolderForAdapterPosition
     * finds none and itemView fails on null. Calling it again after the data changes refreshes
     * what is shown.
     */
    static View row(RecyclerView list, int position) {
        int width = View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY);
        list.measure(width, View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Answers the confirm dialog shown in the given fragment manager, returns its text. */
    static String confirm(FragmentManager manager, boolean ok) {
        // Takes the first ConfirmDialog among the manager's fragments. Its text is read before the
        // click, because answering may dismiss the dialog and take its view with it.
        for (Fragment f : manager.getFragments()) {
            if (f instanceof ConfirmDialog) {
                View view = f.getView();
                String text = ((TextView) view.findViewById(R.id.content_tv)).getText().toString();
                view.findViewById(ok ? R.id.positive_btn : R.id.negative_btn).performClick();
                Host.idle(500);
                return text;
            }
        }
        // Reached when no ConfirmDialog is attached, for example when the long click opened none.
        throw new AssertionError("no confirm dialog");
    }

    @Test
    public void listShowsTheCollectedLotAndOpensItsDetail() throws Exception {
        Host host = Host.grantingAll();
        UserCollectionListActivity list = collections(host, "13900001801");
        List<String> texts = Host.texts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("我的收藏", "阳明广场停车场", "余姚市阳明西路1号", "总车位：4个", "没有更多了")));

        row(list.findViewById(R.id.collection_list_recycler_view), 0).performClick();
        Host.idle(1000);

        // Tapping a row shows the lot's detail fragment in the list screen's own container,
        // carrying the lot's park_id as an argument.
        Fragment shown = list.getSupportFragmentManager().findFragmentById(R.id.ui_container);
        assertTrue(shown instanceof ParkingDetailFragment);
        assertEquals(1, shown.getArguments().getInt("park_id"));
        texts = Host.texts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("停车场详情", "余姚市阳明西路1号")));
    }

    @Test
    public void deletingAsksFirstAndRemovesTheCollection() throws Exception {
        Host host = Host.grantingAll();
        UserCollectionListActivity list = collections(host, "13900001802");
        RecyclerView rows = list.findViewById(R.id.collection_list_recycler_view);
        // The confirm dialogs are shown in the child fragment manager of the fragment held in
        // ui_container, so that is the manager confirm() must search.
        FragmentManager dialogs = list.getSupportFragmentManager().findFragmentById(R.id.ui_container).getChildFragmentManager();

        row(rows, 0).performLongClick();
        Host.idle(300);
        // Answering no leaves the collection in place, as the next check shows.
        assertEquals(list.getString(R.string.confirm_delete_collection_or_not), confirm(dialogs, false));
        assertTrue(Host.texts(rows).contains("阳明广场停车场"));

        row(rows, 0).performLongClick();
        Host.idle(300);
        confirm(dialogs, true);
        assertEquals(list.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        // Lays the list out again, so the texts read next come from the emptied list and not from
        // its deleted row.
        row(rows, 0);
        assertEquals(List.of(list.getString(R.string.no_collection)), Host.texts(rows));

        // The server no longer holds it: the list opened again is empty.
        list.finish();
        // A new list screen loads from the server again, so its empty state proves the deletion
        // reached the server.
        UserCollectionListActivity again = host.start(UserCollectionListActivity.class, new Intent());
        Host.idle(500);
        RecyclerView rowsAgain = again.findViewById(R.id.collection_list_recycler_view);
        row(rowsAgain, 0);
        assertEquals(List.of(again.getString(R.string.no_collection)), Host.texts(rowsAgain));
    }
}
