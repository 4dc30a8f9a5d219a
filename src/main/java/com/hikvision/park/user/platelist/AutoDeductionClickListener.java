/*
 * Reacts to a tap on a row's auto-deduction toggle: it works out the opposite state, asks the user
 * to confirm in a dialog and hands the answer to DeductionConfirmListener, which calls the
 * presenter.
 */
package com.hikvision.park.user.platelist;

import android.view.View;

import com.cloud.api.bean.PlateInfo;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.yuyao.R;

class AutoDeductionClickListener implements View.OnClickListener {
    final PlateListAdapter adapter;

    AutoDeductionClickListener(PlateListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The row position was stored as the view tag in PlateListAdapter.convert, so it indexes
        // the adapter's plate list.
        int position = (Integer) v.getTag();
        // 切换该车牌自动抵扣状态
        PlateInfo plateInfo = (PlateInfo) adapter.plates.get(position);
        // 当前状态：1：开启，目标状态：2
        // 当前状态：2：关闭，目标状态：1
        int deductionState = plateInfo.getPlateDeductionState() == 1 ? 2 : 1;

        ConfirmDialog confirmDialog = new ConfirmDialog();
        // The wording depends on the target: state 1 asks to turn deduction on and state 2 asks to
        // turn it off. For example, a plate currently at 1 gets target 2 and the disable texts.
        confirmDialog.setContent(adapter.fragment.getString(
                deductionState == 1 ? R.string.confirm_to_open_balance_deduction : R.string.confirm_to_disable_balance_deduction));
        confirmDialog.setSecondaryContent(adapter.fragment.getString(
                deductionState == 1 ? R.string.enable_balance_auto_deduction_benefit_tip
                        : R.string.disable_balance_auto_deduction_result_tip));
        confirmDialog.setCallback(new DeductionConfirmListener(this, plateInfo, deductionState));
        confirmDialog.show(adapter.fragment.getChildFragmentManager(), null);
    }
}
