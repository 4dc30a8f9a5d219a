/*
 * Loads one booking order by its number, turns it into display text on a shared
 * BookDetailViewModel, then asks the view to show it. setOrderNo must run before attachView,
 * because attaching triggers the load. OrderDetailSubscriber then stores the result in orderInfo,
 * starts OrderCountdownTimer for orders in state 1 and calls bindOrderInfo. Cancel preview, cancel
 * and rebooking requests each hand their results to their own subscriber class, which calls back
 * into the view. The timer reloads the order when it runs out, and it is cancelled on detach.
 */
package com.hikvision.park.user.book;

import android.content.Context;
import android.os.CountDownTimer;

import com.cloud.api.bean.BookOrderInfo;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.common.util.DateUtils;
import com.hikvision.common.util.TimeTransUtils;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.user.book.BookDetailContract.BookDetailView;
import com.hikvision.park.yuyao.R;

public class BookDetailPresenter extends BasePresenter<BookDetailView> {

    /**
     * Created once and reused on every reload, so any field that bindOrderInfo does not set keeps
     * its earlier value.
     */
    BookDetailViewModel viewModel;
    private String orderNo;
    /**
     * Null until the first detail response arrives; requestCancelPreview and loadPackages read it.
     */
    BookOrderInfo orderInfo;
    /**
     * Set by OrderDetailSubscriber for pending orders, and replaced on each reload after the old
     * timer is cancelled.
     */
    OrderCountdownTimer cancelCountdown;

    public BookDetailPresenter(Context context) {
        super(context);
        viewModel = new BookDetailViewModel();
    }

    @Override
    protected void attachView(BookDetailView view) {
        super.attachView(view);
        loadOrderDetail();
    }

    @Override
    protected void detachView() {
        super.detachView();
        // Stops the timer so its onFinish cannot start another load after the view is gone.
        if (cancelCountdown != null) {
            cancelCountdown.cancel();
        }
    }

    /**
     * 请求用户时间段停车订单详情
     */
    final void loadOrderDetail() {
        // Throws NullPointerException when setOrderNo was not called first.
        com.google.common.base.Preconditions.checkNotNull(orderNo);
        addSubscription(api.getBookOrderDetail(orderNo)
                .subscribe(subscribe(new OrderDetailSubscriber(this))));
    }

