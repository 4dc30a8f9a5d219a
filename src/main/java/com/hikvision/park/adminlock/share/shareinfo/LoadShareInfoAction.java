/*
 * Receives loaded share info, passes it to the view for display, then shows the list title only
 * when there is at least one beneficiary.
 */
package com.hikvision.park.adminlock.share.shareinfo;

import com.cloud.api.bean.HikLockBeneficiaryShareInfo;

class LoadShareInfoAction implements rx.functions.Action1<HikLockBeneficiaryShareInfo> {

  final ShareInfoPresenter presenter;

  LoadShareInfoAction(ShareInfoPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void call(HikLockBeneficiaryShareInfo shareInfo) {
    handleShareInfo(shareInfo);
  }

  public void handleShareInfo(HikLockBeneficiaryShareInfo shareInfo) {
    presenter.getView2().showShareInfo(shareInfo);
    // For example, a null or empty list hides the title and leaves only the empty view.
    presenter.getView2().showTitleLayout(shareInfo.getList() != null && shareInfo
        .getList().size() > 0);
  }
}
