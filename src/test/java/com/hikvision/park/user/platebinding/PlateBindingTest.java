/*
 * Drives the plate-binding screen that opens from the add footer of an empty vehicle list. It
 * types on its in-app keyboard by calling the keyboard's action listener directly, and checks what
 * the server stored with a raw `getAllPlateInfo` request. `openBinding` must run first, since it
 * logs in and leaves the binding fragment in `ui_container`. `type`, `touchPlateBox`, `add` and
 * `tapAndWait` then act on that activity. The tests cover blue and new-energy plates of 7 and 8
 * characters, server refusals shown as toasts, and the balance-deduction offer after a bind. They
 * also cover a config switch that skips that offer, which is restored in `finally`.
 */
package com.hikvision.park.user.platebinding;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hikvision.park.Host;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.user.UserSteps;
import com.hikvision.park.user.platelist.PlateListActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Binding a plate from the vehicle list: the plate keyboard, the plate colour pages, the bind and the deduction offer. */
@RunWith(RobolectricTestRunner.class)
public class PlateBindingTest {

    /**
     * Starts the local server once for every test in this class.
     */
    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /** Starts the app, logs in, opens the vehicle list from the home screen and taps its add footer. */
    private static FragmentActivity openBinding(String phone) throws Exception {
        Host host = Host.grantingAll();
        MainActivity main = host.startAtMain();
        host.login(phone, "abc12345");
        UserSteps.resume(main);
        FragmentActivity list = (FragmentActivity) UserSteps.openFromHome(host, main, R.string.vehicle_manage,
                PlateListActivity.class);
        RecyclerView recycler = list.findViewById(R.id.plate_list_recycler_view);
        // Waits until the list has loaded and bound position 1, the add footer shown under the
        // empty-state row.
        Host.until(() -> recycler.getAdapter() != null && recycler.findViewHolderForAdapterPosition(1) != null);
        assertTrue(Host.texts(list.getWindow().getDecorView()).contains("您还没有添加车辆"));
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        Host.idle(300);
        // The footer swaps the binding fragment into `ui_container` in the same activity rather
        // than starting a new one.
        assertTrue(current(list) instanceof PlateBindingFragment);
        return list;
    }

