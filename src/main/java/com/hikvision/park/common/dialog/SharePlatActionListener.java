/*
 * Turns each share outcome into toast text and posts it to the dialog's handler: success, cancel,
 * or an error message built from the code and platform.
 */
package com.hikvision.park.common.dialog;

import android.os.Message;
import android.text.TextUtils;

import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.hikvision.park.yuyao.R;

import java.util.HashMap;

class SharePlatActionListener implements PlatActionListener {
  final ShareDialog dialog;

  SharePlatActionListener(ShareDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
    // With no handler, nothing is posted and the dialog stays open.
    if (dialog.handler != null) {
      //分享成功
      Message msg = dialog.handler.obtainMessage();
      msg.obj = dialog.getString(R.string.share_success);
      dialog.handler.sendMessage(msg);
    }
  }

  @Override
  public void onError(Platform platform, int i, int errorCode, Throwable throwable) {
    String errorMsg;
    if (dialog.handler != null) {
      //分享失败
      Message msg = dialog.handler.obtainMessage();
      // For code 40009 the text is the not-installed message for QQ or WeChat, chosen by
      // platformName; WeChat and Moments share the WeChat name.
      if (errorCode == 40009) {
        if (TextUtils.equals(dialog.platformName, QQ.Name)) {
          errorMsg = dialog.getString(R.string.app_not_installed_format, dialog.getString(R.string.qq));
        } else if (TextUtils.equals(dialog.platformName, Wechat.Name)
            || TextUtils.equals(dialog.platformName, WechatMoments.Name)) {
          errorMsg = dialog.getString(R.string.app_not_installed_format, dialog.getString(R.string
              .wxchat));
        } else {
          // An unknown platform name gives an empty toast, but the dialog still closes.
          errorMsg = "";
        }
      } else {
        // For other codes the throwable's message is used if it is not empty; otherwise the
        // error_code text carries the number, e.g. 40001 becomes the formatted error_code string.
        errorMsg = dialog.getString(R.string.share_fail_with_reason,
            TextUtils.isEmpty(throwable.getMessage()) ?
                dialog.getString(R.string.error_code, errorCode) : throwable.getMessage());
      }
      msg.obj = errorMsg;
      dialog.handler.sendMessage(msg);
    }
  }

  @Override
  public void onCancel(Platform platform, int i) {
    if (dialog.handler != null) {//分享取消
      Message msg = dialog.handler.obtainMessage();
      msg.obj = dialog.getString(R.string.share_cancel);
      dialog.handler.sendMessage(msg);
    }
  }
}
