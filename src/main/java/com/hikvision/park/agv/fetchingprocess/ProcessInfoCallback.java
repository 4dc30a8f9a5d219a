/*
 * Handles each progress response. It stores the response on the presenter and reports an error
 * when data is missing. Otherwise it shows the step and ends polling once step 5 is reached.
 */
package com.hikvision.park.agv.fetchingprocess;

import com.cloud.api.bean.AGVFetchingProcessInfo;

class ProcessInfoCallback implements rx.functions.Action1 {
    final FetchingProcessPresenter presenter;

    ProcessInfoCallback(FetchingProcessPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        onProcessLoaded((AGVFetchingProcessInfo) o);
    }

    public void onProcessLoaded(AGVFetchingProcessInfo processInfo) {
        // Stored before validation, so a null or empty result leaves polling eligible to restart
        // in attachView.
        presenter.processInfo = processInfo;
        if (processInfo == null || processInfo.getProcess() == null) {
            presenter.getView2().showError();
        } else {
            // Unboxing is possible here because null was excluded just above.
            if (processInfo.getProcess() == 0) {
                //如果取车流程返回 0，则设为1，显示到第一步
                processInfo.setProcess(1);
            }
            presenter.getView2().showStep(processInfo.getProcess());
            // Step 5 is the last step, so no further polling is needed.
            if (processInfo.getProcess() == 5) {
                presenter.stopPolling();
            }
        }
    }
}
