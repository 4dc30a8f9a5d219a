/*
 * Forwards the package list loaded by BookOrderCreatePresenter to the view's showPackages.
 */
package com.hikvision.park.book;

import com.cloud.api.bean.BasePackage;
import com.cloud.api.response.ApiListResult;

import rx.functions.Action1;

class PackagesLoadedAction implements Action1 {

    final BookOrderCreatePresenter presenter;

    PackagesLoadedAction(BookOrderCreatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        // The raw Object is cast without a check, so the observable must emit an ApiListResult of
        // BasePackage.
        onPackagesLoaded((ApiListResult<BasePackage>) o);
    }

    public void onPackagesLoaded(ApiListResult<BasePackage> result) {
        presenter.getView2().showPackages(result.getList());
    }
}
