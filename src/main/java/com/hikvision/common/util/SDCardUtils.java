/*
 * Builds the external storage root path with a trailing separator, so callers can append a file
 * name directly.
 */
package com.hikvision.common.util;

import android.os.Environment;

import java.io.File;

public class SDCardUtils {

    /**
     * SD 卡根目录，以路径分隔符结尾
     */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}
