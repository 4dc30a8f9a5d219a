/*
 * Maps small integer request codes to Android runtime permissions and checks or requests them for
 * either an Activity or a support Fragment passed as a plain Object. checkPermissionStatus looks
 * up the permission by code and checks it through checkSelfPermissionWrapper. If the permission is
 * held it reports GRANTED to the listener at once; otherwise it starts a system request whose
 * answer arrives later in the host's permission result callback, not through the listener. Below
 * API 23 every permission counts as granted.
 */
package com.hikvision.common.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import org.apache.log4j.Logger;

@SuppressLint("NewApi")
public class PermissionUtils {

    private static final Logger log = Logger.getLogger(PermissionUtils.class);

    private static final String PERMISSION_READ_PHONE_STATE =
            "android.permission.READ_PHONE_STATE";
    public static final int READ_PHONE_STATE = 0;


    private static final String PERMISSION_CALL_PHONE =
            "android.permission.CALL_PHONE";
    public static final int CALL_PHONE = 1;

    private static final String PERMISSION_CAMERA =
            "android.permission.CAMERA";
    public static final int CAMERA = 2;

    private static final String PERMISSION_ACCESS_COARSE_LOCATION =
            "android.permission.ACCESS_COARSE_LOCATION";
    public static final int LOCATION = 3;

    private static final String PERMISSION_WRITE_EXTERNAL_STORAGE =
            "android.permission.WRITE_EXTERNAL_STORAGE";
    public static final int STORAGE = 4;

    private static final String PERMISSION_SENSORS =
            "android.permission.BODY_SENSORS";
    public static final int SENSORS = 5;

    private static final String PERMISSION_SMS =
            "android.permission.READ_SMS";
    public static final int SMS = 6;

    private static final String PERMISSION_CONTACTS =
            "android.permission.READ_CONTACTS";
    public static final int CONTACTS = 7;


    /**
     * Each permission's index here must equal its public code constant, because
     * checkPermissionStatus uses the request code as the array index; for example CAMERA is 2 and
     * sits third.
     */
    public static final String[] REQUEST_PERMISSIONS = {
            PERMISSION_READ_PHONE_STATE,
            PERMISSION_CALL_PHONE,
            PERMISSION_CAMERA,
            PERMISSION_ACCESS_COARSE_LOCATION,
            PERMISSION_WRITE_EXTERNAL_STORAGE,
            PERMISSION_SENSORS,
            PERMISSION_SMS,
            PERMISSION_CONTACTS
    };

    /**
     * checkPermissionStatus sends only GRANTED here; other outcomes come from the system request.
     */
    public interface OnPermissionStateListener {
        /**
         * 未请求过,则自动请求
         */
        int REQUEST = 0;
        /**
         * 请求过,被拒掉
         */
        int DENIED = 1;
        /**
         * 权限已经有了
         */
        int GRANTED = 2;

        /**
         * @param requestCode      申请的code
         * @param permissionState 权限状态
         */
        void onPermissionStateListener(int requestCode, int permissionState);
    }

    /**
     * Any other object type is ignored silently, unlike the checking methods, which throw.
     */
    private static void requestPermissionsWrapper(Object ctx, String[] arrayOfString, int requestCode) {
        if (ctx instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) ctx, arrayOfString, requestCode);
        } else if (ctx instanceof Fragment) {
            ((Fragment) ctx).requestPermissions(arrayOfString, requestCode);
        }
    }


    /**
     * Sends the rationale query to the Activity or support Fragment; any other type throws.
     */
    private static boolean shouldShowRequestPermissionRationaleWrapper(Object ctx, String permission) {
        boolean result;
        if (ctx instanceof Activity) {
            result = ActivityCompat.shouldShowRequestPermissionRationale((Activity) ctx, permission);
        } else if (ctx instanceof Fragment) {
            result = ((Fragment) ctx).shouldShowRequestPermissionRationale(permission);
        } else {
            throw new RuntimeException("ctx is not a activity or fragment");
        }
        return result;
    }


    public static void checkPermissionStatus(Object ctx, int requestCode, OnPermissionStateListener listener) {
        // Before API 23 permissions are granted at install time, so the listener is told GRANTED
        // without a check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (listener != null) {
                listener.onPermissionStateListener(requestCode, OnPermissionStateListener.GRANTED);
            }
            return;
        }

        // Codes outside 0 to 7 do nothing, and the listener is not called.
        if (requestCode >= 0 && requestCode < REQUEST_PERMISSIONS.length) {
            String permission = REQUEST_PERMISSIONS[requestCode];
            boolean granted = checkSelfPermissionWrapper(ctx, permission);
            if (!granted) {
                // Only the single permission for this code is requested, and the code is passed
                // along so the result handler can tell requests apart.
                requestPermissionsWrapper(ctx, new String[]{permission}, requestCode);
            } else if (listener != null) {
                listener.onPermissionStateListener(requestCode, OnPermissionStateListener.GRANTED);
            }

        }
    }


    @SuppressLint("InlinedApi")
    public static boolean checkSelfPermissionWrapper(Object ctx, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        // A null ctx, or an object that is neither Activity nor Fragment, throws rather than
        // returning false.
        boolean result = true;
        if (ctx == null) {
            throw new RuntimeException("ctx is null");
        } else if (ctx instanceof Activity) {
            Activity a = (Activity) ctx;
            int res = ActivityCompat.checkSelfPermission(a, permission);
            result = (res == PackageManager.PERMISSION_GRANTED) ? true : false;
        } else if (ctx instanceof Fragment) {
            Fragment ft = (Fragment) ctx;
            // A Fragment is checked through its host Activity, so the fragment must be attached to
            // an Activity when this runs.
            int res = ft.getActivity().checkSelfPermission(permission);
            result = res == PackageManager.PERMISSION_GRANTED ? true : false;
        } else {
            throw new RuntimeException("ctx is not a activity or fragment");
        }

        return result;
    }


}
