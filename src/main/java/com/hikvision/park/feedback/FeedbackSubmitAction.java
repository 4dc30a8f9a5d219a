/*
 * Rx success callback for the feedback request; it ignores the emitted value and tells the
 * attached view to show its success message.
 */
package com.hikvision.park.feedback;

class FeedbackSubmitAction implements rx.functions.Action1 {

    final FeedbackPresenter presenter;

    FeedbackSubmitAction(FeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        onAction((Void) o);
    }

    public void onAction(Void data) {
        presenter.getView2().showSuccess();
    }

}
