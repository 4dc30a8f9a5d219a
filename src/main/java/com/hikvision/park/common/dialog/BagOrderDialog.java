/*
 * Shows a progress animation while it asks the server for the plate's latest bag order at one
 * park, then for that park's packages, and offers the packages in a picker once it closes.
 * BagOrderSubscriber and BagPackageSubscriber get the results and write them into the
 * package-private fields hasBagOrder, bagOrderInfo and bagPackages. The package query starts only
 * from the order callback, so the order state is known before packages are filtered.
 * BagPackageSubscriber then dismisses the dialog, and onDismiss cancels the requests and opens
 * PackagePickerDialog. A picked package goes through BagPackageItemClickListener to either
 * selectListener or startBagOrderCreate. Errors from either request go to handleError.
 */
package com.hikvision.park.common.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.cloud.api.ParkingApi;
import com.cloud.api.UserSession;
import com.cloud.api.bean.BagOrderInfo;
import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.ParkingInfo;
import com.cloud.api.bean.PlateInfo;
import com.cloud.api.exception.NetworkException;
import com.cloud.api.exception.ServerException;
import com.hikvision.common.logging.Log4J;
import com.hikvision.common.util.SPUtils;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.bag.BagOrderCreateActivity;
import com.hikvision.park.common.third.jpush.JPushManager;
import com.hikvision.park.loginregister.login.LoginActivity;
import com.hikvision.park.yuyao.R;

