/*
 * Handles the payment-capacity response on the path where balance pay is not offered. It turns the
 * response into channel flags and opens the payment dialog through the presenter. Completion hides
 * the loading dialog, and errors are logged and shown as a toast.
 */
package com.hikvision.park.common.third.payment;

import android.support.v4.app.FragmentManager;

import com.cloud.api.bean.PaymentCapacity;
import com.hikvision.common.logging.Log4J;

import rx.Subscriber;

class CapacitySubscriber extends Subscriber<PaymentCapacity> {
    final FragmentManager manager;
    final PaymentPresenter presenter;
    final String orderNoArg;

    CapacitySubscriber(PaymentPresenter presenter, FragmentManager fm, String tag) {
        this.presenter = presenter;
        this.manager = fm;
        this.orderNoArg = tag;
    }

    @Override
    public void onNext(PaymentCapacity capacity) {
        onCapacity(capacity);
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

    public void onCapacity(PaymentCapacity capacity) {
        PaymentFlags channelFlags = presenter.parseChannels(capacity.getCapacity());
        // The checked flag stands for balance pay, so clearing it keeps balance off the dialog and
        // stops showPayDialog from reading a balance.
        channelFlags.setChecked(false);
        presenter.showPayDialog(manager, orderNoArg, channelFlags);
    }
}
