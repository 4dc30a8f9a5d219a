/*
 * Checks the vehicle list opened from the home screen against plates bound straight through the
 * server API. `loggedIn` must run first: it sets the `host` field that `openList` uses and binds
 * each given plate with colour 1. Changes made in the list are read back through `serverPlates` as
 * a pair of numbers per plate: default flag, then deduction state. The tests cover setting the
 * default plate, turning balance deduction on and off with confirmation and a balance check, and
 * deleting with a long press. They also cover the choose mode started for a result from vehicle
 * registration, which hides those controls and returns the tapped plate.
 */
package com.hikvision.park.user.platelist;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cloud.api.bean.PlateInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hikvision.park.Host;
import com.hikvision.park.common.dialog.TipDialog;
import com.hikvision.park.common.misc.UserSession;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.parkingregist.input.ParkingRegistActivity;
import com.hikvision.park.user.UserSteps;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The vehicle list from the home screen: default plate, balance auto-deduction, deletion, and its choose mode. */
@RunWith(RobolectricTestRunner.class)
public class PlateListTest {

    /**
     * Starts the local server once before any test in the class.
     */
    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /**
     * Set by `loggedIn` and read by `openList`, so a test must log in before opening the list.
     */
    private Host host;

    /** Starts the app, logs in, binds the plates on the server and returns the main screen. */
    private MainActivity loggedIn(String phone, String... plates) throws Exception {
        host = Host.grantingAll();
        MainActivity main = host.startAtMain();
        host.login(phone, "abc12345");
        UserSteps.resume(main);
        for (String plate : plates) {
            // Plates are bound in the given order, and the first one becomes the account's
            // default.
            UserSteps.post("v2/mobile/bindLicensePlate", "token", UserSteps.token(), "plateNo", plate, "plateColor", "1");
        }
        return main;
    }

