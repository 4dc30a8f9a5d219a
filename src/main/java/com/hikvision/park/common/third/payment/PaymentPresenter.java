/*
 * Drives one payment for an activity. startPayment checks the amount, asks which channels the
 * server supports (plus the user's balance when balance pay is configured) and opens the payment
 * dialog. onSelect then creates the order through a call chosen by the request's runtime type, and
 * OrderSubscriber hands it to the Alipay or WeChat SDK or reports balance success at once; SDK
 * results come back through onResult as listener callbacks. All requests share one
 * CompositeSubscription that the loading dialog's dismissal cancels and onSelect replaces.
 * submitPayment signs and uploads a confirmation and logs in again when the token is invalid.
 */
package com.hikvision.park.common.third.payment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.cloud.api.ParkingApi;
import com.cloud.api.UserSession;
import com.cloud.api.bean.AppConfigInfo;
import com.cloud.api.bean.OrderBean;
import com.cloud.api.bean.UserInfo;
import com.cloud.api.exception.ApiException;
import com.cloud.api.exception.NetworkUnavailableException;
import com.cloud.api.exception.TokenInvalidException;
import com.cloud.api.util.ApiSigner;
import com.google.gson.Gson;
import com.hikvision.common.logging.Log4J;
import com.hikvision.common.util.DeviceUtils;
import com.hikvision.common.util.SPUtils;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.common.dialog.LoadingDialog;
import com.hikvision.park.common.dialog.PaymentDialog;
import com.hikvision.park.yuyao.R;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class PaymentPresenter implements PaymentDialog.PaymentCallback, PaymentManager.PaymentCallback {
    static final Logger LOG = Logger.getLogger(PaymentPresenter.class);
    private final ParkingApi apiService;
    Activity activity;
    /**
     * Every request the presenter starts is added here; DismissListener and resetSubscriptions
     * unsubscribe it, and once unsubscribed it cancels anything added later until it is replaced.
     */
    CompositeSubscription subscriptions;
    private PaymentManager payHelper;
    private PaymentDialog paymentDialog;
    /**
     * Channel chosen in the dialog (1, 2 or 3 as handled by OrderSubscriber); sent with every
     * order and confirmation call.
     */
    private int payType;
    private LoadingDialog loadingDialog = null;
    /**
     * Set once through the Builder; its runtime type picks the order call in onSelect, the
     * confirmation upload in submitPayment and the capacity argument in getAmount.
     */
    private PaymentBean request;
    /**
     * Gson form of request, taken after the debug cost override and sent as the JSON part of the
     * confirmation.
     */
    private String requestJson;
    /**
     * Filled from the created order and reported on success and in the confirmation form; null
     * until an order has been created.
     */
    private String orderNo;
    private PaymentListener listener;

    /**
     * Private, so instances come from Builder, which also sets the request and the listener. The
     * activity must be non-null, and the check runs before it is used to create the API client.
     */
    private PaymentPresenter(Activity activity) {
        super();

        this.activity = activity;
        com.google.common.base.Preconditions.checkNotNull(activity);
        this.apiService = ParkingApi.createRetrofit(activity);

        // Starts with a live composite so startPayment can add to it straight away.
        resetSubscriptions();

        // Both callbacks point back to this presenter: the dialog reports the chosen channel to
        // onSelect, and PaymentManager reports SDK results to onResult.
        payHelper = new PaymentManager(activity);
        payHelper.setCallback(this);

        paymentDialog = new PaymentDialog();
        paymentDialog.setCallback(this);
    }

    /**
     * Logs in again with the phone, password and password type stored in the session.
     * LoginRetrySubscriber then saves the new session and calls submitPayment. The call joins the
     * shared composite, so dismissing the loading dialog cancels it.
     */
    private void login() {
        UserInfo info = UserSession.getInstance(activity).getUserInfo();
        String phoneNumber = info.getPhone();
        String password = info.getPassword();
        String cityId = UserSession.getInstance(activity).getLocateCity();
        int passwordType = info.getPasswordType();
        // A missing located city is sent as an empty string.
        cityId = cityId == null ? "" : cityId;
        int flag = 1;
        int client = 2;
        subscriptions.add(apiService.loginWithPassword(phoneNumber,
                                                       password,
                                                       passwordType,
                                                       cityId,
                                                       flag,
                                                       client,
                                                       DeviceUtils.getDeviceId(activity),
                                                       DeviceUtils.getPhoneBrand() + ' ' + DeviceUtils.getPhoneModel())
                                 .subscribe(new LoginRetrySubscriber(this, password, passwordType)));
    }

    /**
     * Entry point after build. It shows a cancelable loading dialog and fetches channel capacity,
     * and the matching subscriber opens the payment dialog under the given fragment tag.
     */
    public void startPayment(FragmentManager fm, String tag) {
        // A zero or negative cost, for example 0, fails at once with code 16384, with no network
        // call and no dialog.
        if (request.cost <= 0) {
            if (listener != null) {
                listener.onFailed(16384, activity.getString(R.string.payment_amount_error));
            }
            return;
        }

        AppConfigInfo config = UserSession.getInstance(activity).getAppConfigInfo();
        // Balance pay counts as configured only when the app config exists and its balance flag is
        // exactly 1; a null config or a null flag means not configured.
        boolean balancePayConfigured = config != null && config.getBalanceEnable() != null
                && config.getBalanceEnable() == 1;
        showLoading("", true);

        // Balance requests and unconfigured apps take the capacity-only path with balance
        // unchecked. Otherwise the profile and capacity calls are zipped so the dialog also gets
        // the user's balance, and an error in either call reaches ChannelSubscriber.onError.
        if (!balancePayConfigured || request instanceof BalancePaymentRequest) {
            subscriptions.add(apiService.getPaymentCapacity(getAmount())
                                        .subscribe(new CapacitySubscriber(this, fm, tag)));
        } else {
            subscriptions.add(Observable.zip(apiService.getUserProfile(),
                                             apiService.getPaymentCapacity(getAmount()),
                                             new CapacityZipper(this))
                                        .subscribe(new ChannelSubscriber(this, fm, tag)));
        }
    }

    /**
     * Chooses the value passed to getPaymentCapacity from a field that depends on the request's
     * runtime type; any other type, including BalancePaymentRequest, sends 0.
     */
    private Integer getAmount() {
        if (request instanceof PayRequest)
            return ((PayRequest) request).payType;

        if (request instanceof PayResponse)
            return ((PayResponse) request).resultCode;

        if (request instanceof PayStatus)
            return ((PayStatus) request).count;

        if (request instanceof PayOrder)
            return ((PayOrder) request).payType;

        return 0;
    }

    /**
     * Toasts the API's own message for ApiException, a no-network text for
     * NetworkUnavailableException, and a generic server-or-network text for anything else.
     */
    void showError(Throwable error) {
        if (error instanceof ApiException) {
            ApiException se = (ApiException) error;
            ToastUtils.showShortToast(activity, se.getErrorMessage(), false);
        } else if (error instanceof NetworkUnavailableException) {
            ToastUtils.showShortToast(activity, R.string.network_not_connected, false);
        } else {
            ToastUtils.showShortToast(activity, R.string.server_or_network_error, false);
        }
    }

    // capacity is a comma-separated list of channels: 1 = Alipay, 2 = WeChat Pay
    PaymentFlags parseChannels(String capacity) {
        // All flags start off, so a null or empty capacity yields nothing and showPayDialog then
        // refuses to open. Tokens are compared exactly: "1,3,2" sets enabled and visible, while
        // "1, 2" sets only enabled because " 2" does not match. The checked flag is never set
        // here; callers decide it.
        PaymentFlags map = new PaymentFlags(false, false, false);
        if (!TextUtils.isEmpty(capacity)) {
            String[] values = capacity.split(",");
            for (String value : values) {
                if (TextUtils.equals(value, String.valueOf(1)))
                    map.setEnabled(true);
                else if (TextUtils.equals(value, String.valueOf(2)))
                    map.setVisible(true);
            }
        }

        return map;
    }

    /**
     * Flag mapping: checked means balance pay, enabled means Alipay and visible means WeChat Pay,
     * and each is passed to the dialog as a boolean argument.
     */
    final void showPayDialog(FragmentManager fm, String tag, PaymentFlags channelFlags) {
        // With no channel at all, a toast says payment is unsupported and no dialog is shown.
        if (!channelFlags.isChecked() && !channelFlags.isEnabled() && !channelFlags.isVisible()) {
            ToastUtils.showShortToast(activity, activity.getString(R.string.payment_capacity_not_support), false);
            return;
        }

        Bundle args = new Bundle();
        args.putInt("cost", request.cost);
        args.putBoolean("balance_pay_enable", channelFlags.isChecked());
        args.putBoolean("alipay_enable", channelFlags.isEnabled());
        args.putBoolean("wxpay_enable", channelFlags.isVisible());
        // The balance, which CapacityZipper stores in the result code, is added only when balance
        // pay is on.
        if (channelFlags.isChecked()) {
            args.putInt("balance", channelFlags.getResultCode());
        }
        paymentDialog.setArguments(args);
        paymentDialog.show(fm, tag);
    }

    public void setListener(PaymentListener listener) {
        this.listener = listener;
    }

    /**
     * Maps PaymentManager result codes to listener calls after hiding the loading dialog: 12288 is
     * success with the current orderNo, 8192 is cancelled, 16384 is failure and 4096 is a missing
     * payment app. Any other code only hides the loading dialog.
     */
    @Override
    public void onResult(int result, Object info) {
        hideLoading();

        switch (result) {
            case 12288:
                if (listener != null) {
                    listener.onSucceeded(orderNo);
                }
                break;
            case 8192:
                if (listener != null) {
                    listener.onFailed(result, activity.getString(R.string.payment_cancel));
                }
                break;
            case 16384:
                if (listener != null) {
                    String msg = activity.getString(R.string.unkown_error);
                    // The SDK's text replaces the generic message only when it is a non-empty
                    // CharSequence; for example, null gives the unknown-error text inside the
                    // failure format.
                    if (info instanceof CharSequence && !TextUtils.isEmpty((CharSequence) info)) {
                        msg = (String) info;
                    }

                    listener.onFailed(result, activity.getString(R.string.payment_fail_format, msg));
                }
                break;
            case 4096: {
                // the payment app for the chosen channel is not installed
                int type = (int) info;
                if (listener != null) {
                    String typeName = "";
                    switch (type) {
                        case 2:
                            typeName = activity.getString(R.string.wxchat);
                            break;
                        case 1:
                            typeName = activity.getString(R.string.alipay);
                            break;
                    }

                    listener.onFailed(result, String.format(activity.getString(R.string.app_not_installed_format),
                                                            typeName));
                }
                break;
            }
        }
    }

    /**
     * Sends the order confirmation and is reached from LoginRetrySubscriber after a successful
     * re-login. Without a token or a signature it only logs a warning and returns, so the listener
     * hears nothing.
     */
    final void submitPayment() {
        String token = UserSession.getInstance(activity).getToken();
        if (TextUtils.isEmpty(token)) {
            LOG.warn("token is empty");
            return;
        }

        // The same sr and ts values go into the signed map and into the form parts, so the server
        // can check the signature against the fields it receives.
        Map<String, String> map = new HashMap<>();
        String sr = String.valueOf(ApiSigner.generateRandom());
        String ts = String.valueOf(System.currentTimeMillis());
        map.put("sr", sr);
        map.put("ts", ts);
        map.put("token", token);
        map.put("orderNo", orderNo);
        map.put("payType", String.valueOf(payType));

        // Stays null if the digest or encoding is unavailable; the empty check below then stops
        // the upload.
        String sign = null;
        try {
            sign = ApiSigner.sign(map);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            LOG.fatal(Log4J.getErrorInfoFromException(e));
        }

        if (TextUtils.isEmpty(sign)) {
            LOG.warn("sign failed");
            return;
        }

        // Each signed value becomes its own form part; the request JSON goes in a separate JSON
        // part that is not in the signed map.
        RequestBody tokenBody = RequestBody.create(MediaType.parse("multipart/form-data"), token);
        RequestBody tsBody = RequestBody.create(MediaType.parse("multipart/form-data"), ts);
        RequestBody srBody = RequestBody.create(MediaType.parse("multipart/form-data"), sr);
        RequestBody signBody = RequestBody.create(MediaType.parse("multipart/form-data"), sign);
        RequestBody orderNoBody = RequestBody.create(MediaType.parse("multipart/form-data"), orderNo);
        RequestBody payTypeBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(payType));
        RequestBody infoBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
        // Only PayRequest, PayResponse and PayStatus have a confirmation upload; for
        // BalancePaymentRequest, PayOrder or any other type nothing is sent.
        if (request instanceof PayRequest) {
            submitBalanceForm(tokenBody, orderNoBody, payTypeBody, infoBody, tsBody, srBody, signBody);
        } else if (request instanceof PayResponse) {
            submitAlipayForm(tokenBody, orderNoBody, payTypeBody, infoBody, tsBody, srBody, signBody);
        } else if (request instanceof PayStatus) {
            submitWxForm(tokenBody, orderNoBody, payTypeBody, infoBody, tsBody, srBody, signBody);
        }
    }

    /**
     * Used for PayResponse requests. All three upload helpers pass the parts in the API's order
     * with info last, and report through ConfirmSubscriber.
     */
    private void submitAlipayForm(RequestBody tokenBody, RequestBody orderNoBody, RequestBody payTypeBody,
                                  RequestBody infoBody, RequestBody tsBody, RequestBody srBody,
                                  RequestBody signBody) {
        subscriptions.add(apiService.uploadDocuments(tokenBody,
                                                     orderNoBody,
                                                     payTypeBody,
                                                     tsBody,
                                                     srBody,
                                                     signBody,
                                                     infoBody).subscribe(new ConfirmSubscriber()));
    }

    /**
     * Used for PayStatus requests; the part order matches the other two uploads.
     */
    private void submitWxForm(RequestBody tokenBody, RequestBody orderNoBody, RequestBody payTypeBody,
                              RequestBody infoBody, RequestBody tsBody, RequestBody srBody, RequestBody signBody) {
        subscriptions.add(apiService.uploadLicense(tokenBody,
                                                   orderNoBody,
                                                   payTypeBody,
                                                   tsBody,
                                                   srBody,
                                                   signBody,
                                                   infoBody).subscribe(new ConfirmSubscriber()));
    }

    /**
     * Used for PayRequest requests; its sign parameter is the same signature part that the other
     * helpers call signBody.
     */
    private void submitBalanceForm(RequestBody tokenBody, RequestBody orderNoBody, RequestBody payTypeBody,
                                   RequestBody infoBody, RequestBody tsBody, RequestBody srBody, RequestBody sign) {
        subscriptions.add(apiService.uploadVerifyImages(tokenBody,
                                                        orderNoBody,
                                                        payTypeBody,
                                                        tsBody,
                                                        srBody,
                                                        sign,
                                                        infoBody).subscribe(new ConfirmSubscriber()));
    }

    /**
     * Called by PaymentDialog with the chosen channel. It shows a new loading dialog, stores the
     * channel for the order and confirmation calls, and creates the order through the call that
     * matches the request's runtime type.
     */
    @Override
    public void onSelect(int type) {
        showLoading("", true);
        payType = type;

        // Dismissing the earlier loading dialog, here or in hideLoading, unsubscribes the shared
        // composite through DismissListener. An unsubscribed CompositeSubscription cancels
        // anything added to it, so a fresh one is made before the order call.
        resetSubscriptions();
        if (request instanceof PayRequest) {
            payByAlipayRequest((PayRequest) request);
        } else if (request instanceof PayResponse) {
            payByWxRequest((PayResponse) request);
        } else if (request instanceof PayStatus) {
            payByRecharge((PayStatus) request);
        } else if (request instanceof BalancePaymentRequest) {
            payByBalance((BalancePaymentRequest) request);
        } else if (request instanceof PayOrder) {
            payByOrder((PayOrder) request);
        }
    }

    /**
     * Dismissing an existing dialog first also cancels pending requests through its
     * DismissListener. The new dialog gets its own DismissListener, so cancelling it stops the
     * requests too.
     */
    protected void showLoading(String msg, boolean cancelable) {
        if (loadingDialog != null)
            loadingDialog.dismiss();

        loadingDialog = LoadingDialog.showDialog(activity, msg, cancelable, 12);
        loadingDialog.setOnDismissListener(new DismissListener(this));
    }

    /**
     * The field is kept rather than cleared, so a later showLoading dismisses the same dialog
     * again.
     */
    protected void hideLoading() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    /**
     * An unsubscribed CompositeSubscription cannot take new work, so the old one is cancelled and
     * replaced.
     */
    private void resetSubscriptions() {
        if (subscriptions != null)
            subscriptions.unsubscribe();

        subscriptions = new CompositeSubscription();
    }

    /**
     * Each payBy method sends the request's own fields plus the chosen payType to a different
     * order-creation call, and OrderSubscriber handles the resulting order.
     */
    private void payByRecharge(PayStatus payRequest) {
        subscriptions.add(apiService.queryOrderDetail(payRequest.code,
                                                    payType).subscribe(new OrderSubscriber()));
    }

    private void payByWxRequest(PayResponse response) {
        subscriptions.add(apiService.createBookOrder(response.resultCode,
                                                     response.resultMessage,
                                                     response.payType,
                                                     response.timeout,
                                                     payType).subscribe(new OrderSubscriber()));
    }

    private void payByAlipayRequest(PayRequest request) {
        subscriptions.add(apiService.createBagOrder(request.payType,
                                                    request.orderNo,
                                                    request.status2,
                                                    request.channel,
                                                    request.extra,
                                                    request.message,
                                                    request.amount,
                                                    payType).subscribe(new OrderSubscriber()));
    }

    /**
     * Balance requests send only the cost along with the chosen payType.
     */
    private void payByBalance(BalancePaymentRequest request) {
        subscriptions.add(apiService.queryOrders(request.cost,
                                                 payType).subscribe(new OrderSubscriber()));
    }

    private void payByOrder(PayOrder order) {
        subscriptions.add(apiService.createBargainOrder(order.orderId,
                                                        order.payType,
                                                        payType,
                                                        order.description,
                                                        order.status3).subscribe(new OrderSubscriber()));
    }

    /**
     * Logs an order-creation error, then reports it as failure code 16384 with a message picked
     * the same way as showError.
     */
    private void notifyError(Throwable error) {
        String msg;
        if (error instanceof ApiException) {
            msg = ((ApiException) error).getErrorMessage();
        } else if (error instanceof NetworkUnavailableException) {
            msg = activity.getString(R.string.network_not_connected);
        } else {
            msg = activity.getString(R.string.server_or_network_error);
        }

        LOG.fatal(Log4J.getErrorInfoFromException(error));
        if (listener != null) {
            listener.onFailed(16384, msg);
        }
    }

    /**
     * Used for confirmation errors other than an invalid token: it logs the error and reports
     * onClosed rather than a failure code.
     */
    private void notifyFailure(Throwable error) {
        String msg;
        if (error instanceof ApiException) {
            msg = ((ApiException) error).getErrorMessage();
        } else if (error instanceof NetworkUnavailableException) {
            msg = activity.getString(R.string.network_not_connected);
        } else {
            msg = activity.getString(R.string.server_or_network_error);
        }

        LOG.fatal(Log4J.getErrorInfoFromException(error));
        if (listener != null) {
            listener.onClosed();
        }
    }

    /**
     * Stores the request and serialises it once; every confirmation upload reuses that JSON.
     */
    private void setRequest(PaymentBean request) {
        this.request = request;

        // debug switch: charge the minimum amount
        Object debugPayPenny = SPUtils.get(activity, "DEBUG_PAY_PENNY", false);
        // The value read under this key, false by default, is cast to Boolean. When true, the cost
        // is set to 1 before serialising, so the amount check, the dialog and the JSON all see 1.
        // This changes the caller's request object itself.
        if ((Boolean) debugPayPenny) {
            this.request.cost = 1;
        }
        this.requestJson = new Gson().toJson(this.request);
    }

    /**
     * Collects the activity, request and listener. withRequest must be called before build,
     * because setRequest serialises the request and startPayment reads its cost. The listener may
     * be left null, and then results are dropped.
     */
    public static class Builder {
        private Activity activity;
        private PaymentBean request;
        private PaymentListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder withRequest(PaymentBean request) {
            this.request = request;
            return this;
        }

        public Builder withListener(PaymentListener listener) {
            this.listener = listener;
            return this;
        }

        public PaymentPresenter build() {
            PaymentPresenter presenter = new PaymentPresenter(activity);
            presenter.setRequest(request);
            presenter.setListener(listener);

            return presenter;
        }
    }

    /**
     * Receives the created order. Completion closes the payment dialog and the loading dialog; an
     * error is reported through notifyError and also hides the loading dialog.
     */
    public class OrderSubscriber extends Subscriber<OrderBean> {
        @Override
        public void onCompleted() {
            paymentDialog.dismiss();
            hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            notifyError(e);
            hideLoading();
        }

        @Override
        public void onNext(OrderBean orderBean) {
            handleOrder(orderBean);
        }

        // pay type: 1 = Alipay, 2 = WeChat Pay, 3 = balance
        public void handleOrder(OrderBean orderBean) {
            // Saved before dispatch so that onResult and submitPayment report the same order
            // number.
            orderNo = orderBean.getOrderNo();
            if (payType == 1) {
                payHelper.pay(payType, orderBean.getAlipayOrderStr());
            } else if (payType == 2) {
                Gson gson = new Gson();
                // WeChat's request object goes to PaymentManager as JSON, while Alipay uses the
                // server's order string as it is.
                payHelper.pay(payType, gson.toJson(orderBean.getWxPayReq()));
            } else if (payType == 3 && listener != null) {
                listener.onSucceeded(orderNo);
            }
        }
    }

    /**
     * Receives the result of the confirmation upload; success is reported in onNext, so
     * onCompleted has nothing left to do.
     */
    public class ConfirmSubscriber extends Subscriber<Void> {
        @Override
        public void onCompleted() {}

        @Override
        public void onError(Throwable e) {
            // An invalid token starts a re-login, which resubmits the confirmation when it
            // succeeds; every other error ends the flow through notifyFailure.
            if (e instanceof TokenInvalidException) {
                login();
            } else {
                notifyFailure(e);
            }
        }

        @Override
        public void onNext(Void aVoid) {
            handleConfirm(aVoid);
        }

        public void handleConfirm(Void aVoid) {
            if (listener != null) {
                listener.onSucceeded(orderNo);
            }
        }
    }

    /**
     * onFailed carries the codes used above (16384 failure, 8192 cancel, 4096 app missing) with a
     * user-facing message, onSucceeded carries the order number, and onClosed reports confirmation
     * errors.
     */
    public interface PaymentListener {
        void onFailed(int code, String message);

        void onSucceeded(String orderNo);

        void onClosed();
    }
}
