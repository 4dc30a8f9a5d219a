// Stand-in for zhy base-rvadapter (com.zhy.adapter.recyclerview): adapter choosing a layout per item through its delegates.
package com.zhy.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    private final List<ItemViewDelegate<T>> delegates = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        delegates.add(delegate);
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** The view type is the index of the first delegate taking the item. */
    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        // With no delegates added, this loop finds nothing and the method throws below. The
        // library adapter instead falls back to RecyclerView.Adapter's default view type of 0 when
        // it holds no delegates.
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate added that matches position=" + position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent,
                delegates.get(viewType).getItemViewLayoutId());
        holder.getConvertView().setOnClickListener(new ItemClick(this, holder));
        holder.getConvertView().setOnLongClickListener(new ItemLongClick(this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        T item = mDatas.get(position);
        delegates.get(getItemViewType(position)).convert(holder, item, holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    static class ItemClick implements View.OnClickListener {
        final MultiItemTypeAdapter<?> adapter;
        final ViewHolder holder;

        ItemClick(MultiItemTypeAdapter<?> adapter, ViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            if (adapter.mOnItemClickListener != null) {
                adapter.mOnItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
            }
        }
    }

    static class ItemLongClick implements View.OnLongClickListener {
        final MultiItemTypeAdapter<?> adapter;
        final ViewHolder holder;

        ItemLongClick(MultiItemTypeAdapter<?> adapter, ViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public boolean onLongClick(View v) {
            return adapter.mOnItemClickListener != null
                    && adapter.mOnItemClickListener.onItemLongClick(v, holder, holder.getAdapterPosition());
        }
    }
}
