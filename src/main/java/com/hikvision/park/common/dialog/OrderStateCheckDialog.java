/*
 * Non-cancelable dialog that polls an order's state after payment and shows the outcome in place
 * of a loading animation. onStart posts the first query after 1000 ms. OrderStateSubscriber passes
 * each result to handleOrderState, which either polls again after 3000 ms or switches the view to
 * a success, warning or failure display. A query error shows a toast and dismisses. Every
 * dismissal stops polling and calls the listener's onFinished.
 */
package com.hikvision.park.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cloud.api.ParkingApi;
import com.cloud.api.bean.OrderState;
import com.cloud.api.exception.NetworkException;
import com.cloud.api.exception.ServerException;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.yuyao.R;

import org.apache.log4j.Logger;

public class OrderStateCheckDialog extends android.support.v7.app.AppCompatDialog
        implements DialogInterface.OnDismissListener {

    static final Logger LOGGER = Logger.getLogger(OrderStateCheckDialog.class);

    private String orderId;
    private int mode;
    private Handler handler;
    private ParkingApi api;

    /**
     * Optional. It is told only that the dialog has closed, not what the order's final state was.
     */
    private OrderCheckListener listener;
    private ImageView loadingImage;
    private ImageView resultImage;
    private TextView explainText;
    private ImageView closeButton;
    /**
     * Number of queries sent, raised in pollOrderState before each request.
     */
    private int checkCount;

    private rx.subscriptions.CompositeSubscription subscription;

    private Runnable pollRunnable = new OrderPollRunnable();

    private class OrderPollRunnable implements Runnable {
        @Override
        public void run() {
            pollOrderState();
        }
    }

    public OrderStateCheckDialog(Context context, String orderId, Integer mode) {
        super(context, R.style.BlankDialog);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.orderId = orderId;
        // Unboxed here, so a null mode throws.
        this.mode = mode;
        this.api = new ParkingApi(getContext());
        handler = new Handler();
        setOnDismissListener(this);
    }

    private void pollOrderState() {
        checkCount++;
        // subscription exists only after onStart, which is also what schedules the first call.
        subscription.add(api.queryOrderState(orderId, mode).subscribe(new OrderStateSubscriber(this)));
    }

    void handleOrderState(OrderState orderState) {
        // State 2 may poll again, while 1 and 3 are final. Any other value changes nothing and
        // schedules no further query, so the dialog stays on its loading view.
        if (orderState.getOrderState() == 2) {
            showWarningState(orderState);
        } else if (orderState.getOrderState() == 1) {
            showSuccessState(orderState);
        } else if (orderState.getOrderState() == 3) {
            showFailureState(orderState);
        }
    }

    private void showWarningState(OrderState orderState) {
        // checkCount is raised before each query, so warnings after queries 1 and 2 repost, and
        // the third warning result is shown: at most three queries in all.
        if (checkCount < 3) {
            handler.postDelayed(pollRunnable, 3000);
        } else {
            // Clearing the animation before hiding stops the looping spinner.
            loadingImage.clearAnimation();
            loadingImage.setVisibility(View.GONE);
            resultImage.setImageResource(R.drawable.ic_tip_warn);
            resultImage.setVisibility(View.VISIBLE);
            explainText.setText(orderState.getExplain());
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    private void showSuccessState(OrderState orderState) {
        loadingImage.clearAnimation();
        loadingImage.setVisibility(View.GONE);
        resultImage.setImageResource(R.drawable.exactness);
        resultImage.setVisibility(View.VISIBLE);
        explainText.setText(orderState.getExplain());
        // Modes 2 and 4 wait for the user to close the dialog. Other modes close themselves 2000
        // ms after success.
        if (mode == 2 || mode == 4) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            handler.postDelayed(new OrderStateDismissRunnable(this), 2000);
        }
    }

    private void showFailureState(OrderState orderState) {
        loadingImage.clearAnimation();
        loadingImage.setVisibility(View.GONE);
        resultImage.setImageResource(R.drawable.ic_tip_warn);
        resultImage.setVisibility(View.VISIBLE);
        explainText.setText(orderState.getExplain());
        closeButton.setVisibility(View.VISIBLE);
    }

    /**
     * Toast text is the server's own message for a ServerException, a fixed network message for a
     * NetworkException, and a generic message otherwise.
     */
    void showError(Throwable e) {
        if (e instanceof ServerException) {
            ServerException serverException = (ServerException) e;
            ToastUtils.showShortToast(getContext(), serverException.getErrorMessage(), false);
        } else if (e instanceof NetworkException) {
            ToastUtils.showShortToast(getContext(), R.string.network_not_connected, false);
        } else {
            ToastUtils.showShortToast(getContext(), R.string.server_or_network_error, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views start in the loading state: animation running, result image and close button
        // hidden, progress text shown.
        setContentView(R.layout.dialog_order_state_check);
        loadingImage = (ImageView) findViewById(R.id.loading_anim_img);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.animation);
        loadingImage.startAnimation(animation);
        resultImage = (ImageView) findViewById(R.id.order_state_img);
        resultImage.setVisibility(View.GONE);
        explainText = (TextView) findViewById(R.id.order_state_tv);
        explainText.setText(R.string.order_effect_in_progress_after_payment);
        closeButton = (ImageView) findViewById(R.id.close_btn);
        closeButton.setOnClickListener(new CloseClickListener(this));
        closeButton.setVisibility(View.GONE);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Also cancels a pending OrderStateDismissRunnable and any pending poll.
        if (this.subscription != null) {
            this.subscription.unsubscribe();
        }
        handler.removeCallbacksAndMessages(null);
        if (listener != null) {
            // Runs on every dismissal, whether from the close button, the success timer or a query
            // error.
            listener.onFinished();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Recreated on each start, while onDismiss unsubscribes the previous set.
        subscription = new rx.subscriptions.CompositeSubscription();
        handler.postDelayed(pollRunnable, 1000);
    }

    public void setListener(OrderCheckListener listener) {
        this.listener = listener;
    }

    public interface OrderCheckListener {

        void onFinished();
    }

}
