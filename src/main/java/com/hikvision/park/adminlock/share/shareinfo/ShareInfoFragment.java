/*
 * Shows one lock's share info: its end date, how many of the allowed shares are used, and its
 * beneficiaries, each of which can be deleted by a long press. onResume asks ShareInfoPresenter to
 * load for the lock code from the arguments, and results come back through showShareInfo and
 * showTitleLayout. A confirmed delete makes the presenter toast and reload, so showShareInfo may
 * run several times and rebuilds the list each time.
 */
package com.hikvision.park.adminlock.share.shareinfo;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cloud.api.bean.HikLockBeneficiary;
import com.cloud.api.bean.HikLockBeneficiaryShareInfo;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.yuyao.R;

public class ShareInfoFragment extends BaseMvpFragment<ShareInfoPresenter> implements
    ShareInfoContract.ShareInfoView {

  String lockCode;
  private LinearLayout beneficiaryListTitleLayout;
  private RecyclerView beneficiaryListRecyclerView;
  /**
   * One listener instance is reused for every adapter built in showShareInfo.
   */
  private com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener itemClickListener = new BeneficiaryLongClickListener(this);
  private TextView lockEndValidDateTv;
  private TextView shareNumberTv;
  /**
   * The last shown share info; it stays null until a load succeeds, and onResume loads only while
   * it is null.
   */
  private HikLockBeneficiaryShareInfo shareInfo;
  /**
   * Kept so that the previous divider can be removed before a new one is added.
   */
  private RecyclerViewDivider dividerItemDecoration;

  @Override
  public ShareInfoPresenter createPresenter() {
    return new ShareInfoPresenter(getActivity());
  }

  @Override
  public boolean loadData() {
    return false;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    // Throwing here makes a missing lock code fail at creation instead of at the first request.
    if (bundle == null) {
      throw new RuntimeException("bundle is null！");
    }
    lockCode = bundle.getString("lock_code");
    if (TextUtils.isEmpty(lockCode)) {
      throw new RuntimeException("lockCode is null！");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_share_info, container, false);
    beneficiaryListTitleLayout = (LinearLayout) view.findViewById(R.id
        .beneficiary_list_title_layout);
    beneficiaryListTitleLayout.setVisibility(View.GONE);
    beneficiaryListRecyclerView = (RecyclerView) view.findViewById(R
        .id.beneficiary_list_recycler_view);
    lockEndValidDateTv = (TextView) view.findViewById(R.id.lock_end_valid_date_tv);
    shareNumberTv = (TextView) view.findViewById(R.id.share_number_tv);
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    setToolbarTitle(getString(R.string.lock_share_info));
    // A load is requested only while nothing has been shown yet, so coming back to this screen
    // after a successful load does not request again; after a delete the presenter reloads by
    // itself.
    if (shareInfo == null) {
      presenter.loadShareInfo(lockCode);
    }
  }

  @Override
  public void showShareInfo(HikLockBeneficiaryShareInfo info) {
    this.shareInfo = info;
    beneficiaryListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    if (dividerItemDecoration != null) {
      // RecyclerView keeps every decoration that is added, so without this removal each reload
      // would stack another divider.
      beneficiaryListRecyclerView.removeItemDecoration(dividerItemDecoration);
    }
    dividerItemDecoration = new RecyclerViewDivider(getActivity(), 0, 0, 0);
    beneficiaryListRecyclerView.addItemDecoration(dividerItemDecoration);
    // A null list is replaced by an empty one so that the adapter and the count below both work,
    // and the empty view shows zero beneficiaries.
    List<HikLockBeneficiary> list = info.getList() != null ? info.getList()
        : new ArrayList<HikLockBeneficiary>();
    com.zhy.adapter.recyclerview.CommonAdapter<HikLockBeneficiary> adapter = new BeneficiaryAdapter(this,
        getActivity(), R.layout.lock_beneficiary_item_layout, list);
    adapter.setOnItemClickListener(itemClickListener);
    // The beneficiary adapter is wrapped twice: this wrapper shows the empty view when there are
    // no rows, and the outer one adds a fixed footer.
    com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<HikLockBeneficiary> headerAdapter = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<>(adapter);
    //添加empty view
    View empty = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view,
        beneficiaryListRecyclerView, false);
    TextView tip = (TextView) empty.findViewById(R.id.empty_tip_tv);
    tip.setText(R.string.no_relative_lock_beneficiary);
    headerAdapter.setEmptyView(empty);

    com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper<HikLockBeneficiary> footerAdapter = new com.zhy.adapter
        .recyclerview.wrapper.LoadMoreWrapper<>(headerAdapter);
    //添加load more view
    View root = LayoutInflater.from(getActivity()).inflate(R.layout.load_more, null,
        false);
    footerAdapter.setLoadMoreView(root);
    TextView loadMore = (TextView) root.findViewById(R.id.load_more_tv);
    loadMore.setText(R.string.no_more);

    beneficiaryListRecyclerView.setAdapter(footerAdapter);
    lockEndValidDateTv.setText(info.getEndValidDate());
    // The count comes from the displayed list size; for example, 3 beneficiaries and a share limit
    // of 10 fill the format with 3 and 10.
    shareNumberTv.setText(getString(R.string.share_number_total,
        list.size(), info.getShareLimit()));
  }

  @Override
  public void showTitleLayout(boolean visible) {
    if (visible)
      beneficiaryListTitleLayout.setVisibility(View.VISIBLE);
    else
      beneficiaryListTitleLayout.setVisibility(View.GONE);
  }

  @Override
  public void showDeleteSuccess() {
    ToastUtils.showShortToast(getActivity(), R.string.delete_lock_beneficiary_success, true);
  }

}
