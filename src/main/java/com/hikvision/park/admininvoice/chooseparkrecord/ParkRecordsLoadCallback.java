/*
 * Applies one page of records to the presenter. A recordId of 0 marks a first-page load, which
 * replaces both lists. It then shows the empty state, builds the list, or, after an invoice,
 * refreshes the existing adapter and clears the selection. Any other recordId appends rows, but
 * only while it still equals the last loaded record id, so late replies are dropped.
 */
package com.hikvision.park.admininvoice.chooseparkrecord;

import android.text.TextUtils;

import com.cloud.api.bean.ParkRecordInfo;
import com.cloud.api.response.ApiListResult;

import java.util.List;

/**
 * Description : 记录加载成功回调
 */

class ParkRecordsLoadCallback implements rx.functions.Action1 {

    final ChooseParkRecordPresenter presenter;
    final Integer recordId;

    ParkRecordsLoadCallback(ChooseParkRecordPresenter presenter,
                            Integer recordId) {
        this.presenter = presenter;
        this.recordId = recordId;
    }

    @Override
    public void call(Object o) {
        handleRecords((ApiListResult<ParkRecordInfo>) o);
    }

    public void handleRecords(ApiListResult<ParkRecordInfo> result) {
        List<ParkRecordViewModel> viewModels = presenter.toViewModels(result.getList());
        if (recordId == 0) {
            presenter.nextCursor = result.getHasMore();
            // Rows present before the reload mean showRecords already built an adapter on this
            // same list. In that case the reload only refreshes it instead of building a new one.
            boolean fromInvoice = presenter.viewModels.size() > 0 ? true : false;
            presenter.parkRecords.clear();
            presenter.viewModels.clear();
            presenter.parkRecords.addAll(result.getList());
            if (presenter.parkRecords.size() == 0) {
                //显示空记录
                presenter.getView2().showEmptyState();
            } else {
                // Every row of a new first page is selectable, because the selection is reset
                // below.
                for (ParkRecordViewModel viewModel : viewModels) {
                    viewModel.selectable.set(true);
                }
                //显示一页记录
                presenter.viewModels.addAll(viewModels);
                if (fromInvoice) {
                    //重置选中/可选中
                    presenter.selectedGroupId = "-1";
                    // The new view model objects carry no selection, so the totals shown are reset
                    // to zero to match.
                    presenter.getView2().refreshList();
                    presenter.getView2().showSelection(0, 0);
                } else {
                    presenter.getView2().showRecords(presenter.viewModels);
                }
            }
        } else {
            //如果不是当前内部记录列表的最后一个，说明过时的异步调用，直接忽略
            if (presenter.parkRecords.get(presenter.parkRecords.size() - 1).getRecordId() == recordId) {
                //加载成功
                presenter.nextCursor = result.getHasMore();
                presenter.parkRecords.addAll(result.getList());
                // Appended rows follow the current selection. With no group selected ("-1"), every
                // row is selectable; otherwise only rows of the selected group are. For example,
                // with group "7" selected, a new row in group "8" is disabled.
                for (ParkRecordViewModel viewModel : viewModels) {
                    viewModel.selectable.set(
                            TextUtils.equals(presenter.selectedGroupId, "-1") ||
                                    TextUtils.equals(presenter.selectedGroupId, viewModel.groupId.get()));
                }
                // The adapter holds this same list, so refreshList is enough to show the appended
                // rows.
                presenter.viewModels.addAll(viewModels);
                presenter.getView2().refreshList();
            }
        }
    }
}
