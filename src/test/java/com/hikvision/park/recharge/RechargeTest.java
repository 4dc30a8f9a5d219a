/*
 * Walks the recharge screen through a preset amount, an empty typed amount, one over the limit, a
 * valid typed one and a preset chosen after typing, in that order, since each step starts from the
 * input the last one left. Navigation and dialog lookups come from the PaySteps helpers;
 * sheetAmount reads which amount reached the payment sheet.
 */
package com.hikvision.park.recharge;

import android.app.Activity;
import android.widget.EditText;

import com.hikvision.park.Host;
import com.hikvision.park.common.dialog.PaymentDialog;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.hikvision.park.Host.toast;
import static com.hikvision.park.common.third.payment.PaySteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The recharge amount: a preset or a typed one, and its checks before the payment sheet. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    private static String sheetAmount(Activity screen) {
        // The amount is the fourth text of the payment dialog, formatted with two decimals, e.g.
        // "100.00".
        return dialogTexts(screen, PaymentDialog.class).get(3);
    }

    @Test
    public void typedAndPresetAmountsAndTheirChecks() throws Exception {
        Host host = Host.grantingAll();
        Activity recharge = tapHome(host, main(host, "13900001311"), "账户余额", RechargeActivity.class);
        Host.idle(500);
        // 100 yuan is preset
        tap(recharge.findViewById(R.id.recharge_btn), 1000);
        assertEquals("100.00", sheetAmount(recharge));
        // Cancelling closes the sheet, so the later null checks for the dialog are not fooled by
        // this one.
        tap(dialog(recharge, PaymentDialog.class).getDialog().findViewById(R.id.cancel_tv_btn), 300);

        EditText typed = recharge.findViewById(R.id.recharge_amount_input_edit);
        // With the empty input focused no preset counts any more: the tap toasts a request to
        // choose or enter an amount and opens no sheet.
        typed.requestFocus();
        Host.idle(100);
        tap(recharge.findViewById(R.id.recharge_btn), 500);
        assertEquals("请选择或输入充值金额", toast());
        assertNull(dialog(recharge, PaymentDialog.class));

        // 10001 is one yuan over the 10000 yuan cap named in the toast.
        typed.setText("10001");
        tap(recharge.findViewById(R.id.recharge_btn), 500);
        assertEquals("充值金额不能超过10000元", toast());
        assertNull(dialog(recharge, PaymentDialog.class));

        typed.setText("30");
        tap(recharge.findViewById(R.id.recharge_btn), 1000);
        assertEquals("30.00", sheetAmount(recharge));
        tap(dialog(recharge, PaymentDialog.class).getDialog().findViewById(R.id.cancel_tv_btn), 300);

        // a preset clears the typed amount
        tap(recharge.findViewById(R.id.recharge_amount_200_rb), 100);
        // Choosing the 200 preset empties the typed input, so the sheet then shows 200.00 and not
        // 30.00.
        assertEquals("", typed.getText().toString());
        tap(recharge.findViewById(R.id.recharge_btn), 1000);
        assertEquals("200.00", sheetAmount(recharge));
    }
}
