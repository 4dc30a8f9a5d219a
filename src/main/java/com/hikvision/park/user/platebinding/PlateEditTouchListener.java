/*
 * Shows the custom keyboard whenever the plate field is touched, and returns false so the field
 * still handles the touch itself.
 */
package com.hikvision.park.user.platebinding;

import android.view.MotionEvent;
import android.view.View;

class PlateEditTouchListener implements View.OnTouchListener {

  final PlateBindingFragment fragment;

  PlateEditTouchListener(PlateBindingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    fragment.toggleKeyboard(true);
    return false;
  }
}