    /**
     * The fragment now in `ui_container`: the binding screen or the vehicle list. Several waits
     * use it to tell whether the bind has left the screen.
     */
    private static Fragment current(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.ui_container);
    }

    /** Presses the keys with these labels on the plate keyboard shown now. */
    private static void type(Activity activity, String... labels) throws Exception {
        KeyboardView keyboard = activity.findViewById(R.id.keyboard_view);
        // The listener getter is not public, so it is reached by reflection. Each key's codes are
        // then fed to the listener as if the key had been pressed.
        Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        for (String label : labels) {
            // Each label needs the keyboard visible at that moment. Typing past a full plate,
            // which hides it, fails here until `touchPlateBox` shows it again.
            assertEquals(View.VISIBLE, keyboard.getVisibility());
            Keyboard.Key pressed = null;
            // Searches the keys of the layout shown now, so a label only matches if that layout
            // has it. If no key matches, `pressed` stays null and the next step throws.
            for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
                if (label.equals(String.valueOf(key.label))) {
                    pressed = key;
                }
            }
            ((KeyboardView.OnKeyboardActionListener) listener.invoke(keyboard)).onKey(pressed.codes[0], pressed.codes);
        }
        // A single short idle after all keys lets the plate box and the add button's enabled state
        // update.
        Host.idle(100);
    }

    /** Touches the plate box, which brings the plate keyboard back. */
    private static void touchPlateBox(Activity activity) {
        // A single ACTION_DOWN at (10, 10) inside the box is enough to show the keyboard again; no
        // ACTION_UP is sent.
        activity.findViewById(R.id.plate_num_et).dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Host.idle(100);
    }

    private static void add(FragmentActivity activity) {
        // Uses `tapAndWait` because the bind is answered by the server, in one of several ways.
        tapAndWait(activity, activity.findViewById(R.id.add_btn));
    }

    /** Taps and waits for the server's answer to show: a toast, a new dialog or the screen left. */
    private static void tapAndWait(FragmentActivity activity, View view) {
        // Records the toast count and current dialog before tapping, so only a toast or dialog
        // that appears afterwards ends the wait.
        int toasts = ShadowToast.shownToastCount();
        DialogFragment before = dialog(activity);
        view.performClick();
        // Stops on a new toast, on leaving the binding fragment, or on a dialog other than the one
        // already shown.
        Host.until(() -> ShadowToast.shownToastCount() > toasts || !(current(activity) instanceof PlateBindingFragment)
                || dialog(activity) != null && dialog(activity) != before);
    }

    /** Waits until the vehicle list shows again with the plate. */
    private static void listShows(FragmentActivity activity, String plate) {
        // Leaving the binding fragment is not enough on its own; the list must also have reloaded
        // and show the plate text.
        Host.until(() -> !(current(activity) instanceof PlateBindingFragment)
                && Host.texts(activity.getWindow().getDecorView()).contains(plate));
    }

    private static DialogFragment dialog(FragmentActivity activity) {
        // Looks in the child fragment manager of the screen in `ui_container`, where these screens
        // add their dialogs.
        return UserSteps.dialog(current(activity).getChildFragmentManager());
    }

    /**
     * Returns the first plate on the account, or null when the server lists none. The tests bind
     * at most one plate per account.
     */
    private static JsonObject serverPlate(String token) throws Exception {
        JsonObject data = UserSteps.post("v2/mobile/getAllPlateInfo", "token", token).getAsJsonObject("data");
        return data.getAsJsonArray("list").size() == 0 ? null : data.getAsJsonArray("list").get(0).getAsJsonObject();
    }

    @Test
    public void keyboardTypesABluePlateWhichIsBoundAsTheDefaultWithDeductionOffered() throws Exception {
        FragmentActivity activity = openBinding("13900001211");
        TextView plateType = activity.findViewById(R.id.plate_type_name_tv);
        // The first page of the colour pager is the blue plate, and its name shows before anything
        // is typed.
        assertEquals("蓝牌", plateType.getText().toString());

        // The province keys come first; after the province the letters and numbers show.
        type(activity, "浙", "B", "1", "2", "3", "4", "9");
        // Seven characters hide the keyboard; touching the box brings it back for a correction.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.keyboard_view).getVisibility());
        // After seven characters the keyboard is hidden, so the box is touched before the last
        // digit is deleted.
        touchPlateBox(activity);
        type(activity, "删除");
        // With six characters the add button is off, and typing the seventh turns it back on.
        assertFalse(activity.findViewById(R.id.add_btn).isEnabled());
        type(activity, "5");
        assertTrue(activity.findViewById(R.id.add_btn).isEnabled());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.keyboard_view).getVisibility());
        add(activity);

        JsonObject plate = serverPlate(UserSteps.token());
        assertEquals("浙B12345", plate.get("plateNo").getAsString());
        // The blue page binds with colour 1; as the account's only plate it becomes the default.
        assertEquals(1, plate.get("plateColor").getAsInt());
        assertEquals(1, plate.get("isDefault").getAsInt());
        DialogFragment offer = dialog(activity);
        assertTrue(Host.texts(offer.getDialog().getWindow().getDecorView()).contains(
                activity.getString(R.string.confirm_to_open_balance_deduction_after_plate_added)));
        // Declining the offer after binding leaves deduction at state 2, the off state, as checked
        // at the end of this test.
        offer.getDialog().findViewById(R.id.negative_btn).performClick();
        listShows(activity, "浙B·12345");

        assertTrue(Host.texts(activity.getWindow().getDecorView()).containsAll(Arrays.asList("浙B·12345", "默认车辆")));
        assertEquals(2, serverPlate(UserSteps.token()).get("plateDeductionState").getAsInt());
    }

    @Test
    public void newEnergyPageTakesEightCharactersAndDeductionCanBeSwitchedOnAtOnce() throws Exception {
        FragmentActivity activity = openBinding("13900001212");
        // Recharging first gives the account balance, so turning deduction on can succeed.
        Host.recharge(500);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The page after blue is the new-energy plate, which needs eight characters.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        Host.idle(300);
        assertEquals("新能源", ((TextView) activity.findViewById(R.id.plate_type_name_tv)).getText().toString());

        type(activity, "浙", "D", "1", "2", "3", "4", "5");
        // Seven characters do not enable the button on this page; the eighth does.
        assertFalse(activity.findViewById(R.id.add_btn).isEnabled());
        type(activity, "6");
        assertTrue(activity.findViewById(R.id.add_btn).isEnabled());
        add(activity);
        // Accepting the offer here switches deduction on in one step. The server then stores state
        // 1 and colour 5.
        tapAndWait(activity, dialog(activity).getDialog().findViewById(R.id.positive_btn));

        assertTrue(ShadowToast.showedToast(activity.getString(R.string.open_success)));
        JsonObject plate = serverPlate(UserSteps.token());
        assertEquals("浙D123456", plate.get("plateNo").getAsString());
        assertEquals(5, plate.get("plateColor").getAsInt());
        assertEquals(1, plate.get("plateDeductionState").getAsInt());
        listShows(activity, "浙D·123456");
    }

    @Test
    public void serverRefusesAMalformedPlateAPlateAnotherAccountHoldsAndDeductionWithoutBalance() throws Exception {
        // A second account binds 浙A88888 first, so this user's later attempt at that plate is
        // refused.
        Host.server().addAccount("13900001214", "abc12345");
        String other = UserSteps.loginElsewhere("13900001214", "abc12345");
        UserSteps.post("v2/mobile/bindLicensePlate", "token", other, "plateNo", "浙A88888", "plateColor", "1");
        FragmentActivity activity = openBinding("13900001213");

        // A digit where the letter of the issuing office belongs.
        type(activity, "浙", "1", "2", "3", "4", "5", "6");
        // The server, not the keyboard, rejects this plate; the toast carries its message and the
        // binding screen stays.
        add(activity);
        assertTrue(ShadowToast.showedToast("车牌号格式错误"));
        assertTrue(current(activity) instanceof PlateBindingFragment);

        touchPlateBox(activity);
        // Seven deletions clear the whole plate before the next attempt.
        type(activity, "删除", "删除", "删除", "删除", "删除", "删除", "删除");
        type(activity, "浙", "A", "8", "8", "8", "8", "8");
        add(activity);
        assertTrue(ShadowToast.showedToast("该车牌已被其他账号绑定"));
        assertTrue(current(activity) instanceof PlateBindingFragment);
        // Neither refusal bound anything to this account, and the other account still holds its
        // plate.
        assertEquals(null, serverPlate(UserSteps.token()));
        assertEquals("浙A88888", serverPlate(other).get("plateNo").getAsString());

        // A plate of its own binds; with no balance the server keeps deduction off and says why.
        touchPlateBox(activity);
        // Replacing the last digit keeps the length at seven, and the box shows the corrected
        // number.
        type(activity, "删除", "7");
        // the plate box follows a correction to a number of the same length
        assertTrue(Host.texts(activity.getWindow().getDecorView()).contains("浙A·88887"));
        add(activity);
        // Accepting the offer with no balance makes the server refuse, and the app shows its
        // reason in a tip dialog.
        tapAndWait(activity, dialog(activity).getDialog().findViewById(R.id.positive_btn));
        DialogFragment tip = dialog(activity);
        assertTrue(Host.texts(tip.getDialog().getWindow().getDecorView()).contains("账户余额不足，请先充值后再开启自动抵扣"));
        tip.getDialog().findViewById(R.id.close_btn).performClick();
        listShows(activity, "浙A·88887");
        assertFalse(current(activity) instanceof PlateBindingFragment);
        // The plate stays bound with deduction at state 2, off.
        assertEquals(2, serverPlate(UserSteps.token()).get("plateDeductionState").getAsInt());
    }

    @Test
    public void withDeductionOffInTheConfigTheBindJustReturnsToTheList() throws Exception {
        // `setAppConfig` returns the value it replaced. The `finally` block puts it back so the
        // server config is left as it was found.
        int earlier = Host.server().setAppConfig("deductionEnable", 0);
        try {
            FragmentActivity activity = openBinding("13900001215");
            type(activity, "浙", "B", "6", "7", "8", "9", "0");
            add(activity);

            // With deduction turned off in the config, no offer dialog appears; a toast confirms
            // the bind and the list returns.
            assertTrue(ShadowToast.showedToast(activity.getString(R.string.plate_binded)));
            assertFalse(current(activity) instanceof PlateBindingFragment);
            listShows(activity, "浙B·67890");
            RecyclerView recycler = activity.findViewById(R.id.plate_list_recycler_view);
            View row = recycler.findViewHolderForAdapterPosition(0).itemView;
            assertTrue(Host.texts(row).contains("浙B·67890"));
            // The row's deduction control is hidden while the config has deduction off.
            assertEquals(View.GONE, row.findViewById(R.id.auto_deduction_chk_layout).getVisibility());
        } finally {
            Host.server().setAppConfig("deductionEnable", earlier);
        }
    }
}
