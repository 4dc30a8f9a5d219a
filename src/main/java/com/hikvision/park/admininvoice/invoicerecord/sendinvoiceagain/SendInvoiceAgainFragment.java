/*
 * Screen for resending an invoice to an email address. onCreate takes the InvoiceInfo from the
 * "invoiceInfo" argument and refuses to continue without it or its id. onCreateView fills the
 * email field from the record and attaches the send button listener and an EmailTextWatcher to it.
 * The presenter answers through showEmailIllegal or showSuccess.
 */
package com.hikvision.park.admininvoice.invoicerecord.sendinvoiceagain;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cloud.api.bean.InvoiceInfo;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.common.widget.ClearEditText;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.yuyao.R;

/**
 * 重发发票
 *
 */

public class SendInvoiceAgainFragment extends BaseMvpFragment
        implements SendInvoiceAgainContract.SendInvoiceAgainView {

    /**
     * After onCreate this is non-null and has a non-null invoice id. SendInvoiceClickListener
     * reads that id from here when sending.
     */
    InvoiceInfo invoiceInfo;

    public SendInvoiceAgainPresenter newPresenter(){
        return new SendInvoiceAgainPresenter(getActivity());
    }

    @Override
    public boolean loadData() {
        return false;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        invoiceInfo = (InvoiceInfo) bundle.getSerializable("invoiceInfo");
        // Failing here lets later code call getInvoiceId without checks. A missing record crashes
        // the screen at creation rather than at send time.
        if (invoiceInfo == null || invoiceInfo.getInvoiceId() == null) {
            throw new RuntimeException("invoice or invoice id is null!");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_invoice_again, container, false);
        ClearEditText emailEt = (ClearEditText) view.findViewById(R.id.email_address_et);
        Button resendInvoiceBtn = (Button) view.findViewById(R.id.send_invoice_again_btn);
        emailEt.setText(invoiceInfo.getEmail());
        // Focus goes to the email field with the cursor at its start.
        emailEt.requestFocus();
        emailEt.setSelection(0);
        //重发发票点击事件
        resendInvoiceBtn.setOnClickListener(new SendInvoiceClickListener(this, emailEt));
        //检测输入框内容变化
        emailEt.addTextChangedListener(new EmailTextWatcher(this, emailEt, resendInvoiceBtn));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(getString(R.string.send_invoice_again));
    }

    @Override
    public void showEmailIllegal() {
        ToastUtils.showShortToast(getActivity(), R.string.email_illegal, false);
    }

    @Override
    public void showSuccess() {
        ToastUtils.showShortToast(getActivity(), R.string.send_invoice_again_success, true);
        // After the success toast the screen closes by going back.
        getActivity().onBackPressed();
    }
}
