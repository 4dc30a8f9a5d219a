/*
 * Opens the app's permission settings screen in a way that suits the device's brand. The
 * constructor reads Build.BRAND once and picks an IPermissionSetting implementation.
 * openPermissionSetting delegates to that object and, if it throws, swaps in the default
 * implementation and tries once more.
 */
package com.hikvision.common.permission;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.hikvision.common.permission.permissionsetting.DefaultOpenPermissionSetting;
import com.hikvision.common.permission.permissionsetting.HuaweiPermissionSetting;
import com.hikvision.common.permission.permissionsetting.IPermissionSetting;
import com.hikvision.common.permission.permissionsetting.MeizuPermissionSetting;
import com.hikvision.common.permission.permissionsetting.MiuiPermissionSetting;
import com.hikvision.common.permission.permissionsetting.VivoPermissionSetting;

public class OpenPermissionSettingHelper {

    /**
     * 不同定制Rom的权限设置对象
     */
    private IPermissionSetting mPermissionSetting;

    public OpenPermissionSettingHelper() {
        //初始化权限设置对象
        String brand = Build.BRAND;
        // A null or empty brand goes straight to the default setting, before any equalsIgnoreCase
        // call.
        if (TextUtils.isEmpty(brand)) {
            mPermissionSetting = new DefaultOpenPermissionSetting();
            return;
        }

        // The match ignores case, so 'HUAWEI' and 'Honor' both select the Huawei handler.
        if (brand.equalsIgnoreCase("huawei") || brand.equalsIgnoreCase("honor")) {
            mPermissionSetting = new HuaweiPermissionSetting();
        } else if (brand.equalsIgnoreCase("xiaomi") || brand.equalsIgnoreCase("redmi")) {
            mPermissionSetting = new MiuiPermissionSetting();
        } else if (brand.equalsIgnoreCase("vivo")) {
            mPermissionSetting = new VivoPermissionSetting();
        } else if (brand.equalsIgnoreCase("oppo")) {
            // oppo has no handler of its own here and gets the default, the same as any unlisted
            // brand.
            mPermissionSetting = new DefaultOpenPermissionSetting();
        } else if (brand.equalsIgnoreCase("meizu")) {
            mPermissionSetting = new MeizuPermissionSetting();
        } else {
            mPermissionSetting = new DefaultOpenPermissionSetting();
        }
    }

    public void openPermissionSetting(Context context) {
        try {
            mPermissionSetting.openPermissionSetting(context);
        } catch (Exception e) {
            e.printStackTrace();
            // 如果上述尝试在相应定制Rom上没有成功，则尝试默认方案
            try {
                // The field is replaced, so after one failure every later call goes straight to
                // the default handler. If that handler also throws, the exception is only printed
                // and the call returns without opening anything.
                mPermissionSetting = new DefaultOpenPermissionSetting();
                mPermissionSetting.openPermissionSetting(context);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
