/*
 * Click handler for the bargain-detail entry on the recharge screen; it launches
 * BargainListActivity, using the fragment's host activity as the intent context and the fragment
 * to start it.
 */
package com.hikvision.park.recharge;

import android.content.Intent;
import android.view.View;

import com.hikvision.park.recharge.detail.BargainListActivity;

class BargainEntryClickListener  implements View.OnClickListener {
    final RechargeFragment fragment;

    BargainEntryClickListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), BargainListActivity.class);
        fragment.startActivity(intent);
    }
}
