/*
 * Wires the confirm and cancel buttons of the custom picker layout that showLimitRange passes to
 * the picker builder.
 */
package com.hikvision.park.bag;

import android.view.View;
import android.widget.TextView;

import com.hikvision.park.yuyao.R;

class PickerLayoutListener implements com.bigkoo.pickerview.listener.CustomListener {
    final BagOrderCreateFragment fragment;

    PickerLayoutListener(BagOrderCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void customLayout(View v) {
        // The layout must contain views with the ids confirm_btn and cancel_btn, or findViewById
        // returns null.
        TextView confirmTv = (TextView) v.findViewById(R.id.confirm_btn);
        TextView cancelTv = (TextView) v.findViewById(R.id.cancel_btn);
        confirmTv.setOnClickListener(new PickerConfirmListener(this));
        cancelTv.setOnClickListener(new PickerCancelListener(this));
    }
}
