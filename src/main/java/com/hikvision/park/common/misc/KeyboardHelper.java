/*
 * Drives a custom on-screen keyboard for one EditText inside the activity's keyboard_view,
 * swapping between two XML layouts, province_abbreviation and number_or_letters. Each layout is
 * built on first use and then cached, and its -3 keys are marked pressed only at that first build.
 * The constructor shows the province layout and hands key events to a KeyboardActionHandler bound
 * to this helper. show and hide toggle visibility, and suppressSystemKeyboard keeps the system
 * input method from appearing over it.
 */
package com.hikvision.park.common.misc;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.hikvision.park.yuyao.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class KeyboardHelper {

    private Activity context;

    private KeyboardView keyboardView;
    private Keyboard provinceKeyboard;
    private Keyboard numberKeyboard;

    EditText editText;


    public KeyboardHelper(Activity activity,EditText editText) {
        this.context = activity;
        this.editText = editText;
        // The activity's layout must contain keyboard_view; the view is looked up once here and
        // every later call reuses it.
        keyboardView = (KeyboardView) activity.findViewById(R.id.keyboard_view);
        showProvinceKeyboard();
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(new KeyboardActionHandler(this));

    }

    /**
     * Mark keys with code -3 as pressed.
     */
    private void highlightDoneKey() {
        // Reads the layout currently set on the view, so callers must run this after setKeyboard.
        for (Keyboard.Key key : keyboardView.getKeyboard().getKeys()) {
            if (key.codes[0] == -3) {
                key.onPressed();
            }
        }
    }

    final void showProvinceKeyboard() {
        boolean shouldHighlight = false;
        if (provinceKeyboard == null) {
            provinceKeyboard = new Keyboard(context, R.xml.province_abbreviation);
            shouldHighlight = true;
        }
        keyboardView.setKeyboard(provinceKeyboard);
        // Keyboard.Key.onPressed flips the key's pressed flag, so highlighting runs only when the
        // layout was just built; repeating it on the cached layout would clear the mark.
        if (shouldHighlight) {
            highlightDoneKey();
        }
    }

    final void showNumberKeyboard() {
        boolean shouldHighlight = false;
        if (numberKeyboard == null) {
            numberKeyboard = new Keyboard(context, R.xml.number_or_letters);
            shouldHighlight = true;
        }
        keyboardView.setKeyboard(numberKeyboard);
        if (shouldHighlight) {
            highlightDoneKey();
        }
    }

    public void show(boolean province) {
        // With false the view keeps whatever layout it last had.
        if (province) {
            showProvinceKeyboard();
        }
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        keyboardView.setVisibility(View.INVISIBLE);
    }

    /**
     * Disable system input method.
     */
    public void suppressSystemKeyboard() {
        // Hide system soft keyboard.
        context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Try to disable system soft keyboard in different Android version.
        String methodName = null;
        // API 16 and up use setShowSoftInputOnFocus, 14 and 15 use setSoftInputShownOnFocus, and
        // older versions fall back to an input type of TYPE_NULL.
        if (Build.VERSION.SDK_INT >= 16) {
            methodName = "setShowSoftInputOnFocus";
        } else if (Build.VERSION.SDK_INT >= 14) {
            methodName = "setSoftInputShownOnFocus";
        }
        if (methodName == null) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                Method method = EditText.class.getMethod(methodName, boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (NoSuchMethodException e) { // Method not found
                editText.setInputType(InputType.TYPE_NULL);
                e.printStackTrace();
            } catch (IllegalAccessException | IllegalArgumentException
                    | InvocationTargetException e) {
                // Other reflection failures are only logged and leave the input type unchanged.
                e.printStackTrace();
            }
        }

    }
}
