/*
 * Receives the zipped channel flags, which already carry balance pay and the user's balance, and
 * passes them straight to the presenter's pay dialog. Completion hides the loading dialog. An
 * error from either zipped request is logged and shown as a toast.
 */
package com.hikvision.park.common.third.payment;

import android.support.v4.app.FragmentManager;

import com.hikvision.common.logging.Log4J;

import rx.Subscriber;

class ChannelSubscriber extends Subscriber<PaymentFlags> {
    final FragmentManager manager;
    final PaymentPresenter presenter;
    final String tag;

    ChannelSubscriber(PaymentPresenter presenter, FragmentManager fm, String tag) {
        this.presenter = presenter;
        this.manager = fm;
        this.tag = tag;
    }

    @Override
    public void onNext(PaymentFlags channelFlags) {
        onChannels(channelFlags);
    }

    @Override
    public void onCompleted() {
        presenter.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        PaymentPresenter.LOG.error(Log4J.getErrorInfoFromException(e));
        presenter.showError(e);
    }

    public void onChannels(PaymentFlags channelFlags) {
        presenter.showPayDialog(manager, tag, channelFlags);
    }
}
