/*
 * Holds the observable fields that a data-binding layout reads for the parking detail screen, plus
 * static binding adapters that turn them into text, visibility and drawables.
 * ParkPresenter.bindViewState fills every field from one record; the defaults describe a screen
 * with no bill yet. Amounts are integers that the adapters format through AmountUtils.fen2yuan
 * behind the currency sign string.
 */
package com.hikvision.park.park;

import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hikvision.common.util.AmountUtils;
import com.hikvision.park.yuyao.R;

public class ParkViewState {

    public ObservableField<String> parkingName = new ObservableField<>("");
    public ObservableField<String> parkingAddress = new ObservableField<>("");
    public ObservableField<String> berthNo = new ObservableField<>("");
    public ObservableField<String> parkStartTime = new ObservableField<>("");
    public ObservableField<String> parkPeriod = new ObservableField<>("");
    public ObservableField<String> payRuleDesc = new ObservableField<>("");
    public ObservableField<String> stopPicture = new ObservableField<>("");
    public ObservableField<String> plateNo = new ObservableField<>("");
    public ObservableField<Integer> plateColor = new ObservableField<>(-1);
    public ObservableField<Integer> shouldPayLeft = new ObservableField<>(-1);
    public ObservableField<Integer> shouldPayTotal = new ObservableField<>(-1);
    /**
     * Codes come from bindViewState: -1 error, 0 free time, 1 needs payment, 2 linger, 3 finished,
     * 4 pay on site, 5 AGV, 6 AGV state 99.
     */
    public ObservableField<Integer> parkStatus = new ObservableField<>(-1);
    public ObservableField<Boolean> hasPayRecords = new ObservableField<>(false);
    /**
     * Starts as true, so before the first bind the fee text is hidden and the button offers a
     * refresh.
     */
    public ObservableField<Boolean> amountError = new ObservableField<>(true);
    /**
     * -1 stands for a null AGV state; setPayButtonText then leaves the confirm-pay text.
     */
    public ObservableField<Integer> agvParkState = new ObservableField<>(-1);
    public ObservableField<Boolean> supportPayment = new ObservableField<>(false);
    public ObservableField<String> couponName = new ObservableField<>("");
    public ObservableField<Integer> discount = new ObservableField<>(0);
    public ObservableField<Integer> preCharge = new ObservableField<>(0);
    public ObservableField<Integer> payableFee = new ObservableField<>(0);
    public ObservableField<Integer> couponStateCode = new ObservableField<>(0);
    public ObservableField<Integer> lingerDuration = new ObservableField<>(0);

    @BindingAdapter(value = {"amountText"})
    public static void setAmountText(TextView textView, Integer amount) {
        textView.setText(textView.getResources().getString(R.string.rmb_sign)
                + AmountUtils.fen2yuan(amount));
    }

    /**
     * Hides the view for an invalid bill. A total of 0 shows the free text, and any other total
     * shows the sign followed by the converted amount.
     */
    @BindingAdapter(value = {"isAmountError", "totalFeeText"})
    public static void setTotalFeeText(TextView textView, boolean isAmountError, Integer totalFee) {
        if (isAmountError) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(totalFee == 0 ? textView.getResources().getString(R.string.free) :
                    textView.getResources().getString(R.string.rmb_sign)
                            + AmountUtils.fen2yuan(totalFee));
        }
    }

    /**
     * State 2 shows the not-use text with the next-page arrow. States 3 and 4 show their text
     * without a drawable. Every other state, including 0 and 1, clears the text.
     */
    @BindingAdapter(value = {"couponState"})
    public static void setCouponStateText(TextView textView, Integer couponState) {
        String couponText = "";
        int drawEnd = 0;
        if (couponState == 2) {
            couponText = textView.getResources().getString(R.string.not_use);
            drawEnd = R.drawable.btn_to_next_page;
        } else if (couponState == 3) {
            couponText = textView.getResources().getString(R.string.no_usable);
        } else if (couponState == 4) {
            couponText = textView.getResources().getString(R.string.use_limit);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        textView.setText(couponText);
        // This call runs last, so it sets the end drawable for every state.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawEnd, 0);
    }

    /**
     * Status 2 formats a non-zero lingerDuration into the message and falls back to the
     * pay-and-leave tip for null or 0. Statuses 3 and 6 share the finished text. Statuses 1, 5 and
     * -1 leave the title empty.
     */
    @BindingAdapter(value = {"parkRecordStatus", "lingerDuration"})
    public static void setParkStatusText(TextView textView, Integer status, Integer lingerDuration) {
        String parkStatusTitle = "";
        if (status == 2) {
            parkStatusTitle = lingerDuration != null && lingerDuration != 0 ? textView
                    .getResources().getString(R.string.park_leave_in_time_format, lingerDuration)
                    : textView.getResources().getString(R.string.payoff_and_leave_tip);
        } else if (status == 0) {
            parkStatusTitle = textView.getResources().getString(R.string.in_free_time);
        } else if (status == 3) {
            parkStatusTitle = textView.getResources().getString(R.string.park_finish);
        } else if (status == 6) {
            parkStatusTitle = textView.getResources().getString(R.string.park_finish);
        } else if (status == 4) {
            parkStatusTitle = textView.getResources().getString(R.string.please_pay_parking_fee_on_site_through_toll_man);
        }
        textView.setText(parkStatusTitle);
    }

    /**
     * The checks run in order. An invalid bill always shows refresh. AGV states 3 and 4 show
     * check-process. States 0, 1 and 5 show fetch-car when shouldPayLeft is 0 and confirm-pay
     * otherwise. State 2 shows fetch-car. Any other state, including -1, keeps confirm-pay. These
     * match the branches of onPayClick.
     */
    @BindingAdapter(value = {"isAmountError", "agvParkState", "shouldPayLeft"})
    public static void setPayButtonText(Button button, boolean isAmountError, Integer agvParkState, Integer shouldPayLeft) {
        String buttonText = button.getResources().getString(R.string.confirm_pay);
        if (isAmountError) {
            buttonText = button.getResources().getString(R.string.refresh_bill_info);
        } else if (agvParkState == 3 || agvParkState == 4) {
            buttonText = button.getResources().getString(R.string.check_agv_process);

        } else if (agvParkState == 1 || agvParkState == 5) {
            buttonText = shouldPayLeft == 0 ? button.getResources().getString(R.string.fetch_car)
                    : button.getResources().getString(R.string.confirm_pay);

        } else if (agvParkState == 0) {
            buttonText = shouldPayLeft == 0 ? button.getResources().getString(R.string.fetch_car)
                    : button.getResources().getString(R.string.confirm_pay);

        } else if (agvParkState == 2) {
            buttonText = button.getResources().getString(R.string.fetch_car);
        }
        button.setText(buttonText);
    }
}
