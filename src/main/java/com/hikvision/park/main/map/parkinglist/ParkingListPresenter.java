/*
 * Holds the parking list shown by the view and sorts it in place on request. loadParkingInfos
 * copies the given items and sorts them by distance; attaching a view shows this same list, and
 * the sort methods reorder it and ask the view to redraw. Row positions from the view index
 * straight into this list.
 */
package com.hikvision.park.main.map.parkinglist;

import android.content.Context;

import com.cloud.api.bean.ParkingInfo;
import com.hikvision.park.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ParkingListPresenter extends BasePresenter<ParkingListContract.ParkingListView> {
    /**
     * Passed to the adapter through showParkingList, so its order is the on-screen order.
     */
    private List<ParkingInfo> parkingInfos = new ArrayList<>();

    public ParkingListPresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(ParkingListContract.ParkingListView view) {
        super.attachView(view);
        getView2().showParkingList(parkingInfos);
    }

    public void loadParkingInfos(List<ParkingInfo> parkingInfos) {
        // Adds to the items already held, so loading twice keeps both sets.
        this.parkingInfos.addAll(parkingInfos);
        sortParkingList(1);
    }

    public void sortByDistance() {
        sortParkingList(1);
        getView2().refreshList();
    }

    public void sortByLeftSpace() {
        sortParkingList(2);
        getView2().refreshList();
    }

    // 1: by distance; 2: by free spaces, offline parkings last
    private void sortParkingList(int sortType) {
        if (sortType == 1) {
            Collections.sort(parkingInfos, new DistanceComparator());
        } else if (sortType == 2) {
            Collections.sort(parkingInfos, new LeftSpaceComparator());

            // Offline entries are moved to the end, keeping their sorted order: B offline 9, A
            // online 5, C online 3, D offline 1 becomes A, C, B, D.
            List<ParkingInfo> offLineParkings = new ArrayList<>();
            for (ParkingInfo parkingInfo : parkingInfos) {
                if (parkingInfo.getIsOnline() == 0) {
                    offLineParkings.add(parkingInfo);
                }
            }

            for (ParkingInfo p : offLineParkings) {
                parkingInfos.remove(p);
                parkingInfos.add(p);
            }
        }
    }

    public void onItemClick(int position) {
        // position comes from the tapped row and must be within the list.
        getView2().showParkingDetail(parkingInfos.get(position).getParkId());
    }
}
