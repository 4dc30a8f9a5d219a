/*
 * Returns the tapped parking to the berth screen. It packs the parking under "parking_info" inside
 * a "bundle" extra, sets that as the activity result and finishes.
 * ChooseBerthActivity.onActivityResult then hands it to updateParkingFromResult.
 */
package com.hikvision.park.parkingregist.locate.chooseparking;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hikvision.park.parkingregist.locate.chooseberth.ChooseBerthActivity;

import java.io.Serializable;
import java.util.List;

class ParkingItemClickListener implements com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener {
    final ChooseParkingFragment fragment;
    final List parkingList;

    ParkingItemClickListener(ChooseParkingFragment chooseParkingFragment, List parkingInfoList) {
        this.fragment = chooseParkingFragment;
        this.parkingList = parkingInfoList;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        Intent intent = new Intent(fragment.getActivity(), ChooseBerthActivity.class);
        Bundle bundle = new Bundle();
        // The berth screen reads the value back with getSerializable, so it must go in as a
        // Serializable.
        bundle.putSerializable("parking_info", (Serializable) parkingList.get(position));
        intent.putExtra("bundle", bundle);
        // ChooseBerthActivity compares resultCode with 101, so a plain RESULT_OK would be ignored
        // there.
        fragment.getActivity().setResult(ChooseParkingFragment.CHOOSE_BERTH_REQUEST_CODE, intent);
        fragment.getActivity().finish();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
