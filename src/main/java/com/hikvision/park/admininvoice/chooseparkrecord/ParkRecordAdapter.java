/*
 * Adapter for a data-bound list of park records that also acts as the header source for a
 * sticky-header decoration. Rows are grouped by each view model's bargainMonthDigits value, and a
 * header view inflates its own layout. The header binds the row's view model to the same variable
 * id used by the rows.
 */
package com.hikvision.park.admininvoice.chooseparkrecord;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.hikvision.common.base.RecyclerViewAdapter;
import com.hikvision.common.base.RecyclerViewHolder;
import com.hikvision.common.widget.titlerecyclerview.StickyHeaderAdapter;

import java.util.List;

/**
 * Description : 开票停车记录列表适配器，按合约月份分组显示标题
 */
class ParkRecordAdapter extends RecyclerViewAdapter<ParkRecordViewModel>
        implements StickyHeaderAdapter<RecyclerViewHolder> {

    private final List<ParkRecordViewModel> viewModels;
    private final int headerLayoutId;
    private final int variableId;

    ParkRecordAdapter(List<ParkRecordViewModel> viewModels, int itemLayoutId, int headerLayoutId,
                      int variableId) {
        super(viewModels, itemLayoutId, variableId);
        this.viewModels = viewModels;
        this.headerLayoutId = headerLayoutId;
        this.variableId = variableId;
    }

    @Override
    public long getHeaderId(int position) {
        // Only neighbouring rows are compared, so list order decides the groups. Equal months
        // separated by another month get separate headers.
        return viewModels.get(position).bargainMonthDigits.get();
    }

    @Override
    public RecyclerViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                headerLayoutId, parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerViewHolder holder, int position) {
        // executePendingBindings applies the binding at once, because the decoration measures and
        // draws the header right after this call.
        holder.getBinding().setVariable(variableId, viewModels.get(position));
        holder.getBinding().executePendingBindings();
    }
}
