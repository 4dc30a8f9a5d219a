/*
 * One way of opening an app permission screen.
 */
package com.hikvision.common.permission.permissionsetting;

import android.content.Context;

/**
 * 打开某一定制 Rom 的应用权限设置页，打不开时抛出异常
 */
public interface IPermissionSetting {

    /**
     * Throws when the screen cannot be opened.
     */
    void openPermissionSetting(Context context) throws Exception;
}
