/*
 * Drives the parking-record detail screen: it fetches the bill for a uniqueId and parkId, hands
 * each result to BillCallback, and reacts to pay, coupon and complaint actions from the view.
 * setParkIdentity must run before any load or payment. While a view is attached and the record is
 * not finished, a Timer runs RefreshTask every 120 seconds, which posts through RefreshHandler to
 * call loadBill; clearSubscriptions cancels it. BillCallback writes the shared recordInfo,
 * payRecords, viewState and coupon fields, and the pay and coupon actions read them.
 */
package com.hikvision.park.park;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.cloud.api.bean.BillPayRecordInfo;
import com.cloud.api.bean.ParkRecordInfo;
import com.hikvision.park.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;

public class ParkPresenter extends BasePresenter<ParkRecordDetailContract.View2> {

  private static final Logger logger = Logger.getLogger(ParkPresenter.class);

  private String uniqueId;

  Integer parkId;

  /**
   * Last valid bill; it stays null until the first valid fetch, because BillCallback skips storing
   * invalid ones.
   */
  ParkRecordInfo recordInfo;

  /**
   * Owned here and given to the view once; after that only its contents change.
   */
  List<BillPayRecordInfo> payRecords = new ArrayList<>();

  ParkViewState viewState;

  /**
   * Sent with every fetch; setParkIdentity sets them to 1 and an empty code, and applyCoupon and
   * BillCallback update them.
   */
  Integer couponState;
  String couponCode;

  private Timer timer;
  private TimerTask timerTask;
  Handler handler = new RefreshHandler(this);

  public ParkPresenter(Context context) {
    super(context);
  }

  @Override
  protected void attachView(ParkRecordDetailContract.View2 view2) {
    super.attachView(view2);
    // On the first attach recordInfo is null, isFinished returns false, and so the timer starts.
    if (!isFinished(recordInfo)) {
      startTimer(); // 开始定时刷新账单
    }
  }

  @Override
  protected void detachView() {
    super.detachView();
  }

  @Override
  protected void clearSubscriptions() {
    super.clearSubscriptions();
    stopTimer();
  }

  /**
   * set identify params first
   * @param uniqueId unique id
   * @param parkId park id
   */
  public void setParkIdentity(String uniqueId, Integer parkId) {
    // Must be called before any load or payment, because checkIdentity throws without a non-empty
    // uniqueId and a parkId.
    this.uniqueId = uniqueId;
    this.parkId = parkId;
    couponState = 1;
    couponCode = "";
    checkIdentity();
  }

  /**
   * An invalid bill reloads without a prompt. With a null AGV state the view gets error -1. For
   * states 0, 1 and 5 a zero remainder asks for a free AGV launch, otherwise the bill is reloaded
   * with a prompt. State 2 requests a leave, and states 3, 4 and 99 open the fetching process. Any
   * other state is reported with its own code.
   */
  public void onPayClick() {
    if (isBillInvalid(recordInfo)) {
      loadBill(false);

    } else {
      if (recordInfo.getAgvParkState() != null) {
        if (recordInfo.getAgvParkState() == 0 || recordInfo.getAgvParkState() == 1
            || recordInfo.getAgvParkState() == 5) {
          if (computeRemain(recordInfo.getShouldPayLeft(),
              recordInfo.getDiscount()) == 0) {
            getView2().showFreeLaunchAgvConfirm();
          } else {
            // The bill is valid on this path, so the argument is always true.
            loadBill(isBillInvalid(recordInfo) ? false : true);
          }
        } else if (recordInfo.getAgvParkState() == 2) {
          requestAgvLeave();

        } else if (recordInfo.getAgvParkState() == 3 || recordInfo.getAgvParkState() == 4
            || recordInfo.getAgvParkState() == 99) {
          getView2().launchFetchingProcess(parkId);

        } else {
          getView2().showRequestError(recordInfo.getAgvParkState());
        }

      } else {
        getView2().showRequestError(-1);
      }
    }
  }

  private void checkIdentity() {
    if (TextUtils.isEmpty(uniqueId) || parkId == null) {
      throw new RuntimeException("Unique id or park id is null");
    }
  }

  /**
   * A null record, or a null or negative shouldPayLeft or shouldPayTotal, counts as invalid; for
   * example shouldPayLeft -1 makes the bill invalid.
   */
  boolean isBillInvalid(ParkRecordInfo recordInfo) {
    return recordInfo == null
        || recordInfo.getShouldPayLeft() == null
        || recordInfo.getShouldPayLeft() < 0
        || recordInfo.getShouldPayTotal() == null
        || recordInfo.getShouldPayTotal() < 0;
  }

