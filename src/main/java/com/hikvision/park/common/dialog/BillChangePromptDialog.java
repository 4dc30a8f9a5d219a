/*
 * Shows a parking bill's total time and fee from the arguments, with close and confirm buttons and
 * a 30-second countdown that dismisses the dialog by itself. The timer is started in onCreate and
 * writes the remaining seconds into countDownView on each tick while the fragment is added. It is
 * cancelled in onDismiss, so it stops however the dialog is closed.
 */
package com.hikvision.park.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.hikvision.common.util.AmountUtils;
import com.hikvision.park.yuyao.R;

import org.apache.log4j.Logger;

public class BillChangePromptDialog extends AppCompatDialogFragment {
    private static final Logger logger = Logger.getLogger(BillChangePromptDialog.class);

    private String totalTime;
    private int parkFee;
    private TextView countDownView;
    BillChangeCallback callback;
    private BillCountDownTimer timer;

    public BillChangePromptDialog() {
        setStyle(STYLE_NORMAL, R.style.FullWindowDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Expects an arguments bundle holding "park_total_time" and "park_fee". Without a bundle
        // this line throws a NullPointerException, and a missing fee key reads as 0.
        totalTime = bundle.getString("park_total_time");
        parkFee = bundle.getInt("park_fee");
        // Dismiss the dialog automatically after the count down.
        timer = new BillCountDownTimer(30 * 1000L, 1000L);
        timer.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bill_change_prompt, container, false);
        ((TextView) view.findViewById(R.id.duration_tv)).setText(totalTime);
        ((TextView) view.findViewById(R.id.fee_tv)).setText(getString(R.string.rmb_sign) + AmountUtils.fen2yuan(Integer.valueOf(parkFee)));
        countDownView = (TextView) view.findViewById(R.id.count_down_tv);

        // Add listeners.
        Button cancelBtn = (Button) view.findViewById(R.id.close_btn);
        cancelBtn.setOnClickListener(new BillChangeCancelListener(this));
        Button paidBtn = (Button) view.findViewById(R.id.confirm);
        paidBtn.setOnClickListener(new BillChangeConfirmListener(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cancelling here stops further ticks and keeps onFinish from dismissing a dialog that is
        // already gone.
        timer.cancel();
    }

    public void setCallback(BillChangeCallback callback) {
        this.callback = callback;
    }

    public interface BillChangeCallback {
        void onResult(boolean success);
    }

    class BillCountDownTimer extends CountDownTimer {
        public BillCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The state-loss variant lets the timeout dismiss even after the host has saved its
            // state, where a plain dismiss would throw.
            dismissAllowingStateLoss();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Skips ticks once the fragment is no longer added, when getString would throw. For
            // example, 29999 ms left shows 29999 / 1000 = 29.
            if (isAdded()) {
                countDownView.setText(getString(R.string.second_count_down_format, millisUntilFinished / 1000L));
            }
        }
    }
}
