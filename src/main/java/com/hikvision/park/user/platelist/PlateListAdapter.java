/*
 * Binds one plate per row: a coloured plate number, a default-plate checkbox and an auto-deduction
 * toggle. Each bind stores the row position as a tag on both controls and attaches new listeners
 * that read the tag back to find the plate in the plates list. Both controls are hidden in choose
 * mode, and the toggle is also hidden when the config disables deduction.
 */
package com.hikvision.park.user.platelist;

import android.content.Context;
import android.widget.TextView;

import com.cloud.api.bean.PlateInfo;
import com.hikvision.common.widget.AutoScalingTextView;
import com.hikvision.park.common.misc.PlateUtils;
import com.hikvision.park.yuyao.R;

import java.util.List;

/**
 * 车辆列表Adapter.
 * 
 *
 */
class PlateListAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<PlateInfo> {

    /**
     * The click listeners index this list with the row position. The fragment passes the same list
     * as datas, so the positions line up.
     */
    final List plates;
    final PlateListFragment fragment;

    /**
     * 构造方法.
     * 
     * @param fragment FRAGMENT对象
     * @param context 上下文
     * @param layoutId ITEM资源文件ID
     * @param datas 数据
     * @param plates 车辆列表
     */
    PlateListAdapter(PlateListFragment fragment, Context context, int layoutId,
            List datas, List plates) {
        super(context, layoutId, datas);
        this.fragment = fragment;
        this.plates = plates;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder,
            PlateInfo plateInfo, int position) {
        // 车牌号码
        AutoScalingTextView plateNumTV = holder.getView(R.id.plate_num_tv);
        // The text colour and the background both come from the plate colour code.
        plateNumTV.setTextColor(PlateUtils.getPlateTextColor(fragment.getResources(),
                plateInfo.getPlateColor()));
        plateNumTV.setScalingText(PlateUtils.formatPlateNumber(plateInfo.getPlateNo()));
        plateNumTV.setBackgroundResource(PlateUtils.getPlateBackground(plateInfo.getPlateColor()));
        holder.setVisible(R.id.default_set_chk_tv, !fragment.chooseMode);
        // 设为默认标记
        TextView defaultChkTV = holder.getView(
                R.id.default_set_chk_tv);
        // The icon and the label follow the isDefault flag. After SetDefaultAction changes the
        // flags, notifyDataSetChanged rebinds every row to its new state.
        defaultChkTV.setCompoundDrawablesWithIntrinsicBounds(fragment.isDefaultPlate(plateInfo) ?
                R.drawable.chk_selected_small : R.drawable.chk_unselected_small, 0, 0, 0);
        // 设置为默认/默认车辆
        holder.setText(R.id.default_set_chk_tv,
                this.fragment.getString(
                        fragment.isDefaultPlate(plateInfo) ? R.string.default_plate : R.string.set_default));
        // The tag is reset on every bind because a recycled holder can come back for a different
        // position.
        holder.setTag(R.id.default_set_chk_tv, Integer.valueOf(position));
        DefaultSetClickListener defaultSetClickListener = new DefaultSetClickListener(this);
        holder.setOnClickListener(R.id.default_set_chk_tv, defaultSetClickListener);

        // 是否开启余额自动抵扣功能
        holder.setVisible(R.id.auto_deduction_chk_layout, fragment.isAutoDeductionEnabled() && !fragment.chooseMode);
        // State 1 shows the on icon, and 2 or any other value shows the off icon.
        holder.setImageResource(R.id.auto_deduction_chk_img_btn, plateInfo.getPlateDeductionState() == 1
                ? R.drawable.chk_on : R.drawable.chk_off);
        holder.setTag(R.id.auto_deduction_chk_img_btn, Integer.valueOf(position));
        // 自动抵扣勾选框点击事件
        AutoDeductionClickListener autoDeductionClickListener = new AutoDeductionClickListener(this);
        holder.setOnClickListener(R.id.auto_deduction_chk_img_btn, autoDeductionClickListener);
    }
}
