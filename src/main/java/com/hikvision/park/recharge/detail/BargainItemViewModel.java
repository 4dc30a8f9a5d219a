/*
 * Observable fields for one bargain row, filled by BargainListPresenter.toItems, plus two binding
 * adapters that style a TextView from an integer amount.
 */
package com.hikvision.park.recharge.detail;

import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.widget.TextView;

import com.hikvision.common.util.AmountUtils;
import com.hikvision.park.yuyao.R;

public class BargainItemViewModel {
    public ObservableField<String> bargainName = new ObservableField<>("");
    public ObservableField<String> bargainMonth = new ObservableField<>("");
    public ObservableField<String> bargainDayTime = new ObservableField<>("");
    public ObservableField<Integer> bargainAmount = new ObservableField<>(0);
    /**
     * Numeric key parsed from the month text; consecutive rows with the same value share one
     * sticky header.
     */
    public ObservableField<Integer> headerId = new ObservableField<>(0);

    /**
     * Negative amounts take the expense colour; zero and positive amounts take the recharge
     * colour.
     */
    @BindingAdapter("android:textColor")
    public static void setAmountColor(TextView view , Integer amount){
        if(amount < 0)
            view.setTextColor(view.getResources().getColor(R.color.bargain_expense_amount_text_color));
        else
            view.setTextColor(view.getResources().getColor(R.color.bargain_recharge_amount_text_color));
    }

    /**
     * Shows the magnitude without a sign after the currency sign, so -1500 and 1500 give the same
     * text; the colour adapter carries the direction.
     */
    @BindingAdapter("android:text")
    public static void setAmountText(TextView view , Integer amount){
        view.setText(view.getResources().getString(R.string.rmb_sign)
                + AmountUtils.fen2yuan(Long.valueOf(Math.abs(amount))));
    }
}
