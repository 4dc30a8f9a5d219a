/*
 * Handles a successful beneficiary delete by showing a success toast and reloading the share info
 * for the lock code the presenter stored on its last load.
 */
package com.hikvision.park.adminlock.share.shareinfo;

class DeleteBeneficiaryAction implements rx.functions.Action1<Void> {

  final ShareInfoPresenter presenter;

  DeleteBeneficiaryAction(ShareInfoPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void call(Void res) {
    handleDeleteResult(res);
  }

  public void handleDeleteResult(Void res) {
    presenter.getView2().showDeleteSuccess();
    presenter.loadShareInfo(presenter.lockCode);
  }
}
