// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview): one-column options picker; the chosen option is
// the index of the wheel showing the list given to setPicker.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.List;

/**
 * Only one column is shown in this stub, so the select listener always gets 0 for the second and
 * third options, which the library fills from its linked second and third wheels.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener optionsSelectListener;
    private final NumberPicker wheel;
    private List<T> items;

    OptionsPickerView(Builder builder) {
        super(builder.context, builder.layoutRes, builder.customListener,
                builder.outSideCancelable, builder.dialog);
        optionsSelectListener = builder.optionsSelectListener;
        wheel = addWheel();
    }

    public void setPicker(List<T> optionsItems) {
        items = optionsItems;
        int count = items == null ? 0 : items.size();
        String[] labels = new String[count];
        for (int i = 0; i < count; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, count - 1));
        wheel.setDisplayedValues(count == 0 ? null : labels);
        wheel.setValue(0);
    }

    /**
     * Reports the current option to the select listener.
     */
    public void returnData() {
        if (optionsSelectListener != null && items != null && !items.isEmpty()) {
            optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, clickView);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        final Context context;
        final OnOptionsSelectListener optionsSelectListener;
        int layoutRes;
        CustomListener customListener;
        boolean outSideCancelable = true;
        boolean dialog;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        public Builder setLayoutRes(int res, CustomListener listener) {
            this.layoutRes = res;
            this.customListener = listener;
            return this;
        }

        /** Look of the wheels, which this stand-in leaves to NumberPicker. */
        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        /** Look of the wheels, which this stand-in leaves to NumberPicker. */
        public Builder setContentTextSize(int contentTextSize) {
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

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