import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class BagOrderDialog extends android.support.v7.app.AppCompatDialog implements DialogInterface.OnDismissListener {

  private static final Logger logger = Logger.getLogger(BagOrderDialog.class);

  private FragmentActivity activity;

  /**
   * Holds both requests so that onDismiss can cancel them together; it stays null until onStart
   * runs.
   */
  private CompositeSubscription subscription;
  private ParkingApi apiClient;

  /**
   * Along with plateColor, this is sent to both queries; a null PlateInfo sends an empty plate and
   * colour 1.
   */
  private String plateNo;
  private Integer plateColor;
  private Integer parkId;
  private ParkingInfo parkingInfo;

  /**
   * Set by BagOrderSubscriber; BagPackageSubscriber reads it to pick the berth list that matches
   * the existing order.
   */
  boolean hasBagOrder = false;
  BagOrderInfo bagOrderInfo;
  /**
   * Filled by BagPackageSubscriber and read in onDismiss; it stays null when no list matched.
   */
  ArrayList<BasePackage> bagPackages;

  /**
   * Only when this is true and selectListener is set does a picked package go to the listener
   * instead of BagOrderCreateActivity.
   */
  boolean useSelectListener;
  BagPackageSelectListener selectListener;

  /**
   * 构造函数
   *
   * @param activity       所需activity
   * @param plateInfo      车牌颜色和号码
   * @param parkingInfo    停车场信息
   */
  public BagOrderDialog(FragmentActivity activity, PlateInfo plateInfo,
                        ParkingInfo parkingInfo, boolean useSelectListener) {
    super(activity, R.style.BlankDialog);
    setCanceledOnTouchOutside(false);
    setCancelable(true);
    //初始化成员信息
    this.parkId = parkingInfo.getParkId();
    if (plateInfo == null) {
      plateNo = "";
      plateColor = 1;
    } else {
      this.plateNo = plateInfo.getPlateNo();
      this.plateColor = plateInfo.getPlateColor();
    }
    this.activity = activity;
    this.parkingInfo = parkingInfo;
    this.useSelectListener = useSelectListener;
    apiClient = new ParkingApi(getContext());
    //当对话框解除的时候，弹出限时月卡选择对话框
    setOnDismissListener(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout holds the anim_carrier view that onWindowFocusChanged animates.
    setContentView(R.layout.progress_anim_dialog);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // An RxJava 1 CompositeSubscription that has been unsubscribed also unsubscribes anything
    // added to it later, so a new one is made on each start after an earlier dismiss.
    subscription = new CompositeSubscription();
    // This is the first request; its subscriber calls queryBagPackages on success, so the two
    // calls always run in that order.
    subscription.add(apiClient.queryBagOrdersFiltered(0, 1, 1,
            parkId, plateNo, plateColor)
            .subscribe(new BagOrderSubscriber(this)));
  }

  /**
   * Called only from BagOrderSubscriber, after onStart has created subscription.
   */
  final void queryBagPackages() {
    subscription.add(apiClient.queryBagPackage(parkId, plateColor).subscribe(new BagPackageSubscriber(this)));
  }

  /**
   * Dismisses first so that onDismiss cancels the outstanding request; after a failure bagPackages
   * is normally still null, so no picker opens.
   */
  void handleError(Throwable throwable) {
    logger.error(Log4J.getErrorInfoFromException(throwable));
    dismiss();
    // Errors that are not ServerException keep code 0 and end in showErrorToast.
    int errorCode = 0;
    if (throwable instanceof ServerException) {
      errorCode = ((ServerException) throwable).getCode();
    }
    // Codes 10008 and 10013 count as an expired login: the session, the stored UID, phone and
    // password keys, and the push alias are cleared, push is stopped, and LoginActivity is opened.
    if (errorCode == 10008 || errorCode == 10013) {
      UserSession.getInstance(getContext()).setUserInfo(null);
      UserSession.getInstance(getContext()).setToken(null);
      SPUtils.remove(getContext(), "UID");
      SPUtils.remove(getContext(), "PHONE_NUM");
      SPUtils.remove(getContext(), "PSD");
      JPushManager.clearAliasAndTags(getContext());
      JPushManager.stopPush(getContext());
      ToastUtils.showShortToast(activity, R.string.login_expire, false);
      Intent intent = new Intent(activity, LoginActivity.class);
      activity.startActivity(intent);
    } else {
      showErrorToast(throwable);
    }
  }

  /**
   * 接口出错时根据具体不同的错误进行不同的提示、不同的页面处理
   *
   * @param throwable 错误信息
   */
  private void showErrorToast(Throwable throwable) {
    // A server error shows the server's own message, a network error shows a fixed text, and
    // anything else shows a generic error.
    if (throwable instanceof ServerException) {
      ServerException exception = (ServerException) throwable;
      ToastUtils.showShortToast(getContext(), exception.getErrorMessage(), false);
    } else if (throwable instanceof NetworkException) {
      ToastUtils.showShortToast(getContext(), R.string.network_not_connected, false);
    } else {
      ToastUtils.showShortToast(getContext(), R.string.server_or_network_error, false);
    }
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // subscription is null if the dialog is dismissed before onStart.
    if (subscription != null) {
      subscription.unsubscribe();
    }
    // The picker opens only for a non-empty list; for an empty list BagPackageSubscriber has
    // already shown the cannot-bag toast.
    if (bagPackages != null && !bagPackages.isEmpty()) {
      PackagePickerDialog packagePickerDialog =
          new PackagePickerDialog(activity, parkId,
              1, getContext().getString(R.string.do_bag),
              bagPackages, activity.getSupportFragmentManager(), null);
      // The listener reads dialog.bagPackages by position, so this list must not change while the
      // picker is open.
      packagePickerDialog.setListener(new BagPackageItemClickListener(this));
      packagePickerDialog.showPicker();
    }
  }

  void startBagOrderCreate(BasePackage bagPackage) {
    // Packs the park, the plate, and the package duration and price into one Bundle under
    // bag_order_create_bundle.
    Intent intent = new Intent(activity, BagOrderCreateActivity.class);
    Bundle bundle = new Bundle();
    bundle.putInt("parking_id", parkingInfo.getParkId());
    bundle.putString("parking_name", parkingInfo.getParkingName());
    bundle.putString("parking_addr", parkingInfo.getParkingAddr());
    bundle.putString("plate_no", plateNo);
    bundle.putInt("plate_color", plateColor);
    bundle.putInt("duration", bagPackage.getDuration());
    bundle.putInt("price", bagPackage.getPrice());
    intent.putExtra("bag_order_create_bundle", bundle);
    activity.startActivity(intent);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // The animation restarts on every focus change; the null check covers a layout without the
    // carrier view.
    ImageView carrier = (ImageView) findViewById(R.id.anim_carrier);
    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.animation);
    if (carrier != null) {
      carrier.startAnimation(animation);
    }
  }

  public void setSelectListener(BagPackageSelectListener selectListener) {
    this.selectListener = selectListener;
  }

  /**
   * Receives the chosen package instead of opening BagOrderCreateActivity when useSelectListener
   * is true.
   */
  public interface BagPackageSelectListener {
    void onPackageSelected(BasePackage bagPackage);
  }

}
