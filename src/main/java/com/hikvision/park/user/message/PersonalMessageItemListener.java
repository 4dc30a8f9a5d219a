/*
 * Handles taps and long presses on personal message rows. A tap passes the row position to
 * presenter.onMessageClick. A long press opens a ConfirmDialog asking whether to delete the
 * message. The dialog carries a PersonalDeleteConfirmListener that holds the pressed position, and
 * it is shown through the fragment's child fragment manager. Returning true reports the long press
 * as handled.
 */
package com.hikvision.park.user.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.yuyao.R;

class PersonalMessageItemListener implements com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener {
    final UserMessageListFragment fragment;

    PersonalMessageItemListener(final UserMessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        fragment.presenter.onMessageClick(position);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final int position) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setContent(fragment.getString(R.string.confirm_delete_message_or_not));
        dialog.setCallback(new PersonalDeleteConfirmListener(this, position));
        dialog.show(fragment.getChildFragmentManager(), null);
        return true;
    }
}
