/*
 * Declares the callbacks the record-selection presenter drives on its view: selection totals,
 * opening the invoice page, list display, empty state, list refresh, end of paging and a rejected
 * pick.
 */
package com.hikvision.park.admininvoice.chooseparkrecord;

import java.util.List;

public class ChooseParkRecordContract {

    interface View2{

        void showSelection(int selectedCount, int selectedAmount);

        void showInvoice(String invoiceUrl);

        void showRecords(List<ParkRecordViewModel> viewModels);

        void showEmptyState();

        void refreshList();

        void onNoMorePages();

        void showCannotChoose();
    }
}
