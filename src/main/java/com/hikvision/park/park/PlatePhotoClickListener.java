/*
 * Handles taps on the plate photo view and reads the image URL from the view's tag: an empty or
 * missing tag shows a no-photo toast, and otherwise the fragment opens the enlarged photo.
 */
package com.hikvision.park.park;

import android.text.TextUtils;
import android.view.View;

import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.yuyao.R;

/**
 * 车牌照片点击
 */
class PlatePhotoClickListener implements View.OnClickListener {

    final ParkRecordDetailFragment fragment;

    PlatePhotoClickListener(ParkRecordDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String url = (String) v.getTag();
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShortToast(fragment.getActivity(), R.string.no_plate_photo, false);
        } else {
            fragment.showPlatePhoto(url);
        }
    }
}
