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

class InvoiceRecordAdapter extends com.d.a.a.a_2<InvoiceInfo> {

    final InvoiceRecordListFragment fragment;

    InvoiceRecordAdapter(InvoiceRecordListFragment fragment, Context context, int resId,
            List<InvoiceInfo> mData) {
        super(context, resId, mData);
        this.fragment = fragment;
    }

    @Override
    protected void a(com.d.a.a.a.c_2 holder, InvoiceInfo invoiceInfo, int pos) {
        holder.a(R.id.invoice_record_time_tv, invoiceInfo.getInvoiceRequestTime());
        // Status 0 is failed, 1 is processing and 2 is succeeded; any other value sets no state
        // text.
        switch (invoiceInfo.getInvoiceStatus()) {
            case 0:
                holder.a(R.id.invoice_record_state_tv,
                        fragment.getString(R.string.invoice_status_faile));
                break;
            case 1:
                holder.a(R.id.invoice_record_state_tv,
                        fragment.getString(R.string.invoice_status_process));
                break;
            case 2:
                holder.a(R.id.invoice_record_state_tv,
                        fragment.getString(R.string.invoice_status_success));
                break;
            default:
                break;
        }
        //金额
        holder.a(R.id.invoice_record_amount_tv, fragment.getString(R.string.yuan,
                AmountUtils.fen2yuan(Long.valueOf(invoiceInfo.getInvoiceAmount().intValue()))));
        //发票内容
        holder.a(R.id.invoice_record_content_tv, fragment.getString(R.string.invoice_content));
        // Mode 2 hides the title type and its divider. Other modes show them, with title type 2 as
        // personal and anything else as company.
        if (fragment.invoiceMode == 2) {
            // Visibility is set in both branches because rows are reused for other records.
            holder.a(R.id.invoice_record_type_tv,false);
            holder.a(R.id.divider_line, false);
        } else {
            holder.a(R.id.invoice_record_type_tv,true);
            holder.a(R.id.divider_line, true);
            holder.a(R.id.invoice_record_type_tv,
                    invoiceInfo.getInvoiceTitleType().intValue()
                            == 2
                            ? fragment.getString(R.string.personal)
                            : fragment.getString(R.string.company));
        }
        // A new listener is bound each time, so a click always acts on the record the row shows
        // now.
        holder.a(R.id.invoice_item_layout,
                new InvoiceRecordItemClickListener(this, invoiceInfo));
    }
}
