/*
 * Sends the plate list screen's server requests and holds the plate list the view displays. Each
 * request is subscribed through the base presenter's subscribe helper with an action class that
 * handles the reply and updates the view. The subscription is then registered with
 * addSubscription.
 */
package com.hikvision.park.user.platelist;

import android.content.Context;
import android.text.TextUtils;

import com.cloud.api.bean.PlateInfo;
import com.hikvision.park.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 车辆列表页面对应的Presenter. <br/>
 *
 */
public class PlateListPresenter extends BasePresenter<PlateListContract.View2> {

    private static final Logger logger = Logger
            .getLogger(PlateListPresenter.class);

    /**
     * Shared with the view: LoadPlatesAction fills this list, and SetDefaultAction and
     * DeductionAction edit its items in place.
     */
    List<PlateInfo> plates = new ArrayList<>();

    public PlateListPresenter(Context context) {
        super(context);
    }

    public void loadPlates() {
        addSubscription(api.getPlateList().subscribe(subscribe(new LoadPlatesAction(this))));
    }

    /**
     * Rewrites the stored plate when none is stored, when the given plate is null, or when the
     * number or colour differs. For example, a matching plate number with colour 1 stored and
     * colour 2 received triggers an update.
     */
    final void updateCurrentPlate(PlateInfo plate) {
        // 本地保存的车牌与服务器返回的默认车牌号码或颜色不一致时，更新本地保存的车牌
        PlateInfo localPlate = helper.getPlate();
        if (localPlate == null || plate == null ||
                !TextUtils.equals(localPlate.getPlateNo(), plate.getPlateNo()) ||
                localPlate.getPlateColor().intValue() != plate.getPlateColor().intValue()) {
            helper.setPlate(plate);
        }
    }

    /**
     * 设置默认车辆.
     * @param plate 车辆信息
     */
    public void setDefaultPlate(PlateInfo plate) {
        // The last argument, 1, requests default status for this plate.
        addSubscription(api.updatePlateInfo(plate.getPlateId(), plate.getPlateNo(),
                plate.getPlateColor(), 1).subscribe(subscribe(new SetDefaultAction(this, plate))));
    }

    /**
     * 设置自动抵扣.
     * @param plateNo 车牌号码
     * @param deductionState 抵扣状态
     */
    public void setDeduction(String plateNo, int deductionState) {
        addSubscription(api.setAutoDeduction(plateNo, deductionState)
                .subscribe(subscribe(new DeductionAction(this, deductionState, plateNo))));
    }

    /**
     * 删除车辆.
     * @param plate 车辆信息
     */
    public void deletePlate(PlateInfo plate) {
        addSubscription(api.deletePlate(plate.getPlateId().toString()).subscribe(subscribe(new DeleteAction(this))));
    }
}
