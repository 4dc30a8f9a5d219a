/*
 * Draws group headers over a RecyclerView using an adapter that implements StickyHeaderAdapter.
 * getItemOffsets leaves a gap the height of a header above the first row of each group, and
 * onDrawOver paints each group's header into that gap. The topmost visible child also gets a
 * header that stays pinned at the top padding until the next group pushes it up. Header views are
 * never children of the list: they are measured, laid out and drawn onto the canvas by hand,
 * cached as one holder per header id, and rebound on each use.
 */
package com.hikvision.common.widget.titlerecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * 分组标题：每组第一行上方留出标题的位置并画出标题，列表顶部的标题吸顶，
 * 被下一组标题推上去
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeaderAdapter adapter;
    /**
     * Groups with the same id share one holder, and entries are never removed.
     */
    private final Map<Long, RecyclerView.ViewHolder> headerCache = new HashMap<>();

    public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    private boolean isFirstInGroup(int position) {
        // Row 0 always starts a group; after that, a change of id from the previous row does.
        return position == 0 || adapter.getHeaderId(position - 1) != adapter.getHeaderId(position);
    }

    @SuppressWarnings("unchecked")
    private View getHeader(RecyclerView parent, int position) {
        long key = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headerCache.get(key);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            headerCache.put(key, holder);
        }
        // 每次都重新绑定，标题内容随数据变化
        adapter.onBindHeaderViewHolder(holder, position);
        View header = holder.itemView;
        // Width is forced to the list width and height is left open, so the header takes its own
        // height. getChildMeasureSpec then subtracts list padding, and missing layout params
        // default to full width and wrap content.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(),
                lp != null ? lp.width : ViewGroup.LayoutParams.MATCH_PARENT);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(),
                lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT);
        header.measure(childWidth, childHeight);
        // The header is laid out at the origin because onDrawOver positions it by translating the
        // canvas.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int top = 0;
        // Rows past this adapter's own count get no gap.
        if (position != RecyclerView.NO_POSITION && position < itemCount(parent) && isFirstInGroup(position)) {
            top = getHeader(parent, position).getHeight();
        }
        outRect.set(0, top, 0, 0);
    }

    /**
     * 分组只覆盖本适配器的行，外层包装（如页脚）多出的行不算
     */
    private int itemCount(RecyclerView parent) {
        if (adapter instanceof RecyclerView.Adapter) {
            return ((RecyclerView.Adapter) adapter).getItemCount();
        }
        return parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= itemCount(parent)) {
                continue;
            }
            // Child 0 always gets a header, which becomes the pinned one even in mid-group; the
            // other children get one only at group starts.
            if (i != 0 && !isFirstInGroup(position)) {
                continue;
            }
            View header = getHeader(parent, position);
            int headerHeight = header.getHeight();
            // The default place is just above the child, inside the gap from getItemOffsets.
            int top = child.getTop() - headerHeight;
            if (i == 0) {
                // 顶部标题吸顶，遇到下一组的第一行时被推上去
                top = Math.max(parent.getPaddingTop(), top);
                int next = nextGroupChildTop(parent, i, position);
                if (next != Integer.MIN_VALUE) {
                    // For example, with a header height of 40 and the next group's first row at
                    // 70, that row's header starts at 30. The pinned top becomes -10, so the
                    // pinned header ends where the next header begins.
                    top = Math.min(top, next - 2 * headerHeight);
                }
            }
            // save and restore keep this translation from leaking into later headers.
            c.save();
            c.translate(child.getLeft(), top);
            header.draw(c);
            c.restore();
        }
    }

    /**
     * Scans the visible children after index from for the first one whose header id differs.
     */
    private int nextGroupChildTop(RecyclerView parent, int from, int position) {
        long headerId = adapter.getHeaderId(position);
        for (int i = from + 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos != RecyclerView.NO_POSITION && pos < itemCount(parent) && adapter.getHeaderId(pos) != headerId) {
                return child.getTop();
            }
        }
        // MIN_VALUE means no later visible child belongs to another group, which leaves the pinned
        // header at the top padding.
        return Integer.MIN_VALUE;
    }
}
