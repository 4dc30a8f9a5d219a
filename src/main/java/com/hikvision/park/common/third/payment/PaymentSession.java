/*
 * Runs one payment. Builder supplies the activity, the PaymentParams and the result listener.
 * showPaymentDialog fetches a balance when the params are not for a recharge, then opens the
 * method-choice dialog. The chosen method triggers a create-order request picked by the
 * PaymentParams subclass, and OrderCreateSubscriber passes the returned order data to
 * PaymentHelper, or reports success directly for BALANCE. Provider status codes come back through
 * getPaymentStatus and become listener callbacks with localized text. takeOrderEffect signs a
 * parameter map and sends it to one of three endpoints chosen by the params type, calling itself
 * again after refreshToken when the error is a com.cloud.api.c.c_2.
 */
package com.hikvision.park.common.third.payment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.cloud.api.a_2;
import com.cloud.api.b_2;
import com.cloud.api.bean.LoginInfo;
import com.cloud.api.bean.OrderBean;
import com.cloud.api.bean.UserInfo;
import com.google.gson.j;
import com.hikvision.common.logging.Log4J;
import com.hikvision.common.util.DeviceUtils;
import com.hikvision.park.common.dialog.LoadingAnimDialog;
import com.hikvision.park.common.dialog.PaymentDialog;
import com.hikvision.park.yuyao.R;

import e.i.c_2;
import e.n;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.aa;
import okhttp3.ah;

import org.apache.log4j.Logger;

/**
 * 支付管理类
 *
 */
