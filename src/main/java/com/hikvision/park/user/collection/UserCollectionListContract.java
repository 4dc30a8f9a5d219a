/*
 * Declares the calls UserCollectionPresenter makes on the saved car park view: bind the list,
 * refresh it, report end of data or a deletion, and open a detail page.
 */
package com.hikvision.park.user.collection;

import com.cloud.api.bean.Collection;

import java.util.List;

public class UserCollectionListContract {
    interface UserCollectionListView {

        void showCollectionList(List<Collection> collections);

        void notifyListChanged();

        void showNoMoreData();

        void showDeleteSuccess();

        void showParkingDetail(Integer parkId);
    }
}
