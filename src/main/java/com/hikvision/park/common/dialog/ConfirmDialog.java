/*
 * Displays a generic two-button confirmation whose main text, optional secondary text, button
 * labels and callback are supplied through setters rather than arguments. onCreateView reads those
 * fields, so the setters must run before the view is built. Each button gets a listener
 * constructed with this dialog, and ConfirmCallback carries a boolean result.
 */
package com.hikvision.park.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.hikvision.park.yuyao.R;

public class ConfirmDialog extends AppCompatDialogFragment {
    private String content;
    private TextView contentView;
    private String secondaryContent;
    private TextView secondaryView;
    private String negativeText;
    private String positiveText;

    ConfirmCallback callback;

    public ConfirmDialog() {
        setStyle(STYLE_NORMAL, R.style.FullWindowDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_confirm, container, false);
        contentView = (TextView) view.findViewById(R.id.content_tv);
        contentView.setText(content);
        secondaryView = (TextView) view.findViewById(R.id.secondary_content_tv);
        // Null or empty secondary text hides the secondary line instead of leaving a blank gap.
        if (TextUtils.isEmpty(secondaryContent)) {
            secondaryView.setVisibility(View.GONE);
        } else {
            secondaryView.setText(secondaryContent);
        }

        Button negativeBtn = (Button) view.findViewById(R.id.negative_btn);
        // A null or empty label keeps the text defined in the layout, so setButtonTexts(null,
        // "OK") relabels only the positive button.
        if (!TextUtils.isEmpty(negativeText)) {
            negativeBtn.setText(negativeText);
          }
        negativeBtn.setOnClickListener(new ConfirmCancelListener(this));

        Button positiveBtn = (Button) view.findViewById(R.id.positive_btn);
        if (!TextUtils.isEmpty(positiveText)) {
            positiveBtn.setText(positiveText);
        }
        positiveBtn.setOnClickListener(new ConfirmOkListener(this));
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

    public void setContent(String content) {
        this.content = content;
    }

    public void setSecondaryContent(String secondaryContent) {
        this.secondaryContent = secondaryContent;
    }

    /**
     * Both labels are replaced together; pass null for one to keep its layout default.
     */
    public void setButtonTexts(String negativeText, String positiveText) {
        this.negativeText = negativeText;
        this.positiveText = positiveText;
    }

    public void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    /**
     * Used by other dialogs in this package too. For example, AppUpdateDialog holds one and passes
     * false to it on an unconfirmed forced update.
     */
    public interface ConfirmCallback {
        void onResult(boolean success);
    }

}
