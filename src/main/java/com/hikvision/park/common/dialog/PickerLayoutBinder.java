/*
 * Binds the custom picker layout for PackagePickerDialog: sets the title and attaches the confirm
 * and close button handlers.
 */
package com.hikvision.park.common.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.hikvision.park.yuyao.R;

class PickerLayoutBinder implements com.bigkoo.pickerview.listener.CustomListener {

    final PackagePickerDialog picker;
    final String title;

    PickerLayoutBinder(PackagePickerDialog picker, String title) {
        this.picker = picker;
        this.title = title;
    }

    @Override
    public void customLayout(View v) {
        TextView titleView = (TextView) v.findViewById(R.id.title_tv);
        titleView.setText(title);
        Button confirmBtn = (Button) v.findViewById(R.id.confirm_btn);
        confirmBtn.setOnClickListener(new PickerConfirmListener(this));
        ImageButton closeBtn = (ImageButton) v.findViewById(R.id.close_img_btn);
        closeBtn.setOnClickListener(new PickerCloseListener(this));
    }
}
