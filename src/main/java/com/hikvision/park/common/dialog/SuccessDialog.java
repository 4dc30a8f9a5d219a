/*
 * Non-cancellable dialog that shows one prompt and dismisses itself through DismissRunnable 3000
 * ms after it is constructed. The timer starts in the constructor, not when the dialog is shown,
 * so a late show leaves less than three seconds of display.
 */
package com.hikvision.park.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.hikvision.park.yuyao.R;

/**
 * 成功对话框，带提示信息，创建3s后自动消失
 */
public class SuccessDialog extends Dialog {

  private TextView promptView;
  private String promptText;

  private final Handler handler;

  public SuccessDialog(Context context) {
    super(context, R.style.BlankDialog);
    setCanceledOnTouchOutside(false);
    setCancelable(false);
    // Bound to the looper of the constructing thread, so the delayed dismiss runs there.
    handler = new Handler();
    handler.postDelayed(new DismissRunnable(this), 3000);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_success);
    this.promptView = (TextView) findViewById(R.id.prompt_tv);
    promptView.setText(promptText);
  }

  /**
   * Must be called before the first show, because onCreate copies promptText into the view only
   * once.
   */
  public void setPrompt(int promptTextId) {
    this.promptText = getContext().getResources().getString(promptTextId);
  }
}
