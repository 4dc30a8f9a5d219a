/*
 * Shows the user's parking payment records in a paged list and opens a record's detail screen on
 * tap. The presenter, created with the host activity, pushes data through the list view interface.
 * showRecords builds the adapter chain for the first page, later pages and reloads only notify it,
 * and showNoMoreData changes the footer text. Rows are bound here on behalf of ParkRecordAdapter,
 * while item clicks and load-more requests go back to the presenter through small listener
 * classes.
 */
package com.hikvision.park.user.park.record;

import android.content.Intent;
import android.os.Bundle;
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

public class ParkingPayRecordListFragment extends BaseMvpFragment<ParkingPayRecordListPresenter>
    implements ParkRecordListContract.ParkRecordListView {

  /**
   * Footer inflated in showRecords; showNoMoreData needs it to have been set first.
   */
  private View loadMoreView;
  private RecyclerView recyclerView;
  /**
   * Created once with the fragment and reused by every adapter that showRecords builds; it
   * forwards taps to the presenter by position.
   */
  private com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener itemClickListener = new RecordItemClickListener(this);

  @Override
  public ParkingPayRecordListPresenter createPresenter() {
    return new ParkingPayRecordListPresenter(getActivity());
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
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_parking_pay_record_list, container, false);
    recyclerView = (RecyclerView) rootView.findViewById(R.id.parking_pay_record_list_rv);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.addItemDecoration(
        new RecyclerViewDivider(getActivity(), 0, 0, 0));
    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();
    setToolbarTitle(getString(R.string.park_record));
  }

  @Override
  public void openRecordDetail(ParkRecordInfo recordInfo) {
    // Passes the record's unique id and park id inside a nested bundle under a single extra key,
    // so the detail activity must read these same key names.
    Intent intent = new Intent(getActivity(), ParkRecordDetailActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("unique_id", recordInfo.getUniqueId());
    bundle.putInt("park_id", recordInfo.getParkId());
    intent.putExtra("park_record_detail_bundle", bundle);
    getActivity().startActivity(intent);
  }

  /**
   * Builds the adapter chain from the inside out: the record adapter, then an EmptyWrapper that
   * shows the no-record message for an empty list, then a LoadMoreWrapper whose footer asks the
   * presenter for more. Only the outermost wrapper is set on the list. The presenter calls this
   * only when the first page arrives while it holds no records.
   */
  @Override
  public void showRecords(List<ParkRecordInfo> recordInfos) {
    // Adapter
    com.zhy.adapter.recyclerview.CommonAdapter<ParkRecordInfo> adapter =
        new ParkRecordAdapter(
            this, getActivity(), R.layout.park_record_list_item_layout, recordInfos);
    adapter.setOnItemClickListener(itemClickListener);
    // Empty view wrapper
    com.zhy.adapter.recyclerview.wrapper.EmptyWrapper headerAdapter = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper(adapter);
    View emptyView =
        LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, recyclerView, false);
    ((TextView) emptyView.findViewById(R.id.empty_tip_tv)).setText(R.string.no_park_record);
    headerAdapter.setEmptyView(emptyView);
    // Footer Adapter
    com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper footerAdapter = new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper(headerAdapter);
    // Inflated without a parent, unlike the empty view, which uses the list to resolve its layout
    // params.
    loadMoreView =
        LayoutInflater.from(getActivity()).inflate(R.layout.load_more, null, false);
    footerAdapter.setLoadMoreView(loadMoreView);
    footerAdapter.setOnLoadMoreListener(new RecordLoadMoreListener(this));
    recyclerView.setAdapter(footerAdapter);
  }

  /**
   * Fills one row with park name, plate, duration and entry time, the time prefixed by a localized
   * label and ": ". ParkRecordAdapter calls it for every bound row.
   */
  final void bindRecordItem(com.zhy.adapter.recyclerview.base.ViewHolder holder, ParkRecordInfo info) {
    holder.setText(R.id.park_name_tv, info.getParkingName());
    holder.setText(R.id.plate_num_tv, info.getPlateNo());
    holder.setText(R.id.park_total_time_tv, info.getParkPeriodTime());
    holder.setText(R.id.park_in_time_tv, getString(R.string.park_in_time) + ": " + info.getParkStartTime());
        // finished records show the fee, zero shown as free; unfinished ones show nothing
      holder.setText(R.id.fee_tv, info.getIsFinished() == 1
              ? info.getShouldPayTotal() == 0 ? getString(R.string.free)
              : getString(R.string.rmb_sign) + AmountUtils.fen2yuan(info.getShouldPayTotal()) : "");
    // Hides the fee view for unfinished records, so the empty text set above is never visible.
    holder.setVisible(R.id.fee_tv, info.getIsFinished() == 1);
  }

  /**
   * Refreshes the outermost wrapper after the presenter has changed its record list. The presenter
   * only calls this once showRecords has installed an adapter.
   */
  @Override
  public void notifyDataChanged() {
    recyclerView.getAdapter().notifyDataSetChanged();
  }

  /**
   * Replaces the footer's loading text with the no-more message. The footer stays attached, so
   * later scrolls to the end reach the presenter again and set the same text.
   */
  @Override
  public void showNoMoreData() {
    ((TextView) loadMoreView.findViewById(R.id.load_more_tv)).setText(R.string.no_more);
  }
}
