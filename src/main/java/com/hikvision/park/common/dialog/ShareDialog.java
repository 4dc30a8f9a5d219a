/*
 * Share sheet fragment that builds, in onCreate, one signed share URL and one ShareParams for
 * either the app or a parking lot, taken from its arguments. The view binds the QQ, WeChat, WeChat
 * Moments and cancel buttons to small listener classes. Each share call records platformName and
 * passes the shared SharePlatActionListener to JShareInterface. The listener's result text goes
 * through ShareHandler, which shows a toast and closes the fragment. If the params could not be
 * built, the share buttons only log an error.
 */
package com.hikvision.park.common.dialog;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.cloud.api.ApiBase;
import com.cloud.api.util.ApiSigner;
import com.hikvision.common.logging.Log4J;
import com.hikvision.park.common.storage.StoragePaths;
import com.hikvision.park.yuyao.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 分享弹框
 */
public class ShareDialog extends AppCompatDialogFragment {

  private static final Logger logger = Logger.getLogger(ShareDialog.class);

  /**
   * Stays null when the URL could not be built; every share method checks this before sharing.
   */
  private ShareParams shareParams;
  /**
   * Created when the fragment is constructed, so it is bound to that thread's looper; share
   * results are posted here so the toast and dismiss run on that thread.
   */
  Handler handler = new ShareHandler(this);
  /**
   * Set by the most recent share call; SharePlatActionListener.onError reads it to name the
   * missing app.
   */
  String platformName;

  /**
   * 从下往上滑入动画
   */
  private TranslateAnimation slideAnimation;

