/*
 * Handles a successful add-lock request: with role type 1 and scan business type 1 the view offers
 * lock sharing, and otherwise it shows plain success.
 */
package com.hikvision.park.adminlock.add;

class AddLockCallback implements rx.functions.Action1 {

    final ConfirmAddLockPresenter presenter;
    final Integer roleType;

    AddLockCallback(ConfirmAddLockPresenter presenter, Integer roleType) {
        this.presenter = presenter;
        this.roleType = roleType;
    }

    @Override
    public void call(Object aVoid) {
        onLockAdded((Void) aVoid);
    }

    public void onLockAdded(Void aVoid) {
        // roleType must be non-null, since intValue is called on it; scanBusinessType is the value
        // the fragment set in onResume.
        if (roleType.intValue() == 1 && presenter.scanBusinessType == 1) {
            presenter.getView2().showShareDialog();
        } else {
            presenter.getView2().showAddSuccess();
        }
    }
}
