/*
 * Routes item taps from RecyclerViewAdapter to the fragment's onTabSelected, passing the tapped
 * position unchanged.
 */
package com.hikvision.park.search;

import android.databinding.ViewDataBinding;

import com.hikvision.common.base.RecyclerViewAdapter;

class SearchItemClickListener implements RecyclerViewAdapter.OnItemClickListener {
    final SearchFragment fragment;

    SearchItemClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ViewDataBinding binding, int position) {
        fragment.onTabSelected(position);
    }

    /**
     * Long taps do nothing.
     */
    @Override
    public void onLongItemClick(ViewDataBinding binding, int position) {
    }
}
