/*
 * Combines the user profile and the payment capacity into one set of channel flags for the
 * balance-enabled path: the channels come from the capacity, balance pay is switched on, and the
 * user's balance travels in the result code.
 */
package com.hikvision.park.common.third.payment;

import com.cloud.api.bean.PaymentCapacity;
import com.cloud.api.bean.UserInfo;

import rx.functions.Func2;

class CapacityZipper implements Func2<UserInfo, PaymentCapacity, PaymentFlags> {
    final PaymentPresenter presenter;

    CapacityZipper(PaymentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public PaymentFlags call(UserInfo userInfo, PaymentCapacity capacity) {
        PaymentFlags channelFlags = presenter.parseChannels(capacity.getCapacity());
        channelFlags.setChecked(true);
        channelFlags.setResultCode(userInfo.getBalance());

        return channelFlags;
    }
}
