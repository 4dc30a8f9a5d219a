/*
 * Forwards touches on the pager's surrounding layout to the pager and returns whether the pager
 * handled them, so the whole area can be swiped.
 */
package com.hikvision.park.user.platebinding;

import android.view.MotionEvent;
import android.view.View;

class PlatePagerTouchListener implements View.OnTouchListener {

    final PlateBindingFragment fragment;

    PlatePagerTouchListener(PlateBindingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return fragment.viewPager.dispatchTouchEvent(event);
    }
}
