/*
 * Supplies group headers. onBindHeaderViewHolder receives a row position, so a header shows data
 * from that row.
 */
package com.hikvision.common.widget.titlerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 列表适配器提供分组标题：相邻且 getHeaderId 相同的行属于同一组
 */
public interface StickyHeaderAdapter<VH extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);
}
