/*
 * Loads and saves one lock's share configuration and reports the result to the view. A lock whose
 * own share state is null or 2 is shown closed without a request; otherwise its configuration is
 * fetched once, cached by LockConfigureAction, and turned into a view update by
 * handleConfigureInfo. Saves go to the API, and ShareSettingCallback handles the answer.
 */
package com.hikvision.park.adminlock.share.sharesetting;

import android.content.Context;
import android.text.TextUtils;

import com.cloud.api.bean.HikLock;
import com.cloud.api.bean.HikLockConfigureInfo;
import com.hikvision.park.common.base.BasePresenter;

import org.apache.log4j.Logger;

public class ShareSettingPresenter extends BasePresenter<ShareSettingContract.ShareSettingView> {

  public static final Logger logger = Logger.getLogger(ShareSettingPresenter.class);

  // 标记是否分享中
  boolean isSharing = false;
  HikLock hikLock;
  /**
   * Null until the first fetch; once it is set, loadShareState reuses it and makes no new request.
   */
  HikLockConfigureInfo configureInfo;

  public ShareSettingPresenter(Context context) {
    super(context);
  }

  public void loadShareState(HikLock hikLock) {
    this.hikLock = hikLock;
    if (hikLock.getShareState() == null || hikLock.getShareState() == 2) {
      // 未设置分享
      getView2().showShareClosed();
      isSharing = false;
    } else {
      if (configureInfo != null) {
        handleConfigureInfo(configureInfo);
      } else {
        //获取门锁配置信息
        addSubscription(api.getLockConfigureInfo(hikLock.getLockCode())
            .subscribe(subscribe(new LockConfigureAction(this))));
      }
    }
  }

  public void saveShareConfig(boolean isShare, String limit, String date, String lockCode) {
    // Only saves with sharing on are validated; a close is sent even with empty fields.
    if (isShare) {
      // The date is checked first, so with both fields empty only the missing-date toast shows.
      if (TextUtils.isEmpty(date)) {
        getView2().showEndValidDateNull();
        return;
      } else if (TextUtils.isEmpty(limit)) {
        getView2().showShareLimitNull();
        return;
      }
    }
    // share state: 1 = shared, 2 = not shared
    addSubscription(api.setLockShareConfigure(lockCode, TextUtils.isEmpty(limit) ? null
        : Integer.parseInt(limit), isShare ? 1 : 2, date)
        .subscribe(subscribe(new ShareSettingCallback(this, isShare, limit, date))));
  }

  /**
   * Turning sharing on saves at once, while turning it off first asks for confirmation.
   */
  public void showShareState(boolean isShare) {
    if (isShare) {
      getView2().onShareEnabled();
    } else {
      getView2().showCloseShareConfirm();
    }
  }

  void handleConfigureInfo(HikLockConfigureInfo configureInfo) {
    // A null state is only logged, and the view is left as it was.
    if (configureInfo.getShareState() == null) {
      logger.error("lock share state is null!");
      isSharing = false;
    } else if (configureInfo.getShareState() == 1) {
      // 已经设置分享信息
      getView2().showShareSetting(configureInfo);
      isSharing = true;
    } else {
      // 还未对其他人共享
      getView2().showShareClosed();
      isSharing = false;
    }
  }
}
