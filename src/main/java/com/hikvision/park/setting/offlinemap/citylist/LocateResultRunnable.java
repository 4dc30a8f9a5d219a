/*
 * Second step of the delayed locate retry, run on the handler thread. It asks the presenter for
 * the location again only while a view is attached.
 */
package com.hikvision.park.setting.offlinemap.citylist;

class LocateResultRunnable implements Runnable {

    final LocateTimerTask task;

    LocateResultRunnable(LocateTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // 此时页面可能已经关闭了，需要判断下
        if (task.presenter.getView2() != null) {
            task.presenter.onLocateResult();
        }
    }
}
