package com.hikvision.park.recharge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.hikvision.park.Host;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.splash.SplashActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PbExploreTest {
    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    static void dump(String what, Activity a) {
        System.out.println("### " + what + " " + a.getClass().getSimpleName() + ": " + Host.texts(a.getWindow().getDecorView()));
        System.out.println("### toast: " + ShadowToast.getTextOfLatestToast());
        if (a instanceof FragmentActivity) dumpFm("", ((FragmentActivity) a).getSupportFragmentManager());
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null) System.out.println("### latest dialog " + d.getClass().getSimpleName() + " showing=" + d.isShowing() + " " + Host.texts(d.getWindow().getDecorView()));
    }

    static void dumpFm(String indent, FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            System.out.println("### " + indent + "fragment " + f.getClass().getSimpleName() + " added=" + f.isAdded());
            if (f instanceof android.support.v4.app.DialogFragment && ((android.support.v4.app.DialogFragment) f).getDialog() != null)
                System.out.println("###   dialog texts " + Host.texts(((android.support.v4.app.DialogFragment) f).getDialog().getWindow().getDecorView()));
            if (f.isAdded()) dumpFm(indent + "  ", f.getChildFragmentManager());
        }
    }

    static void clickGrid(Activity main, String name) {
        GridView grid = main.findViewById(R.id.grid_view);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((Map<?, ?>) grid.getAdapter().getItem(i)).get("name"))) {
                grid.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    static void installAlipay() {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = "com.eg.android.AlipayGphone";
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static com.hikvision.park.common.dialog.PaymentDialog payDialog(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof com.hikvision.park.common.dialog.PaymentDialog) return (com.hikvision.park.common.dialog.PaymentDialog) f;
            if (f.isAdded()) { com.hikvision.park.common.dialog.PaymentDialog d = payDialog(f.getChildFragmentManager()); if (d != null) return d; }
        }
        return null;
    }

    static String orderNo() {
        String info = com.alipay.sdk.app.PayTask.lastOrderInfo();
        return info.substring(info.indexOf("out_trade_no=") + 13, info.indexOf('&'));
    }

    @Test
    public void recharge() throws Exception {
        Host host = Host.grantingAll();
        host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Activity main = host.followUntil(MainActivity.class, 20000);
        host.login("13900001301", "abc12345");
        clickGrid(main, "账户余额");
        FragmentActivity r = (FragmentActivity) host.followUntil(RechargeActivity.class, 5000);
        Host.idle(1000);
        dump("recharge", r);
        r.findViewById(R.id.recharge_amount_50_rb).performClick();
        Host.idle(100);
        r.findViewById(R.id.recharge_btn).performClick();
        Host.idle(2000);
        dump("after pay click", r);
        com.hikvision.park.common.dialog.PaymentDialog pd = payDialog(r.getSupportFragmentManager());
        System.out.println("### pd " + pd);
        pd.getDialog().findViewById(R.id.pay_btn).performClick();
        Host.idle(2000);
        dump("after alipay (not installed)", r);
        installAlipay();
        r.findViewById(R.id.recharge_btn).performClick();
        Host.idle(2000);
        payDialog(r.getSupportFragmentManager()).getDialog().findViewById(R.id.pay_btn).performClick();
        Host.idle(2000);
        dump("after alipay (unpaid)", r);
        System.out.println("### order " + com.alipay.sdk.app.PayTask.lastOrderInfo());
        com.alipay.sdk.app.PayTask.answerNextWith("9000");
        r.findViewById(R.id.recharge_btn).performClick();
        Host.idle(2000);
        payDialog(r.getSupportFragmentManager()).getDialog().findViewById(R.id.pay_btn).performClick();
        Host.idle(500);
        System.out.println("### paid " + Host.server().setOrderPaid(orderNo(), true));
        Host.idle(1500);
        dump("after alipay (paid)", r);
        Host.idle(3000);
        dump("after alipay (paid) 3s", r);
        r.findViewById(R.id.bargain_detail_tv).performClick();
        Activity b = host.followUntil(com.hikvision.park.recharge.detail.BargainListActivity.class, 3000);
        Host.idle(1000);
        dump("bargains", b);
    }
}
