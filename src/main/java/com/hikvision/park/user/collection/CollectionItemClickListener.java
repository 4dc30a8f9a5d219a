/*
 * Handles taps on the saved car park list. A short tap asks the presenter to open the detail page
 * for that row. A long press opens a confirm dialog, and its DeleteConfirmListener later deletes
 * the row at the same position.
 */
package com.hikvision.park.user.collection;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.yuyao.R;

class CollectionItemClickListener implements com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener {
    final UserCollectionListFragment fragment;

    CollectionItemClickListener(UserCollectionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
        ((UserCollectionPresenter) fragment.presenter).openParkingDetail(position);
    }

    @Override
    public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, int position) {
        ConfirmDialog deleteConfirmDialog = new ConfirmDialog();
        deleteConfirmDialog.setContent(fragment.getString(R.string.confirm_delete_collection_or_not));
        // Only the position is captured here; the entry it points to is looked up when the user
        // confirms.
        deleteConfirmDialog.setCallback(new DeleteConfirmListener(this, position));
        deleteConfirmDialog.show(fragment.getChildFragmentManager(), null);
        // Returning true consumes the long press, so it is not also handled as a click.
        return true;
    }
}
