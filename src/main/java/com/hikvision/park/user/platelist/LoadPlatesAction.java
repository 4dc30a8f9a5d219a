/*
 * Applies a fresh plate list from the server to the presenter's list and to the view.
 */
package com.hikvision.park.user.platelist;

import com.cloud.api.bean.PlateInfo;
import com.cloud.api.response.ApiListResult;

import java.util.List;

class LoadPlatesAction
        implements rx.functions.Action1<ApiListResult<PlateInfo>> {
    final PlateListPresenter presenter;

    LoadPlatesAction(PlateListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(ApiListResult<PlateInfo> plateListResult) {
        handle(plateListResult);
    }

    public void handle(ApiListResult<PlateInfo> plateListResult) {
        // The list is cleared first so that a reload replaces the rows instead of appending to
        // them. The same list object is then passed to showPlates.
        presenter.plates.clear();
        List<PlateInfo> plates = plateListResult.getList();
        if (plates == null || plates.isEmpty()) {
            // When there are no plates, the locally stored plate is cleared.
            presenter.helper.setPlate(null);
        } else {
            presenter.plates.addAll(plateListResult.getList());
            for (PlateInfo plateInfo : plates) {
                // The first plate whose isDefault is 1 is synced to local storage. If no plate is
                // flagged, local storage is left untouched.
                if (plateInfo.getIsDefault() != null && plateInfo.getIsDefault() == 1) {
                    presenter.updateCurrentPlate(plateInfo);
                    break;
                }
            }
        }
        ((PlateListContract.View2)
                presenter.getView2()).showPlates(presenter.plates);
    }
}
