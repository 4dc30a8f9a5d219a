package com.hikvision.park.parkingregist.input;

import android.widget.TextView;

import com.hikvision.park.Host;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.park.Bills;
import com.hikvision.park.user.platelist.PlateListActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParkingRegistTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    @Test
    public void registersTheCarAtATypedBerth() throws Exception {
        Host host = Host.grantingAll();
        MainActivity main = Bills.main(host, "13900001701");
        Bills.bindPlate("浙B17011");
        Bills.recharge(1000);
        ParkingRegistActivity regist = Bills.tapHome(host, main, "车辆登记", ParkingRegistActivity.class);
        System.out.println("SCREEN " + Host.texts(regist.getWindow().getDecorView()) + Bills.toast());
        regist.findViewById(R.id.plate_info_layout).performClick();
        PlateListActivity plates = (PlateListActivity) host.followUntil(PlateListActivity.class, 3000);
        Host.idle(500);
        System.out.println("PLATES " + Host.texts(plates.getWindow().getDecorView()));
        android.support.v7.widget.RecyclerView list = plates.findViewById(R.id.plate_list_recycler_view);
        System.out.println("LIST " + list);
        list.getChildAt(0).performClick();
        Host.idle(300);
        Bills.returnResult(regist, plates);
        ((TextView) regist.findViewById(R.id.input_berth_number_et)).setText("ym0001");
        Host.idle(500);
        System.out.println("SCREEN2 " + Host.texts(regist.getWindow().getDecorView()) + Bills.toast());
        regist.findViewById(R.id.enter_car).performClick();
        Host.idle(300);
        System.out.println("DIALOG " + Host.texts(Bills.dialog(regist).getView()));
        Bills.tapDialog(regist, R.id.positive_btn);
        System.out.println("SCREEN3 " + regist.isFinishing() + Bills.toast());
    }
}
