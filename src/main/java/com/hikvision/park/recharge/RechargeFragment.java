/*
 * Recharge screen that shows the account balance and lets the user pick a preset amount or type
 * one, then pays it. Three listeners share the fragment's rechargeAmount field: the radio group
 * sets it from a button's tag, the focus listener zeroes it for an empty input, and a text watcher
 * updates it from the input. The submit listener calls checkAmount and then submitRecharge. The
 * balance arrives from RechargePresenter through showBalance, and the options menu opens the
 * withdrawal screen in the same container.
 */
package com.hikvision.park.recharge;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hikvision.common.util.AmountUtils;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.common.widget.ClearEditText;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.third.payment.BalancePaymentRequest;
import com.hikvision.park.common.third.payment.PaymentPresenter;
import com.hikvision.park.recharge.withdrawal.WithdrawalFragment;
import com.hikvision.park.yuyao.R;

import org.apache.log4j.Logger;

public class RechargeFragment extends BaseMvpFragment implements RechargeContract.View2 {
    static final Logger LOG = Logger.getLogger(RechargeFragment.class);

    private TextView balanceText;
    /**
     * Amount chosen or typed by the user, shared with the listeners; 100 is the starting choice
     * and 0 means nothing is chosen.
     */
    int rechargeAmount = 100;
    /**
     * Upper bound enforced by checkAmount; an amount equal to the limit still passes.
     */
    int rechargeLimit = 10000;

    /**
     * Gives the base fragment the RechargePresenter built by createPresenter.
     */
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    public RechargePresenter createPresenter() {
        return new RechargePresenter(getActivity());
    }

    @Override
    public boolean loadData() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required so onCreateOptionsMenu runs and the withdrawal item appears.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recharge, container, false);
        balanceText = (TextView) view.findViewById(R.id.balance_value_tv);
        ClearEditText rechargeAmountInputEdit = (ClearEditText) view.findViewById(R.id.recharge_amount_input_edit);
        RadioGroup rechargeAmountRadio = (RadioGroup) view.findViewById(R.id.recharge_amount_group_layout);
        // The radio listener also gets the input field so it can empty it when a preset is picked.
        rechargeAmountRadio.setOnCheckedChangeListener(new RechargeRadioListener(this, rechargeAmountInputEdit));
        rechargeAmountInputEdit.setOnFocusChangeListener(new RechargeFocusListener(this, rechargeAmountInputEdit, rechargeAmountRadio));
        rechargeAmountInputEdit.addTextChangedListener(new AmountTextWatcher(this, rechargeAmountInputEdit));

        TextView bargainDetailBtn  = (TextView) view.findViewById(R.id.bargain_detail_tv);
        bargainDetailBtn.setOnClickListener(new BargainEntryClickListener(this));

        Button submitBtn = (Button) view.findViewById(R.id.recharge_btn);
        submitBtn.setOnClickListener(new RechargeClickListener(this));
        return view;
    }

    /**
     * Builds a balance payment request for the current amount and starts the payment;
     * PaymentCallback then handles success, failure and closing. Callers run checkAmount first.
     */
    final void submitRecharge() {
        PaymentPresenter.Builder builder = new PaymentPresenter.Builder(getActivity());
        BalancePaymentRequest request = new BalancePaymentRequest();
        // Scales the amount by 100, e.g. an amount of 50 gives a cost of 5000.
        request.cost = rechargeAmount*100;
        builder.withRequest(request);
        builder.withListener(new PaymentCallback(this));
        // Uses the child fragment manager so the payment UI belongs to this fragment.
        builder.build().startPayment(getChildFragmentManager(), null);
    }

    /**
     * 检查充值金额
     *
     * @return true - 通过；false - 不通过
     */
    final boolean checkAmount() {
        // Zero is tested before the limit. With the limit of 10000, 0 fails with the "choose or
        // input" toast, 10001 fails with the over-limit toast, and 1 to 10000 pass.
        boolean passed = false;
        if (rechargeAmount == 0) {
            ToastUtils.showShortToast(getActivity(), R.string.please_choose_or_input_recharge_amount, false);
        } else if (rechargeAmount > rechargeLimit) {
            ToastUtils.showShortToast(getActivity(), R.string.recharge_amount_high_than_limit, false);
        } else {
            passed = true;
        }
        return passed;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items already added to the menu, so only the withdrawal menu shows.
        menu.clear();
        inflater.inflate(R.menu.withdrawal, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled = true;
        switch (item.getItemId()) {
            // The toolbar's home/up button behaves like the back key.
            case android.R.id.home:
                getActivity().onBackPressed();
                break;
            case R.id.withdrawal:
               openWithdrawal();
                break;
            default:
                isHandled = false;
                break;
        }
        return isHandled;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume, so it is applied again when this fragment returns from
        // the back stack.
        setToolbarTitle(getString(R.string.account_balance));
    }

    @Override
    public void showBalance(Integer balance) {
        // 单位：分
        balanceText.setText(AmountUtils.fen2yuan((long)balance));
    }

    /**
     * Replaces this fragment in ui_container with the withdrawal screen and adds the transaction
     * to the back stack, so back returns to the recharge screen.
     */
    public void openWithdrawal(){
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.ui_container,new WithdrawalFragment());
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
