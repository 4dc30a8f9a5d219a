/*
 * Shows the parking list with two tabs, one sorting by distance and one by free spaces. The list
 * comes from the fragment arguments into ParkingListPresenter, which sorts it in place; the
 * presenter then drives this fragment through showParkingList, refreshList and showParkingDetail.
 * Tab and row listeners send user actions back to the presenter. Opening a detail replaces this
 * fragment and puts it on the back stack, so its view is destroyed and rebuilt, and
 * selectedTabPosition carries the chosen tab across that.
 */
package com.hikvision.park.main.map.parkinglist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cloud.api.bean.ParkingInfo;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.detail.ParkingDetailFragment;
import com.hikvision.park.yuyao.R;

import java.util.List;

public class ParkingListFragment extends BaseMvpFragment<ParkingListPresenter>
  implements ParkingListContract.ParkingListView {
    public static final String PARKING_INFO_LIST_TAG = "parking_info_list";

    private RecyclerView recyclerView;

    /**
     * Tab to restore when the view is rebuilt: 0 is distance, 1 is free spaces. Saved in
     * onDestroyView.
     */
    private int selectedTabPosition = 0;

    @Override
    public ParkingListPresenter createPresenter() {
        return new ParkingListPresenter(getActivity());
    }

    @Override
    public boolean loadData() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments must carry the list under PARKING_INFO_LIST_TAG, as ParkingListActivity
        // sets it; the presenter copies it and sorts it by distance.
        List<ParkingInfo> parkingInfos = (List<ParkingInfo>) getArguments().getSerializable(PARKING_INFO_LIST_TAG);
        presenter.loadParkingInfos(parkingInfos);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_parking_list, container, false);

        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        // The second argument selects the tab, restoring the one saved in onDestroyView.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.distance), selectedTabPosition == 0);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.left_parking_space_num), selectedTabPosition == 1);
        // Added after the tabs, so restoring the selection does not fire a sort; only later tab
        // changes re-sort the list.
        tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));

        recyclerView = (RecyclerView) rootView.findViewById(R.id.parking_list_recycler_view);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        TabLayout tabLayout = (TabLayout) getView().findViewById(R.id.tabs);
        // Read before super.onDestroyView, while getView still returns the layout holding the
        // tabs.
        selectedTabPosition = tabLayout.getSelectedTabPosition();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        setToolbarTitle(getString(R.string.parking_list));
        super.onResume();
    }

    @Override
    public void showParkingList(List<ParkingInfo> parkingInfos) {
        // A new RecyclerView has no layout manager yet, so the divider is added once per view even
        // if this method runs again on it.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), 0, 0,
                    getResources().getColor(R.color.navigation_divider_line_color)));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter gets the list the presenter passed in, so after an in-place sort refreshList
        // is enough to redraw the new order.
        ParkingListAdapter parkingListAdapter = new
          ParkingListAdapter(this, getActivity(), R.layout.parking_list_item_layout, parkingInfos);
        parkingListAdapter.setOnItemClickListener(new ParkingItemClickListener(this));

        // The wrapper shows the no nearby parks tip instead of rows when the list is empty.
        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper wrapperParkingListAdapter = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<>(parkingListAdapter);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, recyclerView, false);
        TextView emptyTipTv = (TextView) emptyView.findViewById(R.id.empty_tip_tv);
        emptyTipTv.setText(R.string.no_nearby_parks);
        wrapperParkingListAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(wrapperParkingListAdapter);
    }

    @Override
    public void refreshList() {
        // The adapter here is the EmptyWrapper set in showParkingList, since that is what the
        // RecyclerView holds.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showParkingDetail(Integer parkId) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        ParkingDetailFragment parkingDetailFragment = new ParkingDetailFragment();
        Bundle args = new Bundle();
        // parkId is unboxed here, so it must not be null.
        args.putInt("park_id", parkId);
        parkingDetailFragment.setArguments(args);

        FragmentTransaction ft = fm.beginTransaction();
        // Replaces the container content and adds the change to the back stack, so Back returns to
        // this fragment and rebuilds its view.
        ft.replace(R.id.ui_container, parkingDetailFragment);
        ft.addToBackStack(null);
        ft.commit();
    }
}
