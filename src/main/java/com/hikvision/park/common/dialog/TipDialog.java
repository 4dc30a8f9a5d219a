/*
 * Dialog fragment that reads its title, content and button text from the tip_title, tip_content
 * and button_text arguments. An empty title or button text falls back to the tip and close
 * strings. Because it is not cancellable, the close button is the usual way to end it. The
 * button's listener dismisses the dialog and then calls closeCallback, a package-private field.
 * Every dismissal also calls dismissCallback through onDismiss.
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

/**
 * 提示对话框，显示标题、内容和关闭按钮
 */
public class TipDialog extends AppCompatDialogFragment {

  private String title;
  private String content;
  private String buttonText;
  private DismissCallback dismissCallback;
  /**
   * Read by TipCloseClickListener only, so it fires on a close-button click and not on other
   * dismissals.
   */
  CloseCallback closeCallback;

  public TipDialog() {
    setStyle(STYLE_NORMAL, R.style.FullWindowDialog);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Arguments must be set before the fragment is created; a missing key gives null, which the
    // view code replaces with a default for the title and button.
    Bundle arguments = getArguments();
    title = arguments.getString("tip_title");
    content = arguments.getString("tip_content");
    buttonText = arguments.getString("button_text");
    // Back presses and outside touches do not close the dialog.
    setCancelable(false);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_tip, container, false);
    //设置对话框标题
    TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
    titleTv.setText(TextUtils.isEmpty(title) ? getString(R.string.tip) : title);
    //设置对话框内容显示
    TextView contentTv = (TextView) view.findViewById(R.id.content_tv);
    contentTv.setText(content);
    //设置关闭按钮点击事件
    Button confirmBtn = (Button) view.findViewById(R.id.close_btn);
    confirmBtn.setText(TextUtils.isEmpty(buttonText) ? getString(R.string.close) : buttonText);
    confirmBtn.setOnClickListener(new TipCloseClickListener(this));
    return view;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // Runs on every dismissal, whether or not it came from the close button.
    if (dismissCallback != null) {
      dismissCallback.onDismissed();
    }
  }

  public void setDismissCallback(DismissCallback dismissCallback) {
    this.dismissCallback = dismissCallback;
  }

  /**
   * 当对话框dismiss时的回调接口
   */
  public interface DismissCallback {
    void onDismissed();
  }

  public interface CloseCallback {
    void onClose();
  }
}