    /** The list's row at the position, or null while it is not shown. */
    static View row(Activity list, int position) {
        RecyclerView recycler = list.findViewById(R.id.plate_list_recycler_view);
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Opens the vehicle list from the home screen and waits for its rows. */
    private Activity openList(MainActivity main) throws Exception {
        Activity list = UserSteps.openFromHome(host, main, R.string.vehicle_manage, PlateListActivity.class);
        // Waits for the first row, since the list is filled only after the server answers.
        Host.until(() -> row(list, 0) != null);
        return list;
    }

    private static DialogFragment dialog(Activity list) {
        // Dialogs are added to the child fragment manager of the screen in `ui_container`, so they
        // are looked up there.
        Fragment shown = ((FragmentActivity) list).getSupportFragmentManager().findFragmentById(R.id.ui_container);
        return UserSteps.dialog(shown.getChildFragmentManager());
    }

    private static List<String> dialogTexts(Activity list) {
        return Host.texts(dialog(list).getDialog().getWindow().getDecorView());
    }

    /** Taps the dialog's confirm button and waits for the toast the app then shows. */
    private static void confirm(Activity list, int toast) {
        dialog(list).getDialog().findViewById(R.id.positive_btn).performClick();
        // Ends on the given success toast. If the server refuses, no such toast appears and the
        // wait does not succeed.
        Host.until(() -> ShadowToast.showedToast(list.getString(toast)));
    }

    /** The account's plates on the server: plate number -> {isDefault, plateDeductionState}. */
    static Map<String, List<Integer>> serverPlates() throws Exception {
        // Keyed by plate number, so list order is lost; a plate listed twice would keep only its
        // last entry.
        Map<String, List<Integer>> plates = new HashMap<>();
        JsonObject data = UserSteps.post("v2/mobile/getAllPlateInfo", "token", UserSteps.token()).getAsJsonObject("data");
        for (JsonElement e : data.getAsJsonArray("list")) {
            JsonObject p = e.getAsJsonObject();
            plates.put(p.get("plateNo").getAsString(), Arrays.asList(p.get("isDefault").getAsInt(),
                    p.get("plateDeductionState").getAsInt()));
        }
        return plates;
    }

    private static int deductionIcon(Activity list, int position) {
        // Compares the drawable resource the icon was built from, via Robolectric's shadow, since
        // the image shows no text to read.
        return shadowOf(((android.widget.ImageView) row(list, position).findViewById(R.id.auto_deduction_chk_img_btn))
                .getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listSetsTheDefaultPlateSwitchesDeductionOnAndDeletesAPlate() throws Exception {
        MainActivity main = loggedIn("13900001201", "浙B11111", "浙B22222");
        Host.recharge(1000);
        Activity list = openList(main);

        assertTrue(Host.texts(row(list, 0)).containsAll(Arrays.asList("浙B·11111", "默认车辆")));
        assertTrue(Host.texts(row(list, 1)).containsAll(Arrays.asList("浙B·22222", "设为默认")));
        // The session's current plate follows the server default, so it is the first plate bound.
        assertEquals("浙B11111", UserSession.getInstance(list).getPlate().getPlateNo());

        // Setting row 1 as default keeps the rows in place: row 0 is still 浙B11111 and now offers
        // "设为默认".
        row(list, 1).findViewById(R.id.default_set_chk_tv).performClick();
        Host.until(() -> ShadowToast.showedToast(list.getString(R.string.default_plate_set_success)));
        // Pairs read {isDefault, deduction state}: the old default drops to 0. Both plates start
        // at state 2, off.
        assertEquals(Arrays.asList(0, 2), serverPlates().get("浙B11111"));
        assertEquals(Arrays.asList(1, 2), serverPlates().get("浙B22222"));
        assertEquals("浙B22222", UserSession.getInstance(list).getPlate().getPlateNo());
        assertEquals("设为默认", ((TextView) row(list, 0).findViewById(R.id.default_set_chk_tv)).getText().toString());

        // Row 0 is still 浙B11111, so this turns deduction on for the plate that is no longer
        // default. The server stores state 1 and the icon changes to on.
        row(list, 0).findViewById(R.id.auto_deduction_chk_img_btn).performClick();
        Host.idle(200);
        assertTrue(dialogTexts(list).contains(list.getString(R.string.confirm_to_open_balance_deduction)));
        confirm(list, R.string.enable_success);
        assertEquals(Arrays.asList(0, 1), serverPlates().get("浙B11111"));
        assertEquals(R.drawable.chk_on, deductionIcon(list, 0));

        // A long press on the row asks before deleting 浙B11111.
        row(list, 0).performLongClick();
        Host.idle(200);
        assertTrue(dialogTexts(list).contains(list.getString(R.string.confirm_to_delete_vehicle)));
        confirm(list, R.string.vehicle_delete_success);
        assertEquals(Arrays.asList("浙B22222"), Arrays.asList(serverPlates().keySet().toArray()));
        // The list is loaded again: one plate and the add footer.
        RecyclerView recycler = list.findViewById(R.id.plate_list_recycler_view);
        // After deletion the list reloads: one plate row plus the add footer makes 2 items.
        Host.until(() -> recycler.getAdapter().getItemCount() == 2 && row(list, 0) != null);
        assertTrue(Host.texts(row(list, 0)).contains("浙B·22222"));
    }

    @Test
    public void deductionWithoutBalanceShowsTheServersReasonAndSwitchingOffNeedsConfirming() throws Exception {
        MainActivity main = loggedIn("13900001202", "浙B33333");
        Activity list = openList(main);

        row(list, 0).findViewById(R.id.auto_deduction_chk_img_btn).performClick();
        Host.idle(200);
        // No recharge was made, so the server refuses. The refusal shows as a tip dialog and the
        // icon stays off.
        dialog(list).getDialog().findViewById(R.id.positive_btn).performClick();
        Host.until(() -> dialog(list) instanceof TipDialog);
        assertTrue(dialogTexts(list).contains("账户余额不足，请先充值后再开启自动抵扣"));
        assertEquals(R.drawable.chk_off, deductionIcon(list, 0));
        dialog(list).getDialog().findViewById(R.id.close_btn).performClick();
        Host.idle(200);

        Host.recharge(100);
        // Deduction is switched on straight through the API after recharging. Reopening the list
        // then shows it loaded from the server as on.
        UserSteps.post("v1/mobile/changeBalanceAutoDeductionState", "token", UserSteps.token(), "plateNo", "浙B33333",
                "deductionState", "1");
        list.finish();
        Activity again = openList(main);
        assertEquals(R.drawable.chk_on, deductionIcon(again, 0));
        row(again, 0).findViewById(R.id.auto_deduction_chk_img_btn).performClick();
        Host.idle(200);
        assertTrue(dialogTexts(again).contains(again.getString(R.string.confirm_to_disable_balance_deduction)));
        // Cancelling the switch-off leaves the server at {1, 1}: still the default and still
        // deducting.
        dialog(again).getDialog().findViewById(R.id.negative_btn).performClick();
        Host.idle(300);
        assertEquals(Arrays.asList(1, 1), serverPlates().get("浙B33333"));
        row(again, 0).findViewById(R.id.auto_deduction_chk_img_btn).performClick();
        Host.idle(200);
        // Confirming the switch-off sets state 2 and the icon back to off.
        confirm(again, R.string.disable_success);
        assertEquals(Arrays.asList(1, 2), serverPlates().get("浙B33333"));
        assertEquals(R.drawable.chk_off, deductionIcon(again, 0));
    }

    @Test
    public void chooseModeFromVehicleRegistrationReturnsTheTappedPlate() throws Exception {
        MainActivity main = loggedIn("13900001203", "浙B44444", "浙B55555");
        Host.recharge(1000);
        Activity regist = UserSteps.openFromHome(host, main, R.string.vehicle_regist, ParkingRegistActivity.class);
        regist.findViewById(R.id.plate_info_layout).performClick();
        Host.idle(100);
        // Takes the intent registration started for a result and opens the list with it, which
        // puts the list in choose mode.
        ShadowActivity.IntentForResult choose = shadowOf(regist).getNextStartedActivityForResult();
        Activity list = host.start(PlateListActivity.class, choose.intent);
        Host.until(() -> row(list, 1) != null);

        assertTrue(Host.texts(list.getWindow().getDecorView()).contains(list.getString(R.string.choose_plate)));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.default_set_chk_tv).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.auto_deduction_chk_layout).getVisibility());
        // A long press offers no deletion here.
        assertFalse(row(list, 1).performLongClick());
        row(list, 1).performClick();
        Host.idle(200);

        // Tapping a row ends the list with RESULT_OK and the chosen `PlateInfo` in the
        // `plate_info` extra.
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        PlateInfo chosen = (PlateInfo) shadowOf(list).getResultIntent().getSerializableExtra("plate_info");
        assertEquals("浙B55555", chosen.getPlateNo());
        // Hands that result back to registration, as the system would, and its plate field must
        // show 浙B55555.
        shadowOf(regist).receiveResult(choose.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        Host.idle(100);
        assertEquals("浙B55555", ((TextView) regist.findViewById(R.id.opertion_plate_number)).getText().toString());
        // Choosing a plate neither adds nor removes any, so the account still holds both.
        assertEquals(2, serverPlates().size());
    }
}
