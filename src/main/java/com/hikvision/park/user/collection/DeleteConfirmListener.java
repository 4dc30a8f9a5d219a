/*
 * Receives the answer from the delete confirm dialog and, only when the user agrees, asks the
 * presenter to delete the entry at the long-pressed position.
 */
package com.hikvision.park.user.collection;

import com.hikvision.park.common.dialog.ConfirmDialog;

class DeleteConfirmListener implements ConfirmDialog.ConfirmCallback {
    final CollectionItemClickListener parent;
    final int position;

    DeleteConfirmListener(CollectionItemClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onResult(boolean confirmed) {
        if (confirmed) {
            ((UserCollectionPresenter) parent.fragment.presenter).deleteCollection(position);
        }
    }
}
