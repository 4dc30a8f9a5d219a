/*
 * Walks the car registration screens under Robolectric against the shared test server: the
 * typed-berth screen reached from the home grid and the locate screen built directly. Typing a
 * berth makes the screen look it up, and the plate is picked on the plate list screen, whose
 * result Bills.returnResult hands back. 车辆进场 and then the confirm dialog register the stay. The
 * server decides the branches: an unknown berth, a berth found in several lots, or a berth another
 * car holds, which needs a second confirmation and ends that car's stay.
 */
package com.hikvision.park.parkingregist.input;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cloud.api.bean.ParkRecordInfo;
import com.hikvision.park.Host;
import com.hikvision.park.common.third.payment.PaySteps;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.park.Bills;
import com.hikvision.park.park.ParkRecordDetailActivity;
import com.hikvision.park.parkingregist.locate.ParkingRegistByLocateActivity;
import com.hikvision.park.parkingregist.locate.chooseberth.ChooseBerthActivity;
import com.hikvision.park.parkingregist.locate.chooseparking.ChooseParkingActivity;
import com.hikvision.park.user.platelist.PlateListActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Home -> register a car: the typed berth is looked up, the plate picked, the registration confirmed. */
@RunWith(RobolectricTestRunner.class)
public class ParkingRegistTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /** A user with a bound plate and the preset balance on the registration screen, the plate picked from the list. */
    private static ParkingRegistActivity open(Host host, MainActivity main, String plateNo) throws Exception {
        Bills.bindPlate(plateNo);
        // 500 is the 5.00 yuan the screen demands in advance; without it the home entry does not
        // open the form.
        Host.recharge(500);
        ParkingRegistActivity regist = Bills.tapHome(host, main, "车辆登记", ParkingRegistActivity.class);
        regist.findViewById(R.id.plate_info_layout).performClick();
        PlateListActivity plates = (PlateListActivity) host.followUntil(PlateListActivity.class, 3000);
        Host.idle(1000);
        Bills.tapRow(plates.findViewById(R.id.plate_list_recycler_view), 0);
        // Picking a plate finishes the list screen; its result reaches the registration screen
        // only through returnResult.
        Bills.returnResult(host, regist, plates);
        return regist;
    }

    private static void typeBerth(ParkingRegistActivity regist, String berthNo) {
        ((TextView) regist.findViewById(R.id.input_berth_number_et)).setText(berthNo);
        // Idling lets the berth lookup answer arrive and fill the lot rows.
        Host.idle(1000);
    }

    private static List<String> screen(ParkingRegistActivity regist) {
        return Host.texts(regist.getWindow().getDecorView());
    }

    @Test
    public void registersTheCarAtATypedBerth() throws Exception {
        Host host = Host.grantingAll();
        MainActivity main = PaySteps.main(host, "13900001701");
        ParkingRegistActivity regist = open(host, main, "浙B17011");
        assertEquals("浙B17011", ((TextView) regist.findViewById(R.id.opertion_plate_number)).getText().toString());
        // Typed in lower case, the berth comes back upper-cased as TY0001, together with the lot
        // found for it.
        typeBerth(regist, "ty0001");
        // The whole list is compared, so no other text may appear on the screen and the order must
        // match.
        assertEquals(Arrays.asList("车辆登记", "浙B17011", "请输入泊位号", "TY0001", "天一广场停车场", "宁波市海曙区中山东路188号", "车辆进场"),
                screen(regist));
        assertTrue(regist.findViewById(R.id.enter_car).isEnabled());

        regist.findViewById(R.id.enter_car).performClick();
        Host.idle(500);
        assertEquals("确认在泊位TY0001登记停车？", Bills.dialogTexts(regist).get(0));
        Bills.tapDialog(regist, R.id.positive_btn);
        assertEquals("停车登记成功", Host.toast());
        assertTrue(regist.isFinishing());

        // the registration entry now opens the car's bill
        ParkRecordDetailActivity bill = Bills.tapHome(host, main, "车辆登记", ParkRecordDetailActivity.class);
        Host.idle(1000);
        assertTrue(Host.texts(bill.getWindow().getDecorView()).containsAll(Arrays.asList("TY0001", "浙B17011", "免费时段内")));
        Bills.leaveAll();
    }

    @Test
    public void withoutThePresetBalanceOrWithAnUnknownBerthNothingIsRegistered() throws Exception {
        Host host = Host.grantingAll();
        MainActivity main = PaySteps.main(host, "13900001702");
        // follow returns null because the tap opens no registration screen; instead a toast names
        // the missing 5.00 yuan.
        assertNull(Bills.tapHome(host, main, "车辆登记", ParkingRegistActivity.class));
        assertEquals("账户余额不足，车辆登记需预存5.00元", Host.toast());

        Host.recharge(500);
        ParkingRegistActivity regist = Bills.tapHome(host, main, "车辆登记", ParkingRegistActivity.class);
        // An unknown berth is refused: the field is cleared, the lot rows stay hidden and 车辆进场
        // stays disabled.
        typeBerth(regist, "zz9999");
        assertEquals("泊位号不存在，请重新输入", Host.toast());
        assertEquals("", ((TextView) regist.findViewById(R.id.input_berth_number_et)).getText().toString());
        assertFalse(regist.findViewById(R.id.parking_info_rl).isShown());
        assertFalse(regist.findViewById(R.id.enter_car).isEnabled());
    }

    @Test
    public void berthInSeveralParkingsIsChosenFromTheirList() throws Exception {
        Host host = Host.grantingAll();
        MainActivity main = PaySteps.main(host, "13900001703");
        ParkingRegistActivity regist = open(host, main, "浙B17031");
        typeBerth(regist, "jd0001");
        // jd0001 exists in more than one lot, so the screen has the user pick one on the parking
        // list screen.
        assertEquals("该泊位号对应多个停车场，请选择停车场", Bills.dialogTexts(regist).get(0));
        Bills.tapDialog(regist, R.id.positive_btn);

        ParkingInfoChooseActivity choose = (ParkingInfoChooseActivity) host.followUntil(ParkingInfoChooseActivity.class, 3000);
        Host.idle(500);
        RecyclerView list = choose.findViewById(R.id.parking_info_list_recycler_view);
        assertEquals(Arrays.asList("万达广场地下停车场", "余姚市世南西路2号"), Host.texts(list.getChildAt(0)));
        assertEquals(Arrays.asList("天一广场停车场", "宁波市海曙区中山东路188号"), Host.texts(list.getChildAt(1)));
        // Row 1 is 天一广场停车场, which the registered record later shows as park id 3.
        Bills.tapRow(list, 1);
        Bills.returnResult(host, regist, choose);
        assertTrue(screen(regist).containsAll(Arrays.asList("JD0001", "天一广场停车场")));

        regist.findViewById(R.id.enter_car).performClick();
        Host.idle(500);
        Bills.tapDialog(regist, R.id.positive_btn);
        assertEquals("停车登记成功", Host.toast());
        assertEquals(3, (int) Host.call(Host.api().getParkRecords(1, 0, 10)).getList().get(0).getParkId());
        Bills.leaveAll();
    }

    @Test
    public void berthOfAnotherCarIsTakenOverWithTheServersMode() throws Exception {
        Host host = Host.grantingAll();
        // Another plate already holds TY0001 in park 3 before this user registers there.
        String other = Host.server().parkIn(3, "TY0001", "浙B17999", 1);
        MainActivity main = PaySteps.main(host, "13900001704");
        ParkingRegistActivity regist = open(host, main, "浙B17041");
        typeBerth(regist, "ty0001");
        regist.findViewById(R.id.enter_car).performClick();
        Host.idle(500);
        Bills.tapDialog(regist, R.id.positive_btn);
        // The first confirm does not register: the server reports the occupied berth, and a second
        // dialog asks whether to continue.
        assertFalse(regist.isFinishing());
        assertEquals("泊位TY0001已有车辆登记，确认继续在该泊位登记？", Bills.dialogTexts(regist).get(0));

        Bills.tapDialog(regist, R.id.positive_btn);
        assertEquals("停车登记成功，原登记已结束", Host.toast());
        assertTrue(regist.isFinishing());
        // parkOut returns false for the other car, because the server already ended its stay when
        // this car took the berth.
        assertFalse(Host.server().parkOut(other)); // the other car's stay was ended by the server
        Bills.leaveAll();
    }

    /** Locate screen -> 所在停车场 (the nearest lot) -> the berth -> 车辆进场. */
    private static void registerNearby(Host host, ActivityController<ParkingRegistByLocateActivity> locate, String berthNo)
            throws Exception {
        register(host, locate, chooseBerth(host, locate), berthNo);
    }

    private static ChooseBerthActivity chooseBerth(Host host, ActivityController<ParkingRegistByLocateActivity> locate)
            throws Exception {
        // The locate screen was built by Robolectric.buildActivity rather than followed, so it is
        // added to host.started by hand.
        host.started.add(locate.get());
        locate.get().findViewById(R.id.choose_parking_address).performClick();
        return Bills.follow(host, ChooseBerthActivity.class);
    }

    /**
     * Taps every current child row whose texts contain the given text, unlike Bills.tapRow, which
     * goes by position.
     */
    private static void tapRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Host.texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
            }
        }
        Host.idle(300);
    }

    /** The berth -> its confirm dialog -> back on the locate screen -> 车辆进场. */
    private static void register(Host host, ActivityController<ParkingRegistByLocateActivity> locate,
            ChooseBerthActivity choose, String berthNo) throws Exception {
        tapRow(choose.findViewById(R.id.berth_list_recycler_view), berthNo);
        Bills.tapDialog(choose, R.id.positive_btn);
        // The intent started next, after the berth screen's confirm, is delivered to the existing
        // locate screen through newIntent; this is how the chosen berth gets back to it.
        locate.newIntent(host.nextStarted());
        Host.idle(300);
        locate.get().findViewById(R.id.enter_car).performClick();
        Host.idle(1000);
    }

    @Test
    public void locateScreenRegistersAFreeBerthAndAsksBeforeTakingAnOccupiedOne() throws Exception {
        Host host = Host.grantingAll();
        // The device is placed in 余姚市, so the berth screen opens on a lot whose berths include
        // YM0001 and YM0002.
        PaySteps.locate(30.0445, 121.1548, "余姚市");
        PaySteps.main(host, "13900001705", "浙B17051");
        Host.recharge(500);
        // setup takes the locate screen through its create-to-resume lifecycle.
        ActivityController<ParkingRegistByLocateActivity> locate = Robolectric.buildActivity(ParkingRegistByLocateActivity.class).setup();
        registerNearby(host, locate, "YM0001");
        assertEquals("停车登记成功", Host.toast());
        assertTrue(locate.get().isFinishing());
        assertEquals("YM0001", Host.call(Host.api().getParkRecords(1, 0, 10)).getList().get(0).getBerthNo());
        Bills.leaveAll();

        // The second pass repeats the path with a berth another plate holds in park 1, so the
        // first confirm leaves a second dialog.
        String other = Host.server().parkIn(1, "YM0002", "浙B17999", 1);
        locate = Robolectric.buildActivity(ParkingRegistByLocateActivity.class).setup();
        registerNearby(host, locate, "YM0002");
        assertFalse(locate.get().isFinishing());
        assertEquals("泊位YM0002已有车辆登记，确认继续在该泊位登记？", Bills.dialogTexts(locate.get()).get(0));
        Bills.tapDialog(locate.get(), R.id.positive_btn);
        assertEquals("停车登记成功", Host.toast());
        assertTrue(locate.get().isFinishing());
        assertFalse(Host.server().parkOut(other));
        Bills.leaveAll();
    }

    @Test
    public void lotChosenOnTheBerthScreenIsTheOneRegistered() throws Exception {
        Host host = Host.grantingAll();
        // Placed in 杭州市, the test switches the lot on the berth screen before berth TYC001 is
        // chosen.
        PaySteps.locate(30.2741, 120.1650, "杭州市");
        PaySteps.main(host, "13900001706", "浙B17061");
        Host.recharge(500);
        ActivityController<ParkingRegistByLocateActivity> locate = Robolectric.buildActivity(ParkingRegistByLocateActivity.class).setup();
        ChooseBerthActivity choose = chooseBerth(host, locate);
        choose.findViewById(R.id.parking_name_ll).performClick();
        ChooseParkingActivity lots = Bills.follow(host, ChooseParkingActivity.class);
        tapRow(lots.findViewById(R.id.parking_list_recycler_view), "体育场路停车场");
        // The chosen lot goes back to the berth screen, which started the lot list, not to the
        // locate screen.
        Bills.returnResult(host, choose, lots);
        register(host, locate, choose, "TYC001");
        assertEquals("停车登记成功", Host.toast());
        ParkRecordInfo record = Host.call(Host.api().getParkRecords(1, 0, 10)).getList().get(0);
        assertEquals("TYC001", record.getBerthNo());
        // The record's park id 6 confirms the stay is in the lot picked from the list.
        assertEquals(Integer.valueOf(6), record.getParkId());
        Bills.leaveAll();
    }
}
