/*
 * Lists parking lots that can be booked, under three tabs, and leads the user from a lot to a
 * package and on to the order screen. The presenter drives it through the BookParkingListView
 * callbacks: showParkings installs a new adapter, showParkingList refreshes it,
 * showParkingPackages opens a package picker, and showCity opens search. startOrderCreate turns a
 * lot and a package into the bundle that BookOrderCreateFragment requires. Tab changes go to
 * ParkingTabListener and item taps to ParkingItemClickListener.
 */
package com.hikvision.park.book;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.ParkingInfo;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.dialog.PackagePickerDialog;
import com.hikvision.park.search.SearchActivity;
import com.hikvision.park.yuyao.R;

import java.util.List;

public class BookParkingListFragment extends BaseMvpFragment implements ParkingListContract.BookParkingListView {

    TabLayout tabLayout;

    RecyclerView parkingRecycler;

    /**
     * Returns a new presenter on every call.
     */
    public BasePresenter getView2() {
        return createPresenter();
    }

    public BookParkingListPresenter createPresenter() {
        return new BookParkingListPresenter(getActivity());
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
        // Enables the search item added in onCreateOptionsMenu.
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_book_parking, container, false);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.book));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.has_collection));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.periphery));
        // The first added tab is selected automatically, and that happens before this listener
        // exists, so the listener only hears later tab changes.
        tabLayout.addOnTabSelectedListener(new ParkingTabListener(this));

        parkingRecycler = (RecyclerView) view.findViewById(R.id.parking_list_recycler_view);
        parkingRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        parkingRecycler.addItemDecoration(new RecyclerViewDivider(getActivity(), 0, 2, getResources().getColor(R.color.navigation_divider_line_color)));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(getString(R.string.book_parking));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.search, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.search: {
                ((BookParkingListPresenter) presenter).showCity();
                handled = true;
                break;
            }
            default: {
                handled = false;
                break;
            }
        }
        return handled;
    }

    @Override
    public void showParkingList() {
        // Refreshes only an adapter already set by showParkings; before that the call is ignored
        // and visibility is not changed.
        if (parkingRecycler.getAdapter() != null) {
            parkingRecycler.setVisibility(View.VISIBLE);
            parkingRecycler.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void showLocationUnavailable() {
        ToastUtils.showShortToast(getActivity(), R.string.location_fail, false);
    }

    @Override
    public void showParkings(List<ParkingInfo> list) {
        // Each call builds a fresh adapter around the given list, replacing any earlier one.
        ParkingListAdapter adapter = new ParkingListAdapter(this, getActivity(), R.layout.book_parking_list_item_layout, list);
        adapter.setOnItemClickListener(new ParkingItemClickListener(this));
        // The wrapper shows the empty view below in place of rows when the list is empty.
        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper wrappedAdapter = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<>(adapter);
        // Inflated with the recycler as parent but not attached, so its layout params fit the
        // list.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, parkingRecycler, false);
        TextView emptyTipTv = (TextView) header.findViewById(R.id.empty_tip_tv) ;
        emptyTipTv.setText(R.string.no_parks_can_book);
        wrappedAdapter.setEmptyView(header);
        parkingRecycler.setAdapter(wrappedAdapter);
    }

    @Override
    public void showParkingPackages(ParkingInfo parkingInfo, List<BasePackage> list) {
        PackagePickerDialog packagePickerDialog = new PackagePickerDialog(getActivity(), parkingInfo.getParkId(), 2,
                getString(R.string.book_parking_space), list,
                getChildFragmentManager(), null);
        // BookPackageSelectListener receives the fragment, the lot and this same list.
        packagePickerDialog.setListener(new BookPackageSelectListener(this, parkingInfo, list));
        packagePickerDialog.showPicker();
    }

    /**
     * The keys match what BookOrderCreateFragment reads. No plate is passed, so that screen falls
     * back to helper2's plate. A package with zero duration or price makes that fragment throw.
     */
    void startOrderCreate(ParkingInfo parkingInfo, BasePackage basePackage) {
        Intent intent = new Intent(getActivity(), BookOrderCreateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("parking_id", parkingInfo.getParkId());
        bundle.putString("parking_name", parkingInfo.getParkingName());
        bundle.putString("parking_addr", parkingInfo.getParkingAddr());
        bundle.putInt("duration", basePackage.getDuration());
        bundle.putInt("price", basePackage.getPrice());
        intent.putExtra("book_order_create_bundle", bundle);
        startActivity(intent);
    }

    @Override
    public void showCity(String city) {
        // Opens SearchActivity with the city the presenter supplied and business_type 2.
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtra("locate_city", city);
        intent.putExtra("business_type", 2);
        startActivity(intent);
    }
}
