/*
 * When the search box gains focus, hides the city list and shows either suggestions or history,
 * recording which list is shown in currentTab. Losing focus changes nothing.
 */
package com.hikvision.park.search;

import android.text.TextUtils;
import android.view.View;

import com.hikvision.common.widget.ClearEditText;

class SearchFocusListener implements ClearEditText.OnFocusChangeListener {
    final SearchFragment fragment;

    SearchFocusListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        if (focused) {
            fragment.cityListLayout.setVisibility(8);
            // Any text, even a single space, selects suggestions (tab 2); TextUtils.isEmpty treats
            // only an empty string as empty, and an empty box shows history (tab 1).
            if (!TextUtils.isEmpty(fragment.searchEdit.getText().toString())) {
                fragment.historyRecyclerView.setVisibility(8);
                fragment.suggestionRecyclerView.setVisibility(0);
                fragment.currentTab = 2;
            } else {
                fragment.suggestionRecyclerView.setVisibility(8);
                fragment.historyRecyclerView.setVisibility(0);
                fragment.currentTab = 1;
            }
        }
    }
}
