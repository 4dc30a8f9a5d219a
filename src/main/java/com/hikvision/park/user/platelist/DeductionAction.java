/*
 * Handles the server's reply to an auto-deduction change. The reply counts as success only when
 * its state equals the requested target. On success the matching plate in the presenter's list is
 * updated in place and the view is redrawn, which works because the adapter shows that same list.
 * On a mismatch a failure message is shown.
 */
package com.hikvision.park.user.platelist;

import android.text.TextUtils;

import com.cloud.api.bean.AutoDeductionState;
import com.cloud.api.bean.PlateInfo;

class DeductionAction
        implements rx.functions.Action1<AutoDeductionState> {
    final PlateListPresenter presenter;
    final int targetState;
    final String plateNo;

    DeductionAction(PlateListPresenter presenter, int targetState, String plateNo) {
        this.presenter = presenter;
        this.targetState = targetState;
        this.plateNo = plateNo;
    }

    @Override
    public void call(AutoDeductionState autoDeductionState) {
        handle(autoDeductionState);
    }

    public void handle(AutoDeductionState autoDeductionState) {
        // For example, enabling asks for 1. A reply of 1 shows the enable toast, while a reply of
        // 2 leaves the plate unchanged and shows the server's explanation.
        if (targetState == autoDeductionState.getDeductionState()) {
            // 自动抵扣设置结果成功
            if(targetState == 1) {
                ((PlateListContract.View2)
                        presenter.getView2()).showEnableSuccess();
            } else {
                ((PlateListContract.View2)
                        presenter.getView2()).showDisableSuccess();
            }

            // Plates are matched by plate number, and only the first match is updated.
            for (PlateInfo plate : presenter.plates) {
                if (TextUtils.equals(plateNo, plate.getPlateNo())) {
                    plate.setPlateDeductionState(targetState);
                    break;
                }
            }
            ((PlateListContract.View2)
                    presenter.getView2()).notifyDataChanged();
        } else {
            // 自动抵扣设置结果失败
            // 弹出提示框
            if(targetState == 1) {
                ((PlateListContract.View2)
                        presenter.getView2()).showDeductionTip(autoDeductionState.getExplain());
            } else {
                ((PlateListContract.View2)
                        presenter.getView2()).showDisableFail();
            }
        }
    }
}
