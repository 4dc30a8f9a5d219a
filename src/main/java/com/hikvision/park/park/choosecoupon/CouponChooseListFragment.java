/*
 * Shows the coupons usable for a parking record and lets the user pick at most one, returning the
 * pick to the calling activity. Arguments supply the unique id, park id, business type and the
 * code of the coupon already applied. onResume asks the presenter to load coupons until an adapter
 * is set, and showCoupons installs a fresh adapter wrapped with an empty view. Selection lives in
 * selectedCouponCode: the adapter reads it to tick rows and CouponItemClickListener writes it on
 * tap. The confirm menu item reports a result only when the selection differs from the starting
 * code.
 */
package com.hikvision.park.park.choosecoupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cloud.api.bean.Coupon;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.yuyao.R;

import java.util.List;

public class CouponChooseListFragment extends BaseMvpFragment
        implements CouponChooseContract.CouponChooseView {

    private String uniqueId;
    private int parkId;
    private int businessType;
    /**
     * Kept unchanged after onCreate so that confirm can tell whether the user moved the choice.
     */
    private String initialCouponCode;
    RecyclerView recyclerView;
    /**
     * Current choice, package-private so the adapter and the click listener can read and write it
     * directly.
     */
    String selectedCouponCode;

    /**
     * The base class receives the presenter built by createPresenter; onResume later casts the
     * presenter field to CouponChoosePresenter, so the two methods must stay in agreement.
     */
    public BasePresenter providePresenter() {
        return createPresenter();
    }

    public CouponChoosePresenter createPresenter() {
        return new CouponChoosePresenter(getActivity());
    }

    @Override
    public boolean loadData() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the confirm item never appears.
        setHasOptionsMenu(true);
        Bundle bundle = getArguments();
        if (bundle == null) {
            throw new RuntimeException("Bundle is empty");
        }
        uniqueId = bundle.getString("unique_id");
        parkId = bundle.getInt("park_id");
        businessType = bundle.getInt("business_type");
        initialCouponCode = bundle.getString("coupon_code");
        // Selection starts at the passed code, so the coupon already applied shows ticked when the
        // list first draws.
        selectedCouponCode = initialCouponCode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_choose_list,
                container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.coupon_choose_list_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL,
                0, getResources().getColor(R.color.navigation_divider_line_color)));
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops any items added earlier, leaving the confirm item as the only
        // entry.
        menu.clear();
        inflater.inflate(R.menu.confirm, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handle = true;
        switch (item.getItemId()) {
            case R.id.confirm:
                // 有更改才通知上层，否则直接关闭当前页面
                if (!TextUtils.equals(initialCouponCode, selectedCouponCode)) {
                    Intent intent = new Intent();
                    intent.putExtra("coupon_code", selectedCouponCode);
                    // When nothing changed, no result is set and the caller gets the default
                    // RESULT_CANCELED. Example: the list opens with code "A"; tapping A clears it,
                    // tapping A again restores "A", and confirm then sends nothing.
                    getActivity().setResult(Activity.RESULT_OK, intent);
                }
                getActivity().finish();
                break;
            default:
                handle = false;
                break;
        }
        return handle;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(getString(R.string.choose_coupon));
        // The adapter is null only before the first showCoupons, so coming back from another
        // screen does not reload the list and reset its scroll.
        if (recyclerView.getAdapter() == null) {
            ((CouponChoosePresenter)presenter).loadCoupons(uniqueId, parkId, businessType);
        }
    }

    /* ==============================implement=================================== */
    @Override
    public void showCoupons(List<Coupon> coupons) {
        // Each call builds a new adapter over the given list, replacing whatever was shown before.
        CouponChooseAdapter adapter = new CouponChooseAdapter(this,
                getActivity(), R.layout.coupon_choose_list_item_layout, coupons);
        // item click
        adapter.setOnItemClickListener(new CouponItemClickListener(this, coupons));
        final com.zhy.adapter.recyclerview.wrapper.EmptyWrapper wrapperAdapter
                = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<>(adapter);
        // empty view
        View emptyView = LayoutInflater.from(getActivity())
                .inflate(R.layout.empty_view, recyclerView, false);
        ((TextView)emptyView.findViewById(R.id.empty_tip_tv)).setText(R.string.no_usable_coupon);
        // The wrapper shows this view instead of rows when the coupon list is empty.
        wrapperAdapter.setEmptyView(emptyView);
        // set adapter
        recyclerView.setAdapter(wrapperAdapter);
    }
    /* ==============================implement=================================== */

    int getCouponBackground(Integer type) {
        // Types other than 1, 2 and 3 keep the deduction background. For example, type 2 gives the
        // free background and type 5 gives the deduction one.
        int background = R.drawable.bg_bill_coupon_list_item_deduction;
        switch (type) {
            case 1:
                background = R.drawable.bg_bill_coupon_list_item_discount;
                break;
            case 2:
                background = R.drawable.bg_bill_coupon_list_item_free;
                break;
            case 3:
                background = R.drawable.bg_bill_coupon_list_item_reduce_time;
                break;
            default:
                break;
        }
        return background;
    }
}
