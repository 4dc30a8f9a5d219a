/*
 * Switches the coupon screen between its three tabs: unused, used and expired. The selected tab's
 * RecyclerView is shown, the other two are hidden, and the matching list is fetched again from
 * cursor "0".
 */
package com.hikvision.park.user.coupon;

import android.support.design.widget.TabLayout;
import android.view.View;

class CouponTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final UserCouponListFragment fragment;

    CouponTabSelectedListener(UserCouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Positions must match the order in which UserCouponListFragment.onCreateView adds the
        // tabs; a position beyond 2 changes nothing.
        if (tab.getPosition() == 0) {
            fragment.unusedRecyclerView.setVisibility(View.VISIBLE);
            fragment.usedRecyclerView.setVisibility(View.GONE);
            fragment.expiredRecyclerView.setVisibility(View.GONE);
            ((CouponPresenter) fragment.presenter).loadUnusedCoupons("0");
        } else if (tab.getPosition() == 1) {
            fragment.unusedRecyclerView.setVisibility(View.GONE);
            fragment.usedRecyclerView.setVisibility(View.VISIBLE);
            fragment.expiredRecyclerView.setVisibility(View.GONE);
            ((CouponPresenter) fragment.presenter).loadUsedCoupons("0");
        } else if (tab.getPosition() == 2) {
            fragment.unusedRecyclerView.setVisibility(View.GONE);
            fragment.usedRecyclerView.setVisibility(View.GONE);
            fragment.expiredRecyclerView.setVisibility(View.VISIBLE);
            ((CouponPresenter) fragment.presenter).loadExpiredCoupons("0");
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Reselecting the current tab does nothing, so tapping it again, or selecting it in code, does
     * not reload.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
