/*
 * Takes a freshly fetched parking bill and applies it to the presenter and its view. It creates or
 * updates the shared ParkViewState, shows or hides the menu, and replaces the pay-record list.
 * When asked to prompt, it chooses between a free-pay confirm, starting payment, a bill-change
 * prompt, an AGV leave request or a paid hint. Last, it stores the record, coupon state and coupon
 * code on the presenter, and later fetches send them again.
 */
package com.hikvision.park.park;

import com.cloud.api.bean.ParkRecordInfo;

import rx.functions.Action1;

class BillCallback implements Action1 {
    final ParkPresenter presenter;
    /**
     * When true and the record is not finished, handleResult goes on to a payment decision; when
     * false it only refreshes the display.
     */
    final boolean showPrompt;

    BillCallback(ParkPresenter presenter, boolean showPrompt) {
        this.presenter = presenter;
        this.showPrompt = showPrompt;
    }

    @Override
    public void call(Object o) {
        this.handleResult((ParkRecordInfo) o);
    }

    public void handleResult(ParkRecordInfo recordInfo) {
        if (presenter.viewState == null) {
            // The first result creates the view state and hands it to the view once; later results
            // update the same object's observable fields in place.
            presenter.viewState = new ParkViewState();
            presenter.bindViewState(presenter.viewState, recordInfo);
            presenter.getView2().setState(presenter.viewState);

        } else {
            presenter.bindViewState(presenter.viewState, recordInfo);
        }
        // The menu is hidden when the complain state is null or 3 and shown for any other value.
        presenter.getView2().setMenuHidden(
                recordInfo.getComplainState() == null || recordInfo.getComplainState() == 3);

        if (recordInfo.getPayRecords() != null && !recordInfo.getPayRecords().isEmpty()) {
            // The first non-empty list is passed to the view; later ones replace the contents of
            // that same list and ask for a refresh, so the view keeps one list reference. A null
            // or empty list in the response leaves earlier records as they were.
            if (presenter.payRecords.isEmpty()) {
                presenter.payRecords.addAll(recordInfo.getPayRecords());
                presenter.getView2().showPayRecords(presenter.payRecords);

            } else {
                presenter.payRecords.clear();
                presenter.payRecords.addAll(recordInfo.getPayRecords());
                presenter.getView2().refreshPayRecords();
            }
        }

        // An invalid bill only shows the refresh failure; the record is not stored, so
        // presenter.recordInfo keeps the last valid bill.
        if (presenter.isBillInvalid(recordInfo)) {
            presenter.getView2().showRefreshFailed();

        } else {
            if (showPrompt && !presenter.isFinished(recordInfo)) {
                if (recordInfo.getAgvParkState() == null) {
                    int payable = presenter
                            .calcPayable(recordInfo.getShouldPayLeft(), recordInfo.getDiscount(),
                                    recordInfo.getPreCharge());
                    // Compares the previously stored amount with the new one: if old and new
                    // shouldPayLeft are both 500 with discount 100 and no preCharge, payment
                    // starts for 400; if they differ, the user is shown the changed amount first.
                    if (presenter.recordInfo.getShouldPayLeft()
                            .intValue() == recordInfo.getShouldPayLeft().intValue()) {
                        if (payable == 0) {
                            presenter.getView2().showFreePayConfirm();
                        } else {
                            presenter.getView2().startPayment(recordInfo, payable);
                        }

                    } else {
                        presenter.getView2().showBillChangePrompt(recordInfo, payable);
                    }

                }
                else if (recordInfo.getAgvParkState() == 1 || recordInfo.getAgvParkState() == 5) {
                    // For AGV states 1 and 5 the preCharge is ignored, and a zero remainder asks
                    // the AGV to leave instead of confirming a free payment.
                    int payable = presenter.computeRemain(recordInfo.getShouldPayLeft(),
                            recordInfo.getDiscount());
                    if (presenter.recordInfo.getShouldPayLeft()
                            .intValue() == recordInfo.getShouldPayLeft().intValue()) {
                        if (payable == 0) {
                            presenter.requestAgvLeave();
                        } else {
                            presenter.getView2().startPayment(recordInfo, payable);
                        }

                    } else {
                        presenter.getView2().showBillChangePrompt(recordInfo, payable);
                    }

                } else {
                    presenter.getView2().showBillPaidHint();
                }

            }
            if (presenter.isFinished(recordInfo)) { // 已离场，则停止账单刷新
                presenter.stopTimer();
            }
            // Stored only after the prompt decision, so the comparison above still sees the
            // previous record.
            presenter.recordInfo = recordInfo;
            presenter.couponState = recordInfo.getCouponState();
            presenter.couponCode = presenter.getCouponCode2(recordInfo);
        }
    }
}
