/*
 * Non-cancelable waiting dialog that polls the server for a parking lock's state until the lock
 * reaches a final state or the retry limit is hit, then reports the result to its listener and
 * closes. onStart creates a fresh subscription set and posts the first query after 1000 ms.
 * LockStateSubscriber judges each result and either reposts pollRunnable or calls handleLockState.
 * Dismissing, from any path, unsubscribes and clears every pending post on the handler, which ends
 * the loop.
 */
package com.hikvision.park.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.cloud.api.ParkingApi;
import com.cloud.api.bean.HikLock;
import com.cloud.api.bean.ZigbeeState;
import com.cloud.api.exception.NetworkException;
import com.cloud.api.exception.ServerException;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.common.zigbee.LockStateResult;
import com.hikvision.park.yuyao.R;

import org.apache.log4j.Logger;

public class LockWaitDialog extends android.support.v7.app.AppCompatDialog
        implements DialogInterface.OnDismissListener {

    static final Logger LOGGER = Logger.getLogger(LockWaitDialog.class);

    private HikLock lock;
    /**
     * Read by LockStateSubscriber to choose which lock states end polling.
     */
    int operateType;
    private final Context context;
    Handler handler;
    private LockStateListener listener;
    private ParkingApi api;
    /**
     * Count of pending results seen. LockStateSubscriber increments it and stops polling once it
     * exceeds 3. Nothing here resets it on a later start.
     */
    int retryCount = 0;
    Runnable pollRunnable = new LockPollRunnable();

    private rx.subscriptions.CompositeSubscription subscription;

    public LockWaitDialog(Context context, HikLock lock, int operateType) {
        super(context, R.style.BlankDialog);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.lock = lock;
        this.operateType = operateType;
        this.context = context;
        this.api = new ParkingApi(getContext());
        // Created on the constructing thread's looper, so pollRunnable runs on that thread.
        handler = new Handler();
        setOnDismissListener(this);
    }

    private class LockPollRunnable implements Runnable {
        @Override
        public void run() {
            requestLockState();
        }
    }

    private void requestLockState() {
        // Requires onStart to have created subscription. Each query's subscription is added so
        // that dismissal can cancel it.
        subscription.add(api.queryZigbeeState(lock.getParkId(), lock.getBerthNo(), lock.getPlateNo(), lock.getPlateColor())
                .subscribe(new LockStateSubscriber(this)));
    }

    void handleLockState(ZigbeeState lockState) {
        // The listener, if set, gets the state before dismiss(), whose onDismiss then stops any
        // further polling.
        if (listener != null) {
            LockStateResult result = new LockStateResult(lockState);
            listener.onDialogResult(result);
        }
        dismiss();
    }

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
        setContentView(R.layout.progress_anim_dialog);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ImageView loadingImg = (ImageView) findViewById(R.id.anim_carrier);
        Animation loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.animation);
        if (loadingImg != null) {
            loadingImg.startAnimation(loadingAnimation);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.subscription != null) {
            this.subscription.unsubscribe();
        }
        // Passing null removes every pending callback, including a queued pollRunnable.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new set is made at each start, since an unsubscribed CompositeSubscription would
        // cancel anything added to it later.
        subscription = new rx.subscriptions.CompositeSubscription();
        handler.postDelayed(pollRunnable, 1000);
    }

    public void setListener(LockStateListener listener) {
        this.listener = listener;
    }

    public interface LockStateListener {

        void onDialogResult(LockStateResult state);
    }

}
