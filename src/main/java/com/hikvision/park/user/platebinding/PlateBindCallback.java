/*
 * Handles a successful plate binding. It records the upper-cased plate on the presenter, then
 * either offers automatic deduction or reports plain success, depending on the app configuration.
 */
package com.hikvision.park.user.platebinding;

import com.cloud.api.UserSession;
import com.cloud.api.bean.AppConfigInfo;
import com.cloud.api.bean.PlateInfo;

class PlateBindCallback implements rx.functions.Action1 {

    final PlateBindingPresenter presenter;
    final String plateNo;

    PlateBindCallback(PlateBindingPresenter presenter, String plateNo) {
        this.presenter = presenter;
        this.plateNo = plateNo;
    }

    @Override
    public void call(Object o) {
        PlateInfo info = (PlateInfo) o;
        handleBindResult(info);
    }

    public void handleBindResult(PlateInfo info) {
        // Stored before branching so that enableAutoDeduction, reached through the confirm dialog,
        // has a plate to send.
        presenter.plateNo = plateNo.toUpperCase();
        AppConfigInfo config = UserSession.getInstance(presenter.getContext()).getAppConfigInfo();
        // A missing config, a null flag or any value other than 1 falls through to plain success.
        if (config != null && config.getDeductionEnable() != null &&
                config.getDeductionEnable() == 1) {
            presenter.getView2().showOpenBalanceDialog();
        } else {
            presenter.getView2().onBindSuccess();
        }
    }
}
