/*
 * Declares the display callbacks that the share info presenter and its result actions call on the
 * fragment.
 */
package com.hikvision.park.adminlock.share.shareinfo;

import com.cloud.api.bean.HikLockBeneficiaryShareInfo;

public interface ShareInfoContract {

  interface ShareInfoView {

    void showShareInfo(HikLockBeneficiaryShareInfo info);

    void showTitleLayout(boolean visible);

    void showDeleteSuccess();
  }
}
