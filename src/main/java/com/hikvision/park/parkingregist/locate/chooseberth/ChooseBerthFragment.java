/*
 * Lists the berths of one parking lot and lets the user pick one. onCreate copies the berths from
 * the "parking_info" argument into a list that the adapter shares; a tap opens a confirmation
 * dialog, and confirming starts registration. When "type" allows it, the parking name row opens
 * the choose-parking screen, and its result comes back through the activity into
 * updateParkingFromResult, which swaps the parking and refills that same list. The city and LatLng
 * located by the presenter are written into the arguments bundle, which is later handed on to the
 * parking chooser.
 */
package com.hikvision.park.parkingregist.locate.chooseberth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.cloud.api.bean.Berth;
import com.cloud.api.bean.ParkingInfo;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.yuyao.R;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class ChooseBerthFragment extends BaseMvpFragment implements ChooseBerthContract.BerthView {
    /**
     * 选择停车场的请求码
     */
    public static final int CHOOSE_PARKING_REQUEST_CODE = 100;
    private static Logger logger = Logger.getLogger(ChooseBerthFragment.class);
    private TextView parkingNameView;
    private RecyclerView berthList;
    /**
     * The fragment's own arguments bundle. It is changed by onCityLocated and onLatLngLocated and
     * then forwarded whole to the parking chooser, so it also carries the location data.
     */
    Bundle arguments;
    /**
     * The parking currently shown. BerthConfirmListener reads it to build the registration intent,
     * and updateParkingFromResult replaces it.
     */
    ParkingInfo parkingInfo;
    /**
     * Backing list of the adapter. It is cleared and refilled in place rather than reassigned,
     * because the adapter holds this exact list and BerthItemClickListener indexes it by position.
     */
    ArrayList<Berth> berths;

    @Override
    public BasePresenter createPresenter() {
        // Delegates to newPresenter, which builds a BerthLocatePresenter on the host activity.
        return newPresenter();
    }

    public BerthLocatePresenter newPresenter() {
        return new BerthLocatePresenter(getActivity());
    }

    @Override
    public boolean loadData() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        berths = new ArrayList<>();
        // Requires arguments that hold a ParkingInfo under "parking_info"; a missing "type" reads
        // as false.
        arguments = getArguments();
        parkingInfo = (ParkingInfo) arguments.getSerializable("parking_info");
        parkingSelectable = arguments.getBoolean("type");//是否可以重新选择停车场
        berths.addAll(parkingInfo.getBerths());
    }

    /**
     * True when the user may switch to another parking lot. It is set from "type" in onCreate and
     * applied in onCreateView.
     */
    private boolean parkingSelectable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_choose_berth, container, false);
        parkingNameView = (TextView) root.findViewById(R.id.parking_name_tv);
        parkingNameView.setText(parkingInfo.getParkingName());
        LinearLayout parkingNameLl = (LinearLayout) root.findViewById(R.id.parking_name_ll);
        //点击跳转到选择停车场
        parkingNameLl.setOnClickListener(new ParkingNameClickListener(this));
        ImageView nextImg = (ImageView) root.findViewById(R.id.next_img);
        // setOnClickListener makes the view clickable, so the setClickable calls must come after
        // it to take effect.
        if (parkingSelectable) {
            parkingNameLl.setClickable(true);
            nextImg.setVisibility(View.VISIBLE);
        } else {
            parkingNameLl.setClickable(false);
            // INVISIBLE rather than GONE keeps the arrow's space, so the name row does not shift.
            nextImg.setVisibility(View.INVISIBLE);
        }

        berthList = (RecyclerView) root.findViewById(R.id.berth_list_recycler_view);
        setupRecyclerView();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is applied again on each resume, including when the user returns from another
        // screen.
        setToolbarTitle(getString(R.string.parking));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Expects the intent set by ParkingItemClickListener, which holds a "bundle" extra with
     * "parking_info". If either is missing, the screen stays unchanged. Otherwise the list is
     * refilled in place and the adapter notified, so the new berths show without rebuilding the
     * adapter.
     */
    public void updateParkingFromResult(Intent intent) {
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            ParkingInfo parkingInfo = (ParkingInfo) bundle.getSerializable("parking_info");
            if (parkingInfo != null) {//update parking info
                this.parkingInfo = parkingInfo;
                parkingNameView.setText(parkingInfo.getParkingName());
                berths.clear();
                berths.addAll(parkingInfo.getBerths());
                // getAdapter returns the EmptyWrapper from setupRecyclerView, and notifying it
                // makes it recount, so a parking with zero berths shows the no-berth view.
                berthList.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCityLocated(String localCity) {
        // Called on the presenter's background locate thread. The value is stored in arguments,
        // which ParkingNameClickListener passes on as the chooser's bundle.
        arguments.putString("locate_city", localCity);
    }

    @Override
    public void onLatLngLocated(LatLng latLng) {
        // ChooseParkingFragment reads "latlng" as its fallback search point.
        arguments.putParcelable("latlng", latLng);
    }

    /**
     * 点击车位确认是否停车对话框
     */
    public void showConfirmDialog(Berth berth) {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setButtonTexts(getString(R.string.cancel), getString(R.string.confirm));
        confirmDialog.setContent(getString(R.string.hint_berth_number, berth.getBerthNo()));
        // The listener keeps the berth, so a confirm can pass it to registration.
        confirmDialog.setCallback(new BerthConfirmListener(this, berth));
        // The dialog is shown through the child fragment manager, which ties it to this fragment.
        confirmDialog.show(getChildFragmentManager(), null);
    }


    /**
     * 绑定车位布局显示
     *
     * @param holder     布局holder
     * @param berthModel 车位模型
     */
    final void bindBerthItem(com.zhy.adapter.recyclerview.base.ViewHolder holder, Berth berthModel) {
        holder.setText(R.id.berth_number, berthModel.getBerthNo());
        // A null status logs an error and leaves the state text and image views untouched.
        if (berthModel.getBerthStatus() == null) {
            logger.error(" berth number :" + berthModel.getBerthNo() + ",status is null !");
        } else {
            // Status 0 is free and 1 is occupied; any other value, such as 2 or -1, is shown as
            // waiting for registration.
            if (berthModel.getBerthStatus() == 0) {//free
                holder.setTextColor(R.id.berth_state_tv, getResources().getColor(R.color.berth_free));
                holder.setText(R.id.berth_state_tv, getString(R.string.berth_free));
                holder.setImageResource(R.id.berth_state_img, R.drawable.berth_free);
            } else if (berthModel.getBerthStatus() == 1) { //occupy
                holder.setTextColor(R.id.berth_state_tv, getResources().getColor(R.color.berth_occupy));
                holder.setText(R.id.berth_state_tv, getString(R.string.berth_occupy));
                holder.setImageResource(R.id.berth_state_img, R.drawable.berth_occupy);
            } else { //wait register
                holder.setTextColor(R.id.berth_state_tv, getResources().getColor(R.color.berth_wait_regist));
                holder.setText(R.id.berth_state_tv, getString(R.string.berth_wait_regist));
                holder.setImageResource(R.id.berth_state_img, R.drawable.berth_wait_regist);
            }
        }
    }

    private void setupRecyclerView() {
        berthList.setLayoutManager(new LinearLayoutManager(getActivity()));
        berthList.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.navigation_divider_line_color)));
        com.zhy.adapter.recyclerview.CommonAdapter<Berth> adapter = new BerthAdapter(this, getActivity(), R.layout.choose_berth_list_item_layout, berths);
        adapter.setOnItemClickListener(new BerthItemClickListener(this));
        // EmptyWrapper shows emptyView in place of rows when the berth list is empty, for example
        // for a parking with zero berths.
        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper wrapperAdapter = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<>(adapter);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, berthList, false);
        TextView tipTv = (TextView) emptyView.findViewById(R.id.empty_tip_tv);
        tipTv.setText(R.string.no_berth);
        wrapperAdapter.setEmptyView(emptyView);
        berthList.setAdapter(wrapperAdapter);
    }
}
