/*
 * On each tap, reads the current text of the fragment's content field and passes it to
 * FeedbackPresenter.submitFeedback, which skips empty text.
 */
package com.hikvision.park.feedback;

import android.view.View;

class FeedbackSubmitClickListener implements View.OnClickListener {

    final FeedbackFragment fragment;

    FeedbackSubmitClickListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((FeedbackPresenter) fragment.presenter)
                .submitFeedback(fragment.contentEdit.getText().toString());
    }
}
