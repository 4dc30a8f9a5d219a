/*
 * Opens ChooseBerthActivity for the tapped parking result. Long presses return false, so they are
 * not consumed.
 */
package com.hikvision.park.parkingregist.locate.searchparking;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hikvision.park.parkingregist.locate.chooseberth.ChooseBerthActivity;

import java.io.Serializable;

class ParkingItemClickListener implements com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener {
  final SearchParkingFragment fragment;

  ParkingItemClickListener(final SearchParkingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
    Intent intent = new Intent(fragment.getActivity(), ChooseBerthActivity.class);
    Bundle bundle = new Bundle();
    // position indexes the fragment's parkingList, which showParkingList refills before notifying
    // the adapter. The entry travels as "parking_info" inside a nested Bundle stored under the
    // "bundle" extra.
    bundle.putSerializable("parking_info", ((Serializable) fragment.parkingList.get(position)));
    intent.putExtra("bundle", bundle);
    fragment.startActivity(intent);

  }

  @Override
  public boolean onItemLongClick(final View view, final RecyclerView.ViewHolder viewHolder, final int position) {
    return false;
  }
}
