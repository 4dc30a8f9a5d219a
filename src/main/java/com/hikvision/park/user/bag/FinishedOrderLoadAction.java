/*
 * Merges one page of expired bag orders into the presenter's shared finishedOrders list and
 * refreshes the view. The page type it was built with decides whether the page replaces the list
 * or extends it.
 */
package com.hikvision.park.user.bag;

import com.cloud.api.bean.BagOrderInfo;
import com.cloud.api.response.ApiListResult;

class FinishedOrderLoadAction implements rx.functions.Action1<ApiListResult<BagOrderInfo>> {

    final UserBagListPresenter presenter;

    final Integer pageType;

    FinishedOrderLoadAction(UserBagListPresenter presenter, Integer pageType) {
        this.presenter = presenter;
        this.pageType = pageType;
    }

    @Override
    public void call(ApiListResult<BagOrderInfo> result) {
        onFinishedPageLoaded(result);
    }

    public void onFinishedPageLoaded(ApiListResult<BagOrderInfo> result) {
        // The has-more flag is stored first, so a later loadMoreFinished call knows whether
        // another page exists.
        presenter.finishedCursor = result.getHasMore();
        // Page type 0 is the first page; any other value is the bag id that the next page was
        // requested after.
        if (pageType == 0) {
            // Only the very first load hands the list instance to the view; later loads change
            // that same instance and only notify.
            if (presenter.finishedOrders.size() == 0) {
                // 第一次加载
                presenter.finishedOrders.addAll(result.getList());
                presenter.getView2().showExpiredBags(presenter.finishedOrders);
            } else {
                // 重新加载第一页
                presenter.finishedOrders.clear();
                presenter.finishedOrders.addAll(result.getList());
                presenter.getView2().notifyExpiredDataChanged();
            }
        } else {
            // 加载更多
            presenter.finishedOrders.addAll(result.getList());
            presenter.getView2().notifyExpiredDataChanged();
        }
    }

}
