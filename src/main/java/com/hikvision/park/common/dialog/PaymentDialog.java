/*
 * Lets the user pick how to pay a cost, choosing among balance (code 3), Alipay (1) and WeChat Pay
 * (2), with the choice reported as an int code through PaymentCallback. onCreate reads cost,
 * balance and three enable flags from the arguments and picks the initial selectedPayType.
 * onCreateView then builds each enabled row and adds a checkbox to checkBoxes only when there is
 * more than one method. Every added checkbox shares checkedListener. The payment panel slides up
 * into place over 500 ms each time the view is built.
 */
package com.hikvision.park.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.common.util.AmountUtils;
import com.hikvision.park.yuyao.R;

import java.util.ArrayList;
import java.util.List;

public class PaymentDialog extends AppCompatDialogFragment {

    /**
     * Holds the current pay-type code, 3, 1 or 2; the checkbox tags use the same codes.
     */
    Integer selectedPayType;
    /**
     * cost is required, while balance may be null; both are passed through AmountUtils.fen2yuan
     * for display.
     */
    private Integer cost;
    private Integer balance;

    private TranslateAnimation slideAnimation;

    private boolean alipayEnabled;
    private boolean wxpayEnabled;
    private boolean balanceEnabled;

    PaymentCallback callback;

    /**
     * Holds only the checkboxes that are shown, each tagged with its pay-type code, and is rebuilt
     * on every onCreateView.
     */
    List<CheckBox> checkBoxes = new ArrayList<>();

