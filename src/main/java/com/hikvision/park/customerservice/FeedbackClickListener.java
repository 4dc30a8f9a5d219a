/*
 * Click handler for the feedback row that delegates to the fragment's openFeedback, which puts
 * FeedbackFragment on the back stack.
 */
package com.hikvision.park.customerservice;

import android.view.View;

class FeedbackClickListener implements View.OnClickListener {
    final CustomerServiceFragment fragment;

    FeedbackClickListener(CustomerServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openFeedback();
    }
}
