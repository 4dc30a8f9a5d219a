/*
 * Applies a successful set-default reply locally. It stores the plate as the current plate and
 * flags it as the only default in the presenter's list before redrawing.
 */
package com.hikvision.park.user.platelist;

import com.cloud.api.bean.PlateInfo;

class SetDefaultAction implements rx.functions.Action1<PlateInfo> {
    final PlateListPresenter presenter;
    final PlateInfo info;

    SetDefaultAction(PlateListPresenter presenter, PlateInfo info) {
        this.presenter = presenter;
        this.info = info;
    }

    @Override
    public void call(PlateInfo plateInfo) {
        handle(plateInfo);
    }

    public void handle(PlateInfo t) {
        info.setIsDefault(1);
        ((PlateListContract.View2)
                presenter.getView2()).showSetDefaultSuccess();
        presenter.helper.setPlate(info);
        // Plates are compared by plate id, so every other plate is cleared to 0 and the matching
        // plate is set to 1.
        for (PlateInfo plate : presenter.plates) {
            if (plate.getPlateId().intValue() != info.getPlateId().intValue()) {
                plate.setIsDefault(0);
            } else {
                plate.setIsDefault(1);
            }
        }
        ((PlateListContract.View2)
                presenter.getView2()).notifyDataChanged();
    }
}
