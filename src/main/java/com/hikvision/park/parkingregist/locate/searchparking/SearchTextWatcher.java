package com.hikvision.park.parkingregist.locate.searchparking;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Each edit asks the presenter to search the trimmed keyword; an empty box hides the results.
 */
class SearchTextWatcher implements TextWatcher {
    final SearchParkingFragment fragment;

    SearchTextWatcher(SearchParkingFragment fragment) {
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
        ((SearchParkingPresenter) fragment.presenter).searchParking(s.toString().trim(), "0,1");
    }
}
