/*
 * On click, asks the user to confirm deleting the search history in a ConfirmDialog shown through
 * the fragment's child fragment manager. The answer goes to ClearHistoryConfirmListener.
 */
package com.hikvision.park.search;

import android.view.View;

import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.yuyao.R;

class ClearHistoryClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    ClearHistoryClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.setContent(fragment.getString(R.string.confirm_delete_search_history_or_not));
        // The callback keeps this listener so that it can reach the fragment and its presenter.
        dialog.setCallback(new ClearHistoryConfirmListener(this));
        dialog.show(fragment.getChildFragmentManager(), null);
    }
}
