/*
 * Declares the view callback that opens the withhold page with a URL.
 */
package com.hikvision.park.main.mine;

/**
 * 签约
 */

public interface WithholdContract {
    interface WithholdView {
        void showWithholdPage(String url);
    }
}
