/*
 * Checks a picked time and stores it as the start or leave time, according to the fragment's
 * pickingType. A start must not be after a known leave time or after the bound captured when the
 * picker was built. A leave time needs a known start, must be strictly after it and must not pass
 * that bound. An accepted time is kept as yyyyMMddHHmm for submit, shown as yyyy-MM-dd HH:mm, and
 * replaces the park date used by later checks. A rejected pick shows a toast and leaves the picker
 * open.
 */
package com.hikvision.park.park.complain;

import android.view.View;

import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.yuyao.R;

import java.util.Calendar;
import java.util.Date;

class TimePickerSelectListener implements com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener {

    final BillComplainFragment fragment;
    /**
     * The range-end calendar from initTimePicker; it is fixed when the picker is built, so it
     * marks that moment rather than the time of the pick.
     */
    final Calendar calendar;

    TimePickerSelectListener(BillComplainFragment fragment, Calendar calendar) {
        this.fragment = fragment;
        this.calendar = calendar;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        if (fragment.pickingType == 1) {
            // 起场时间应早于离场时间
            if (fragment.parkEndDate != null && date.after(fragment.parkEndDate)) {
                ToastUtils.showShortToast(fragment.getActivity(),
                        R.string.park_in_time_not_after_park_out_time_choose_in_time, false);
                return;
            }
            // 起场时间应早于当前时间
            if (date.after(calendar.getTime())) {
                ToastUtils.showShortToast(fragment.getActivity(),
                        R.string.park_in_time_after_current_time_choose_in_time, false);
                return;
            }
            // Only after both checks pass are the fields updated, so a rejected pick leaves the
            // earlier start time untouched.
            fragment.startTime = fragment.formatDate(date, "yyyyMMddHHmm");
            fragment.startTimeText.setText(fragment.formatDate(date, "yyyy-MM-dd HH:mm"));
            fragment.parkStartDate = date;
        } else {
            if (fragment.parkStartDate == null) {
                // Without a known start there is nothing to compare against, so the pick is
                // dropped with a log entry and no toast, and the picker stays open.
                BillComplainFragment.logger.error("Park start date is null");
                return;
            }
            // 离场时间应晚于起场时间
            if (!date.after(fragment.parkStartDate)) {
                ToastUtils.showShortToast(fragment.getActivity(),
                        R.string.park_in_time_not_after_park_out_time_choose_out_time, false);
                return;
            }
            // 离场时间应早于当前时间
            if (date.after(calendar.getTime())) {
                ToastUtils.showShortToast(fragment.getActivity(),
                        R.string.park_in_time_after_current_time_choose_out_time, false);
                return;
            }
            fragment.leaveTime = fragment.formatDate(date, "yyyyMMddHHmm");
            fragment.leaveTimeText.setText(fragment.formatDate(date, "yyyy-MM-dd HH:mm"));
            fragment.parkEndDate = date;
        }
        // Reached only by accepted picks; every rejection returns earlier, leaving the picker open
        // for another try.
        fragment.timePicker.dismiss();
    }
}
