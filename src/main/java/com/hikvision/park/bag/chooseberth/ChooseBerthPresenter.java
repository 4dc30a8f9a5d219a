/*
 * Presenter for the choose-berth screen. It only forwards construction and view attachment to
 * BasePresenter and adds no behavior of its own.
 */
package com.hikvision.park.bag.chooseberth;

import android.content.Context;

import com.hikvision.park.common.base.BasePresenter;

public class ChooseBerthPresenter extends BasePresenter<ChooseBerthContract.View2> {

    public ChooseBerthPresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(ChooseBerthContract.View2 view) {
        super.attachView(view);
    }
}
