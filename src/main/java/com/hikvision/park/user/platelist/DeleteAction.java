/*
 * Handles a successful delete reply by showing a toast and then reloading the whole list from the
 * server, rather than removing the row locally.
 */
package com.hikvision.park.user.platelist;

class DeleteAction implements rx.functions.Action1<Void> {

    final PlateListPresenter presenter;
    DeleteAction(PlateListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Void aVoid) {
        handle(aVoid);
    }

    public void handle(Void t) {
        ((PlateListContract.View2)
                presenter.getView2()).showDeleteSuccess();
        presenter.loadPlates();
    }
}
