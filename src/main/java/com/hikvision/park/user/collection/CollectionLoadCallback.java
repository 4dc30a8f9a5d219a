/*
 * Applies one fetched page of saved car parks to UserCollectionPresenter's shared list. The
 * presenter passes its cursor as page: 0 for the first load, otherwise the id of the last loaded
 * entry. A zero value rebuilds the list and rebinds the view, while any other value appends and
 * only notifies the view.
 */
package com.hikvision.park.user.collection;

import com.cloud.api.bean.Collection;
import com.cloud.api.response.ApiListResult;

class CollectionLoadCallback implements rx.functions.Action1 {
    final UserCollectionPresenter presenter;
    final Integer page;

    CollectionLoadCallback(UserCollectionPresenter presenter, Integer page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void call(Object collectionApiListResult) {
        handleLoadResult((ApiListResult<Collection>) collectionApiListResult);
    }

    public void handleLoadResult(ApiListResult<Collection> result) {
        presenter.hasMore = result.getHasMore();
        if (page == 0) {
            // Both branches leave the list holding exactly the fetched page and build new
            // adapters. For example, a list of 3 followed by a 20-item first page ends with 20
            // entries.
            if (presenter.collections.size() == 0) {
                presenter.collections.addAll(result.getList());
                presenter.getView2().showCollectionList(presenter.collections);
            } else {
                presenter.collections.clear();
                presenter.collections.addAll(result.getList());
                presenter.getView2().showCollectionList(presenter.collections);
            }
        } else {
            presenter.collections.addAll(result.getList());
            presenter.getView2().notifyListChanged();
        }
    }
}
