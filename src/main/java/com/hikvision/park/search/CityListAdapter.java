/*
 * Adapter for the city list with sticky headers. Rows and headers are each inflated through data
 * binding and bound to the CityItem at their position under one variable id. The fragment hands it
 * to StickyHeaderDecoration, for which it supplies getHeaderId and the header holder methods. Item
 * taps reach the registered OnItemClickListener through CityItemClickListener and
 * CityItemLongClickListener.
 */
package com.hikvision.park.search;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.hikvision.common.base.RecyclerViewAdapter;
import com.hikvision.common.base.RecyclerViewHolder;
import com.hikvision.common.widget.titlerecyclerview.StickyHeaderAdapter;

import java.util.List;

public class CityListAdapter extends RecyclerView.Adapter implements StickyHeaderAdapter {

    /**
     * Must be set before rows are bound, because bindItem attaches click handlers only when this
     * is non-null.
     */
    protected RecyclerViewAdapter.OnItemClickListener itemClickListener;

    private List<CityItem> cities;

    private int itemLayoutRes;

    private int headerLayoutRes;

    private int bindingVariableId;

    public CityListAdapter(List<CityItem> cities, int cityItemLayoutRes, int headerLayoutRes, int bindingVariableId) {
        this.cities = cities;
        this.itemLayoutRes = cityItemLayoutRes;
        this.bindingVariableId = bindingVariableId;
        this.headerLayoutRes = headerLayoutRes;
    }

    @Override
    public long getHeaderId(int position) {
        return cities.get(position).headerId.get();
    }

    public RecyclerViewHolder createHeaderViewHolder(ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), headerLayoutRes, parent, false);
        // A failed binding inflation stops here rather than leaving the holder with no binding for
        // bindHeader to use.
        if (binding == null) {
            throw new RuntimeException("Data binding inflate return null!");
        }
        RecyclerViewHolder holder = new RecyclerViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindHeader(RecyclerViewHolder holder, int position) {
        ViewDataBinding binding = holder.getBinding();
        binding.setVariable(bindingVariableId, cities.get(position));
        // Applies the binding now rather than on the next frame, so a reused view shows the new
        // city before it is drawn.
        binding.executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((RecyclerViewHolder) holder, position);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeader((RecyclerViewHolder) holder, position);
    }

    public RecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), itemLayoutRes, parent, false);
        if (binding == null) {
            throw new RuntimeException("Data binding inflate return null!");
        }
        RecyclerViewHolder holder = new RecyclerViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindItem(RecyclerViewHolder holder, int position) {
        ViewDataBinding binding = holder.getBinding();
        binding.setVariable(bindingVariableId, cities.get(position));
        // New listeners are attached on each bind. They keep the holder, not the position, so a
        // moved row reports its current place.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new CityItemClickListener(this, holder));
            holder.itemView.setOnLongClickListener(new CityItemLongClickListener(this, holder));
        }
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty here, but the bind methods and indexOfCity read the list
        // directly.
        return cities != null ? cities.size() : 0;
    }

    /**
     * Linear search for the first item whose firstLetter equals the argument: with letters A, A,
     * B, the argument "B" gives 2, and -1 means no match. TextUtils.equals treats two nulls as
     * equal.
     */
    public int indexOfCity(String city) {
        for (int i = 0; i < cities.size(); i++) {
            if (TextUtils.equals(cities.get(i).firstLetter.get(), city)) {
                return i;
            }
        }
        return -1;
    }

    public void setOnItemClickListener(RecyclerViewAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
