/*
 * Clickable text span that, when tapped, reloads the fragment's web view and sets the fragment's
 * showWeb flag back to true.
 */
package com.hikvision.park.common.base;

import android.text.style.ClickableSpan;
import android.view.View;

class FragmentReloadSpan extends ClickableSpan {
    final BaseWebViewFragment fragment;

    FragmentReloadSpan(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        fragment.webView.reload();
        fragment.showWeb = true;
    }
}
