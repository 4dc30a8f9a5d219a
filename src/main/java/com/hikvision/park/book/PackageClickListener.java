/*
 * A tap on the package text asks BookOrderCreatePresenter to load the packages for the fragment's
 * parkingId.
 */
package com.hikvision.park.book;

import android.view.View;

class PackageClickListener implements View.OnClickListener {
    final BookOrderCreateFragment fragment;

    PackageClickListener(BookOrderCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((BookOrderCreatePresenter)fragment.presenter).loadPackages(Integer.valueOf(fragment.parkingId));
    }
}
