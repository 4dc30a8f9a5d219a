/*
 * Switches the city search screen between its history and suggestion lists as the query changes.
 * It records which list is shown in currentTab and asks SearchPresenter for suggestions whenever
 * text is present.
 */
package com.hikvision.park.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final SearchFragment fragment;

    SearchTextWatcher(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 8 is View.GONE and 0 is View.VISIBLE. The city list is hidden on every edit, whether or
        // not the box is empty.
        fragment.cityListLayout.setVisibility(8);
        // An empty box shows history (tab 1); any text asks for suggestions (tab 2).
        if (TextUtils.isEmpty(s.toString())) {
            fragment.suggestionRecyclerView.setVisibility(8);
            fragment.historyRecyclerView.setVisibility(0);
            fragment.currentTab = 1;
        } else {
            // Any character, spaces included, takes this branch, and the query goes to the
            // presenter untrimmed.
            fragment.historyRecyclerView.setVisibility(8);
            fragment.suggestionRecyclerView.setVisibility(0);
            fragment.currentTab = 2;
            ((SearchPresenter) fragment.presenter).requestSuggestions(s.toString());
        }
    }
}
