package com.hikvision.park.main.map;

import android.view.View;

class FavoriteClickListener implements View.OnClickListener {

    final ParkInfoViewPagerAdapter adapter;

    FavoriteClickListener(ParkInfoViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The view's tag holds the park id (set by the card's binding). A missing tag throws on unboxing.
        // Clicks are dropped while itemListener is null.
        int index = (Integer) v.getTag();
        if (adapter.itemListener != null) {
            adapter.itemListener.onBagClick(index);
        }
    }

}
