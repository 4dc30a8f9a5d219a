/*
 * Handles a finished lock delete: it shows the success message through the presenter's view, then
 * asks the presenter to reload the list so the removed lock disappears.
 */
package com.hikvision.park.adminlock.list;

class DeleteLockCallback implements rx.functions.Action1 {
    final LockListPresenter presenter;
    DeleteLockCallback(LockListPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void call(Object result) {
        onDeleteSuccess((Void) result);
    }

    public void onDeleteSuccess(Void result) {
        presenter.getView2().showDeleteSuccess();
        // refresh
        presenter.loadLocks();
    }
}
