/*
 * Shows or hides the soft keyboard for one EditText, using the InputMethodManager taken from that
 * field's own context.
 */
package com.hikvision.common.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 键盘工具类
 * <p>
 */
public class KeyBoardUtils {

    /**
     * 打开软键盘
     * <p>
     * 需要在点击EditText时，再使用，点击后调用：
     * KeyBoardUtils.openKeyboard(et);
     *
     * @param mEditText 输入框
     */
    public static void openKeyboard(EditText mEditText) {
        // The field is asked to show the keyboard first, then the toggle call flips the keyboard's
        // current state, so the end result depends on what the first call already did.
        InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // 显示虚拟键盘
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        // 切换软键盘显示状态
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 关闭软键盘
     *
     * @param mEditText 输入框
     */
    public static void closeKeyboard(EditText mEditText) {
        // Hiding goes by the window token of the field, with no flags, so the field should be
        // attached to a window.
        InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // 隐藏输入法
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }
}
