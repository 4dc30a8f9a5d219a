/*
 * Rx callback for the registered-berth request that either opens a page for the user or just
 * refreshes the home grid's registration entry. The presenter's openPage flag picks the mode.
 */
package com.hikvision.park.main.home;

import com.cloud.api.bean.RegisteredBerthInfo;

class BerthInfoCallback implements rx.functions.Action1 {

    final HomePresenter presenter;

    /**
     * True when the user tapped the registration item and expects a page to open; false for the
     * background refresh done on attach.
     */
    final boolean openAction;

    BerthInfoCallback(HomePresenter presenter, boolean openAction) {
        this.presenter = presenter;
        this.openAction = openAction;
    }

    @Override
    public void call(Object result) {
        handleBerthInfo((RegisteredBerthInfo) result);
    }

    public void handleBerthInfo(RegisteredBerthInfo registeredBerth) {
        if (openAction) {
            // Status 1 opens the current record's detail; otherwise an affordable flag of 1 opens
            // registration, and any other value shows the preset amount toast.
            if (registeredBerth.getRegisterStatus().intValue() == 1) {
                ((HomeContract.View2) presenter.getView2()).showParkRecordDetail(registeredBerth.getUniqueId(),
                        registeredBerth.getParkId());
            } else if (registeredBerth.getIsAffordable() == 1) {
                ((HomeContract.View2) presenter.getView2()).navigateToParkingRegist();
            } else {
                ((HomeContract.View2) presenter.getView2()).showPresetAmount(registeredBerth.getPresetAmount());
            }
        } else {
            ((HomeContract.View2) presenter.getView2()).updateRegisterEntry(registeredBerth.getRegisterStatus());
        }
    }
}
