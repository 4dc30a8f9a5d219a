/*
 * Shows a flat list of city models in a RecyclerView and binds each row and each sticky header
 * through data binding, using one shared variable id. Rows and headers are inflated from separate
 * layouts but bind the same model for a position. The header id of a position is that model's
 * level, so consecutive rows with equal level share one header. Click handlers are attached at
 * bind time, and findPositionByName supplies the lookup used to jump to a letter.
 */
package com.hikvision.park.setting.offlinemap.citylist;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.hikvision.common.base.RecyclerViewAdapter;
import com.hikvision.common.base.RecyclerViewHolder;
import com.hikvision.common.widget.titlerecyclerview.StickyHeaderAdapter;
import com.hikvision.park.common.model.BindableModel;

import java.util.List;

public class CityListAdapter extends RecyclerView.Adapter implements StickyHeaderAdapter {

    /**
     * Held by reference, so the adapter shows whatever the presenter puts in this list. Only
     * getItemCount tolerates it being null; the other accessors index into it directly.
     */
    private List<BindableModel> cityList;
    private int itemLayoutId;
    private int headerLayoutId;
    /**
     * Variable id under which both the row binding and the header binding receive the model for
     * their position.
     */
    private int bindingVariableId;
    protected RecyclerViewAdapter.OnItemClickListener itemClickListener;

    public CityListAdapter(List<BindableModel> cityList, int itemLayoutId, int headerLayoutId, int bindingVariableId) {
        this.cityList = cityList;
        this.itemLayoutId = itemLayoutId;
        this.bindingVariableId = bindingVariableId;
        this.headerLayoutId = headerLayoutId;
    }

    public RecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                itemLayoutId, parent, false);
        // A null binding means the layout gave no data binding, and bindItem needs one. Creation
        // therefore fails with an exception instead of returning a holder without a binding.
        if (binding != null) {
            RecyclerViewHolder holder = new RecyclerViewHolder(binding.getRoot());
            holder.setBinding(binding);
            return holder;
        }
        throw new RuntimeException("Data binding inflate return null!");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((RecyclerViewHolder) holder, position);
    }

    public void bindItem(RecyclerViewHolder holder, int position) {
        holder.getBinding().setVariable(this.bindingVariableId, cityList.get(position));
        // Handlers are attached only if a listener is set when the row binds, so rows bound before
        // setOnItemClickListener have no click handling until they are bound again.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new AdapterItemClickListener(this, holder));
            holder.itemView.setOnLongClickListener(new AdapterItemLongClickListener(this, holder));
        }
        // Applies the new variable at once, so a recycled row does not briefly show the previous
        // model's values.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return cityList != null ? cityList.size() : 0;
    }

    @Override
    public long getHeaderId(int position) {
        // Level is the character code of the pinyin initial for normal cities and 0 for hot
        // cities. For example, every city whose key starts with B gets header id 66.
        return cityList.get(position).getLevel();
    }

    public RecyclerViewHolder createHeaderViewHolder(ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                headerLayoutId, parent, false);
        if (binding != null) {
            RecyclerViewHolder holder = new RecyclerViewHolder(binding.getRoot());
            holder.setBinding(binding);
            return holder;
        }
        throw new RuntimeException("Data binding inflate return null!");
    }

    public void bindHeader(RecyclerViewHolder holder, int position) {
        holder.getBinding().setVariable(this.bindingVariableId, cityList.get(position));
        holder.getBinding().executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderViewHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeader((RecyclerViewHolder) holder, position);
    }

    public int findPositionByName(String cityName) {
        for (int i = 0; i < cityList.size(); i++) {
            // Returns the first index whose content matches the name exactly, or -1 when none
            // does; TextUtils.equals also treats two nulls as equal.
            if (TextUtils.equals(cityList.get(i).getContent(), cityName)) {
                return i;
            }
        }

        return -1;
    }

    public void setOnItemClickListener(RecyclerViewAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
