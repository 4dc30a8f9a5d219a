/*
 * Opens the plate list in choose mode, with the flag nested in a "bundle" extra, and waits for the
 * chosen plate under request code 256, which BagOrderCreateFragment.onActivityResult handles.
 */
package com.hikvision.park.bag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hikvision.park.user.platelist.PlateListActivity;

class PlateLayoutClickListener implements View.OnClickListener {
    final BagOrderCreateFragment fragment;

    PlateLayoutClickListener(BagOrderCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), PlateListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("choose_mode", true);
        intent.putExtra("bundle", bundle);
        fragment.startActivityForResult(intent, 256);
    }
}
