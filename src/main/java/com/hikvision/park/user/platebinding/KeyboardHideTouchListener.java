/*
 * Hides the plate keyboard when the background is touched and consumes the touch, relying on
 * onViewCreated having created the keyboard helper.
 */
package com.hikvision.park.user.platebinding;

import android.view.MotionEvent;
import android.view.View;

class KeyboardHideTouchListener implements View.OnTouchListener {

  final PlateBindingFragment fragment;

  KeyboardHideTouchListener(PlateBindingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    fragment.keyboardHelper.hide();
    return true;
  }
}
