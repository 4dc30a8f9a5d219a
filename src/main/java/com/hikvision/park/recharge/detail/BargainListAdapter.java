/*
 * RecyclerView adapter for bargain rows that also supplies sticky headers. Rows and headers are
 * both inflated through data binding and receive a BargainItemViewModel under variableId.
 * getHeaderId groups rows for the header decoration, which binds a header to the item at the
 * position it passes in. Click and long-click events go to itemClickListener when it is set.
 */
package com.hikvision.park.recharge.detail;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.hikvision.common.base.RecyclerViewAdapter;
import com.hikvision.common.base.RecyclerViewHolder;
import com.hikvision.common.widget.titlerecyclerview.StickyHeaderAdapter;

import java.util.List;

public class BargainListAdapter extends RecyclerView.Adapter<RecyclerViewHolder>
        implements StickyHeaderAdapter<RecyclerViewHolder> {
    /**
     * The fragment passes the presenter's own list here, so items the presenter appends appear
     * once refreshList calls notifyDataSetChanged.
     */
    private List<BargainItemViewModel> items;

    private int itemLayoutRes;
    private int headerLayoutRes;
    /**
     * ViewDataBinding 变量ID
     */
    private int variableId;

    /**
     * Read directly by the row click listeners; while it is null, rows get no click handlers.
     */
    protected RecyclerViewAdapter.OnItemClickListener itemClickListener;

    public BargainListAdapter(List<BargainItemViewModel> items,
                               @LayoutRes int itemLayoutRes,@LayoutRes int headerLayoutRes, int variableId) {
        this.items = items;
        this.itemLayoutRes = itemLayoutRes;
        this.variableId = variableId;
        this.headerLayoutRes = headerLayoutRes;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses itemLayoutRes.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), itemLayoutRes, parent, false);
        // Stops with an exception at once if the inflation yields no binding, because the holder
        // requires one.
        if (binding == null) {
            throw new RuntimeException("Data binding inflate return null!");
        }
        RecyclerViewHolder holder = new RecyclerViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        holder.getBinding().setVariable(variableId, items.get(position));
        // New listener objects are made on each bind and capture the holder, so the position is
        // looked up when the click happens.
        if (null != itemClickListener) {
            holder.itemView.setOnClickListener(new BargainItemClickListener(this,holder));
            holder.itemView.setOnLongClickListener(new BargainItemLongClickListener(this,holder));
        }
        // Applies the new variable immediately, so a recycled row does not briefly show the
        // previous item's data.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (null != items) ? items.size() : 0;
    }

    @Override
    public long getHeaderId(int position) {
        // Items with equal header ids fall under the same header.
        return items.get(position).headerId.get();
    }

    @Override
    public RecyclerViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), headerLayoutRes, parent, false);
        if (binding == null) {
            throw new RuntimeException("Data binding inflate return null!");
        }
        RecyclerViewHolder holder = new RecyclerViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerViewHolder viewholder, int position) {
        viewholder.getBinding().setVariable(variableId, items.get(position));
        viewholder.getBinding().executePendingBindings();
    }
}
