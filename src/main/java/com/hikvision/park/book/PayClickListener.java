/*
 * Allows payment only when there is a plate. An empty plate number, which is left when neither the
 * arguments nor helper2 supply one, shows an add-vehicle toast instead of paying.
 */
package com.hikvision.park.book;

import android.text.TextUtils;
import android.view.View;

import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.yuyao.R;

class PayClickListener implements View.OnClickListener {
    final BookOrderCreateFragment fragment;

    PayClickListener(BookOrderCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(fragment.plateNo)) {
            ToastUtils.showShortToast(fragment.getActivity(), R.string.please_add_vehicle, false);
        } else {
            fragment.pay();
        }
    }
}
