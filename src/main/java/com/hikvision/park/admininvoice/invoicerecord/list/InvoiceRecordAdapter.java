/*
 * Binds one invoice record to a list row: the request time, a status label chosen from the status
 * code, the amount, a fixed content label and, unless the fragment's mode is 2, a personal or
 * company title label. Each row gets its own click listener that carries its record, so a tap
 * routes through InvoiceRecordItemClickListener using the same fragment's mode.
 */
package com.hikvision.park.admininvoice.invoicerecord.list;

import android.content.Context;

import com.cloud.api.bean.InvoiceInfo;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.park.yuyao.R;

import java.util.List;

/**
 * 开发票记录
 *
 */

class InvoiceRecordAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<InvoiceInfo> {

    /**
     * Supplies string lookups and the invoiceMode that decides both this row layout and the click
     * behaviour.
     */
    final InvoiceRecordListFragment fragment;

    InvoiceRecordAdapter(InvoiceRecordListFragment fragment, Context context, int resId,
            List<InvoiceInfo> mData) {
        super(context, resId, mData);
        this.fragment = fragment;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, InvoiceInfo invoiceInfo, int pos) {
        holder.setText(R.id.invoice_record_time_tv, invoiceInfo.getInvoiceRequestTime());
        // Status 0, 1 and 2 map to the failed, processing and success labels. Any other code
        // leaves the state text as it was, so a reused row keeps the label it already had.
        switch (invoiceInfo.getInvoiceStatus()) {
            case 0:
                holder.setText(R.id.invoice_record_state_tv,
                        fragment.getString(R.string.invoice_status_faile));
                break;
            case 1:
                holder.setText(R.id.invoice_record_state_tv,
                        fragment.getString(R.string.invoice_status_process));
                break;
            case 2:
                holder.setText(R.id.invoice_record_state_tv,
                        fragment.getString(R.string.invoice_status_success));
                break;
            default:
                break;
        }
        //金额
        holder.setText(R.id.invoice_record_amount_tv, fragment.getString(R.string.yuan,
                AmountUtils.fen2yuan(Long.valueOf(invoiceInfo.getInvoiceAmount().intValue()))));
        //发票内容
        holder.setText(R.id.invoice_record_content_tv, fragment.getString(R.string.invoice_content));
        // In mode 2 the title-type view and its divider are hidden, and any other mode shows them.
        // Visibility is set in both branches because rows are reused.
        if (fragment.invoiceMode == 2) {
            holder.setVisible(R.id.invoice_record_type_tv,false);
            holder.setVisible(R.id.divider_line, false);
        } else {
            holder.setVisible(R.id.invoice_record_type_tv,true);
            holder.setVisible(R.id.divider_line, true);
            // Title type 2 reads as personal, and every other value reads as company.
            holder.setText(R.id.invoice_record_type_tv,
                    invoiceInfo.getInvoiceTitleType().intValue()
                            == 2
                            ? fragment.getString(R.string.personal)
                            : fragment.getString(R.string.company));
        }
        holder.setOnClickListener(R.id.invoice_item_layout,
                new InvoiceRecordItemClickListener(this, invoiceInfo));
    }
}
