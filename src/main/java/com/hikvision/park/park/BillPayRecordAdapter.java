/*
 * Binds each bill payment record to one list row, showing pay time, trade number, wallet
 * deduction, discount, amount paid and any refund. Money fields go through AmountUtils.fen2yuan
 * and get the currency sign string in front. Optional fields are hidden together with their titles
 * when they are empty or zero. A total fee row appears only when a wallet deduction or a discount
 * exists, and its value is rebuilt by adding those back to the amount paid.
 */
package com.hikvision.park.park;

import android.content.Context;
import android.text.TextUtils;

import com.cloud.api.bean.BillPayRecordInfo;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.park.yuyao.R;

import java.util.List;

class BillPayRecordAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<BillPayRecordInfo> {

    final ParkRecordDetailFragment fragment;

    BillPayRecordAdapter(ParkRecordDetailFragment fragment, Context context,
                         int layoutId, List<BillPayRecordInfo> data) {
        super(context, layoutId, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, BillPayRecordInfo data, int position) {
        boolean showRefundRecord = false;
        // 支付时间
        holder.setText(R.id.pay_time_tv, data.getPayTime());
        // 交易单号
        boolean showTradeNo = true;
        if (TextUtils.isEmpty(data.getTradeNo())) {
            showTradeNo = false;
        } else {
            holder.setText(R.id.trade_no_tv, data.getTradeNo());
        }
        // Visibility is set on both paths because list rows are reused, so a row bound earlier
        // with a trade number would otherwise keep showing it.
        holder.setVisible(R.id.trade_no_title_tv, showTradeNo);
        holder.setVisible(R.id.trade_no_tv, showTradeNo);
        // 钱包抵扣
        boolean showPreCharge = true;
        // The null check comes first because comparing a null Integer with 0 would unbox it and
        // throw; a zero deduction is hidden just like a missing one.
        if (data.getPreCharge() == null || data.getPreCharge() == 0) {
            showPreCharge = false;
        } else {
            holder.setText(R.id.pre_charge_tv, fragment.getString(R.string.rmb_sign) + AmountUtils.fen2yuan(data.getPreCharge()));
        }
        holder.setVisible(R.id.pre_charge_title_tv, showPreCharge);
        holder.setVisible(R.id.pre_charge_tv, showPreCharge);
        // 优惠金额
        boolean showDiscount = true;
        if (data.getDeductMoney() == null || data.getDeductMoney() == 0) {
            showDiscount = false;
        } else {
            holder.setText(R.id.discount_tv, fragment.getString(R.string.rmb_sign) + AmountUtils.fen2yuan(data.getDeductMoney()));
        }
        holder.setVisible(R.id.discount_title_tv, showDiscount);
        holder.setVisible(R.id.discount_tv, showDiscount);
        // 实付金额
        holder.setText(R.id.real_pay_amount_tv, fragment.getString(R.string.rmb_sign) + AmountUtils.fen2yuan(data.getPayMoney()));
        // 总停车费
        boolean showTotalFee = showDiscount || showPreCharge;
        // The total adds back only the parts that are shown: paid 800, discount 200 and no
        // deduction give 800 + 200 + 0 = 1000 before conversion.
        if (showTotalFee) {
            int discount = showDiscount ? data.getDeductMoney() : 0;
            int preCharge = showPreCharge ? data.getPreCharge() : 0;
            holder.setText(R.id.total_fee_tv, fragment.getString(R.string.rmb_sign) + AmountUtils.fen2yuan(
                    data.getPayMoney() + discount + preCharge));
        }
        holder.setVisible(R.id.total_fee_title_tv, showTotalFee);
        holder.setVisible(R.id.total_fee_tv, showTotalFee);
        // 退款记录（若有）
        if (!TextUtils.isEmpty(data.getRefundNo())) { // 有退款
            showRefundRecord = true;
            holder.setText(R.id.refund_time_tv, data.getRefundTime());
            holder.setText(R.id.refund_no_tv, data.getRefundNo());
            holder.setText(R.id.refund_money_tv, fragment.getString(R.string.rmb_sign) +
                    AmountUtils.fen2yuan(data.getRefundMoney()));
        }
        // 显示退款记录
        holder.setVisible(R.id.divider_line, showRefundRecord);
        holder.setVisible(R.id.refund_record_layout, showRefundRecord);

    }
}