    void bindOrderInfo(BookOrderInfo orderInfo) {
        viewModel.orderNumber.set(getContext().getString(R.string.order_no_format,
                orderInfo.getOrderNo()));
        viewModel.parkingName.set(orderInfo.getParkingName());
        viewModel.parkingAddress.set(orderInfo.getParkingAddr());
        viewModel.plateNumber.set(orderInfo.getPlateNo());
        viewModel.orderState.set(orderInfo.getOrderState());
        // Milliseconds left until the booking ends, measured from the current time sent with the
        // order. For example, 90,000 gives 90 seconds and the left_format text, while 45,000 or
        // any negative value gives the less-than-a-minute text.
        int remainingTime = (int) (Long.valueOf(orderInfo.getEndTime())
                - Long.valueOf(orderInfo.getCurrSystemTime()));
        if (remainingTime / 1000 < 60) { //小于1分钟
            viewModel.remainingTime
                    .set(getContext().getString(R.string.left_less_than_one_minute));
        } else {
            viewModel.remainingTime.set(
                    getContext().getString(R.string.left_format,
                            TimeTransUtils.transSecondsToHm(getContext().getResources(),
                                    remainingTime / 1000)));
        }

        // States 3 to 6 show the refund section. States 3 and 5 label the refund time as a
        // request; states 4 and 6 label it as finished.
        if (orderInfo.getOrderState() == 3
                || orderInfo.getOrderState() == 4
                || orderInfo.getOrderState() == 5
                || orderInfo.getOrderState() == 6) {
            viewModel.refundVisible.set(true);
            viewModel.cancelTime.set(DateUtils.timeStampToStr(Long.valueOf(orderInfo.getCancelTime())));
            if (orderInfo.getOrderState() == 3 || orderInfo.getOrderState() == 5) {
                viewModel.refundTime.set(getContext().getString(R.string.refund_request_time_format,
                        DateUtils.timeStampToStr(Long.valueOf(orderInfo.getRefundTime()).longValue())));
            } else {
                viewModel.refundTime.set(getContext().getString(R.string.refund_finish_time_format,
                        DateUtils.timeStampToStr(Long.valueOf(orderInfo.getRefundTime()).longValue())));
            }
        } else {
            viewModel.refundVisible.set(false);
        }

        viewModel.bookTime.set(getContext().getString(R.string.book_time_format,
                DateUtils.timeStampToStr(
                        Long.valueOf(orderInfo.getStartTime()).longValue())));
        // Booked length in milliseconds; 7,200,000 becomes 7200 seconds for transSecondsToHm.
        int duration = (int) (Long.valueOf(orderInfo.getEndTime())
                - Long.valueOf(orderInfo.getStartTime()));
        viewModel.price.set(getContext().getString(R.string.book_package_info_format,
                String.valueOf(AmountUtils.fen2yuan(orderInfo.getPrice())),
                TimeTransUtils.transSecondsToHm(getContext().getResources(), duration / 1000)));
        /*
         * 可取消：当前时间与订单失效时间间隔大于订单取消时间限制
         */
        viewModel.cancelable.set(isCancelable(orderInfo));
        // The null check comes first because comparing a null Integer with 2 would throw while
        // unboxing.
        viewModel.berthVisible.set(orderInfo.getBerthType() != null && orderInfo.getBerthType() == 2);
        // With no lock, berthNumber keeps whatever an earlier bind set.
        if (orderInfo.getLock() != null) {
            viewModel.berthNumber.set(getContext()
                    .getString(R.string.berth_number, orderInfo.getLock().getBerthNo()));
        }
    }

    /**
     * True when more time is left than the cancel limit, which is taken in seconds. For example, a
     * 1800 limit with 1,900,000 ms left compares 1,900,000 > 1,800,000, so the order is
     * cancelable. The 1000L keeps the product in long arithmetic.
     */
    private boolean isCancelable(BookOrderInfo orderInfo) {
        return (Long.valueOf(orderInfo.getEndTime())
                - Long.valueOf(orderInfo.getCurrSystemTime()))
                > orderInfo.getCancelTimeLimit() * 1000L;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Needs orderInfo to be loaded; CancelPreviewSubscriber then shows the preview or the
     * cannot-cancel message.
     */
    public void requestCancelPreview() {
        addSubscription(
                api.getBookOrderCancelPreview(orderInfo.getOrderNo())
                        .subscribe(subscribe(new CancelPreviewSubscriber(this))));
    }

    /**
     * Uses the order number from setOrderNo; on success, CancelResultSubscriber reports it and
     * reloads the detail.
     */
    public void cancelOrder(String cancelTime) {
        addSubscription(api.cancelBookOrder(orderNo, cancelTime)
                .subscribe(subscribe(new CancelResultSubscriber(this))));
    }

    /**
     * Fetches the packages of the order's parking lot for rebooking; DetailRebookSubscriber hands
     * them to the view.
     */
    public void loadPackages() {
        addSubscription(api.getBookPackageList(orderInfo.getParkId())
                .subscribe(subscribe(new DetailRebookSubscriber(this))));
    }

    /**
     * Ticks once a second to refresh the remaining-time text, applying the same under-a-minute
     * rule as bindOrderInfo.
     */
    class OrderCountdownTimer extends CountDownTimer {

        public OrderCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Reloads the order so the view picks up its new state; a reload that still finds
            // state 1 starts a fresh timer.
            loadOrderDetail();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (millisUntilFinished / 1000 < 60) {
                viewModel.remainingTime
                        .set(getContext().getString(R.string.left_less_than_one_minute));
            } else {
                viewModel.remainingTime
                        .set(getContext().getString(R.string.left_format, TimeTransUtils
                                .transSecondsToHm(getContext().getResources(),
                                        (int) millisUntilFinished / 1000)));
            }
        }
    }
}
