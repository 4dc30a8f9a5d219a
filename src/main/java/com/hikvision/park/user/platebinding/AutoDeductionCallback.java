/*
 * Handles the reply to enabling automatic deduction. State 1 reports success to the view, and any
 * other state shows an error with the server's explanation.
 */
package com.hikvision.park.user.platebinding;

import com.cloud.api.bean.AutoDeductionState;

class AutoDeductionCallback implements rx.functions.Action1 {

    final PlateBindingPresenter presenter;

    AutoDeductionCallback(PlateBindingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        AutoDeductionState state = (AutoDeductionState) o;
        handleDeductionState(state);
    }

    public void handleDeductionState(AutoDeductionState state) {
        if (state.getDeductionState() == 1) {
            presenter.getView2().onOpenSuccess();
        } else {
            // The explanation may be empty; the fragment then shows a default failure message
            // instead.
            presenter.getView2().showDeductionError(state.getExplain());
        }
    }
}
