/*
 * Progress dialog with a spinning image and a text message, created and shown through the static
 * showDialog methods. showDialog stores the message, layout and position rule in static fields
 * before calling show(), and onCreate reads them back to build the view, so the latest call's
 * values apply. The position rule can pin the spinner block to the top or bottom of the window.
 */
package com.hikvision.park.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.park.yuyao.R;

public class LoadingDialog extends Dialog {

    /**
     * These fields are static, so all instances share them, and each showDialog call overwrites
     * them for the dialog it creates.
     */
    private static String message;
    private static int layoutId;
    private static int ruleValue = RelativeLayout.CENTER_IN_PARENT;
    private Context context;
    private TextView titleText;

    public LoadingDialog(Context context) {
        this(context, R.style.LoadingDialog);
        this.context = context;
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public static LoadingDialog showDialog(Context context, CharSequence message, boolean cancelable) {
        return showDialog(context, message, cancelable, RelativeLayout.CENTER_IN_PARENT);
    }

    public static LoadingDialog showDialog(Context context, CharSequence text, boolean cancelable, int rule) {
        LoadingDialog dialog = new LoadingDialog(context);
        // A null text throws here, before any dialog is shown.
        LoadingDialog.message = text.toString();
        ruleValue = rule;
        layoutId = R.layout.progress_anim_dialog;
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        // show() triggers onCreate, which reads the static fields, so they must be set before this
        // call.
        dialog.show();
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(layoutId);
        titleText = (TextView) findViewById(R.id.loading_title);
        titleText.setText(message);
        applyLayoutRule();
        super.onCreate(savedInstanceState);
    }

    private void applyLayoutRule() {
        // Only a top or bottom rule replaces the layout params. CENTER_IN_PARENT and any other
        // rule keep the params from the layout file.
        if (ruleValue == RelativeLayout.ALIGN_PARENT_TOP || ruleValue == RelativeLayout.ALIGN_PARENT_BOTTOM) {
            RelativeLayout rl = (RelativeLayout) findViewById(R.id.loading_rl);
            if (rl != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(ruleValue);
                // -1 equals RelativeLayout.TRUE, which centres the block horizontally at the
                // chosen edge.
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                rl.setLayoutParams(params);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ImageView loadingImg = (ImageView) findViewById(R.id.anim_carrier);
        Animation loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.animation);
        loadingImg.startAnimation(loadingAnimation);
    }

    @Override
    public void setTitle(CharSequence title) {
        // titleText is assigned in onCreate, so this works only once the dialog has been shown.
        titleText.setText(title);
    }
}
