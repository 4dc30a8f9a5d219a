/*
 * Dispatches the detail screen's action button by its tag: tag 1 requests a cancel preview, and
 * any other tag loads packages for booking again.
 */
package com.hikvision.park.user.book;

import android.view.View;

/**
 * 取消或重新预约按钮点击事件
 */

class DetailButtonListener implements View.OnClickListener {

    final BookDetailFragment fragment;

    DetailButtonListener(BookDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if ((Integer) view.getTag() == 1) {
            ((BookDetailPresenter) fragment.presenter).requestCancelPreview();
        } else {
            ((BookDetailPresenter) fragment.presenter).loadPackages();
        }
    }

}
