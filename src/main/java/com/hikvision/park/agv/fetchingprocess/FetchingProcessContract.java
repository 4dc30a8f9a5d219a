/*
 * Declares the view callbacks that the fetching-process presenter drives: step display, reload and
 * error.
 */
package com.hikvision.park.agv.fetchingprocess;

public class FetchingProcessContract {

    interface FetchingProcessView {

        public void showStep(Integer process);

        public void loadProcess();

        public void showError();
    }
}
