/*
 * Lists parkings that offer monthly packages in a RecyclerView and lets the user go to search.
 * BagableParkingListPresenter delivers results through the ParkingListView callbacks.
 * showParkingList builds the whole adapter chain for the given list, and showCity opens the search
 * screen after the search item asked the presenter through refreshCity. Item taps go to
 * ParkingItemClickListener, which gets the same list that feeds the adapter.
 */
package com.hikvision.park.bag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cloud.api.bean.ParkingInfo;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.search.SearchActivity;
import com.hikvision.park.yuyao.R;

import java.util.List;

public class BagableParkingListFragment extends BaseMvpFragment implements ParkingListContract.ParkingListView {

    private RecyclerView recyclerView;

    /**
     * The footer view is inflated again on each showParkingList call and kept here.
     */
    private View loadMoreView;

    /**
     * Builds a new presenter on every call rather than returning the one in use.
     */
    public BasePresenter getView2() {
        return createPresenter();
    }

    public BagableParkingListPresenter createPresenter() {
        return new BagableParkingListPresenter(getActivity());
    }

    @Override
    public boolean loadData() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the search item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.fragment_bagable_parking_list, container, false);
        recyclerView = (RecyclerView) parent.findViewById(R.id.bagable_parking_list_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Rows are separated by a RecyclerViewDivider built with 1 and the navigation divider
        // color.
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL,
                1, getResources().getColor(R.color.navigation_divider_line_color)));
        return parent;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(getString(R.string.do_bag));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first leaves only the search item from this fragment's menu.
        menu.clear();
        inflater.inflate(R.menu.search, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Search asks the presenter for the city, and the answer arrives in showCity.
            case R.id.search:
                ((BagableParkingListPresenter) presenter).refreshCity();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void showParkingList(List<ParkingInfo> parkingInfoList) {
        // The item adapter is wrapped twice: EmptyWrapper shows the no-nearby-parking view for an
        // empty list, and LoadMoreWrapper adds the footer reading no_more. Each call builds a new
        // chain and replaces the adapter.
        com.zhy.adapter.recyclerview.CommonAdapter parkingListAdapter = new ParkingListAdapter(this,
                getActivity(), R.layout.bagable_parking_list_item_layout, parkingInfoList);
        parkingListAdapter.setOnItemClickListener(new ParkingItemClickListener(this, parkingInfoList));

        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper headerAdapter = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<>(parkingListAdapter);

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, recyclerView, false);
        TextView emptyTipTv = (TextView) emptyView.findViewById(R.id.empty_tip_tv);
        emptyTipTv.setText(R.string.no_bagable_parking_nearby);
        headerAdapter.setEmptyView(emptyView);
        com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper footAdapter = new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper<>(headerAdapter);
        // With no parent given, the layout params of the footer layout's root are not applied.
        loadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.load_more, null, false);
        TextView footerText = (TextView) loadMoreView.findViewById(R.id.load_more_tv);
        footerText.setText(R.string.no_more);
        footAdapter.setLoadMoreView(loadMoreView);

        recyclerView.setAdapter(footAdapter);
    }

    /**
     * 打开搜索页面
     */
    @Override
    public void showCity(String city) {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtra("locate_city", city);
        // SearchActivity receives the located city together with business_type 1.
        intent.putExtra("business_type", 1);
        startActivity(intent);
    }
}
