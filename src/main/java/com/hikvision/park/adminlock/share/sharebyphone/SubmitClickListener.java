package com.hikvision.park.adminlock.share.sharebyphone;

import android.view.View;

/**
 * 邀请按钮点击事件
 */
class SubmitClickListener implements View.OnClickListener {


    private final ShareByPhoneFragment fragment;

    SubmitClickListener(ShareByPhoneFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The cast relies on createPresenter returning a ShareByPhonePresenter. The trimmed number goes
     * in as the "username" argument.
     */
    @Override
    public void onClick(View v) {
        ((ShareByPhonePresenter) fragment.presenter).shareByPhone(
                fragment.phoneNumberEt.getText().toString().trim(), fragment.hikLock.getLockCode());
    }
}
