/*
 * Shows nearby parking lots the user can switch to. onCreate hands the "latlng" argument to
 * ParkingPresenter as a fallback point. The presenter then locates the device, queries nearby
 * parkings and calls showParkingList, showEmptyList or showLocateFailure. Tapping a row returns
 * the chosen parking to the berth screen as the activity result, and the search menu item opens a
 * separate search screen.
 */
package com.hikvision.park.parkingregist.locate.chooseparking;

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

import com.baidu.mapapi.model.LatLng;
import com.cloud.api.bean.ParkingInfo;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.parkingregist.locate.chooseberth.ChooseBerthFragment;
import com.hikvision.park.parkingregist.locate.searchparking.SearchParkingActivity;
import com.hikvision.park.yuyao.R;

import java.util.List;

import org.apache.log4j.Logger;

public class ChooseParkingFragment extends BaseMvpFragment implements ChooseParkingContract.ParkingView {
    /**
     * Used as a result code rather than a request code: ParkingItemClickListener passes it to
     * setResult, and ChooseBerthActivity compares it with resultCode.
     */
    public static final int CHOOSE_BERTH_REQUEST_CODE = 101;
    private static final Logger logger = Logger.getLogger(ChooseBerthFragment.class);

    /**
     * The parking being switched away from; it is used only for the header name.
     */
    private ParkingInfo parkingInfo;


    private Bundle arguments;
    private RecyclerView parkingList;


    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public ParkingPresenter newPresenter() {
        return new ParkingPresenter(getActivity());
    }

    @Override
    public boolean loadData() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        parkingInfo = (ParkingInfo) arguments.getSerializable("parking_info");
        // "latlng" may be absent, which leaves the target null so the presenter depends on its own
        // fix. The cast holds because createPresenter returns a ParkingPresenter.
        LatLng latLng = arguments.getParcelable("latlng");
        ((ParkingPresenter) presenter).setTargetLatLng(latLng);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Opts into the options menu, so onCreateOptionsMenu is called to add the search item.
        setHasOptionsMenu(true);
        View root = inflater.inflate(R.layout.fragment_choose_parking, container, false);
        TextView parkingNameView = (TextView) root.findViewById(R.id.parking_name_tv);
        parkingList = (RecyclerView) root.findViewById(R.id.parking_list_recycler_view);
        parkingNameView.setText(parkingInfo.getParkingName());
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(getString(R.string.parking));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items added elsewhere, so only the search item shows.
        menu.clear();
        inflater.inflate(R.menu.search, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case R.id.search:
                Intent intent = new Intent(getActivity(), SearchParkingActivity.class);
                Bundle bundle = new Bundle();
                // The search screen gets an empty bundle, so nothing from this screen is passed
                // on.
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                // True marks the search item as consumed; other ids return false so default
                // handling proceeds.
                handled = true; //是否处理这个事件
                break;
            default:
                break;
        }
        return handled;
    }


    @Override
    public void showLocateFailure() {
        ToastUtils.showShortToast(getActivity(), R.string.locate_fail, false);
    }

    @Override
    public void showEmptyList() {
        ToastUtils.showShortToast(getActivity(), R.string.parking_list_null, false);
    }


    @Override
    public void showParkingList(List<ParkingInfo> list) {

        // A LayoutManager exists only after an earlier call, so the divider is added once even if
        // the list is shown again, while the manager and adapter are replaced each time.
        if (parkingList.getLayoutManager() == null) {
            parkingList.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.navigation_divider_line_color)));
        }
        parkingList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter and the click listener share one list, so row positions map to the parkings
        // that go to setResult.
        com.zhy.adapter.recyclerview.CommonAdapter<ParkingInfo> adapter = new ParkingListAdapter(this, getActivity(), R.layout.choose_parking_list_item_layout, list);
        adapter.setOnItemClickListener(new ParkingItemClickListener(this, list));
        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper wrapperAdapter = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<>(adapter);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, parkingList, false);
        TextView tipTv = (TextView) emptyView.findViewById(R.id.empty_tip_tv);
        // The wrapper shows this view for an empty list, alongside the showEmptyList toast.
        tipTv.setText(R.string.no_nearby_parks);
        wrapperAdapter.setEmptyView(emptyView);
        parkingList.setAdapter(wrapperAdapter);

    }


}
