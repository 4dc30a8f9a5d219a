package com.hikvision.common.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    /**
     * 上一条提示，新的提示出现时取消它，避免排队
     */
    private static Toast sToast;

    public static void showShortToast(Context context, int resId, boolean success) {
        showShortToast(context, context.getString(resId), success);
    }

    /**
     * A success message is shown in the middle of the screen, any other at the default place.
     */
    public static void showShortToast(Context context, CharSequence message, boolean success) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        if (success) {
            sToast.setGravity(Gravity.CENTER, 0, 0);
        }
        sToast.show();
    }
}
