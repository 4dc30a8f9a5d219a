/*
 * Stores a loaded order on the detail presenter, binds it into the view model and shows it. When
 * the order is still waiting to be used, it first restarts the countdown.
 */
package com.hikvision.park.user.book;

import com.cloud.api.bean.BookOrderInfo;

class OrderDetailSubscriber implements rx.functions.Action1<BookOrderInfo> {
    final BookDetailPresenter presenter;

    OrderDetailSubscriber(BookDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(BookOrderInfo orderInfo) {
        onOrderLoaded(orderInfo);
    }

    public void onOrderLoaded(BookOrderInfo orderInfo) {
        presenter.orderInfo = orderInfo;

        if (orderInfo.getOrderState() == 1) {//待使用
            int remainingTime = (int) (Long.valueOf(orderInfo.getEndTime())
                    - Long.valueOf(orderInfo.getCurrSystemTime()));
            // Cancelling the earlier timer keeps repeated reloads from leaving several timers
            // running.
            if (presenter.cancelCountdown != null) {
                presenter.cancelCountdown.cancel();
            }
            // The extra second makes onFinish, which reloads the order, fire one second after the
            // end time.
            presenter.cancelCountdown =
                    presenter.new OrderCountdownTimer(remainingTime + 1000, 1000);
            presenter.cancelCountdown.start();
        }

        presenter.bindOrderInfo(orderInfo);
        presenter.getView2().showOrderDetail(presenter.viewModel);
    }
}
