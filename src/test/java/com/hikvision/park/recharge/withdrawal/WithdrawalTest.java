/*
 * Runs one withdrawal on the recharge screen's menu against the test server. After a 5000 recharge
 * (50.00 yuan) the tip text and the submit button follow each edit of the amount and password; a
 * wrong password leaves the balance as it was and the right one takes 20 yuan off. Closing the
 * success dialog returns to the recharge screen with the new balance.
 */
package com.hikvision.park.recharge.withdrawal;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.hikvision.park.Host;
import com.hikvision.park.common.dialog.TipDialog;
import com.hikvision.park.recharge.RechargeActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.hikvision.park.Host.recharge;
import static com.hikvision.park.Host.toast;
import static com.hikvision.park.Host.api;
import static com.hikvision.park.Host.call;
import static com.hikvision.park.common.third.payment.PaySteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Withdrawal from the recharge screen's menu: the amount and password checks, then the request. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    @Test
    public void checksThenWithdraws() throws Exception {
        Host host = Host.grantingAll();
        Activity recharge = tapHome(host, main(host, "13900001331"), "账户余额", RechargeActivity.class);
        // 5000 in hundredths of a yuan is the 50.00 yuan the tip offers.
        recharge(5000);
        // clickMenuItem returns true only when the menu item was handled.
        assertTrue(shadowOf(recharge).clickMenuItem(R.id.withdrawal));
        Host.idle(1000);
        TextView tip = recharge.findViewById(R.id.withdrawal_amount_tip_tv);
        assertEquals("可提现金额50.00元，单笔最多10000.00元，最少0.10元", tip.getText().toString());
        EditText amount = recharge.findViewById(R.id.amount_input_et);
        EditText password = recharge.findViewById(R.id.password_et);
        TextView submit = recharge.findViewById(R.id.submit_btn);

        amount.setText("50.01");
        // 50.01 is one hundredth over the 50.00 yuan available, so the tip turns into an error and
        // submit stays off.
        assertEquals("输入金额超过可提现范围", tip.getText().toString());
        assertFalse(submit.isEnabled());
        amount.setText("0.09");
        // 0.09 is under the 0.10 minimum.
        assertEquals("输入金额低于最低提现金额", tip.getText().toString());
        assertFalse(submit.isEnabled());
        amount.setText("20");
        assertEquals("可提现金额50.00元，单笔最多10000.00元，最少0.10元", tip.getText().toString());
        // A valid amount alone is not enough; submit waits for a password too.
        assertFalse(submit.isEnabled());

        password.setText("wrong123");
        assertTrue(submit.isEnabled());
        tap(submit, 1000);
        assertEquals("密码错误", toast());
        // The wrong password leaves the balance at 5000.
        assertEquals(5000, (int) call(api().getUserProfile()).getBalance());

        password.setText("abc12345");
        tap(submit, 1000);
        assertEquals(Arrays.asList("提现申请已提交", "提现金额将在3个工作日内到账", "关闭"), dialogTexts(recharge, TipDialog.class));
        // 5000 − 2000 = 3000 after withdrawing 20 yuan.
        assertEquals(3000, (int) call(api().getUserProfile()).getBalance());
        tap(dialog(recharge, TipDialog.class).getDialog().findViewById(R.id.close_btn), 1000);
        // back on the recharge screen
        assertEquals("30.00", ((TextView) recharge.findViewById(R.id.balance_value_tv)).getText().toString());
    }
}