  /**
   * Only the value 1 means finished; a null record is treated as not finished.
   */
  final boolean isFinished(ParkRecordInfo recordInfo) {
    return recordInfo != null && recordInfo.getIsFinished() == 1;
  }

  /**
   * update coupon
   */
  public void chooseCoupon() {
    // Only coupon states 1 and 2 open the chooser, with the currently applied code; the other
    // states do nothing.
    if (recordInfo.getCouponState() == null) {
      return;
    }
    if (recordInfo.getCouponState() == 1 || recordInfo.getCouponState() == 2) {
      getView2().openCouponChoose(uniqueId, parkId, recordInfo.getBusiType(),
          getCouponCode2(recordInfo));

    } else if (recordInfo.getCouponState() == 3) {

    } else if (recordInfo.getCouponState() == 4) {

    }
  }

  /**
   * Returns an empty string when there is no coupon info or its code is empty, never null.
   */
  final String getCouponCode2(ParkRecordInfo info) {
    return info.getCouponInfo() != null && !TextUtils.isEmpty(info.getCouponInfo().getCouponCode())
        ? info.getCouponInfo().getCouponCode() : "";
  }

  final void requestAgvLeave() {
    // on success, launch the fetching process
    addSubscription(api.requestAgvOperation(parkId, 2)
        .subscribe(subscribe(new LeaveCallback(this))));
  }

  public void onLoadBill() {
    loadBill(false);
  }

  public void onShowParkDetail() {
    if (parkId != null && !TextUtils.isEmpty(uniqueId) && recordInfo != null) {
      getView2().openBillComplain(parkId, uniqueId, recordInfo.getParkStartTime());
    }
  }

  /**
   * The zero delay makes the first refresh fire at once; each call builds a new Timer and task.
   */
  private void startTimer() {
    timer = new Timer();
    timerTask = new RefreshTask(this);
    // 固定每120秒执行一次
    timer.schedule(timerTask, 0L, 120 * 1000);
  }

  /**
   * A cancelled Timer cannot be rescheduled, so startTimer builds a new Timer and task each
   * time.
   */
  final void stopTimer() {
    // Cancelling both stops the timer thread and any pending run; the fields are kept, and the
    // next startTimer replaces them.
    if (timer != null) {
      timer.cancel();
      if (timerTask != null) {
        timerTask.cancel();
      }
    }
  }


  /**
   * set the park record detail data
   */
  void loadBill(boolean forceToShowPrompt) {
    checkIdentity();
    if (isSubscriptionClosed()) {
      return;
    }
    addSubscription(api.fetchBill(uniqueId, parkId, couponState, couponCode)
        .subscribe(subscribe(new BillCallback(this, forceToShowPrompt))));
  }

  /**
   * Same as calcPayable with no preCharge.
   */
  int computeRemain(Integer shouldPayLeft, Integer discount) {
    return calcPayable(shouldPayLeft, discount, null);
  }

  /**
   * A null amount gives -1, and zero or negative amounts are returned unchanged. A positive amount
   * is reduced by preCharge, then by discount, and clamped at 0: 300 with preCharge 100 and
   * discount 250 gives 200, then -50, then 0.
   */
  int calcPayable(Integer shouldPayLeft, Integer discount, Integer preCharge) {
    int payable = shouldPayLeft == null ? -1 : shouldPayLeft;
    if (payable > 0) {
      if (preCharge != null) {
        payable -= preCharge;
      }
      if (discount != null) {
        payable -= discount;
      }
      if (payable < 0) {
        payable = 0;
      }
    }
    return payable;
  }


  public void requestPayment() {
    checkIdentity();
    // This local value shadows the field: 99 is sent when a code is set and 3 when none is set,
    // and the field itself is left unchanged.
    int couponState = !TextUtils.isEmpty(couponCode) ? 99 : 3;
    addSubscription(api.createOrder(uniqueId, parkId, couponState, couponCode,
        recordInfo.getBusiType()).subscribe(subscribe(new OrderCallback(this))));
  }

  public void reloadBill() {
    // Asks for the payment prompt only when the current bill is valid.
    loadBill(!isBillInvalid(recordInfo));
  }