  public ShareDialog() {
    setStyle(STYLE_NORMAL, R.style.FullWindowDialog);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Arguments must be set and share_type must be present; for a park share park_id must be
    // present too, because createParkShareUrl calls toString on it.
    Bundle arguments = getArguments();
    Integer shareType = (Integer) arguments.get("share_type");
    Integer parkId = (Integer) arguments.get("park_id");
    String parkName = (String) arguments.get("park_name");
    if (shareType == null) {
      throw new IllegalArgumentException("share type is empty");
    }
    shareContent(shareType, parkId, parkName);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  private void shareContent(Integer shareType, Integer parkId, String parkName) {
    String title;
    String text;
    String url;
    // Type 2 shares the app and type 1 shares a parking lot; any other type leaves url null, so no
    // params are built.
    if (shareType == 2) {//分享app
      title = getString(com.hikvision.common.R.string.app_name);
      text = getString(R.string.parking_good_helper);
      url = createAppShareUrl();
    } else if (shareType == 1) {//分享停车场
      title = parkName;
      text = getString(R.string.parking_info_share);
      url = createParkShareUrl(parkId);
    } else {
      title = null;
      text = null;
      url = null;
    }
    // Signing failures and unknown types both end here, with shareParams left null.
    if (TextUtils.isEmpty(url)) {
      logger.error("Share url create fail");
      return;
    }
    shareParams = new ShareParams();
    shareParams.setTitle(title);
    shareParams.setText(text);
    shareParams.setShareType(3);
    shareParams.setUrl(url);
    // The icon is written once into PUSH_DIR as push_icon.png and reused by later shares.
    File pushPath = new File(StoragePaths.PUSH_DIR);
    if (pushPath.exists() || pushPath.mkdirs()) {
      File shareImagePath = new File(StoragePaths.PUSH_DIR + "push_icon.png");//分享图片地址
      // An existing file is reused as it is and not rewritten.
      if (!shareImagePath.exists()) {
        FileOutputStream fos = null;
        try {
          fos = new FileOutputStream(shareImagePath);
          BitmapDrawable pushIconDrawable =
              (BitmapDrawable) getResources().getDrawable(R.drawable.jpush_notification_icon);
          // PNG is lossless, so the quality value 100 has no effect on the output.
          pushIconDrawable.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (IOException e) {
          // A write failure is printed and the partial file removed, so no image path is set below.
          e.printStackTrace();
          shareImagePath.delete();
        } finally {
          if (fos != null) {
            try {
              fos.close();
            } catch (IOException e) {
              e.printStackTrace();
            }
          }
        }
      }
      // The image is attached only if the file exists, so a failed write still shares the link
      // without an image.
      if (shareImagePath.exists()) {
        shareParams.setImagePath(shareImagePath.getAbsolutePath());
      }
    } else {
      logger.error("Push icon storage path mkdirs fail");
    }
  }

  /**
   * sr (from ApiSigner.generateRandom()), ts (epoch milliseconds) and appId are signed together, and the
   * same strings go into the query. Returns null when signing fails.
   */
  private String createAppShareUrl() {
    String url = null;
    // The result has the form base URL + "v1/mobile/shareApp?appId=…&sr=…&ts=…&sign=…", with the
    // same sr and ts strings that were signed.
    StringBuilder urlBuilder = new StringBuilder(ApiBase.getBaseUrl(getContext()));
    Map<String, String> params = new HashMap<>();
    String sr = String.valueOf(ApiSigner.generateRandom());
    String ts = String.valueOf(System.currentTimeMillis());
    params.put("sr", sr);
    params.put("ts", ts);
    params.put("appId", getContext().getPackageName());
    // sign stays null after an exception, and TextUtils.isEmpty treats null and an empty string
    // alike as failure.
    String sign = null;
    try {
      sign = ApiSigner.sign(params);
    } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
      logger.fatal(Log4J.getErrorInfoFromException(e));
    }
    if (TextUtils.isEmpty(sign)) {
      logger.warn("sign failed");
    } else {
      urlBuilder.append("v1/mobile/").append("shareApp").append("?").append("appId=")
          .append(getContext().getPackageName()).append("&").append("sr=").append(sr).append("&")
          .append("ts=").append(ts).append("&").append("sign=").append(sign);
      url = urlBuilder.toString();
    }
    return url;
  }

  /**
   * Works like createAppShareUrl, but parkId is also signed and goes first in the shareParkingLot
   * query.
   */
  private String createParkShareUrl(Integer parkId) {
    String url = null;
    StringBuilder urlBuilder = new StringBuilder(ApiBase.getBaseUrl(getContext()));
    Map<String, String> params = new HashMap<>();
    String sr = String.valueOf(ApiSigner.generateRandom());
    String ts = String.valueOf(System.currentTimeMillis());
    params.put("sr", sr);
    params.put("ts", ts);
    params.put("appId", getContext().getPackageName());
    params.put("parkId", parkId.toString());
    String sign = null;
    try {
      sign = ApiSigner.sign(params);
    } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
      logger.fatal(Log4J.getErrorInfoFromException(e));
    }
    if (TextUtils.isEmpty(sign)) {
      logger.warn("sign failed");
    } else {
      urlBuilder.append("v1/mobile/").append("shareParkingLot").append("?")
          .append("parkId=").append(parkId).append("&").append("appId=")
          .append(getContext().getPackageName()).append("&").append("sr=").append(sr)
          .append("&").append("ts=").append(ts).append("&").append("sign=").append(sign);
      url = urlBuilder.toString();
    }
    return url;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Each button gets a listener holding this fragment, and the listener calls the matching share
    // method or dismiss.
    View view = inflater.inflate(R.layout.dialog_fragment_share, container, false);
    //设置点击事件
    TextView wechatMomentsTv = (TextView) view.findViewById(R.id.wechat_moments_tv);
    wechatMomentsTv.setOnClickListener(new WechatMomentsClickListener(this));
    TextView wechatTv = (TextView) view.findViewById(R.id.wechat_tv);
    wechatTv.setOnClickListener(new WechatClickListener(this));
    TextView qqTv = (TextView) view.findViewById(R.id.qq_tv);
    qqTv.setOnClickListener(new QqClickListener(this));
    Button cancelBtn = (Button) view.findViewById(R.id.cancel_btn);
    cancelBtn.setOnClickListener(new ShareCancelClickListener(this));
    //设置从下往上滑入的动画
    initSlideAnimation();
    LinearLayout shareLayout = (LinearLayout) view.findViewById(R.id.share_layout);
    // The layout is made visible only after the animation starts, so it appears already sliding.
    shareLayout.startAnimation(slideAnimation);
    shareLayout.setVisibility(View.VISIBLE);
    return view;
  }

  private void initSlideAnimation() {
    // Moves the view from one full height of itself below its place up to its place, with no
    // horizontal movement, over the 500 ms set below.
    slideAnimation = new TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
        0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f
    );
    slideAnimation.setDuration(500);
  }

  /**
   * The three share methods differ only in the platform name, which they store before sharing so
   * that errors can name the right app.
   */
  final void shareToQq() {
    if (shareParams == null) {
      logger.error("Share params create fail");
    } else {
      platformName = QQ.Name;
      JShareInterface.share(QQ.Name, shareParams, platListener);
    }
  }

  final void shareToWechat() {
    if (shareParams == null) {
      logger.error("Share params create fail");
    } else {
      platformName = Wechat.Name;
      JShareInterface.share(Wechat.Name, shareParams, platListener);
    }
  }

  final void shareToWechatMoments() {
    if (shareParams == null) {
      logger.error("Share params create fail");
    } else {
      platformName = WechatMoments.Name;
      JShareInterface.share(WechatMoments.Name, shareParams, platListener);
    }
  }

  /**
   * One listener serves all three platforms; it gets the dialog at construction and reads
   * platformName only when a callback arrives.
   */
  private PlatActionListener platListener = new SharePlatActionListener(this);

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
  }
}
