package com.hikvision.park.user.platelist;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.support.v4.app.FragmentTabHost;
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
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class PlateExploreTest {
    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    static void key(Activity a, String label) throws Exception {
        KeyboardView kv = a.findViewById(R.id.keyboard_view);
        Method m = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        m.setAccessible(true);
        KeyboardView.OnKeyboardActionListener l = (KeyboardView.OnKeyboardActionListener) m.invoke(kv);
        for (Keyboard.Key k : kv.getKeyboard().getKeys()) {
            if (label.equals(String.valueOf(k.label))) {
                l.onKey(k.codes[0], k.codes);
                return;
            }
        }
        throw new AssertionError("no key " + label);
    }

    @Test
    public void explore() throws Exception {
        Host host = Host.grantingAll();
        host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        MainActivity main = (MainActivity) host.followUntil(MainActivity.class, 20000);
        host.login("13900001201", "abc12345");
        GridView grid = main.findViewById(R.id.grid_view);
        System.out.println("PL0 " + Host.texts(grid));
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (String.valueOf(((java.util.Map) grid.getAdapter().getItem(i)).get("name")).equals("车辆管理")) {
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
        Activity list = host.followUntil(PlateListActivity.class, 3000);
        Host.idle(1000);
        System.out.println("PL1 " + list + " " + Host.texts(list.getWindow().getDecorView()));
        android.support.v7.widget.RecyclerView rv = list.findViewById(R.id.plate_list_recycler_view);
        rv.measure(0, 0); rv.layout(0, 0, 480, 800);
        System.out.println("PL1b " + rv.getChildCount() + " " + rv.getAdapter().getItemCount());
        rv.getChildAt(rv.getChildCount() - 1).performClick();
        Host.idle(500);
        System.out.println("PL2 " + Host.texts(list.getWindow().getDecorView()));
        for (String s : new String[]{"浙", "B", "1", "2", "3", "4", "5"}) key(list, s);
        Host.idle(100);
        System.out.println("PL3 " + Host.texts(list.getWindow().getDecorView()));
        list.findViewById(R.id.add_btn).performClick();
        Host.idle(1000);
        System.out.println("PL4 " + ShadowToast.getTextOfLatestToast() + " " + Host.texts(list.getWindow().getDecorView()));
        android.support.v4.app.Fragment f = ((android.support.v4.app.FragmentActivity) list).getSupportFragmentManager().findFragmentById(R.id.ui_container);
        System.out.println("PL5 " + f + " " + f.getChildFragmentManager().getFragments());
        com.hikvision.park.common.dialog.ConfirmDialog d = (com.hikvision.park.common.dialog.ConfirmDialog) f.getChildFragmentManager().getFragments().get(0);
        System.out.println("PL6 " + Host.texts(d.getDialog().getWindow().getDecorView()));
        d.getDialog().findViewById(R.id.positive_btn).performClick();
        Host.idle(1000);
        System.out.println("PL7 " + ShadowToast.getTextOfLatestToast() + " " + Host.texts(list.getWindow().getDecorView()));
        f = ((android.support.v4.app.FragmentActivity) list).getSupportFragmentManager().findFragmentById(R.id.ui_container);
        System.out.println("PL8 " + f + " " + f.getChildFragmentManager().getFragments());
        android.support.v4.app.DialogFragment t = (android.support.v4.app.DialogFragment) f.getChildFragmentManager().getFragments().get(0);
        System.out.println("PL9 " + Host.texts(t.getDialog().getWindow().getDecorView()));
        t.dismiss();
        Host.idle(1000);
        f = ((android.support.v4.app.FragmentActivity) list).getSupportFragmentManager().findFragmentById(R.id.ui_container);
        System.out.println("PL10 " + f + " " + Host.texts(list.getWindow().getDecorView()));
        Host.server();
    }
}
