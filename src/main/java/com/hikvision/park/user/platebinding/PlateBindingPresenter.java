/*
 * Supplies the plate types shown in the pager and sends the bind and auto-deduction requests.
 * PlateBindCallback stores the bound plate in plateNo so the later deduction request can name it.
 */
package com.hikvision.park.user.platebinding;

import android.content.Context;

import com.hikvision.park.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class PlateBindingPresenter extends BasePresenter<PlateBindingContract.PlateBindingView> {

    /**
     * Set by PlateBindCallback after a successful bind; enableAutoDeduction sends it, so that call
     * must follow a bind.
     */
    String plateNo;

    public PlateBindingPresenter(Context context) {
        super(context);

    }

    /**
     * Fixed order; the pager shows the pages in this same order.
     */
    public void loadPlateTypes() {
        List<Integer> plateTypes = new ArrayList<>();
        plateTypes.add(1);
        plateTypes.add(5);
        plateTypes.add(2);
        getView2().showPlateTypes(plateTypes);
    }

    public void bindPlate(String plateNum, Integer plateType) {
        // Upper-cased for the request, while the callback gets the raw text and upper-cases it
        // again when storing it.
        addSubscription(api.addPlate(plateNum.toUpperCase(),plateType).subscribe(subscribe(new PlateBindCallback(this, plateNum))));
    }

    public void enableAutoDeduction() {
        addSubscription(api.openAutoDeduction(plateNo,1).subscribe(subscribe(new AutoDeductionCallback(this))));
    }
}