public class PaymentSession implements PaymentDialog.OnGetPaymentChooseResultListener,
        PaymentHelper.OnGetPaymentStatusListener {

    /**
     * 创建订单订阅者
     */
    public class OrderCreateSubscriber extends n<OrderBean> {

        /**
         * Closes both the method-choice dialog and the spinner when the create-order request
         * finishes. onError below hides only the spinner and leaves mPaymentDialog as it is.
         */
        @Override
        public void onCompleted() {
            mPaymentDialog.dismiss();
            hideLoadingDialog();
        }

        @Override
        public void onError(Throwable e) {
            handleOrderCreateException(e);
            hideLoadingDialog();
        }

        @Override
        public void onNext(OrderBean b) {
            // mOrderNo is kept for a later takeOrderEffect. ALIPAY passes the order string as is,
            // WXPAY passes getWxPayReq() converted by the j instance, and BALANCE involves no
            // provider app. Any other mPaymentType stops here with the order created.
            mOrderNo = b.getOrderNo();
            if (mPaymentType == PaymentHelper.PaymentType.ALIPAY) {
                mPaymentHelper.pay(mPaymentType, b.getAlipayOrderStr());
            } else if (mPaymentType == PaymentHelper.PaymentType.WXPAY) {
                j gson = new j();
                mPaymentHelper.pay(mPaymentType,
                        gson.a(b.getWxPayReq()));
            } else if (mPaymentType == PaymentHelper.PaymentType.BALANCE) {
                if (mOnGetPaymentResultListener != null) {
                    mOnGetPaymentResultListener.onPaymentSuccess();
                }
            }
        }
    }

    /**
     * 创建订单后生效订阅者
     */
    public class OrderTakeEffectSubscriber extends n<Void> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // A com.cloud.api.c.c_2 error leads to refreshToken, whose completion calls
            // takeOrderEffect again with new OrderTakeEffectSubscriber instances; every other
            // error becomes onOrderTakeEffectFail.
            if (e instanceof com.cloud.api.c.c_2) {
                refreshToken();
            } else {
                handleOrderTakeEffectException(e);
            }
        }

        @Override
        public void onNext(Void v) {
            if (mOnGetPaymentResultListener != null) {
                mOnGetPaymentResultListener.onPaymentSuccess();
            }
        }
    }

    static final Logger log = Logger.getLogger(PaymentSession.class);

    Activity mActivity;

    /**
     * One dialog instance is reused for the whole session; showPaymentDialog replaces its
     * arguments on each display.
     */
    private PaymentDialog mPaymentDialog;

    private PaymentParams mPaymentParams;

    /**
     * api接口
     */
    private final a_2 mApi;

    /**
     * Replaced, after unsubscribe(), by createCompositeSubscription in the constructor and on each
     * payment-method choice; every request in this class is passed to its a(...).
     */
    c_2 mSubscriptions;

    private PaymentHelper mPaymentHelper;

    private OnGetPaymentResultListener mOnGetPaymentResultListener;

    /**
     * Null until an order has been created; OrderCreateSubscriber sets it, and takeOrderEffect
     * sends it as orderNo.
     */
    private String mOrderNo;

    /**
     * A PaymentHelper.PaymentType code set in getPaymentChooseResult. It is sent to the
     * create-order API, then as payType, and it selects the branch in
     * OrderCreateSubscriber.onNext.
     */
    private int mPaymentType;

    /**
     * 新方法支付结果传参
     */
    private String mPayResult;

    /**
     * Private so that sessions come only from Builder, which sets the params and the listener
     * afterwards. This session registers itself as both the PaymentHelper status listener and the
     * dialog choice listener, so both kinds of callback land in this class.
     */
    private PaymentSession(Activity activity) {
        this.mActivity = activity;
        // 初始化api接口
        com.google.a.a.a_2.a(mActivity);
        mApi = a_2.a(mActivity);

        createCompositeSubscription();

        mPaymentHelper = new PaymentHelper(mActivity);

        mPaymentHelper.setOnGetPaymentStatusListener(this);

        mPaymentDialog = new PaymentDialog();

        mPaymentDialog.setOnGetPaymentChooseResultListener(this);
    }

    /**
     * Repeats the login with the stored phone and password, then calls takeOrderEffect once that
     * request completes. A login error is reported through the take-effect failure path,
     * onOrderTakeEffectFail.
     */
    private void refreshToken() {
        /**
         * 1.获取本地存储用户的手机号和密码，登陆刷新信息token
         */
        final UserInfo user = b_2.a(mActivity).a();
        final String phoneNum = user.getPhone();
        final String password = user.getPassword();
        // token为空时传空字符串
        String token = b_2.a(mActivity).c();
        token = token == null ? "" : token;
        mSubscriptions.a(mApi.b(phoneNum, password, token,
                1, 2, DeviceUtils.getDeviceId(mActivity),
                DeviceUtils.getPhoneBrand() + " " + DeviceUtils.getPhoneModel())
                .b(new n<LoginInfo>() {
                    @Override
                    public void onCompleted() {
                        takeOrderEffect();
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleOrderTakeEffectException(e);
                    }

                    @Override
                    public void onNext(LoginInfo loginInfo) {
                        // 使用本地存储的密码
                        loginInfo.getUserInfo().setPassword(password);
                        loginInfo.getUserInfo().setUserType(1);
                        // 保存登录信息到本地
                        b_2.a(mActivity).a(loginInfo);
                    }
                }));
    }

    /**
     * 显示支付方式选择dialog
     *
     * @param manager SupportFragmentManager
     * @param tag     fragment标签
     */
    public void showPaymentDialog(final FragmentManager manager, final String tag) {
        // Recharge params skip the balance lookup and open the dialog with no balance and recharge
        // mode 1. Every other params type first awaits mApi.b() and opens the dialog with mode 2;
        // if that lookup fails, the spinner is hidden and no dialog appears.
        if (mPaymentParams instanceof RechargeRequestParams) {
            showPaymentDialog(manager, tag, null, 1);
        } else {
            // 查询余额后显示支付方式选择dialog
            showLoadingDialog("", true);
            mSubscriptions.a(mApi.b()
                    .b(
                            new n<Integer>() {
                                @Override
                                public void onCompleted() {
                                    hideLoadingDialog();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    hideLoadingDialog();
                                }

                                @Override
                                public void onNext(Integer balance) {
                                    showPaymentDialog(manager, tag, balance, 2);
                                }
                            }));
        }
    }

    /**
     * 显示支付方式选择dialog
     *
     * @param balance      余额
     * @param rechargeMode 充值方式
     */
    final void showPaymentDialog(FragmentManager manager, String tag, Integer balance, int rechargeMode) {
        // Requires params set through Builder. A price of 0 or less never opens the dialog; the
        // listener gets onPaymentFail with code 16384, the same code used for other failures.
        if(mPaymentParams.price <= 0) {
            if(mOnGetPaymentResultListener != null) {
                mOnGetPaymentResultListener.onPaymentFail(16384, mActivity.getString(R.string.payment_amount_error));
            }
        } else {
            Bundle bundle = new Bundle();
            // Passed to the dialog as its arguments. cost is always set, and balance only when one
            // was fetched, so the balance key is absent for a recharge.
            bundle.putInt("cost", mPaymentParams.price);
            if (null != balance) {
                bundle.putInt("balance", balance);
            }

            /**
             * 充值方式
             */
            bundle.putInt("recharge_mode", rechargeMode);
            mPaymentDialog.setArguments(bundle);
            mPaymentDialog.show(manager, tag);
        }
    }

    /**
     * 设置支付参数
     */
    private void setPaymentParams(PaymentParams paymentParams) {
        this.mPaymentParams = paymentParams;
    }

    /**
     * 设置获取支付结果的监听者
     */
    public void setOnGetPaymentResultListener(OnGetPaymentResultListener onGetPaymentResultListener) {
        this.mOnGetPaymentResultListener = onGetPaymentResultListener;
    }

    @Override
    public void getPaymentStatus(int paymentStatus, Object payResult) {
        hideLoadingDialog();
        switch (paymentStatus) {
            case 4096:
                // For 4096 the result is the Integer payment type. A type other than ALIPAY or
                // WXPAY leaves the app name empty inside the formatted message.
                int paymentType = (Integer) payResult;
                if (mOnGetPaymentResultListener != null) {
                    String paymentApp = "";
                    if (paymentType == PaymentHelper.PaymentType.ALIPAY) {
                        paymentApp = mActivity.getString(R.string.alipay);
                    } else if (paymentType == PaymentHelper.PaymentType.WXPAY) {
                        paymentApp = mActivity.getString(R.string.wxchat);
                    }
                    mOnGetPaymentResultListener.onPaymentFail(paymentStatus,
                            String.format(mActivity.getString(R.string.app_not_installed_format), paymentApp));
                }
                break;
            case 16384:
                if (mOnGetPaymentResultListener != null) {
                    String reason = mActivity.getString(R.string.unkown_error);
                    // Only a non-empty CharSequence replaces the generic unknown-error reason; a
                    // null or non-text result keeps it.
                    if (payResult instanceof CharSequence && !TextUtils.isEmpty((CharSequence) payResult)) {
                        reason = (String) payResult;
                    }
                    mOnGetPaymentResultListener.onPaymentFail(paymentStatus,
                            mActivity.getString(R.string.payment_fail_format, reason));
                }
                break;
            case 8192:
                if (mOnGetPaymentResultListener != null) {
                    mOnGetPaymentResultListener.onPaymentFail(paymentStatus, mActivity.getString(R.string.payment_cancel));
                }
                break;
            case 12288:
                if (mOnGetPaymentResultListener != null) {
                    mOnGetPaymentResultListener.onPaymentSuccess();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a signature over sr, ts, token, orderNo and payType, then sends the same values as
     * separate request bodies together with the signature and mPayResult. If the token is empty or
     * signing fails, it only logs a warning: no request is sent and the listener gets no callback.
     */
    final void takeOrderEffect() {
        String token = b_2.a(mActivity).b();

        if (TextUtils.isEmpty(token)) {
            log.warn("token is empty");
        } else {
            Map<String, String> params = new HashMap<String, String>();

            String sr = String.valueOf(com.cloud.api.f.b_2.a());
            // ts is the current epoch time in milliseconds as decimal text. The sr and ts strings
            // placed in the signed map are the same strings sent in the bodies below.
            String ts = String.valueOf(System.currentTimeMillis());

            params.put("sr", sr);
            params.put("ts", ts);
            params.put("token", token);
            params.put("orderNo", mOrderNo);
            params.put("payType", String.valueOf(mPaymentType));

            String sign;
            try {
                sign = com.cloud.api.f.b_2.b(params);
            } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
                log.fatal(Log4J.getErrorInfoFromException(e));
                // A signing exception is logged and then handled like an empty signature by the
                // check that follows.
                sign = null;
            }
            if (TextUtils.isEmpty(sign)) {
                log.warn("sign failed");
            } else {

                // Every value except the pay result is wrapped with the multipart/form-data type
                // string; the pay result uses the JSON type string.
                okhttp3.ah tokenBody = ah.create(aa.a("multipart/form-data"), token);
                okhttp3.ah tsBody = ah.create(aa.a("multipart/form-data"), ts);
                okhttp3.ah srBody = ah.create(aa.a("multipart/form-data"), sr);
                okhttp3.ah signBody = ah.create(aa.a("multipart/form-data"), sign);
                okhttp3.ah orderNoBody = ah.create(aa.a("multipart/form-data"), mOrderNo);
                okhttp3.ah payTypeBody = ah.create(aa.a("multipart/form-data"), String.valueOf(mPaymentType));
                okhttp3.ah payResultBody = ah.create(aa.a("application/json; charset=utf-8"), mPayResult);
                // Only bag, book and coupon params have a take-effect request here; for recharge
                // or bill params the bodies are built and nothing is sent.
                if (mPaymentParams instanceof BagRequestParams) {
                    takeBagOrderEffect(tokenBody, orderNoBody, payTypeBody, payResultBody, tsBody, srBody, signBody);
                } else if (mPaymentParams instanceof BookRequestParams) {
                    takeBookOrderEffect(tokenBody, orderNoBody, payTypeBody, payResultBody, tsBody, srBody, signBody);
                } else if (mPaymentParams instanceof CouponRequestParams) {
                    takeCouponOrderEffect(tokenBody, orderNoBody, payTypeBody, payResultBody, tsBody, srBody, signBody);
                }
            }
        }
    }

    /**
     * The three take-effect methods differ only in the mApi call (b, c or a). Each passes the
     * bodies in the order token, orderNo, payType, ts, sr, sign, payResult, which is not the order
     * of its own parameters.
     */
    private void takeBookOrderEffect(okhttp3.ah tokenBody, okhttp3.ah orderNoBody, okhttp3.ah payTypeBody,
                                     okhttp3.ah payResultBody, okhttp3.ah tsBody, okhttp3.ah srBody,
                                     okhttp3.ah signBody) {
        mSubscriptions.a(mApi.b(tokenBody, orderNoBody, payTypeBody,
                tsBody, srBody, signBody, payResultBody).b(
                new OrderTakeEffectSubscriber()));
    }

    private void takeCouponOrderEffect(okhttp3.ah tokenBody, okhttp3.ah orderNoBody, okhttp3.ah payTypeBody,
                                       okhttp3.ah payResultBody, okhttp3.ah tsBody, okhttp3.ah srBody,
                                       okhttp3.ah signBody) {
        mSubscriptions.a(mApi.c(tokenBody, orderNoBody, payTypeBody,
                tsBody, srBody, signBody, payResultBody).b(
                new OrderTakeEffectSubscriber()));
    }

    private void takeBagOrderEffect(okhttp3.ah tokenBody, okhttp3.ah orderNoBody, okhttp3.ah payTypeBody,
                                    okhttp3.ah payResultBody, okhttp3.ah tsBody, okhttp3.ah srBody,
                                    okhttp3.ah signBody) {
        mSubscriptions.a(mApi.a(tokenBody, orderNoBody, payTypeBody,
                tsBody, srBody, signBody, payResultBody).b(
                new OrderTakeEffectSubscriber()));
    }

    @Override
    public void getPaymentChooseResult(int paymentType) {
        showLoadingDialog("", true);
        mPaymentType = paymentType;
        createCompositeSubscription();

        if (mPaymentParams instanceof BagRequestParams) {

            BagRequestParams requestParams = ((BagRequestParams) mPaymentParams);
            createBagOrder(requestParams);

        } else if (mPaymentParams instanceof BookRequestParams) {

            BookRequestParams requestParams = ((BookRequestParams) mPaymentParams);
            createBookOrder(requestParams);

        } else if (mPaymentParams instanceof CouponRequestParams) {

            CouponRequestParams requestParams = ((CouponRequestParams) mPaymentParams);
            createCouponOrder(requestParams);

        } else if (mPaymentParams instanceof RechargeRequestParams) {

            RechargeRequestParams requestParams = ((RechargeRequestParams) mPaymentParams);
            createRechargeOrder(requestParams);

        } else if (mPaymentParams instanceof BillPayParams) {

            BillPayParams requestParams = (BillPayParams) mPaymentParams;
            createBillPayOrder(requestParams);
        }
    }

    /**
     * Dismisses any spinner already open before showing a new one, so mLoadingDialog refers only
     * to the latest spinner.
     */
    protected void showLoadingDialog(String message, boolean cancelable) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();

        }
        mLoadingDialog = LoadingAnimDialog.show(mActivity, message, cancelable, 12);
        mLoadingDialog.setOnDismissListener(
                new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                });
    }


    /**
     * The reference is not cleared after dismiss, so later calls dismiss the same dialog again.
     */
    protected void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();

        }
    }

    private LoadingAnimDialog mLoadingDialog = null;

    /**
     * Unsubscribes the previous holder, if there is one, and then creates a new one; it runs in
     * the constructor and on each method choice.
     */
    private void createCompositeSubscription() {
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
        mSubscriptions = new c_2();
    }

    /**
     * Each create-order method passes its params fields plus mPaymentType to one mApi call and
     * handles the reply with a new OrderCreateSubscriber.
     */
    private void createCouponOrder(CouponRequestParams requestParams) {
        mSubscriptions.a(
                mApi.b(requestParams.couponId, mPaymentType)
                        .b(new OrderCreateSubscriber()));
    }

    private void createBookOrder(BookRequestParams requestParams) {
        mSubscriptions.a(
                mApi.b(requestParams.parkId, requestParams.plateNo, requestParams.plateColor,
                        requestParams.duration, mPaymentType)
                        .b(new OrderCreateSubscriber()));

    }

    private void createBagOrder(BagRequestParams requestParams) {
        mSubscriptions.a(
                mApi.a(requestParams.parkId, requestParams.plateNo, requestParams.plateColor,
                        requestParams.duration, mPaymentType)
                        .b(new OrderCreateSubscriber()));
    }

    /**
     * A recharge order is created from the requested price and the payment type only.
     */
    private void createRechargeOrder(RechargeRequestParams rechargeRequestParams) {
        mSubscriptions.a(
                mApi.c(rechargeRequestParams.price, mPaymentType)
                        .b(new OrderCreateSubscriber()));
    }

    /**
     * 请求创建支付订单接口
     */
    private void createBillPayOrder(BillPayParams requestParams) {
        mSubscriptions.a(mApi.a(requestParams.uniqueId,
                requestParams.parkId, mPaymentType, requestParams.busiType)
                .b(new OrderCreateSubscriber()));
    }

    /**
     * A com.cloud.api.c.a_2 error supplies its own text through b(), a com.cloud.api.c.b_2 error
     * maps to the not-connected message, and anything else gets the generic server-or-network
     * text. The listener always receives code 16384.
     */
    private void handleOrderCreateException(Throwable e) {
        String msg;
        if (e instanceof com.cloud.api.c.a_2) {
            msg = ((com.cloud.api.c.a_2) e).b();
        } else if (e instanceof com.cloud.api.c.b_2) {
            msg = mActivity.getString(R.string.network_not_connected);
        } else {
            msg = mActivity.getString(R.string.server_or_network_error);
        }
        log.fatal(Log4J.getErrorInfoFromException(e));
        if (mOnGetPaymentResultListener != null) {
            mOnGetPaymentResultListener.onPaymentFail(16384, msg);
        }
    }

    /**
     * Logs the error, then tells the listener through onOrderTakeEffectFail that payment went
     * through but the order did not take effect; that callback carries no message.
     */
    private void handleOrderTakeEffectException(Throwable e) {
        String msg;
        if (e instanceof com.cloud.api.c.a_2) {
            msg = ((com.cloud.api.c.a_2) e).b();
        } else if (e instanceof com.cloud.api.c.b_2) {
            msg = mActivity.getString(R.string.network_not_connected);
        } else {
            msg = mActivity.getString(R.string.server_or_network_error);
        }
        log.fatal(Log4J.getErrorInfoFromException(e));
        if (mOnGetPaymentResultListener != null) {
            mOnGetPaymentResultListener.onOrderTakeEffectFail();
        }
    }

    @Override
    public void onPaymentCancel() {
        if (mOnGetPaymentResultListener != null) {
            mOnGetPaymentResultListener.onPaymentCancel();
        }
    }

    /**
     * 支付结果监听者
     */
    public interface OnGetPaymentResultListener {

        /**
         * 支付成功回调
         */
        void onPaymentSuccess();

        /**
         * 支付失败回调
         */
        void onPaymentFail(int paymentStatus, String result);

        /**
         * 支付取消
         */
        void onPaymentCancel();

        /**
         * 已付款，订单生效失败
         */
        void onOrderTakeEffectFail();
    }

    /**
     * Collects the activity, params and listener. Each create() builds a new session, so two calls
     * give separate sessions that share the same params object.
     */
    public static class Builder {

        private Activity mActivity;

        private PaymentParams mPaymentParams;

        private OnGetPaymentResultListener mGetPaymentResultListener;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setPaymentParams(PaymentParams paymentParams) {
            mPaymentParams = paymentParams;
            return this;
        }

        public Builder setOnGetPaymentResultListener(OnGetPaymentResultListener onGetPaymentResultListener) {
            mGetPaymentResultListener = onGetPaymentResultListener;
            return this;
        }

        public PaymentSession create() {
            // Params and listener are set after construction; the constructor builds the helper
            // and the dialog without reading either of them.
            PaymentSession paymentSession = new PaymentSession(mActivity);

            paymentSession.setPaymentParams(mPaymentParams);

            paymentSession.setOnGetPaymentResultListener(mGetPaymentResultListener);

            return paymentSession;
        }

    }

}
