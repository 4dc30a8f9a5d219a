/*
 * Maps plate color codes to display text, background drawables and text colors, and formats plate
 * numbers for display. Color names come first from the color list in the app configuration held by
 * the cloud API session, and fall back to bundled string resources.
 */
package com.hikvision.park.common.misc;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.cloud.api.UserSession;
import com.cloud.api.bean.AppConfigInfo;
import com.cloud.api.bean.PlateInfo;
import com.hikvision.park.yuyao.R;

import java.util.List;

/**
 * 车牌信息工具类.
 */
public class PlateUtils {


    /**
     * 获取车牌颜色名称.
     *
     * @param context    上下文对象
     * @param plateColor 车牌颜色
     */
    public static String getPlateColorName(Context context, int plateColor) {
        // -1 is answered with an empty string before any configuration is read.
        if (plateColor == -1) {
            return "";
        }
        AppConfigInfo appConfig = UserSession.getInstance(context).getAppConfigInfo();
        // 车牌颜色名称动态配置
        String colorName = null;
        if (appConfig != null) {
            List<PlateInfo> plateColorList = appConfig.getPlateColorList();
            if (plateColorList != null && !plateColorList.isEmpty()) {
                // The first config entry whose code matches wins; later entries with the same code
                // are ignored.
                for (PlateInfo plateInfo : plateColorList) {
                    if (plateInfo.getPlateColor().intValue() == plateColor) {
                        colorName = plateInfo.getColorName();
                        break;
                    }
                }
            }
        }
        // 若车牌颜色名称动态配置为空或未配置，则使用默认值
        if (TextUtils.isEmpty(colorName)) {
            // The fallback also covers a config entry whose name is empty. Codes outside 0 to 5
            // match no branch here, and the method returns null for them.
            Resources resources = context.getResources();
            if (plateColor == 1) {
                colorName = resources.getString(R.string.blue_plate);
            } else if (plateColor == 2) {
                colorName = resources.getString(R.string.yellow_plate);
            } else if (plateColor == 3) {
                colorName = resources.getString(R.string.black_plate);
            } else if (plateColor == 4) {
                colorName = resources.getString(R.string.white_plate);
            } else if (plateColor == 5) {
                colorName = resources.getString(R.string.new_energy);
            } else if (plateColor == 0) {
                colorName = resources.getString(R.string.other);
            }
        }
        return colorName;
    }

    /**
     * 获取车牌背景图片资源对象.
     */
    public static int getPlateBackground(Integer plateColor) {
        // plateColor is unboxed by the switch, so it must not be null; codes without a drawable
        // return 0 rather than a resource id.
        switch (plateColor) {
            case 1: {
                return R.drawable.plate_bg_blue;
            }
            case 2: {
                return R.drawable.plate_bg_yellow;
            }
            case 5: {
                return R.drawable.plate_bg_new_energy;
            }
            default: {
                return 0;
            }
        }
    }

    /**
     * 获取车牌文本颜色资源.
     */
    public static int getPlateTextColor(Resources resources, Integer plateColor) {
        int colorId;
        // Codes 1, 3 and 0 get white text; every other code, listed or not, gets black.
        if (plateColor == 1 || plateColor == 3
                || plateColor == 0) {
            colorId = android.R.color.white;
        } else if (plateColor == 2 || plateColor == 4 ||
                plateColor == 5) {
            colorId = android.R.color.black;
        } else {
            colorId = android.R.color.black;
        }
        return resources.getColor(colorId);
    }

    /**
     * 插入分隔点.
     */
    public static String formatPlateNumber(String plateNo) {
        // Only plates of three or more characters get the separator, inserted after the second
        // character, e.g. ABCDE becomes AB·CDE; shorter strings come back unchanged.
        if (plateNo.length() >= 3) {
            StringBuilder plateNoBuilder = new StringBuilder(plateNo);
            plateNoBuilder.insert(2, "·");
            plateNo = plateNoBuilder.toString();
        }
        return plateNo;
    }

}
