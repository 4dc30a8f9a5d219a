/*
 * Shows a list in a RecyclerView where every row inflates the same data-binding layout and gets
 * its item set on one binding variable. Each view holder is created with its binding and a click
 * and long-click listener. At click time these listeners read the adapter's current callback and
 * the holder's current position. Binding a row sets the item and applies it at once.
 */
package com.hikvision.common.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 数据绑定列表适配器：每行用同一布局，把该行数据设给 variableId 变量
 */
public class RecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    /**
     * The caller's list is kept by reference, so later changes to it show up only after the caller
     * notifies the adapter.
     */
    private final List<T> items;
    private final int layoutId;
    private final int variableId;
    /**
     * Package-private so the nested listener classes can read it when a click happens. It may be
     * null, which turns clicks off.
     */
    OnItemClickListener itemClickListener;

    public RecyclerViewAdapter(List<T> items, int layoutId, int variableId) {
        this.items = items;
        this.layoutId = layoutId;
        this.variableId = variableId;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                layoutId, parent, false);
        // DataBindingUtil.inflate gives null when the layout is not a data-binding layout, so
        // failing here reports the wrong layoutId early.
        if (binding == null) {
            throw new RuntimeException("Data binding inflate return null!");
        }
        RecyclerViewHolder holder = new RecyclerViewHolder(binding.getRoot());
        holder.setBinding(binding);
        // Listeners are attached once per holder rather than in onBindViewHolder. They stay valid
        // across recycling because they ask the holder for its position only when clicked.
        holder.itemView.setOnClickListener(new ItemClickListener(this, holder));
        holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        holder.getBinding().setVariable(variableId, items.get(position));
        // Applying the binding now means the row shows its new item before it is measured and
        // drawn, rather than on a later frame.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        // The listener can be set or replaced at any time, since the click listeners read this
        // field on each click.
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(ViewDataBinding binding, int position);

        void onLongItemClick(ViewDataBinding binding, int position);
    }

    static class ItemClickListener implements View.OnClickListener {
        final RecyclerViewAdapter<?> adapter;
        final RecyclerViewHolder holder;

        ItemClickListener(RecyclerViewAdapter<?> adapter, RecyclerViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            if (adapter.itemClickListener != null) {
                adapter.itemClickListener.onItemClick(holder.getBinding(), holder.getLayoutPosition());
            }
        }
    }

    static class ItemLongClickListener implements View.OnLongClickListener {
        final RecyclerViewAdapter<?> adapter;
        final RecyclerViewHolder holder;

        ItemLongClickListener(RecyclerViewAdapter<?> adapter, RecyclerViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning false leaves a long press unconsumed when no callback is set, so the view
            // can still handle it in its own way.
            if (adapter.itemClickListener == null) {
                return false;
            }
            adapter.itemClickListener.onLongItemClick(holder.getBinding(), holder.getLayoutPosition());
            return true;
        }
    }
}
