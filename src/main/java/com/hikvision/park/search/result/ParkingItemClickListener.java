/*
 * Dispatches a tap on a result row by the fragment's businessType: 1 opens the bag order dialog
 * with the user's plate, 2 asks the presenter for the lot's booking packages, and any other value
 * opens the lot's detail page.
 */
package com.hikvision.park.search.result;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cloud.api.bean.ParkingInfo;
import com.cloud.api.bean.PlateInfo;
import com.hikvision.park.common.dialog.BagOrderDialog;

import java.util.List;

class ParkingItemClickListener implements com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener {

    final SearchParkingResultFragment fragment;
    final List<ParkingInfo> parkingList;

    ParkingItemClickListener(SearchParkingResultFragment fragment, List<ParkingInfo> parkingList) {
        this.fragment = fragment;
        this.parkingList = parkingList;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // position matches parkingList because showParkingList passes the same list object to the
        // adapter and to this listener.
        ParkingInfo info = parkingList.get(position);
        if (fragment.businessType == 1) {
            PlateInfo plateInfo = fragment.helper2.getUser().getPlateInfo();
            BagOrderDialog dialog = new BagOrderDialog(fragment.getActivity(), plateInfo, info, false);
            dialog.show();
        } else if (fragment.businessType == 2) {
            ((SearchParkingResultPresenter) fragment.presenter).loadParkingPackages(info);
        } else {
            fragment.openParkingDetail(info.getParkId());
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }
}
