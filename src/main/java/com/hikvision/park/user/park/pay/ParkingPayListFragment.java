package com.hikvision.park.user.park.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cloud.api.bean.ParkRecordInfo;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.park.ParkRecordDetailActivity;
import com.hikvision.park.yuyao.R;

import java.util.List;

/**
 * 停车缴费记录界面
 */
public class ParkingPayListFragment extends BaseMvpFragment
        implements ParkingPayContract.View2 {

    private TabLayout tabLayout;

    /**
     * Package-private so that TabSelectedListener can show one list and hide the other.
     */
    RecyclerView pendingList;

    RecyclerView finishedList;

    private View pendingFooter;

    private View finishedFooter;

    /**
     * One listener serves both lists. The presenter resolves the position against its current tab.
     */
    private com.d.a.a.c_2.a_2 itemClickListener = new PendingItemClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parking_pay_list, container, false);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        //添加Tab
        tabLayout.a(tabLayout.a().c(R.string.parking_unfinished));
        tabLayout.a(tabLayout.a().c(R.string.pay_parking_arrears));
        //注册切换 tab 监听
        tabLayout.a(new TabSelectedListener(this));

        pendingList = (RecyclerView) view.findViewById(R.id.pending_list_recycler_view);
        pendingList.setLayoutManager(new LinearLayoutManager(getActivity()));
        pendingList.a(new RecyclerViewDivider(getActivity(), 0, 0, 0));
        finishedList = (RecyclerView) view.findViewById(R.id.finished_list_recycler_view);
        finishedList.setLayoutManager(new LinearLayoutManager(getActivity()));
        finishedList.a(new RecyclerViewDivider(getActivity(), 0, 0, 0));
        return view;
    }

    @Override
    public ParkingPayPresenter createPresenter() {
        return new ParkingPayPresenter(getActivity());
    }

    @Override
    public boolean loadData() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(getString(R.string.pay_parking_fee));
    }

    @Override
    public void showPendingList(List<ParkRecordInfo> recordInfos) {
        com.d.a.a.a_2<ParkRecordInfo> adapter = new PendingRecordAdapter(this, getActivity(),
                R.layout.park_record_list_item_layout, recordInfos);
        adapter.a(itemClickListener);
        com.d.a.a.c.a_2 headerAdapter = new com.d.a.a.c.a_2<>(adapter);
        View emptyView = LayoutInflater.from(getActivity())
                .inflate(R.layout.empty_view, pendingList, false);
        TextView emptyTipTv = (TextView) emptyView.findViewById(R.id.empty_tip_tv);
        emptyTipTv.setText(R.string.no_park_record);
        headerAdapter.a(emptyView);

        com.d.a.a.c.e_2 loadMoreAdapter = new com.d.a.a.c.e_2<>(headerAdapter);
        // Kept in a field so that showNoMorePending can change its text later. It is replaced each
        // time the list is rebuilt.
        pendingFooter = LayoutInflater.from(getActivity()).inflate(R.layout.load_more, null, false);
        loadMoreAdapter.a(pendingFooter);
        loadMoreAdapter.a(new PendingLoadMoreListener(this));
        pendingList.setAdapter(loadMoreAdapter);
    }

    @Override
    public void notifyPendingChanged() {
        // getAdapter is null until showPendingList has set one.
        pendingList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showNoMorePending() {
        // Needs pendingFooter, which showPendingList sets. Called before that, this throws
        // NullPointerException.
        TextView loadMore = (TextView) pendingFooter.findViewById(R.id.load_more_tv);
        loadMore.setText(R.string.no_more);
    }

    @Override
    public void showFinishedList(List<ParkRecordInfo> recordInfos) {
        com.d.a.a.a_2<ParkRecordInfo> adapter = new FinishedRecordAdapter(this, getActivity(),
                R.layout.park_record_list_item_layout, recordInfos);
        adapter.a(itemClickListener);
        com.d.a.a.c.a_2 headerAdapter = new com.d.a.a.c.a_2<>(adapter);
        View emptyView = LayoutInflater.from(getActivity())
                .inflate(R.layout.empty_view, finishedList, false);
        TextView emptyTipTv = (TextView) emptyView.findViewById(R.id.empty_tip_tv);
        emptyTipTv.setText(R.string.no_park_record);
        headerAdapter.a(emptyView);

        com.d.a.a.c.e_2 loadMoreAdapter = new com.d.a.a.c.e_2<>(headerAdapter);
        finishedFooter = LayoutInflater.from(getActivity()).inflate(R.layout.load_more, null, false);
        loadMoreAdapter.a(finishedFooter);
        loadMoreAdapter.a(new FinishedLoadMoreListener(this));
        finishedList.setAdapter(loadMoreAdapter);
    }

    @Override
    public void notifyFinishedChanged() {
        // getAdapter is null until showFinishedList has set one.
        finishedList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showNoMoreFinished() {
        // Needs finishedFooter, which showFinishedList sets.
        TextView loadMore = (TextView) finishedFooter.findViewById(R.id.load_more_tv);
        loadMore.setText(R.string.no_more);
    }

    @Override
    public void openRecordDetail(ParkRecordInfo recordInfo) {
        Intent intent = new Intent(getActivity(), ParkRecordDetailActivity.class);
        Bundle bundle = new Bundle();
        // The bundle is sent under "park_record_detail_bundle". The receiving activity has to read
        // these same keys.
        bundle.putString("unique_id", recordInfo.getUniqueId());
        bundle.putInt("park_id", recordInfo.getParkId());
        intent.putExtra("park_record_detail_bundle", bundle);
        getActivity().startActivity(intent);
    }

    @Override
    public void selectPendingTab() {
        // Index 0 is the first tab added in onCreateView.
        tabLayout.a(0).e();
    }

    @Override
    public void selectFinishedTab() {
        tabLayout.a(1).e();
    }

    final void bindRecord(com.d.a.a.a.c_2 holder, ParkRecordInfo recordInfo) {
        holder.a(R.id.park_name_tv, recordInfo.getParkingName());
        holder.a(R.id.plate_num_tv, recordInfo.getPlateNo());
        holder.a(R.id.park_total_time_tv, recordInfo.getParkPeriodTime());
        holder.a(R.id.park_in_time_tv, getString(R.string.park_in_time) + ": "
                + recordInfo.getParkStartTime());
        // A fee shows only when isFinished is 1. Amounts are in fen, where 1 yuan is 100 fen: 0
        // shows the free text, and 250 fen shows as 2.5 yuan after the rmb sign. Unfinished
        // records get an empty fee.
        holder.a(R.id.fee_tv, recordInfo.getIsFinished() == 1 ? (recordInfo
                .getShouldPayTotal() == 0 ? getString(R.string.free) :
                getString(R.string.rmb_sign) + AmountUtils.fen2yuan(recordInfo
                        .getShouldPayTotal())) : "");
    }

}
