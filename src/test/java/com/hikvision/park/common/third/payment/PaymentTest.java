/*
 * Drives the app's payment flows under Robolectric against a local server started once for the
 * class, reaching the payment sheet from the recharge screen or the booking screen through the
 * PaySteps helpers. Each test logs in with its own phone number, so balances and orders on the
 * shared server never mix between tests. After paying, the tests check the toast, the order state
 * the server reports, the texts of the order state check dialog and the balance shown. The booking
 * test cancels its booking at the end, because the server and its lots outlive each test.
 */
package com.hikvision.park.common.third.payment;

import android.app.Activity;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.CheckBox;

import com.alipay.sdk.app.PayTask;
import com.hikvision.park.Host;
import com.hikvision.park.common.dialog.OrderStateCheckDialog;
import com.hikvision.park.common.dialog.PaymentDialog;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.recharge.RechargeActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static com.hikvision.park.Host.recharge;
import static com.hikvision.park.Host.toast;
import static com.hikvision.park.Host.api;
import static com.hikvision.park.Host.call;
import static com.hikvision.park.common.third.payment.PaySteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The payment engine: channels offered, the order for the chosen one, the channel's answer, the order check. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /**
     * Runs once before all tests; every test talks to this one server, which is why each uses a
     * distinct user.
     */
    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /** Home -> account balance -> 50 yuan -> recharge: the payment sheet. */
    private static Activity rechargeSheet(Host host, String phone) throws Exception {
        // No plates are passed, so main skips creating the account over HTTP and only logs in
        // through the app.
        Activity recharge = tapHome(host, main(host, phone), "账户余额", RechargeActivity.class);
        Host.idle(500);
        tap(recharge.findViewById(R.id.recharge_amount_50_rb), 100);
        // The 1000 ms wait lets the recharge order be created and the payment sheet appear before
        // the caller reads it.
        tap(recharge.findViewById(R.id.recharge_btn), 1000);
        return recharge;
    }

    @Test
    public void aRechargeStaysUnpaidUntilTheChannelSaysPaid() throws Exception {
        installAlipay();
        Activity recharge = rechargeSheet(Host.grantingAll(), "13900001301");
        // a recharge is never paid from the balance: Alipay (chosen) and WeChat
        assertEquals(Arrays.asList("选择支付方式", "取消", "¥", "50.00", "支付宝", "微信支付", "立即支付"),
                dialogTexts(recharge, PaymentDialog.class));

        payWith(recharge, R.id.alipay_chk);
        // No cashier answer was set, so this first payment ends as cancelled and its order is left
        // unpaid.
        assertEquals("支付已取消", toast());
        String unpaid = alipayOrderNo();
        assertEquals(2, (int) call(api().queryOrderState(unpaid, 1)).getOrderState());
        assertEquals("0.00", ((android.widget.TextView) recharge.findViewById(R.id.balance_value_tv)).getText().toString());

        // Tapping recharge again creates a new order; answerNextWith must run before payWith so
        // the cashier's next reply is that code.
        tap(recharge.findViewById(R.id.recharge_btn), 1000);
        PayTask.answerNextWith("9000");
        payWith(recharge, R.id.alipay_chk);
        String paid = alipayOrderNo();
        assertFalse(paid.equals(unpaid));
        // Marking the order paid before the check dialog's polling is what lets orderCheck(4000)
        // see the success text.
        assertTrue(Host.server().setOrderPaid(paid, true));
        assertEquals(Arrays.asList("充值成功，当前余额50.00元"), orderCheck(4000));
        // The extra wait lets the success dialog close by itself and the balance label refresh.
        Host.idle(2500);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("50.00", ((android.widget.TextView) recharge.findViewById(R.id.balance_value_tv)).getText().toString());
        // The first order is still in state 2, so paying the second one did not settle it.
        assertEquals(2, (int) call(api().queryOrderState(unpaid, 1)).getOrderState());
    }

    @Test
    public void aChannelPaymentTheServerDoesNotConfirmEndsInAWarning() throws Exception {
        installAlipay();
        Activity recharge = rechargeSheet(Host.grantingAll(), "13900001302");
        PayTask.answerNextWith("9000");
        payWith(recharge, R.id.alipay_chk);
        // With no wait, the dialog already shows its waiting text, since the server has not marked
        // this order paid.
        assertEquals(Arrays.asList("支付成功，订单生效中，请稍候…"), orderCheck(0));
        // three checks (1 s, 4 s, 7 s) still waiting: the warning and its close button
        AppCompatDialog check = (AppCompatDialog) ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("等待支付结果"), orderCheck(7500));
        // Closing the warning leaves the balance at 0.00, because the server never confirmed the
        // order.
        tap(check.findViewById(R.id.close_btn), 500);
        assertFalse(check.isShowing());
        assertEquals("0.00", ((android.widget.TextView) recharge.findViewById(R.id.balance_value_tv)).getText().toString());
    }

    @Test
    public void missingPaymentAppsAreReported() throws Exception {
        // installAlipay is not called here, so choosing Alipay ends in the not-installed toast;
        // the recharge button is tapped again to reopen the sheet for WeChat.
        Activity recharge = rechargeSheet(Host.grantingAll(), "13900001303");
        payWith(recharge, R.id.alipay_chk);
        assertEquals("您尚未安装支付宝客户端", toast());
        tap(recharge.findViewById(R.id.recharge_btn), 1000);
        payWith(recharge, R.id.wxpay_chk);
        assertEquals("您尚未安装微信客户端", toast());
    }

    @Test
    public void balancePaysOnTheServerWhenItCovers() throws Exception {
        Host host = Host.grantingAll();
        // The fix must exist before the app starts so the nearby tab lists the lot at this point,
        // which openBookOrder then picks as nearest.
        locate(30.0445, 121.1548, "余姚市");
        MainActivity main = main(host, "13900001304", "浙B13040");
        Activity book = openBookOrder(host, main);
        tap(book.findViewById(R.id.pay_btn), 1000);
        // 0.00 does not cover 3.00: balance shown as not enough, Alipay chosen
        View sheet = dialog(book, PaymentDialog.class).getDialog().findViewById(R.id.payment_layout);
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.balance_not_enough_tv).getVisibility());
        assertTrue(((CheckBox) sheet.findViewById(R.id.alipay_chk)).isChecked());
        tap(sheet.findViewById(R.id.cancel_tv_btn), 500);

        // Top-up is in cents: 1000 shows as 10.00, which covers the 3.00 booking, so the sheet now
        // preselects the balance.
        recharge(1000);
        tap(book.findViewById(R.id.pay_btn), 1000);
        sheet = dialog(book, PaymentDialog.class).getDialog().findViewById(R.id.payment_layout);
        assertEquals("10.00元", ((android.widget.TextView) sheet.findViewById(R.id.balance_tv)).getText().toString());
        assertTrue(((CheckBox) sheet.findViewById(R.id.balance_chk)).isChecked());
        tap(sheet.findViewById(R.id.pay_btn), 1500);
        // A balance payment needs no channel answer, so the check dialog opens straight on the
        // booking success text.
        assertTrue(orderCheck(0).get(0).startsWith("预约成功，泊位YM000"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof OrderStateCheckDialog);
        // 1000 topped up minus the 300 booking price leaves 700.
        assertEquals(700, (int) call(api().getUserProfile()).getBalance());
        // frees the lot's bookable space for the other tests of this server
        call(api().cancelBookOrder(call(api().getBookOrderList(0, 1, 1)).getList().get(0).getOrderNo(), "0"));
    }
}
