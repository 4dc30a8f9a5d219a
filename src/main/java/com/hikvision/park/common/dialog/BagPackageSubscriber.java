/*
 * Chooses which package list BagOrderDialog offers, warns when none applies, and dismisses the
 * dialog, which is the step that opens the picker.
 */
package com.hikvision.park.common.dialog;

import com.cloud.api.bean.BagPackageInfo;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.yuyao.R;

import rx.Observer;

class BagPackageSubscriber implements Observer<BagPackageInfo> {
  final BagOrderDialog dialog;

  BagPackageSubscriber(BagOrderDialog dialog) {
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
  public void onNext(BagPackageInfo info) {
    handlePackageInfo(info);
  }

  public void handlePackageInfo(BagPackageInfo info) {
    if (dialog.hasBagOrder) {
      // 已有月卡订单时，购买套餐的类型要和订单的type一致
      if (dialog.bagOrderInfo.getBerthType() == 2) {
        dialog.bagPackages = info.getWithLockBerth();
      } else {
        dialog.bagPackages = info.getGeneralBerth();
      }
    } else {
      // Without an order, capacity 1 or 3 selects the general packages and 2 selects the
      // lock-berth ones; a null or other capacity leaves bagPackages unset.
      Integer capacity = info.getCapacity();
      if (capacity != null) {
        if (capacity == 1 || capacity == 3) {
          dialog.bagPackages = info.getGeneralBerth();
        } else if (capacity == 2) {
          dialog.bagPackages = info.getWithLockBerth();
        }
      }
    }
    if (dialog.bagPackages == null || dialog.bagPackages.isEmpty()) {
      ToastUtils.showShortToast(dialog.getContext(), dialog.getContext().getString(R.string.cannot_bag), false);
    }
    // This dismiss triggers BagOrderDialog.onDismiss, which shows the picker when the list is not
    // empty.
    dialog.dismiss();
  }
}
