/*
 * Stores and reads simple values in one private preferences file. The writer picks the typed slot
 * from the value's runtime type, and the reader picks it from the default's type, so both sides
 * must use the same type for a key.
 */
package com.hikvision.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    /**
     * 保存在手机里面的文件名
     */
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp(Context context) {
        // Each call opens the same file by name, so put, get and remove all share one store.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据，按值的类型（String、Integer、Long、Boolean）存放，其他类型存为 toString()
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            // Any other type, including null, is stored as its String.valueOf text, so null
            // becomes the text "null" and needs a String default to be read back.
            editor.putString(key, String.valueOf(object));
        }
        // apply writes in the background and reports no result, so a failed write is not visible
        // here.
        editor.apply();
    }

    /**
     * 读取数据，类型由默认值决定
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSp(context);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        // A default of any other type, or a null default, gives null even when the key holds a
        // value.
        return null;
    }

    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }
}
