/*
 * Validates the withdrawal input against the loaded limits and sends the request. attachView loads
 * the amount info, and onAmountChanged checks each new amount. When every check passes,
 * onAmountChanged stores the values that submitWithdrawal later sends, so a submit reflects only
 * the last accepted input.
 */
package com.hikvision.park.recharge.withdrawal;

import android.content.Context;
import android.text.TextUtils;

import com.cloud.api.bean.WithdrawableAmountInfo;
import com.hikvision.common.util.MD5Utils;
import com.hikvision.park.common.base.BasePresenter;

import org.apache.log4j.Logger;

public class WithdrawalPresenter extends BasePresenter<WithdrawalContract.View2> {

    private static final Logger logger = Logger.getLogger(WithdrawalPresenter.class);

    WithdrawableAmountInfo amountInfo;
    /**
     * Written only by onAmountChanged after every check passes; a later rejected input leaves them
     * unchanged and just disables submit.
     */
    private int amountFen;
    private String alipayAccount,realName;
    private String passwordMd5;

    public WithdrawalPresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(WithdrawalContract.View2 view) {
        super.attachView(view);
        // Loads only when no info is held yet, so a reattached view keeps the earlier result.
        if (amountInfo == null) {
            loadAmountInfo();
        }
    }

    public void loadAmountInfo() {
        addSubscription(api.getWithdrawableAmount()
            .subscribe(subscribe(new AmountInfoCallback(this))));
    }

    public void submitWithdrawal() {
        addSubscription(api.withdraw(amountFen, alipayAccount, realName, passwordMd5, 2).subscribe(subscribe(new SubmitCallback(this))));
    }

    public void onAmountChanged(Integer withdrawType, Integer amountFen, String alipayAccount, String realName, String password) {
        // Checks run in order. With no info or no amount, only a log line is written and the
        // button is left as it is. An amount above the withdrawable balance or above 1E06 fen is
        // too big, and one below 10 fen is too small. With a balance of 5000 fen, 6000 is too big
        // and 5 is too small.
        if (amountInfo == null) {
            logger.info("Withdrawable amount info is null");
        } else if (amountFen == null) {
            logger.info("Withdrawal amount is null");
        } else if (amountFen > amountInfo.getWithdrawableAmount() || amountFen > 1E06F) {

            getView2().showAmountTooBig();
            getView2().setSubmitEnabled(false);
        } else if (amountFen < 10.0F) {
            getView2().showAmountTooSmall();
            getView2().setSubmitEnabled(false);
        } else {
            getView2().refreshTip();

            // For type 2 only the password is required; it is kept as its MD5 digest, not as
            // typed.
            if (TextUtils.isEmpty(password) || (withdrawType != 2 && (TextUtils.isEmpty(alipayAccount) || TextUtils.isEmpty(realName)))) {
                getView2().setSubmitEnabled(false);
            } else {
                this.amountFen = amountFen;
                this.alipayAccount = alipayAccount;
                this.realName = realName;
                this.passwordMd5 = MD5Utils.getMD5(password);
                getView2().setSubmitEnabled(true);
            }
        }
    }


}
