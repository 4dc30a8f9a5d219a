/*
 * Receives a loaded complaint, stores it in the presenter's complainInfo field, and routes it to
 * one or two view callbacks, first by its state and then by its type or by the sets it lists.
 */
package com.hikvision.park.park.complain;

import com.cloud.api.bean.BillComplainInfo;

import rx.functions.Action1;

class ComplainInfoCallback implements Action1 {
    final BillComplainPresenter presenter;

    ComplainInfoCallback(BillComplainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        handleComplainInfo((BillComplainInfo) o);
    }

    public void handleComplainInfo(BillComplainInfo billComplainInfo) {
        presenter.complainInfo = billComplainInfo;
        // State 2 is shown by complaint type; a type other than 1 or 2 shows nothing.
        if (billComplainInfo.getComplainState() == 2) {
            if (billComplainInfo.getComplainType() == 1) {
                presenter.getView2().showType1Complain(billComplainInfo);
            } else if (billComplainInfo.getComplainType() == 2) {
                presenter.getView2().showType2Complain(billComplainInfo);
            }
        } else if (billComplainInfo.getComplainState() == 1) {
            // The two set checks are independent, so a complaint that lists both calls
            // showSetTwoComplain and then showSetOneComplain.
            if (billComplainInfo.getComplainSets().contains(String.valueOf(2))) {
                presenter.getView2().showSetTwoComplain(billComplainInfo);
            }
            if (billComplainInfo.getComplainSets().contains(String.valueOf(1))) {
                presenter.getView2().showSetOneComplain(billComplainInfo);
            }
        } else {
            // Any state other than 1 or 2 shows the no-complaint view.
            presenter.getView2().showNoComplain();
        }
    }
}
