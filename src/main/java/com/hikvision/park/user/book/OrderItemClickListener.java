/*
 * Opens the booking detail screen for a tapped list row. It reads the order number from the row's
 * tag and passes it under the order_no argument.
 */
package com.hikvision.park.user.book;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hikvision.park.yuyao.R;

class OrderItemClickListener implements com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener {
    final UserBookOrderListFragment fragment;

    OrderItemClickListener(UserBookOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder t,
            int position) {
        String orderNo = (String) view.getTag();
        FragmentManager fm = fragment.getActivity()
                .getSupportFragmentManager();
        BookDetailFragment detailFragment = new BookDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putString("order_no", orderNo);
        detailFragment.setArguments(arguments);
        FragmentTransaction transaction = fm.beginTransaction();
        // Replaces the list in ui_container and records the transaction on the back stack, so Back
        // returns to the list.
        transaction.replace(R.id.ui_container, detailFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder t,
            int position) {
        // Long presses are not consumed.
        return false;
    }
}
