package com.hikvision.park.park;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.hikvision.park.Host;
import com.hikvision.park.databinding.FragmentParkRecordDetailBinding;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.user.park.pay.ParkingPayActivity;
import com.hikvision.park.yuyao.R;

import java.util.List;
import java.util.Map;

import static com.hikvision.park.Host.api;
import static com.hikvision.park.Host.call;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the bill and registration tests: the app from its start, a logged-in user, the home grid, dialogs. */
public final class Bills {

    private Bills() {
    }

    /** Binds a blue plate to the logged-in user, as the plate screen would. */
    public static void bindPlate(String plateNo) {
        call(api().addPlate(plateNo, 1));
    }

    /** A car of the plate that came in the given minutes ago (the server's clock is left where it was). */
    public static String parkedFor(int parkId, String berthNo, String plateNo, int minutes) {
        Host.server().advanceClock(-minutes * 60000L);
        String uniqueId = Host.server().parkIn(parkId, berthNo, plateNo, 1);
        Host.server().advanceClock(minutes * 60000L);
        return uniqueId;
    }

    /** The cars of the user still in a lot leave (so that later tests find the berths free). */
    public static void leaveAll() {
        for (com.cloud.api.bean.ParkRecordInfo r : call(api().getParkRecords(1, 0, 50)).getList()) {
            Host.server().parkOut(r.getUniqueId());
        }
    }

    /** Follows to the screen just started (finished screens are dropped first). */
    public static <T extends Activity> T follow(Host host, Class<T> target) throws Exception {
        host.started.removeIf(Activity::isFinishing);
        Activity shown = host.followUntil(target, 5000);
        Host.idle(1000);
        return target.isInstance(shown) ? target.cast(shown) : null;
    }

    /** Taps the home grid entry with the given title and follows to the screen it opens. */
    public static <T extends Activity> T tapHome(Host host, MainActivity main, String title, Class<T> target) throws Exception {
        GridView grid = main.findViewById(R.id.grid_view);
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (title.equals(((Map<?, ?>) adapter.getItem(i)).get("name"))) {
                grid.performItemClick(null, i, i);
            }
        }
        return follow(host, target);
    }

    /** Home -> parking fee -> its arrears (欠费补缴) tab. */
    public static ParkingPayActivity arrearsTab(Host host, MainActivity main) throws Exception {
        ParkingPayActivity pay = tapHome(host, main, "停车缴费", ParkingPayActivity.class);
        ((TabLayout) pay.findViewById(R.id.tabs)).getTabAt(1).select();
        Host.idle(1000);
        return pay;
    }

    /** Home -> parking fee -> the first unfinished record: its bill. */
    public static ParkRecordDetailActivity openBill(Host host, MainActivity main) throws Exception {
        ParkingPayActivity pay = tapHome(host, main, "停车缴费", ParkingPayActivity.class);
        tapRow(pay.findViewById(R.id.pending_list_recycler_view), 0);
        return follow(host, ParkRecordDetailActivity.class);
    }

    public static void tapRow(RecyclerView list, int position) {
        list.getLayoutManager().findViewByPosition(position).performClick();
        Host.idle(300);
    }

    public static FragmentParkRecordDetailBinding binding(Activity bill) {
        return DataBindingUtil.getBinding(((FragmentActivity) bill).getSupportFragmentManager().getFragments().get(0).getView());
    }

    /** The toolbar's menu item of the screen, or null when the screen does not show it. */
    public static MenuItem menuItem(Activity screen, int id) {
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        return toolbar.getMenu().findItem(id);
    }

    /** The shown dialog fragment of the screen (its own or its fragments'), the last added first. */
    public static DialogFragment dialog(Activity screen) {
        return dialog(((FragmentActivity) screen).getSupportFragmentManager());
    }

    private static DialogFragment dialog(FragmentManager fm) {
        List<Fragment> all = fm.getFragments();
        for (int i = all.size() - 1; i >= 0; i--) {
            Fragment f = all.get(i);
            DialogFragment child = f.isAdded() ? dialog(f.getChildFragmentManager()) : null;
            if (child != null) {
                return child;
            }
            if (f instanceof DialogFragment && f.isAdded()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    public static List<String> dialogTexts(Activity screen) {
        return Host.texts(dialog(screen).getView());
    }

    /** Taps a button of the shown dialog and lets the server answer. */
    public static void tapDialog(Activity screen, int buttonId) {
        dialog(screen).getView().findViewById(buttonId).performClick();
        Host.idle(1000);
    }

    /** Hands the result of a finished screen back to the screen that started it for a result. */
    public static void returnResult(Host host, Activity caller, Activity finished) {
        host.started.remove(finished);
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        Host.idle(1000);
    }
}