  /**
   * The bill is reloaded without a prompt so that the view shows the amount with the coupon
   * applied.
   */
  public void applyCoupon(String coupon) {
    couponState = 1;
    if (TextUtils.isEmpty(coupon)) {
      couponState = 2; // 如果是空优惠券，置为2，表示不使用优惠券
    }
    couponCode = coupon;
    loadBill(false);
  }


  /**
   * Behaves the same as reloadBill: a prompt only for a valid bill.
   */
  public void switchBillState() {
    if (isBillInvalid(recordInfo)) {
      loadBill(false);
    } else {
      loadBill(true);
    }
  }

  /**
   * Copies the record into the observable fields, writing -1 for null amounts, and works out
   * parkStatus. A finished record gives 3, and an invalid bill gives -1. Left and total both 0
   * give 0. Left 0 with a positive total gives 2, which also sets lingerDuration. A positive
   * amount gives 4 when preCharge is larger (500 with preCharge 600), otherwise 1. Any non-null
   * AGV state gives 6 for 99 and 5 for the rest.
   */
  void bindViewState(ParkViewState viewState, ParkRecordInfo recordInfo) {
    viewState.parkingName.set(recordInfo.getParkingName());
    viewState.parkingAddress.set(recordInfo.getParkingAddr());
    viewState.berthNo.set(recordInfo.getBerthNo());
    viewState.parkStartTime.set(recordInfo.getParkStartTime());
    viewState.parkPeriod.set(recordInfo.getParkPeriodTime());
    viewState.plateNo.set(recordInfo.getPlateNo());
    viewState.plateColor.set(recordInfo.getPlateColor());
    viewState.payRuleDesc.set(recordInfo.getPayRuleDes());
    viewState.shouldPayLeft.set(recordInfo.getShouldPayLeft() == null
        ? -1 : recordInfo.getShouldPayLeft());
    viewState.shouldPayTotal.set(recordInfo.getShouldPayTotal() == null
        ? -1 : recordInfo.getShouldPayTotal());
    viewState.stopPicture.set(recordInfo.getStopPicture());
    boolean isAmountError = isBillInvalid(recordInfo);
    viewState.amountError.set(isAmountError);
    viewState.hasPayRecords.set(
        recordInfo.getPayRecords() != null && recordInfo.getPayRecords().size() > 0);
    int parkState;
    if (recordInfo.getAgvParkState() == null) {
      if (recordInfo.getIsFinished() == 1) {
        parkState = 3; // finished
      } else {
        if (isAmountError) {
          parkState = -1;
        } else {
          // Because the bill is valid here, both amounts are non-null and non-negative.
          if (recordInfo.getShouldPayLeft() == 0 && recordInfo.getShouldPayTotal() == 0) {
            parkState = 0; // in free time
          } else if (recordInfo.getShouldPayLeft() > 0) {
            if (recordInfo.getPreCharge() != null
                && recordInfo.getPreCharge() > recordInfo.getShouldPayLeft()) {
              parkState = 4; // 请到停车场付款
            } else {
              parkState = 1; // in parking, need pay
            }
          } else if (recordInfo.getShouldPayLeft() == 0) {
            parkState = 2; // in linger
            viewState.lingerDuration.set(recordInfo.getLingerDuration());
          } else {
            parkState = -1;
          }
        }
      }
    } else {
      if (recordInfo.getAgvParkState() == 99) {
        parkState = 6;
      } else {
        parkState = 5; // agv state enabled
      }
    }
    viewState.parkStatus.set(parkState);
    viewState.agvParkState.set(recordInfo.getAgvParkState() != null
        ? recordInfo.getAgvParkState() : -1);
    viewState.couponName.set(
        recordInfo.getCouponInfo() != null && recordInfo.getCouponInfo().getCouponName() != null
            ? recordInfo.getCouponInfo().getCouponName() : "");
    // Payment is supported only when the flag equals 1.
    viewState.supportPayment.set(recordInfo.getIsSupportPayment() == 1);
    viewState.discount.set(recordInfo.getDiscount() == null ? 0 : recordInfo.getDiscount());
    // Uses the same calcPayable as BillCallback, so the displayed fee matches the amount passed to
    // startPayment when AGV state is null.
    viewState.payableFee
        .set(calcPayable(recordInfo.getShouldPayLeft(), recordInfo.getDiscount(),
            recordInfo.getPreCharge()));
    viewState.couponStateCode
        .set(recordInfo.getCouponState() == null ? 0 : recordInfo.getCouponState());
    viewState.preCharge.set(recordInfo.getPreCharge() != null ? recordInfo.getPreCharge() : 0);
  }
}
