/*
 * Polls fetching progress every 20 s. A Timer runs PollTask, which posts to PollHandler, which
 * calls refreshProcess. That asks the view to loadProcess, which comes back to fetchProcess.
 * ProcessInfoCallback stores each result and stops polling at step 5. Polling starts when a view
 * attaches, unless the last stored result was already step 5, and it stops when subscriptions are
 * cleared.
 */
package com.hikvision.park.agv.fetchingprocess;

import android.content.Context;
import android.os.Handler;

import com.cloud.api.bean.AGVFetchingProcessInfo;
import com.hikvision.park.common.base.BasePresenter;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;

/**
 * 处理取车轮询的 Presenter
 **/

public class FetchingProcessPresenter extends BasePresenter<FetchingProcessContract.FetchingProcessView> {

    private static final Logger log = Logger.getLogger(FetchingProcessPresenter.class);

    private Timer timer;
    private TimerTask pollTask;
    /**
     * Set by ProcessInfoCallback on every response, including null. attachView reads it to decide
     * whether to resume polling.
     */
    AGVFetchingProcessInfo processInfo;

    /**
     * The Timer runs its tasks on a background thread. PollTask therefore goes through this
     * Handler, which delivers messages on the Looper of the thread that created the presenter.
     */
    Handler handler = new PollHandler(this);

    public FetchingProcessPresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(FetchingProcessContract.FetchingProcessView view) {
        super.attachView(view);
        //如果没有取车成功，才进行轮询
        if ((processInfo == null) || !Integer.valueOf(5).equals(processInfo.getProcess())) {
            startPolling();
        }
    }

    @Override
    protected void clearSubscriptions() {
        super.clearSubscriptions();
        stopPolling();
    }

    /**
     * 启动轮询
     */
    private void startPolling() {
        timer = new Timer();
        pollTask = new PollTask(this);
        //每 20 s 发起请求
        timer.schedule(pollTask, 0, 20 * 1000);
    }

    /**
     * 停止轮询
     */
    final void stopPolling() {
        // Does nothing if polling never started. Otherwise it cancels both the timer thread and
        // its pending task.
        if (timer != null) {
            timer.cancel();
            if (pollTask != null) {
                pollTask.cancel();
            }
        }
    }

    final void refreshProcess() {
        // Goes through the view because the presenter does not hold parkId; the view calls
        // fetchProcess with its own.
        getView2().loadProcess();
    }

    /**
     * 拿取车过程
     */
    public void fetchProcess(Integer parkId) {
        // Each response is handled by ProcessInfoCallback, wrapped by the base presenter's
        // subscribe.
        addSubscription(api.getFetchingProcess(parkId).subscribe(subscribe(new ProcessInfoCallback(this))));
    }
}
