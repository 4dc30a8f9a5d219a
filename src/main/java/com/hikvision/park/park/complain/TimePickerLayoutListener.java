/*
 * Receives the picker's custom layout and wires its confirm and cancel buttons. Each button
 * listener reaches the fragment through this object. They read fragment.timePicker only when
 * clicked, not while the layout is being set up.
 */
package com.hikvision.park.park.complain;

import android.view.View;
import android.widget.TextView;

import com.hikvision.park.yuyao.R;

class TimePickerLayoutListener implements com.bigkoo.pickerview.listener.CustomListener {

    final BillComplainFragment fragment;

    TimePickerLayoutListener(BillComplainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void customLayout(View v) {
        TextView confirmTv = (TextView) v.findViewById(R.id.confirm_btn);
        TextView cancelTv = (TextView) v.findViewById(R.id.cancel_btn);
        confirmTv.setOnClickListener(new TimePickerConfirmListener(this));
        cancelTv.setOnClickListener(new TimePickerCancelListener(this));
    }
}
