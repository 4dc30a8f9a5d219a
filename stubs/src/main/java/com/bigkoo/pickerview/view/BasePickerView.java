// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview): the picker's custom layout shown over the
// activity content (or in a dialog), with plain NumberPicker wheels under it.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

/**
 * Show and dismiss take effect at once in this stub, without the library's slide-in and slide-out
 * animation.
 */
public class BasePickerView {
    protected final Context context;
    private final FrameLayout rootView;
    private final boolean dialogMode;
    private Dialog dialog;
    protected View clickView;
    private final LinearLayout wheelsLayout;

    protected BasePickerView(Context context, int layoutRes, CustomListener customListener,
                             boolean outSideCancelable, boolean dialogMode) {
        this.context = context;
        this.dialogMode = dialogMode;
        rootView = new FrameLayout(context);
        rootView.setClickable(true);
        if (outSideCancelable) {
            rootView.setOnClickListener(v -> dismiss());
        }
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(android.graphics.Color.WHITE);
        panel.setClickable(true);
        View content = LayoutInflater.from(context).inflate(layoutRes, panel, false);
        panel.addView(content);
        // The wheels always go in a row under the custom layout here, whereas the library expects
        // the custom layout itself to hold the wheel container.
        wheelsLayout = new LinearLayout(context);
        wheelsLayout.setOrientation(LinearLayout.HORIZONTAL);
        panel.addView(wheelsLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.BOTTOM);
        rootView.addView(panel, lp);
        if (customListener != null) {
            customListener.customLayout(content);
        }
    }

    /** Adds one wheel (an equal share of the row) under the custom layout. */
    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        if (dialogMode) {
            dialog = new Dialog(context);
            dialog.setContentView(rootView);
            dialog.show();
        } else {
            ViewGroup decorView = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
            decorView.addView(rootView);
        }
    }

    public boolean isShowing() {
        return dialogMode ? dialog != null && dialog.isShowing() : rootView.getParent() != null;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
