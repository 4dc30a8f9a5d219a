/*
 * Handles one page of bargains for BargainListPresenter, keyed by the lastId the page was
 * requested with.
 */
package com.hikvision.park.recharge.detail;

import com.cloud.api.bean.BargainInfo;
import com.cloud.api.response.ApiListResult;

import java.util.List;

class BargainPageCallback implements rx.functions.Action1 {
    final BargainListPresenter presenter;
    final Integer requestPage;

    BargainPageCallback(BargainListPresenter presenter, Integer requestPage) {
        this.presenter = presenter;
        this.requestPage = requestPage;
    }

    @Override
    public void call(Object o) {
        onPageLoaded((ApiListResult<BargainInfo>)o);
    }

    public void onPageLoaded(ApiListResult<BargainInfo> rs){
        List<BargainItemViewModel> viewModels = presenter.toItems(rs.getList());
        // A request with 0 is the first page: it replaces both lists and hasMore, then hands the
        // list to the view, which builds a new adapter.
        if (requestPage == 0){
            presenter.hasMore = rs.getHasMore();

            presenter.bargains.clear();
            presenter.items.clear();

            presenter.bargains.addAll(rs.getList());
            presenter.items.addAll(viewModels);

            presenter.getView2().showBargains(presenter.items);
        }else if(presenter.bargains.get(presenter.bargains.size() - 1).getBargainId().intValue() == requestPage){
            presenter.hasMore = rs.getHasMore();
            presenter.bargains.addAll(rs.getList());
            presenter.items.addAll(viewModels);
            presenter.getView2().refreshList();
        }
    }
}
