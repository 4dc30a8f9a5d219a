/*
 * Opens a BagOrderDialog when a parking row is tapped, prefilled with the signed-in user's plate
 * and the tapped parking. Long presses are not consumed.
 */
package com.hikvision.park.bag;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cloud.api.UserSession;
import com.cloud.api.bean.ParkingInfo;
import com.cloud.api.bean.PlateInfo;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.hikvision.park.common.dialog.BagOrderDialog;

import java.util.List;

class ParkingItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {
    final BagableParkingListFragment fragment;
    /**
     * Must be the same list the adapter displays, because the click position indexes into it.
     */
    final List parkingList;

    ParkingItemClickListener(BagableParkingListFragment fragment, List parkingList) {
        this.fragment = fragment;
        this.parkingList = parkingList;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The plate is read from the session on every click, so user info must be present.
        PlateInfo defaultPlateInfo = UserSession.getInstance(fragment.getActivity()).getUserInfo().getPlateInfo();
        new BagOrderDialog(fragment.getActivity(), defaultPlateInfo, (ParkingInfo) parkingList.get(position),
                false).show();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
