/*
 * When the share checkbox is tapped, asks the presenter to switch to the opposite of the
 * fragment's current share state.
 */
package com.hikvision.park.adminlock.share.sharesetting;

import android.view.View;

class ShareStateClickListener implements View.OnClickListener {

  final ShareSettingFragment fragment;

  ShareStateClickListener(ShareSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.presenter.showShareState(!fragment.isShared);
  }
}
