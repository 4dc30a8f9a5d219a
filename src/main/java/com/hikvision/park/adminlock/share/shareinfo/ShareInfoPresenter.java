/*
 * Requests a lock's share info or a beneficiary delete from the API and routes each result to an
 * action class that updates the view.
 */
package com.hikvision.park.adminlock.share.shareinfo;

import android.content.Context;

import com.hikvision.park.common.base.BasePresenter;

public class ShareInfoPresenter extends BasePresenter<ShareInfoContract.ShareInfoView> {

  String lockCode;

  public ShareInfoPresenter(Context context) {
    super(context);
  }

  public void loadShareInfo(String lockCode) {
    // Stored so that DeleteBeneficiaryAction can reload the same lock after a delete.
    this.lockCode = lockCode;
    addSubscription(api.getBeneficiaryShareInfo(lockCode)
        .subscribe(subscribe(new LoadShareInfoAction(this))));
  }

  public void deleteBeneficiary(String lockCode, Integer beneficiaryId) {
    addSubscription(api.deleteBeneficiary(lockCode, beneficiaryId)
        .subscribe(subscribe(new DeleteBeneficiaryAction(this))));
  }

}
