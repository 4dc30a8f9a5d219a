/*
 * Handles taps and long presses on plate rows. In choose mode a tap returns the chosen plate,
 * either through the fragment's listener followed by a back press, or as an Activity result
 * followed by finish. Outside choose mode a tap does nothing. A long press outside choose mode
 * opens a delete confirmation.
 */
package com.hikvision.park.user.platelist;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cloud.api.bean.PlateInfo;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.yuyao.R;

import java.util.List;

// 车辆列表项点击及长按事件
class PlateItemClickListener implements com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener {
    final PlateListFragment fragment;
    /**
     * This is the same list the adapter shows, so positions from the RecyclerView index it
     * directly.
     */
    final List plates;

    PlateItemClickListener(PlateListFragment fragment, List plates) {
        this.fragment = fragment;
        this.plates = plates;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder,
                            int position) {
        if (fragment.chooseMode) {
            // “选择车辆模式”，选择事件，则通过Callback或setResult返回所选车辆信息.
            PlateInfo plateInfo = (PlateInfo) plates.get(position);
            // A registered listener takes priority, and the result Intent is used only when no
            // listener was set.
            if (fragment.chooseListener != null) {
                // 通过Callback方式返回
                fragment.chooseListener.onPlateChosen(plateInfo.getPlateNo(),
                        plateInfo.getPlateColor());
                // 返回上一页面
                fragment.getActivity().onBackPressed();
            } else {
                // 通过setResult方式返回
                Intent resultIntent = new Intent();
                // Callers read the chosen plate from the plate_info extra.
                resultIntent.putExtra("plate_info", plateInfo);
                fragment.getActivity().setResult(Activity.RESULT_OK, resultIntent);
                // 关闭车辆选择列表页面
                fragment.getActivity().finish();
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder,
                                   int position) {
        // Returning false in choose mode leaves the long press unconsumed. Returning true marks it
        // handled once the dialog is shown.
        if (fragment.chooseMode) return false;
        // 长按车辆，提示删除
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setContent(fragment.getString(R.string.confirm_to_delete_vehicle));
        confirmDialog.setCallback(new DeleteConfirmListener(this, position));
        confirmDialog.show(fragment.getChildFragmentManager(), null);
        return true;
    }
}
