/*
 * Declares what the bargain-list presenter may ask its view to do: show the first page, report
 * that no pages remain, or redraw after appending.
 */
package com.hikvision.park.recharge.detail;

import java.util.List;

public class BargainListContract {
    interface View2 {
        void showBargains(List<BargainItemViewModel> bargains);
        void showNoMore();
        void refreshList();
    }
}
