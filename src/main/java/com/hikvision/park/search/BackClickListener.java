/*
 * Finishes the activity that hosts the fragment whenever the attached view is clicked, which
 * closes the whole screen rather than only the fragment.
 */
package com.hikvision.park.search;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    BackClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
