// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview): date/time picker with one wheel per field that
// setType shows; starts at setDate and stays inside the range of setRangDate.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * Only the year wheel is bounded by setRangDate in this stub; the other wheels always span their
 * whole field, and setDate pulls a pick outside the range back to its edge, whereas the library
 * trims those wheels' entries to the range.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener timeSelectListener;
    private final Calendar startDate;
    private final Calendar endDate;
    private final boolean[] type;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private Calendar date;

    TimePickerView(Builder builder) {
        super(builder.context, builder.layoutRes, builder.customListener,
                builder.outSideCancelable, builder.dialog);
        timeSelectListener = builder.timeSelectListener;
        startDate = builder.startDate;
        endDate = builder.endDate;
        type = builder.type;
        for (int i = 0; i < FIELDS.length; i++) {
            if (type == null || type[i]) {
                wheels[i] = addWheel();
                wheels[i].setOnValueChangedListener(new WheelChangeListener(this, i));
            }
        }
        setDate(builder.date);
    }

    public void setDate(Calendar date) {
        Calendar c = (Calendar) (date == null ? Calendar.getInstance() : date).clone();
        if (startDate != null && c.before(startDate)) {
            c = (Calendar) startDate.clone();
        }
        if (endDate != null && c.after(endDate)) {
            c = (Calendar) endDate.clone();
        }
        this.date = c;
        refreshWheels();
    }

    /** A wheel moved: set its field (a shorter month keeps the day inside it) and clamp to the range. */
    void onWheelChanged(int index, int value) {
        Calendar c = (Calendar) date.clone();
        int field = FIELDS[index];
        int day = c.get(Calendar.DAY_OF_MONTH);
        if (field != Calendar.DAY_OF_MONTH) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        }
        c.set(field, field == Calendar.MONTH ? value - 1 : value);
        if (field != Calendar.DAY_OF_MONTH) {
            c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        setDate(c);
    }

    private void refreshWheels() {
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            int field = FIELDS[i];
            int min = date.getActualMinimum(field);
            int max = date.getActualMaximum(field);
            int value = date.get(field);
            if (field == Calendar.YEAR) {
                min = startDate != null ? startDate.get(Calendar.YEAR) : 1900;
                max = endDate != null ? endDate.get(Calendar.YEAR) : 2100;
            } else if (field == Calendar.MONTH) {
                min++;
                max++;
                value++;
            }
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
            wheel.setValue(value);
        }
    }

    /**
     * Reports the current time to the select listener; hours, minutes and seconds that the type hides
     * are reported as 0.
     */
    public void returnData() {
        if (timeSelectListener == null) {
            return;
        }
        Calendar c = (Calendar) date.clone();
        for (int i = 3; i < FIELDS.length; i++) {
            if (type != null && !type[i]) {
                c.set(FIELDS[i], 0);
            }
        }
        c.set(Calendar.MILLISECOND, 0);
        timeSelectListener.onTimeSelect(c.getTime(), clickView);
    }

    static class WheelChangeListener implements NumberPicker.OnValueChangeListener {
        final TimePickerView picker;
        final int index;

        WheelChangeListener(TimePickerView picker, int index) {
            this.picker = picker;
            this.index = index;
        }

        @Override
        public void onValueChange(NumberPicker wheel, int oldVal, int newVal) {
            picker.onWheelChanged(index, newVal);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        final Context context;
        final OnTimeSelectListener timeSelectListener;
        int layoutRes;
        CustomListener customListener;
        Calendar date;
        Calendar startDate;
        Calendar endDate;
        boolean[] type = {true, true, true, true, true, true};
        boolean outSideCancelable = true;
        boolean dialog;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setLayoutRes(int res, CustomListener listener) {
            this.layoutRes = res;
            this.customListener = listener;
            return this;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** Look of the wheels, which this stand-in leaves to NumberPicker. */
        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        /** Look of the wheels, which this stand-in leaves to NumberPicker. */
        public Builder setContentSize(int contentSize) {
            return this;
        }

        /** Look of the wheels, which this stand-in leaves to NumberPicker. */
        public Builder isCenterLabel(boolean isCenterLabel) {
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            this.dialog = isDialog;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
