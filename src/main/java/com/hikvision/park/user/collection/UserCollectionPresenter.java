/*
 * Holds the state of the saved car park screen and drives it. Attaching a view fetches the first
 * page, and loadMore pages by the id of the last loaded entry. Delete and detail requests index
 * into the same list the adapter shows. Results come back through CollectionLoadCallback and
 * CollectionDeleteCallback, which update collections and hasMore and then call the view.
 */
package com.hikvision.park.user.collection;

import android.content.Context;

import com.cloud.api.bean.Collection;
import com.hikvision.park.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class UserCollectionPresenter extends BasePresenter<UserCollectionListContract.UserCollectionListView> {
    private static final Integer PAGE_SIZE = 20;
    /**
     * Set from each response; 1 means another page is reported. It starts at 0 until the first
     * page arrives.
     */
    Integer hasMore = 0;
    List<Collection> collections = new ArrayList<>();

    public UserCollectionPresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(UserCollectionListContract.UserCollectionListView userCollectionListView) {
        super.attachView(userCollectionListView);
        // Cursor 0 asks for the first page, which CollectionLoadCallback treats as a replace.
        loadCollections(0);
    }

    public void loadCollections(Integer markId) {
        addSubscription(api.getCollectionList(markId, PAGE_SIZE)
                .subscribe(subscribe(new CollectionLoadCallback(this, markId))));
    }

    public void loadMore() {
        if (hasMore == 1) {
            // The next page is keyed by the last loaded entry's id: after entries with ids 40 down
            // to 21, the request sends 21 with page size 20. This needs a non-empty list whenever
            // hasMore is 1.
            loadCollections(collections.get(collections.size() - 1).getCollectionId());
        } else {
            getView2().showNoMoreData();
        }
    }

    public void deleteCollection(Integer position) {
        // The position is read at confirm time. The local list changes only when the delete
        // callback runs, and the request sends the car park id, not the collection id.
        Collection collection = collections.get(position);
        addSubscription(api.deleteCollection(collection.getParkId())
                .subscribe(subscribe(new CollectionDeleteCallback(this, collection))));
    }

    public void openParkingDetail(int position) {
        getView2().showParkingDetail(collections.get(position).getParkId());
    }
}
