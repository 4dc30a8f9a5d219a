package com.hikvision.park.park;

import com.hikvision.park.Host;
import com.hikvision.park.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RefreshScratchTest {
    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    @Test
    public void refresh() throws Exception {
        Host host = Host.grantingAll();
        MainActivity main = Bills.main(host, "13900001690");
        Bills.bindPlate("浙B16901");
        String id = Bills.parkedFor(1, null, "浙B16901", 70);
        ParkRecordDetailActivity bill = Bills.openBill(host, main);
        System.out.println("R0 " + Host.texts(bill.getWindow().getDecorView()));
        Host.server().parkOut(id);
        Host.idle(100000);
        System.out.println("R1 " + Host.texts(bill.getWindow().getDecorView()));
        Host.idle(25000);
        System.out.println("R2 " + Host.texts(bill.getWindow().getDecorView()));
        Host.idle(125000);
        System.out.println("R3 " + Host.texts(bill.getWindow().getDecorView()));
    }
}
