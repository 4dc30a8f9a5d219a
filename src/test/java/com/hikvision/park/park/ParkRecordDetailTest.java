/*
 * Opens the bill of a car still in a lot under Robolectric and checks three things: paying it from
 * the balance, the prompt when the fee changed, and the plate photo and complaint menu. Each test
 * logs in with its own phone number and plate, parks the car some minutes back through
 * Bills.parkedFor, opens the bill from the parking fee screen and reads the window's texts. Each
 * test ends with Bills.leaveAll so the berths are free for later tests.
 */
package com.hikvision.park.park;

import com.hikvision.park.Host;
import com.hikvision.park.common.third.payment.PaySteps;
import com.hikvision.park.common.dialog.BillChangePromptDialog;
import com.hikvision.park.common.dialog.PaymentDialog;
import com.hikvision.park.databinding.FragmentParkRecordDetailBinding;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The bill of a car in the lot: paying it from the balance, the prompt when the fee changed, the plate photo, no complaint. */
@RunWith(RobolectricTestRunner.class)
public class ParkRecordDetailTest {

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the class; every test shares its records and its clock.
        Host.startServer();
    }

    private static List<String> screen(ParkRecordDetailActivity bill) {
        return Host.texts(bill.getWindow().getDecorView());
    }

    @Test
    public void paysTheBillFromTheBalance() throws Exception {
        Host host = Host.grantingAll();
        MainActivity main = PaySteps.main(host, "13900001604");
        Bills.bindPlate("浙B16041");
        // The balance counts in fen: 1000 less the 7.00 bill (700) leaves the 300 asserted below.
        Host.recharge(1000);
        // Parked 70 minutes ago, which the bill shows as 1小时10分钟 with a fee of ¥7.00.
        Bills.parkedFor(1, null, "浙B16041", 70);
        ParkRecordDetailActivity bill = Bills.openBill(host, main);
        assertTrue(screen(bill).containsAll(Arrays.asList("1小时10分钟", "总停车费", "¥7.00", "待付金额", "确认支付")));

        Bills.binding(bill).secondaryBtn.performClick();
        Host.idle(1000);
        assertTrue(Bills.dialog(bill) instanceof PaymentDialog);
        assertTrue(Bills.dialogTexts(bill).contains("7.00"));
        Bills.tapDialog(bill, R.id.pay_btn);
        Host.idle(3000);

        assertTrue(screen(bill).toString(), screen(bill).containsAll(Arrays.asList("已缴费，请在15分钟内离场", "¥0.00")));
        assertTrue(Host.texts(Bills.binding(bill).payRecordList).contains("¥7.00")); // the payment's record
        assertEquals(300, (int) Host.call(Host.api().getUserProfile()).getBalance());
        Bills.leaveAll();
    }

    @Test
    public void changedFeeIsShownBeforePaying() throws Exception {
        Host host = Host.grantingAll();
        MainActivity main = PaySteps.main(host, "13900001605");
        Bills.bindPlate("浙B16051");
        Bills.parkedFor(1, null, "浙B16051", 70);
        ParkRecordDetailActivity bill = Bills.openBill(host, main);
        // The server clock moves an hour on after the bill was loaded, so the server now computes
        // 2小时10分钟 and ¥9.00 against the ¥7.00 shown, and the change prompt comes before the
        // payment dialog.
        Host.server().advanceClock(3600000);
        try {
            Bills.binding(bill).secondaryBtn.performClick();
            Host.idle(1000);
            assertTrue(Bills.dialog(bill) instanceof BillChangePromptDialog);
            assertTrue(Bills.dialogTexts(bill).containsAll(Arrays.asList("2小时10分钟", "¥9.00")));
            Bills.tapDialog(bill, R.id.confirm);
            assertTrue(Bills.dialog(bill) instanceof PaymentDialog);
            assertTrue(Bills.dialogTexts(bill).contains("9.00"));
        } finally {
            // Moved back in finally so that a failed assertion does not leave the shared server an
            // hour ahead for later tests.
            Host.server().advanceClock(-3600000);
        }
        Bills.leaveAll();
    }

    @Test
    public void carStillInHasNoPhotoAndNoComplaint() throws Exception {
        Host host = Host.grantingAll();
        MainActivity main = PaySteps.main(host, "13900001606");
        Bills.bindPlate("浙B16061");
        // Ten minutes falls within the free period, so the bill shows 免费时段内 and 免费.
        Bills.parkedFor(1, null, "浙B16061", 10);
        ParkRecordDetailActivity bill = Bills.openBill(host, main);
        FragmentParkRecordDetailBinding b = Bills.binding(bill);
        assertTrue(screen(bill).containsAll(Arrays.asList("免费时段内", "免费")));

        b.platePhotoView.performClick();
        assertEquals("暂无车牌照片", Host.toast());
        // A car still in the lot gets no complaint item in the toolbar menu.
        assertNull(Bills.menuItem(bill, R.id.bill_complain));
        Bills.leaveAll();
    }
}
