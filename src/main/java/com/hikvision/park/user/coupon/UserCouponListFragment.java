/*
 * Shows the user's coupons in three tabs, unused, used and expired, each with its own RecyclerView
 * and adapter chain, and implements CouponListContract's view. CouponTabSelectedListener shows one
 * RecyclerView per tab and asks CouponPresenter for that list. The presenter answers through each
 * list's show, notify and no-more methods. Row binding goes through bindCouponItem, which picks
 * text, background, alpha and a state icon from the coupon's type and from the tab selected when
 * the row is bound.
 */
package com.hikvision.park.user.coupon;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cloud.api.bean.Coupon;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.common.util.DensityUtils;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.yuyao.R;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 个人中心优惠券列表Fragment
 */
public class UserCouponListFragment extends BaseMvpFragment<CouponPresenter>
        implements CouponListContract.CouponListView {

    private static final Logger logger = Logger.getLogger(UserCouponListFragment.class);
    private TabLayout mTabLayout;
    /**
     * Package-visible so CouponTabSelectedListener can show one list and hide the other two.
     */
    RecyclerView unusedRecyclerView;
    RecyclerView usedRecyclerView;
    RecyclerView expiredRecyclerView;
    /**
     * Footer views of each list's LoadMoreWrapper. Each is null until that list's show method
     * first runs, and the matching no-more method needs it set.
     */
    private View unusedLoadMoreView;
    private View usedLoadMoreView;
    private View expiredLoadMoreView;

    public CouponPresenter createPresenter() {
        return new CouponPresenter(getActivity());
    }

    @Override
    public boolean loadData() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_user_coupon_list, container, false);
        mTabLayout = (TabLayout) contentView.findViewById(R.id.tabs);
        // Tab order gives positions 0 unused, 1 used and 2 expired, which
        // CouponTabSelectedListener, bindCouponItem and the select methods rely on. The first tab
        // added becomes selected before the listener is registered below, so that selection
        // fetches nothing.
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.unused));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.used));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.expired));
        mTabLayout.addOnTabSelectedListener(new CouponTabSelectedListener(this));
        unusedRecyclerView = (RecyclerView) contentView.findViewById(R.id.unused_list_recycler_view);
        usedRecyclerView = (RecyclerView) contentView.findViewById(R.id.used_list_recycler_view);
        expiredRecyclerView = (RecyclerView) contentView.findViewById(R.id.expired_list_recycler_view);
        return contentView;
    }

    @Override
    public void onResume() {
        setToolbarTitle(getString(R.string.my_coupon));
        super.onResume();
    }

    /**
     * 绑定优惠券列表各字段
     *
     * @param holder 优惠券各字段
     * @param coupon 优惠券
     */
    void bindCouponItem(com.zhy.adapter.recyclerview.base.ViewHolder holder, Coupon coupon) {
        // Styling follows the selected tab rather than any field of the coupon, so a row bound
        // while another tab is selected takes that tab's look.
        int position = mTabLayout.getSelectedTabPosition();
        float alpha = 1.0f;
        // Used-tab rows are drawn at half opacity; unused and expired rows stay at full opacity.
        if (position == 1) {
            float Alpha = 0.5f;
            alpha = Alpha;
        }
        int sourceNameColor = getSourceColor(coupon.getCouponType());
        // Only the unused tab gets the usable background; used and expired rows both get the used
        // variant.
        holder.setBackgroundRes(R.id.coupon_item_rl, getCouponBackground(coupon.getCouponType(), position == 0));
        holder.setText(R.id.parking_name_tv, coupon.getParkingName());
        holder.setAlpha(R.id.parking_name_tv, alpha);
        holder.setText(R.id.due_date_tv, coupon.getValidDate());
        holder.setAlpha(R.id.due_date_tv, alpha);
        holder.setText(R.id.pay_amount_or_coupon_code_tv, getString(R.string.coupon_code_format, coupon.getCouponCode()));
        holder.setAlpha(R.id.pay_amount_or_coupon_code_tv, alpha);
        holder.setText(R.id.source_name_tv, coupon.getSourceName());
        holder.setTextColor(R.id.source_name_tv, sourceNameColor);
        holder.setAlpha(R.id.source_name_tv, alpha);
        // The type decides the value text: 1 is a discount built by buildDiscountText, 2 the free
        // label, 3 a minutes value and 0 a currency amount. Any other type sets neither the value
        // text nor the name text.
        if (coupon.getCouponType() == 1) {
            ((TextView) holder.getView(R.id.coupon_value_tv)).setText(buildDiscountText(coupon.getCouponValue()));
            holder.setText(R.id.coupon_name_tv, coupon.getTypeName());
        } else if (coupon.getCouponType() == 2) {
            holder.setText(R.id.coupon_value_tv, getString(R.string.free));
            holder.setText(R.id.coupon_name_tv, coupon.getTypeName());
        } else if (coupon.getCouponType() == 3) {
            ((TextView) holder.getView(R.id.coupon_value_tv)).setText(buildMinutesText(coupon.getCouponValue()));
            holder.setText(R.id.coupon_name_tv, coupon.getTypeName());
        } else if (coupon.getCouponType() == 0) {
            // Puts the currency sign string before the value as formatted by AmountUtils.fen2yuan.
            holder.setText(R.id.coupon_value_tv, getString(R.string.rmb_sign) + AmountUtils.fen2yuan(coupon.getCouponValue(), true));
            holder.setText(R.id.coupon_name_tv, coupon.getTypeName());
        }
        holder.setAlpha(R.id.coupon_value_tv, alpha);
        holder.setAlpha(R.id.coupon_name_tv, alpha);
        // State icon: unused rows show the coming-due icon only when the flag is 1 and hide it
        // otherwise. Used rows show the used icon and expired rows the expired icon.
        if (position == 0) {
            if (coupon.getIsComingDue() == 1) {
                holder.setImageResource(R.id.coupon_state_iv, R.drawable.ic_coming_due);
                holder.setVisible(R.id.coupon_state_iv, true);
            } else {
                holder.setVisible(R.id.coupon_state_iv, false);
            }
        } else if (position == 1) {
            holder.setImageResource(R.id.coupon_state_iv, R.drawable.ic_used);
            holder.setVisible(R.id.coupon_state_iv, true);
        } else if (position == 2) {
            holder.setImageResource(R.id.coupon_state_iv, R.drawable.ic_expired);
            holder.setVisible(R.id.coupon_state_iv, true);
        }
    }

    /**
     * Maps the coupon type to a text colour for the source name; 0 and any unknown type get the
     * deduction colour. The switch unboxes couponType, so a null type throws NullPointerException.
     */
    private int getSourceColor(Integer couponType) {
        int resId;
        switch (couponType) {
            case 1:
                resId = R.color.coupon_source_discount_text_color;
                break;
            case 2:
                resId = R.color.coupon_source_free_charge_text_color;
                break;
            case 3:
                resId = R.color.coupon_source_reduce_time_text_color;
                break;
            default:
                resId = R.color.coupon_source_deduction_text_color;
        }
        return getResources().getColor(resId);
    }

    /**
     * Returns a drawable resource id, picking the type's usable or used variant; 0 and unknown
     * types use the deduction backgrounds. For example, type 3 with usable false gives the
     * reduce-time used background.
     */
    private int getCouponBackground(Integer couponType, boolean usable) {
        int resId;
        switch (couponType) {
            case 1:
                resId = usable ? R.drawable.bg_user_coupon_list_item_discount_usable :
                        R.drawable.bg_user_coupon_list_item_discount_used;
                break;
            case 2:
                resId = usable ? R.drawable.bg_user_coupon_list_item_free_usable :
                        R.drawable.bg_user_coupon_list_item_free_used;
                break;
            case 3:
                resId = usable ? R.drawable.bg_user_coupon_list_item_reduce_time_usable :
                        R.drawable.bg_user_coupon_list_item_reduce_time_used;
                break;
            default:
                resId = usable ? R.drawable.bg_user_coupon_list_item_deduction_usable :
                        R.drawable.bg_user_coupon_list_item_deduction_used;
        }
        return resId;
    }

    @Override
    public void showUnusedCouponList(List<Coupon> coupons) {
        // The layout manager is replaced on every call, so its absence marks the first call. The
        // divider is added only then, to avoid stacking it on reloads.
        if (unusedRecyclerView.getLayoutManager() == null) {
            unusedRecyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), 0, 0, 0));
        }
        unusedRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        com.zhy.adapter.recyclerview.CommonAdapter<Coupon> unusedAdapter = new UnusedCouponAdapter(this, getActivity(),
                R.layout.user_coupon_list_item_layout, coupons);
        // Chain order: the row adapter, then an empty wrapper showing the no-coupon view, then a
        // load-more wrapper whose footer calls UnusedLoadMoreListener.
        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper headerAdapter = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<>(unusedAdapter);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, unusedRecyclerView, false);
        ((TextView) emptyView.findViewById(R.id.empty_tip_tv)).setText(R.string.no_relative_coupon);
        headerAdapter.setEmptyView(emptyView);
        com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper loadMoreAdapter = new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper<>(headerAdapter);
        // Kept so showUnusedNoMore can change its text; a new footer replaces it on every call.
        unusedLoadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.load_more, null, false);
        loadMoreAdapter.setLoadMoreView(unusedLoadMoreView);
        loadMoreAdapter.setOnLoadMoreListener(new UnusedLoadMoreListener(this));
        unusedRecyclerView.setAdapter(loadMoreAdapter);
    }

    @Override
    public void notifyUnusedListChanged() {
        unusedRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Changes only the footer text; the load-more listener stays attached.
     */
    @Override
    public void showUnusedNoMore() {
        ((TextView) unusedLoadMoreView.findViewById(R.id.load_more_tv)).setText(R.string.no_more);
    }

    @Override
    public void showUsedCouponList(List<Coupon> coupons) {
        // Same first-call divider check as the unused list.
        if (usedRecyclerView.getLayoutManager() == null) {
            usedRecyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), 0, 0, 0));
        }
        usedRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        UsedCouponAdapter usedAdapter = new UsedCouponAdapter(this, getActivity(),
                R.layout.user_coupon_list_item_layout, coupons);
        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper headerAdapter = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<>(usedAdapter);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, usedRecyclerView, false);
        ((TextView) emptyView.findViewById(R.id.empty_tip_tv)).setText(R.string.no_relative_coupon);
        headerAdapter.setEmptyView(emptyView);
        com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper loadMoreAdapter = new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper<>(headerAdapter);
        // Footer for showUsedNoMore, replaced on each call like the unused footer.
        usedLoadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.load_more, null, false);
        loadMoreAdapter.setLoadMoreView(usedLoadMoreView);
        loadMoreAdapter.setOnLoadMoreListener(new UsedCouponLoadMoreListener(this));
        usedRecyclerView.setAdapter(loadMoreAdapter);
    }

    @Override
    public void notifyUsedListChanged() {
        usedRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showUsedNoMore() {
        ((TextView) usedLoadMoreView.findViewById(R.id.load_more_tv)).setText(R.string.no_more);
    }

    @Override
    public void showExpiredCouponList(List<Coupon> coupons) {
        // Same first-call divider check as the other two lists.
        if (expiredRecyclerView.getLayoutManager() == null) {
            expiredRecyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), 0, 0, 0));
        }
        expiredRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ExpiredCouponAdapter expiredAdapter = new ExpiredCouponAdapter(this, getActivity(),
                R.layout.user_coupon_list_item_layout, coupons);
        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper headerAdapter = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<>(expiredAdapter);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, expiredRecyclerView, false);
        ((TextView) emptyView.findViewById(R.id.empty_tip_tv)).setText(R.string.no_relative_coupon);
        headerAdapter.setEmptyView(emptyView);
        com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper loadMoreAdapter = new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper<>(headerAdapter);
        // Footer for showExpiredNoMore, replaced on each call.
        expiredLoadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.load_more, null, false);
        loadMoreAdapter.setLoadMoreView(expiredLoadMoreView);
        loadMoreAdapter.setOnLoadMoreListener(new ExpiredCouponLoadMoreListener(this));
        expiredRecyclerView.setAdapter(loadMoreAdapter);
    }

    @Override
    public void notifyExpiredListChanged() {
        expiredRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showExpiredNoMore() {
        ((TextView) expiredLoadMoreView.findViewById(R.id.load_more_tv)).setText(R.string.no_more);
    }

    /**
     * Selecting a different tab runs CouponTabSelectedListener, which shows and reloads that list.
     * If tab 0 is already selected, this counts as a reselect, which the listener ignores.
     */
    @Override
    public void selectUnusedTab() {
        mTabLayout.getTabAt(0).select();
    }

    /**
     * Same rule as selectUnusedTab, for position 1.
     */
    @Override
    public void selectUsedTab() {
        mTabLayout.getTabAt(1).select();
    }

    /**
     * Same rule as selectUnusedTab, for position 2.
     */
    @Override
    public void selectExpiredTab() {
        mTabLayout.getTabAt(2).select();
    }

    /**
     * Formats the minutes value and shrinks the last two characters of the result to 14sp, leaving
     * the number at the text view's size.
     */
    private SpannableStringBuilder buildMinutesText(int reducedMinutes) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
                getString(R.string.minutes_format, reducedMinutes));
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(getResources(), 14)),
                spannableStringBuilder.length() - 2, spannableStringBuilder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    private SpannableStringBuilder buildDiscountText(int value) {
        // The value is in tenths: 85 fails the %10 test and prints as the float 8.5, while 80
        // prints as the integer 8, which avoids a trailing .0.
        String discountFormatText = value % 10 == 0
                ? getString(R.string.discount_format, String.valueOf(value / 10))
                : getString(R.string.discount_format, String.valueOf((float) value / 10));
        SpannableStringBuilder discountText = new SpannableStringBuilder(discountFormatText);
        // Only the final character of the formatted text is shrunk to 14sp.
        discountText.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(getResources(), 14)),
                discountText.length() - 1, discountText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return discountText;
    }
}
