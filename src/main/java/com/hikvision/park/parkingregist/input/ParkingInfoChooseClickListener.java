/*
 * Returns the tapped parking to the caller: the item at the clicked position goes into the result
 * intent as parking_info, the result is RESULT_OK, and the chooser activity finishes.
 * ParkingRegistFragment reads it under request code 1001.
 */
package com.hikvision.park.parkingregist.input;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.Serializable;

class ParkingInfoChooseClickListener implements com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener {
    final ParkingInfoChooseFragment fragment;

    ParkingInfoChooseClickListener(ParkingInfoChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        Intent intent = new Intent();
        intent.putExtra("parking_info", (Serializable) fragment.parkingInfos.get(position));
        fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        fragment.getActivity().finish();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return true;
    }
}
