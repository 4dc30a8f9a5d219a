/*
 * Receives the lock's configuration from the API, caches it on the presenter so later loads skip
 * the request, and lets the presenter update the view from its share state.
 */
package com.hikvision.park.adminlock.share.sharesetting;

import com.cloud.api.bean.HikLockConfigureInfo;

class LockConfigureAction implements rx.functions.Action1<HikLockConfigureInfo> {

  final ShareSettingPresenter presenter;

  LockConfigureAction(ShareSettingPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void call(HikLockConfigureInfo configureInfo) {
    handleConfigureLoaded(configureInfo);
  }

  public void handleConfigureLoaded(HikLockConfigureInfo configureInfo) {
    presenter.configureInfo = configureInfo;
    presenter.handleConfigureInfo(configureInfo);
  }
}
