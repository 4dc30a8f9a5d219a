// Stand-in for zhy base-rvadapter (com.zhy.adapter.recyclerview): single-layout adapter; subclasses fill each row in convert.
package com.zhy.adapter.recyclerview;

import android.content.Context;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    protected int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
        addItemViewDelegate(new SingleDelegate<T>(this));
    }

    protected abstract void convert(ViewHolder holder, T t, int position);

    static class SingleDelegate<T> implements ItemViewDelegate<T> {
        final CommonAdapter<T> adapter;

        SingleDelegate(CommonAdapter<T> adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getItemViewLayoutId() {
            return adapter.mLayoutId;
        }

        @Override
        public boolean isForViewType(T item, int position) {
            return true;
        }

        @Override
        public void convert(ViewHolder holder, T t, int position) {
            adapter.convert(holder, t, position);
        }
    }
}
