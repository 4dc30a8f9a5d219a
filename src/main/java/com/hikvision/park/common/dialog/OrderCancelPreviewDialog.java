/*
 * Previews cancelling a booking, showing the refundable deposit and a refund explanation from the
 * arguments while a 30-second countdown runs. The timer starts in onCreate and writes the
 * remaining seconds into countDownView while the fragment is added. When it ends, it dismisses the
 * dialog with state loss allowed, and onDismiss cancels it. The explanation is wrapped in a
 * formatted string whose first five characters are made bold.
 */
package com.hikvision.park.common.dialog;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.hikvision.common.util.AmountUtils;
import com.hikvision.park.yuyao.R;

import org.apache.log4j.Logger;

public class OrderCancelPreviewDialog extends AppCompatDialogFragment {
    private static final Logger logger = Logger.getLogger(OrderCancelPreviewDialog.class);
    private int refundableDeposit;
    private TextView countDownView;
    private CancelCountDownTimer timer;
    private String explain;
    CancelPreviewCallback callback;

    public OrderCancelPreviewDialog() {
        setStyle(STYLE_NORMAL, R.style.FullWindowDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Needs an arguments bundle. A missing "refundable_deposit" reads as 0, and a missing
        // "explain" reads as null.
        refundableDeposit = bundle.getInt("refundable_deposit");
        explain = bundle.getString("explain");
        // Dismiss the dialog automatically after the count down.
        timer = new CancelCountDownTimer(30 * 1000L, 1000L);
        timer.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_book_order_cancel_preview, container, false);
        ((TextView) view.findViewById(R.id.confirm_to_cancel_tv)).setText(getString(R.string.confirm_to_cancel_order_format, AmountUtils.fen2yuan(Long.valueOf(refundableDeposit))));
        ((TextView) view.findViewById(R.id.refund_description_tv)).setText(buildRefundText());
        countDownView = (TextView) view.findViewById(R.id.count_down_tv);

        // Add listeners.
        Button cancelBtn = (Button) view.findViewById(R.id.negative_btn);
        cancelBtn.setOnClickListener(new OrderCancelPreviewCancelListener(this));
        Button paidBtn = (Button) view.findViewById(R.id.positive_btn);
        paidBtn.setOnClickListener(new OrderCancelPreviewConfirmListener(this));
        return view;
    }

    private SpannableString buildRefundText() {
        // Null or empty explain is replaced by "" so formatting does not insert the text "null".
        String refundText = getString(R.string.refund_description_format, TextUtils.isEmpty(explain) ? "" : explain);
        SpannableString spannableString = new SpannableString(refundText);
        // Bolds characters 0 to 4 of the formatted text. setSpan throws if that text is shorter
        // than five characters, so the format resource must keep at least that length.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops the countdown so onFinish cannot dismiss again and ticks stop touching the view.
        timer.cancel();
    }

    public void setCallback(CancelPreviewCallback callback) {
        this.callback = callback;
    }

    public interface CancelPreviewCallback {
        void onResult(boolean success);
    }

    class CancelCountDownTimer extends CountDownTimer {
        public CancelCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Allowing state loss lets the timeout close the dialog even after the host has saved
            // its state.
            dismissAllowingStateLoss();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Skips ticks after the fragment is detached, when getString would throw. For example,
            // 12400 ms left shows 12.
            if (isAdded()) {
                countDownView.setText(getString(R.string.second_count_down_format, millisUntilFinished / 1000L));
            }
        }
    }
}
