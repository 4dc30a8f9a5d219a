/*
 * Runs on the UI thread after QR generation and shows the result in the fragment.
 */
package com.hikvision.park.adminlock.share.sharecode;

class QrCodeDisplayTask implements Runnable {
    /**
     * Reached only for its fragment field.
     */
    final QrCodeGenerateTask task;

    QrCodeDisplayTask(QrCodeGenerateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.showQrCode();
    }
}
