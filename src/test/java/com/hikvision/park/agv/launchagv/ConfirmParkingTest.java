/*
 * Walks the scan-to-park path of a robot garage against the test server. A logged-in user with a
 * bound plate opens the scanner from the home menu, feeds it a generated QR image and confirms
 * parking. The test checks the notice menu's intent, the success dialog and the server's new park
 * record. It then checks that the scanner closes only after a delay.
 */
package com.hikvision.park.agv.launchagv;

import android.content.Intent;

import com.cloud.api.bean.ParkRecordInfo;
import com.hikvision.park.Host;
import com.hikvision.park.common.third.payment.PaySteps;
import com.hikvision.park.common.activity.NoteViewActivity;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.park.Bills;
import com.hikvision.park.qrcode.ScanQRCodeActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home -> scan an AGV garage's code -> confirm parking: the robot parks the default plate's car. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmParkingTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    @Test
    public void scannedGarageCodeParksTheCar() throws Exception {
        Host host = Host.grantingAll();
        MainActivity main = PaySteps.main(host, "13900001612");
        Bills.bindPlate("浙B16121");
        shadowOf(main).clickMenuItem(R.id.scan_qrcode);
        ScanQRCodeActivity scanner = Bills.follow(host, ScanQRCodeActivity.class);
        ((ZXingView) scanner.findViewById(R.id.zxingview)).showImage(QRCodeEncoder.syncEncodeQRCode("MSP-AGV-4", 300));
        // Decoding the shown image is asynchronous; the 1.5 s idle lets the confirmation content
        // with its confirm-parking text render.
        Host.idle(1500);
        assertTrue(Host.texts(scanner.getWindow().getDecorView()).contains("确认停车"));

        shadowOf(scanner).clickMenuItem(R.id.parking_notice);
        Intent notice = shadowOf(scanner).getNextStartedActivity();
        // The notice intent carries note type 7 and park id 4, the same park the scanned code
        // leads to in the record check below.
        assertEquals(Arrays.asList(NoteViewActivity.class.getName(), 7, 4), Arrays.asList(notice.getComponent().getClassName(),
                notice.getIntExtra("note_type", 0), notice.getIntExtra("park_id", 0)));

        scanner.findViewById(R.id.confirm_btn).performClick();
        Host.idle(1000);
        // The success dialog holds exactly one text, the congratulation line, so any extra view
        // text would fail the check.
        assertEquals(Arrays.asList("恭喜您，停车成功！"), Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        // The first record of page 1 is the car just parked: park 4, the bound plate, and robot
        // park state 1 as the server returns it.
        ParkRecordInfo parked = Host.call(Host.api().getParkRecords(1, 0, 10)).getList().get(0);
        assertEquals(Arrays.asList(4, "浙B16121", 1), Arrays.asList(parked.getParkId(), parked.getPlateNo(), parked.getAgvParkState()));
        // Checked before the wait so the test proves the screen's closing is delayed, not
        // immediate.
        assertFalse(scanner.isFinishing());
        Host.idle(3000); // the dialog closes itself, and the screen with it
        assertTrue(scanner.isFinishing());
        // Runs last, so it is skipped whenever an assertion above fails.
        Bills.leaveAll();
    }
}
