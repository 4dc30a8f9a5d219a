/*
 * Makes the tapped row's plate the default plate through the presenter.
 */
package com.hikvision.park.user.platelist;

import android.view.View;

import com.cloud.api.bean.PlateInfo;

class DefaultSetClickListener implements View.OnClickListener {
    final PlateListAdapter adapter;

    DefaultSetClickListener(PlateListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The position tag set in convert selects the plate. A plate already marked default
        // returns early, so no request is sent for it.
        int position = (Integer) v.getTag();
        PlateInfo plate = (PlateInfo) adapter.plates.get(position);
        // 已经是默认车牌号，直接返回
        if (adapter.fragment.isDefaultPlate(plate)) {
            return;
        }
        // 设置该车牌为默认车牌
        ((PlateListPresenter) adapter.fragment.presenter).setDefaultPlate(plate);
    }
}
