/*
 * Wraps an options picker that lists purchasable packages, one label per package in list order, so
 * the index reported to PackageSelectListener is an index into the given package list. The
 * constructor builds the labels and the picker at once, and showPicker and dismissPicker then
 * control it. A selection reaches the listener through PickerSelectListener, while
 * PickerLayoutBinder sets the title and wires the confirm and close buttons.
 */
package com.hikvision.park.common.dialog;

import android.app.Activity;
import android.content.res.Resources;
import android.support.v4.app.FragmentManager;

import com.cloud.api.bean.BasePackage;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.common.util.TimeTransUtils;
import com.hikvision.park.yuyao.R;

import java.util.ArrayList;
import java.util.List;

public class PackagePickerDialog {

    /**
     * Built in the constructor. The binder's button listeners and PickerSelectListener reach it
     * through this field.
     */
    com.bigkoo.pickerview.OptionsPickerView pickerView;
    PackageSelectListener listener;

    /**
     * @param unitType 金额计量单位 1月份套餐金额计量 2时长套餐计量单位
     */
    public PackagePickerDialog(Activity context, int pickerType, int unitType,
                               String title, List<BasePackage> packages, FragmentManager fragmentManager, String tag) {
        // An empty list is rejected, and a null list throws on size().
        if (packages.size() == 0) {
            throw new IllegalArgumentException("package list size not equals price list size");
        }
        List<String> timeList = buildItemLabels(context.getResources(), unitType, packages);
        createPicker(context, pickerType, unitType, title, timeList, fragmentManager, tag);
    }

    private List<String> buildItemLabels(Resources resources, int unitType, List<BasePackage> packages) {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < packages.size(); ++i) {
            String timeStr = formatDuration(resources, unitType, packages.get(i).getDuration());
            // Each label is the duration text, three spaces, then the price converted from fen to
            // yuan in the yuan format string.
            result.add(timeStr + "   "
                    + resources.getString(R.string.yuan,
                    AmountUtils.fen2yuan(Long.valueOf(packages.get(i).getPrice()))));
        }
        return result;
    }

    private String formatDuration(Resources resources, int unitType, int duration) {
        String durationStr = "";
        // Unit 1 counts months: 5 gives the month format with 5, 12 gives one year, and 14 gives
        // one year and 2 months.
        if (unitType == 1) {
            if (duration < 12) {
                 durationStr = resources.getString(R.string.month_count_format, duration);
            } else {
                int year = duration / 12;
                int month = duration % 12;
                if (month == 0) {
                    durationStr = resources.getString(R.string.year_count_format, year);
                } else {
                    durationStr = resources.getString(R.string.year_month_count_format, year, month);
                }
            }
        } else if (unitType == 2) {
            // Unit 2 counts minutes, converted to seconds, so 90 becomes 5400. Any other unit
            // leaves the duration part of the label empty.
            durationStr = TimeTransUtils.transSecondsToHm(resources, duration * 60);
        }
        return durationStr;
    }


    private void createPicker(Activity context, int pickerType, int unitType,
                              String title, List<String> items, FragmentManager fragmentManager, String tag) {
        // isDialog(false) keeps the library's non-dialog mode, and tapping outside closes the
        // picker.
        pickerView = new com.bigkoo.pickerview.OptionsPickerView.Builder(context, new PickerSelectListener(this))
                .setLayoutRes(R.layout.pickerview_package_dialog,
                        new PickerLayoutBinder(this, title))
                .setDividerColor(0)
                .setContentTextSize(24)
                .isDialog(false)
                .setOutSideCancelable(true)
                .build();
        pickerView.setPicker(items);
    }

    public void dismissPicker() {
        if (pickerView != null) {
            pickerView.dismiss();
        }
    }

    /**
     * Shows the picker. Does nothing if pickerView was never built.
     */
    public void showPicker() {
        if (pickerView != null) {
            pickerView.show();
        }
    }

    public void setListener(PackageSelectListener listener) {
        this.listener = listener;
    }

    public interface PackageSelectListener {

        void onPackageSelected(int timeIndex);
    }
}
