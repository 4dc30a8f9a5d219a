/*
 * Keeps paged state for the record picker. parkRecords holds the raw server rows, and viewModels
 * holds the display rows at the same positions. loadRecords fetches 20 rows after a given record
 * id and hands them to ParkRecordsLoadCallback, which replaces or extends both lists.
 * toggleSelection flips one row, recomputes the totals and limits picks to a single group, and
 * submitInvoice sends the selected ids. attachView reloads from the start when nothing is loaded
 * or after an invoice page was opened.
 */
package com.hikvision.park.admininvoice.chooseparkrecord;

import android.content.Context;
import android.text.TextUtils;

import com.cloud.api.bean.ParkRecordInfo;
import com.hikvision.common.util.StringUtils;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.yuyao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 发票停车记录选择Presenter
 */

public class ChooseParkRecordPresenter
        extends BasePresenter<ChooseParkRecordContract.View2> {

    //内部停车记录列表
    List<ParkRecordInfo> parkRecords = new ArrayList<>();
    //视图model
    List<ParkRecordViewModel> viewModels = new ArrayList<>();

    //是否还有下一页，1表示有
    Integer nextCursor = 0;

    /**
     * 选中的分组ID
     */
    String selectedGroupId = "-1";

    //是否要重新刷新列表，如果之前是在开票显示页面，下次要重新刷新列表
    boolean needsRefresh = false;

    private Context context;

    public ChooseParkRecordPresenter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void attachView(ChooseParkRecordContract.View2 view) {
        super.attachView(view);
        // When the list already has rows and no invoice was opened, a re-attached view keeps the
        // existing rows and selections. needsRefresh is cleared in both cases.
        if (viewModels.size() == 0 || needsRefresh) {
            loadRecords(0);
        }
        needsRefresh = false;
    }

    /**
     * 加载一页记录
     *
     * @param startRecordId 开始的记录ID
     */
    public void loadRecords(Integer startRecordId) {
        int size = 20;
        // A start id of 0 marks a first-page request. The callback keeps the id to decide between
        // replacing and appending, and to drop replies that no longer match the list end.
        addSubscription(api.getParkRecordsForInvoice(startRecordId, size)
                .subscribe(subscribe(new ParkRecordsLoadCallback(this, startRecordId))));
    }

    /**
     * 将内部记录转换成视图model
     *
     * @param records 内部记录
     * @return 视图model列表
     */
    List<ParkRecordViewModel> toViewModels(List<ParkRecordInfo> records) {
        // A null record list gives an empty result list rather than throwing.
        List<ParkRecordViewModel> viewModels = new ArrayList<>();
        if (records != null) {
            for (ParkRecordInfo record : records) {
                ParkRecordViewModel viewModel = new ParkRecordViewModel();
                viewModel.parkingName.set(record.getParkingName());
                viewModel.uniqueId.set(record.getUniqueId());
                viewModel.plateAndPeriod.set(record.getPlateNo() + " " + record.getParkPeriodTime());
                viewModel.startTime.set(context.getResources().getString(
                        R.string.park_start_time_for_invoice) + record.getParkStartTime());
                viewModel.invoiceAmount.set(record.getInvoiceAmount());
                viewModel.parkingType.set(record.getParkingType());
                viewModel.bargainMonth.set(record.getBargainMonth());
                // The bargain month is used both as displayed text and as the row's title, which
                // supplies the sticky header text.
                viewModel.title.set(record.getBargainMonth());
                viewModel.parkId.set(record.getParkId());
                viewModel.merchantId.set(record.getMerchantId());
                viewModel.groupId.set(record.getGroupIdStr());
                // Integer.valueOf throws NumberFormatException when the extracted digits are not a
                // valid int, which aborts the conversion of the whole page.
                viewModel.bargainMonthDigits.set(Integer.valueOf(StringUtils.getDigitsFromText(record.getBargainMonth())));
                viewModels.add(viewModel);
            }
        }
        return viewModels;
    }

    /**
     * 加载下一页
     */
    public void loadNextPage() {
        // The next page starts after the record id of the last raw row. The callback checks that
        // same id before appending.
        if (nextCursor == 1) {
            loadRecords(parkRecords.get(parkRecords.size() - 1).getRecordId());
        } else {
            getView2().onNoMorePages();
        }
    }

    public void toggleSelection(int position) {

        // Positions past the last loaded row are ignored; with 20 rows loaded, position 20 returns
        // at once.
        if (position > parkRecords.size() - 1) {
            return;
        }

        ParkRecordViewModel viewModel = viewModels.get(position);

        // A row from a different group than the current selection cannot be picked, and the tap
        // only shows a toast.
        if (!viewModel.selectable.get()) {
            getView2().showCannotChoose();
        } else {
            boolean selected = viewModel.selected.get();
            if (selected) {
                viewModel.selected.set(false);
            } else {
                viewModel.selected.set(true);
            }

            int amount = 0;
            int records = 0;
            // The totals are rebuilt from scratch over all rows. For example, two selected rows
            // worth 500 and 300 give records 2 and amount 800. selectedGroupId ends up as the
            // group of the last selected row, which is the single allowed group.
            for (ParkRecordViewModel vm : viewModels) {
                if (vm.selected.get()) {
                    selectedGroupId = vm.groupId.get();
                    records += 1;
                    amount += vm.invoiceAmount.get();
                }
            }

            // When the last selection is cleared, the "-1" sentinel comes back, so the loop below
            // makes every row selectable again.
            if (records == 0) {
                selectedGroupId = "-1";
            }
            // While any row is selected, rows of other groups are disabled; otherwise every row is
            // enabled.
            for (ParkRecordViewModel vm : viewModels) {
                if (records > 0 && !TextUtils.equals(selectedGroupId, vm.groupId.get())) {
                    vm.selectable.set(false);
                } else {
                    vm.selectable.set(true);
                }
            }
            getView2().showSelection(records, amount);
            getView2().refreshList();
        }
    }

    /**
     * 提交开票信息
     */
    public void submitInvoice() {
        // Builds a comma-joined id list, for example "a,b". merchantId and groupId come from the
        // last selected row, which relies on all selected rows sharing one group. Nothing is sent
        // when no row is selected.
        StringBuilder idsSb = new StringBuilder();
        String merchantId = null;
        String groupId = null;
        for (ParkRecordViewModel item : viewModels) {
            if (item.selected.get()) {
                if (idsSb.length() > 0) {
                    idsSb.append(",");
                }
                idsSb.append(item.uniqueId.get());
                merchantId = item.merchantId.get();
                groupId = item.groupId.get();
            }
        }
        if (idsSb.length() != 0) {
            addSubscription(api.getInvoiceUrl(idsSb.toString(),
                    merchantId, groupId).subscribe(subscribe(new InvoiceUrlCallback(this))));
        }
    }
}
