/*
 * Receives the bag-order query result for BagOrderDialog and records the first order, if there is
 * one. On success it always goes on to query packages; on failure it hands off to handleError.
 */
package com.hikvision.park.common.dialog;

import com.cloud.api.bean.BagOrderInfo;
import com.cloud.api.response.ApiListResult;

import rx.Observer;

class BagOrderSubscriber implements Observer<ApiListResult<BagOrderInfo>> {
  final BagOrderDialog dialog;

  BagOrderSubscriber(BagOrderDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onCompleted() {
  }

  @Override
  public void onError(Throwable throwable) {
    dialog.handleError(throwable);
  }

  @Override
  public void onNext(ApiListResult<BagOrderInfo> result) {
    handleBagOrders(result);
  }

  /**
   * An empty list leaves hasBagOrder false, but the package query still runs.
   */
  public void handleBagOrders(ApiListResult<BagOrderInfo> result) {
    if (!result.getList().isEmpty()) {
      dialog.hasBagOrder = true;
      // Only the first order in the list is used.
      dialog.bagOrderInfo = result.getList().get(0);
    }
    // 查询限时月卡数据
    dialog.queryBagPackages();
  }
}
