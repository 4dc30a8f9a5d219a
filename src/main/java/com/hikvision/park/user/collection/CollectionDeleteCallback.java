/*
 * Runs after a delete request for a saved car park succeeds: it drops the captured entry from the
 * presenter's list, refreshes the list view and shows the success message.
 */
package com.hikvision.park.user.collection;

import com.cloud.api.bean.Collection;

class CollectionDeleteCallback implements rx.functions.Action1 {
    final UserCollectionPresenter presenter;
    final Collection collection;

    CollectionDeleteCallback(UserCollectionPresenter presenter, Collection collection) {
        this.presenter = presenter;
        this.collection = collection;
    }

    @Override
    public void call(Object aVoid) {
        handleDeleteResult((Void) aVoid);
    }

    public void handleDeleteResult(Void result) {
        // Removal goes by the captured object, not by an index, so rows that shifted while the
        // request ran do not change which entry is removed.
        presenter.collections.remove(collection);
        presenter.getView2().notifyListChanged();
        presenter.getView2().showDeleteSuccess();
    }
}
