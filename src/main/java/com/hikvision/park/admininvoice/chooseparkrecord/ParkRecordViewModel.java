/*
 * Display row for one parking record, held as observable fields for data binding, together with
 * two static binding adapters that style text views. The presenter fills the fields from a server
 * record when a page arrives. Afterwards the shown code changes only selectable and selected,
 * through toggleSelection and page loads. The binding adapters turn booleans into text colours.
 */
package com.hikvision.park.admininvoice.chooseparkrecord;

import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.hikvision.common.util.AmountUtils;
import com.hikvision.park.yuyao.R;

/**
 * Description : 停车记录列表项Model
 */

public class ParkRecordViewModel {

    /**
     * Empty strings and zeros as defaults mean bindings never receive null before the presenter
     * fills a row.
     */
    public ObservableField<String> uniqueId = new ObservableField<>("");
    public ObservableField<String> parkingName = new ObservableField<>("");
    public ObservableField<String> plateAndPeriod = new ObservableField<>("");
    public ObservableField<String> startTime = new ObservableField<>("");
    public ObservableField<Integer> invoiceAmount = new ObservableField<>(0);
    public ObservableField<Integer> parkingType = new ObservableField<>(0);
    public ObservableField<String> bargainMonth = new ObservableField<>("");
    public ObservableField<Integer> parkId = new ObservableField<>(0);
    public ObservableField<String> merchantId = new ObservableField<>("");
    public ObservableField<Integer> bargainMonthDigits = new ObservableField<>(0);
    public ObservableField<String> groupId = new ObservableField<>("");
    // Sticky header text (the bargain month).
    public ObservableField<String> title = new ObservableField<>("");
    /**
     * New rows start as selectable and unselected; page loads then set selectable according to the
     * current group selection.
     */
    public ObservableField<Boolean> selectable = new ObservableField<>(true);
    public ObservableField<Boolean> selected = new ObservableField<>(false);

    /**
     * 根据是否可用，设置字体颜色
     */
    @BindingAdapter("android:textColor")
    public static void setTextColorByState(TextView textView, boolean enabled) {
        // When a layout binds android:textColor to a boolean, this adapter runs. True gives the
        // normal black text colour and false the disabled grey.
        if (enabled) {
            textView.setTextColor(textView.getResources().getColor(R.color.txt_black_color));
        } else {
            textView.setTextColor(textView.getResources().getColor(R.color.gray_dis));
        }
    }

    /**
     * 根据是否可用，设置发票金额及其颜色
     */
    @BindingAdapter({ "invoiceAmount", "enable" })
    public static void setInvoiceAmountText(TextView textView,
                                            Integer invoiceAmount,
                                            boolean selected) {
        // Math.abs unboxes the amount, so invoiceAmount must be non-null, and a negative amount is
        // shown as positive. The coloured span starts at offset 5, so the resource's text before
        // the amount is expected to be five characters long.
        String invoiceAmountText = textView.getResources()
                .getString(R.string.can_invoice_amount,
                        AmountUtils.fen2yuan(Long.valueOf(Math.abs(invoiceAmount))));
        SpannableStringBuilder ssb = new SpannableStringBuilder(invoiceAmountText);
        // The boolean bound to the enable attribute picks the strong orange when true and the
        // shallow orange otherwise.
        if (selected) {
            ssb.setSpan(new ForegroundColorSpan(textView.getResources().getColor(R.color.text_orange)),
                    5,
                    ssb.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            ssb.setSpan(new ForegroundColorSpan(textView.getResources().getColor(R.color.text_orange_shallow)),
                    5,
                    ssb.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        textView.setText(ssb);
    }
}
