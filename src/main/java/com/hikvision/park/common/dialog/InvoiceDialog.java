/*
 * Asks the user to confirm an invoice, showing its amount, personal or company type, title and
 * email, plus the taxpayer ID for companies. All of these come from the InvoiceInfo passed under
 * "invoiceInfo". The title type decides whether the personal hint row or the tax row appears. The
 * cancel and confirm buttons each receive a listener built with this dialog, and InvoiceCallback
 * carries the boolean choice.
 */
package com.hikvision.park.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cloud.api.bean.InvoiceInfo;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.common.widget.ComposeTextView;
import com.hikvision.park.yuyao.R;

import org.apache.log4j.Logger;

public class InvoiceDialog extends AppCompatDialogFragment {
    private static final Logger logger = Logger.getLogger(InvoiceDialog.class);

    private InvoiceInfo invoiceInfo;
    InvoiceCallback callback;

    public InvoiceDialog() {
        setStyle(STYLE_NORMAL, R.style.FullWindowDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Needs an arguments bundle; without one this line throws a NullPointerException. A bundle
        // lacking the key ends in the RuntimeException below.
        invoiceInfo = (InvoiceInfo) bundle.getSerializable("invoiceInfo");
        if (invoiceInfo == null) {
            throw new RuntimeException("invoiceInfo is null!");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The title type and the amount are unboxed with intValue, so a null value in either
        // throws a NullPointerException. The amount is passed through AmountUtils.fen2yuan and
        // placed in the yuan format string.
        View view = inflater.inflate(R.layout.dialog_invoice_ensure, container, false);
        // Title type 2 is a personal invoice.
        boolean isPersonal = invoiceInfo.getInvoiceTitleType().intValue() == 2;

        ((LinearLayout) view.findViewById(R.id.invoice_personal_hint_layout)).setVisibility(isPersonal ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.invoice_amount_tv)).setText(getString(R.string.yuan, AmountUtils.fen2yuan(Long.valueOf(invoiceInfo.getInvoiceAmount().intValue()))));
        ((TextView) view.findViewById(R.id.invoice_type_tv)).setText(isPersonal ? getString(R.string.personal): getString(R.string.company));
        ((ComposeTextView) view.findViewById(R.id.invoice_title_tv)).setMText(invoiceInfo.getInvoiceTitle());
        ((ComposeTextView) view.findViewById(R.id.invoice_title_title_tv)).setMText(getString(R.string.invoice_title_colon));
        ((ComposeTextView) view.findViewById(R.id.invoice_email_tv)).setMText(invoiceInfo.getEmail());
        ((ComposeTextView) view.findViewById(R.id.invoice_email_title_tv)).setMText(getString(R.string.email_address_colon));

        // The tax row applies only to companies. Type 2 hides it, and every other type, e.g. 1,
        // fills it with the taxpayer ID.
        LinearLayout taxLayout = (LinearLayout) view.findViewById(R.id.invoice_tax_layout);
        if (isPersonal) {
            taxLayout.setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(R.id.invoice_tax_tv)).setText(invoiceInfo.getTaxpayerId());
        }

        Button cancelBtn = (Button) view.findViewById(R.id.negative_btn);
        cancelBtn.setOnClickListener(new InvoiceCancelListener(this));
        Button confirmBtn = (Button) view.findViewById(R.id.positive_btn);
        confirmBtn.setOnClickListener(new InvoiceConfirmListener(this));
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Must be set before a button is pressed for the choice to reach the caller.
     */
    public void setCallback(InvoiceCallback callback) {
        this.callback = callback;
    }

    /**
     * Receives the user's answer as a single boolean.
     */
    public interface InvoiceCallback {
        void onResult(boolean confirm);
    }

}