    /**
     * A single listener instance, built with this dialog, is shared by every checkbox.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = new PaymentCheckedListener(this);

    public PaymentDialog() {
        setStyle(STYLE_NORMAL, R.style.FullWindowDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Both checks fail fast, so later code can unbox cost without a null check.
        if (bundle == null) {
            throw new RuntimeException("Bundle is null");
        }
        cost = (Integer) bundle.get("cost");
        if (cost == null) {
            throw new IllegalArgumentException("Cost is empty");
        }
        // A missing balance stays null, which hasEnoughBalance treats as enough.
        balance = (Integer) bundle.get("balance");
        balanceEnabled = bundle.getBoolean("balance_pay_enable");
        alipayEnabled = bundle.getBoolean("alipay_enable");
        wxpayEnabled = bundle.getBoolean("wxpay_enable");
        // Set first usable type as selected: 3 balance, 1 Alipay, 2 WeChat Pay.
        if (balanceEnabled && hasEnoughBalance()) {
            selectedPayType = 3;
        } else if (alipayEnabled) {
            selectedPayType = 1;
        } else {
            // Reached when balance is disabled or short and Alipay is disabled. For example, cost
            // 500, balance 300 and Alipay off give 2.
            selectedPayType = 2;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_payment, container, false);
        ((TextView) view.findViewById(R.id.amount_tv)).setText(AmountUtils.fen2yuan(Long.valueOf(cost.intValue())));

        // The list is a field, so clearing it keeps boxes from an earlier view out when the view
        // is created again.
        checkBoxes.clear();
        // Balance
        RelativeLayout balanceLayout = (RelativeLayout) view.findViewById(R.id.balance_payment_rl);
        // A disabled balance hides the whole row. An enabled balance always shows the row, greyed
        // with a not-enough hint when the balance is below cost.
        if (!balanceEnabled) {
            balanceLayout.setVisibility(View.GONE);
        } else {
            balanceLayout.setVisibility(View.VISIBLE);
            // A null balance leaves the amount text as defined in the layout.
            if (balance != null) {
                ((TextView) view.findViewById(R.id.balance_tv)).setText(getString(R.string.yuan, AmountUtils.fen2yuan(Long.valueOf(balance.intValue()))));
            }
            TextView balancePaymentTv = (TextView) view.findViewById(R.id.balance_payment_tv);
            TextView balanceNotEnoughTv = (TextView) view.findViewById(R.id.balance_not_enough_tv);
            CheckBox chk = (CheckBox) view.findViewById(R.id.balance_chk);
            if (hasEnoughBalance()) {
                // If balance is the only enabled method, there is nothing to choose, so its
                // checkbox is hidden and left out of checkBoxes.
                if (!alipayEnabled && !wxpayEnabled) {
                    chk.setVisibility(View.GONE);
                } else {
                    // Checking before attaching the listener keeps this initial state from firing
                    // checkedListener; the other two boxes use the same order. This matches
                    // onCreate, which selects 3 whenever balance is enabled and enough.
                    chk.setChecked(true);
                    chk.setTag(3);
                    chk.setVisibility(View.VISIBLE);
                    chk.setOnCheckedChangeListener(checkedListener);
                    checkBoxes.add(chk);
                }
                balancePaymentTv.setTextColor(getResources().getColor(R.color.textColorPrimary));
                balancePaymentTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_balance_normal, 0, 0, 0);
                balanceNotEnoughTv.setVisibility(View.GONE);
            } else {
                // A short balance cannot be picked: it gets no checkbox, grey text, the unusable
                // icon and the not-enough hint.
                chk.setVisibility(View.GONE);
                balancePaymentTv.setTextColor(getResources().getColor(R.color.gray_dis));
                balancePaymentTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_balance_unusable, 0, 0, 0);
                balanceNotEnoughTv.setVisibility(View.VISIBLE);
            }
        }

        // Alipay
        RelativeLayout alipayLayout = (RelativeLayout) view.findViewById(R.id.alipay_payment_rl);
        if (!alipayEnabled) {
            alipayLayout.setVisibility(View.GONE);
        } else {
            alipayLayout.setVisibility(View.VISIBLE);
            CheckBox chk = (CheckBox) view.findViewById(R.id.alipay_chk);
            // A sole enabled method needs no checkbox. For example, with only Alipay enabled this
            // box is hidden and checkBoxes stays empty.
            if (!balanceEnabled && !wxpayEnabled) {
                chk.setVisibility(View.GONE);
            } else {
                chk.setTag(1);
                // Checked only when onCreate chose Alipay, i.e. when balance was disabled or
                // short.
                chk.setChecked(selectedPayType.intValue() == 1);
                chk.setOnCheckedChangeListener(checkedListener);
                checkBoxes.add(chk);
            }
        }

        // Wechat pay
        RelativeLayout wxpayLayout = (RelativeLayout) view.findViewById(R.id.wxpay_payment_rl);
        if (!wxpayEnabled) {
            wxpayLayout.setVisibility(View.GONE);
        } else {
            wxpayLayout.setVisibility(View.VISIBLE);
            CheckBox chk = (CheckBox) view.findViewById(R.id.wxpay_chk);
            if (!balanceEnabled && !alipayEnabled) {
                chk.setVisibility(View.GONE);
            } else {
                chk.setTag(2);
                // Checked only when onCreate fell through to code 2.
                chk.setChecked(selectedPayType.intValue() == 2);
                chk.setOnCheckedChangeListener(checkedListener);
                checkBoxes.add(chk);
            }
        }

        Button btn = (Button) view.findViewById(R.id.pay_btn);
        btn.setOnClickListener(new PaymentConfirmListener(this));
        TextView textView = (TextView) view.findViewById(R.id.cancel_tv_btn);
        textView.setOnClickListener(new PaymentCloseListener(this));

        // The animation is built fresh, started on the panel, and only then is the panel made
        // visible.
        initAnimation();
        LinearLayout paymentLayout = (LinearLayout) view.findViewById(R.id.payment_layout);
        paymentLayout.startAnimation(slideAnimation);
        paymentLayout.setVisibility(View.VISIBLE);
        return view;
    }

    private boolean hasEnoughBalance() {
        // A null balance counts as enough; otherwise the two values are unboxed and compared. For
        // example, balance 500 against cost 500 is enough, while 499 is not.
        return balance == null || balance >= cost;
    }

    private void initAnimation() {
        // Starts one full own height below the final position (Y 1.0) and ends at 0 with no X
        // movement, so the panel rises into place over 500 ms.
        slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideAnimation.setDuration(500);
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public void setCallback(PaymentCallback callback) {
        this.callback = callback;
    }

    /**
     * payType is one of the codes 3, 1 or 2 used for selectedPayType.
     */
    public interface PaymentCallback {
        void onSelect(int payType);
    }
}
