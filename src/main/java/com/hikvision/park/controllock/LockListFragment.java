/*
 * Lists parking locks and opens the control screen for the one tapped. Each onResume asks
 * LockListPresenter to load locks, and showLocks rebuilds the adapter from the result, so the list
 * refreshes whenever the screen returns to the front. Rows render through one of two delegates
 * chosen by lock type, 1 or 2. Each delegate stores its HikLock in the row's tag for
 * LockItemClickListener.
 */
package com.hikvision.park.controllock;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cloud.api.bean.HikLock;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.yuyao.R;

import java.util.List;

public class LockListFragment extends BaseMvpFragment<LockListPresenter> implements LockListContract.LockListView {


    /**
     * Created once and attached to every adapter that showLocks builds.
     */
    private com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener itemClickListener = new LockItemClickListener(this);

    private RecyclerView recyclerView;

    @Override
    public boolean loadData() {
        return false;
    }

    @Override
    public LockListPresenter createPresenter() {
        return new LockListPresenter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_control_lock_list, container, false);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.lock_list_recycler_view);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), 0, 0, 0));

        return contentView;
    }

    @Override
    public void onResume() {
        setToolbarTitle(getString(R.string.control_lock));
        super.onResume();
        // Reloads on every resume, including the return from ControlLockActivity.
        presenter.loadLocks();
    }

    @Override
    public void showLocks(List<HikLock> lockList) {
        // Each call replaces the layout manager and adapter rather than updating the old ones.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        com.zhy.adapter.recyclerview.MultiItemTypeAdapter<HikLock> lockAdapter = new com.zhy.adapter.recyclerview.MultiItemTypeAdapter<>(getActivity(), lockList);
        lockAdapter.addItemViewDelegate(new BtLockDelegate());
        lockAdapter.addItemViewDelegate(new ZigbeeLockDelegate());
        lockAdapter.setOnItemClickListener(itemClickListener);
        // EmptyWrapper shows the inflated empty view with the no-lock text when lockList has no
        // items.
        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper headerAdapter = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<>(lockAdapter);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, recyclerView, false);
        TextView emptyTipTv = (TextView) emptyView.findViewById(R.id.empty_tip_tv);
        emptyTipTv.setText(R.string.no_relative_lock);
        headerAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(headerAdapter);
    }

    /**
     * Zigbee lock item
     */
    private class ZigbeeLockDelegate implements com.zhy.adapter.recyclerview.base.ItemViewDelegate<HikLock> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.zigbee_lock_item_layout;
        }

        @Override
        public boolean isForViewType(HikLock item, int position) {
            // Lock type 2 selects this layout; type 1 goes to BtLockDelegate.
            return item.getLockType() == 2;
        }

        @Override
        public void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, HikLock item, int position) {
            holder.setText(R.id.berth_number_tv, item.getBerthNo());
            holder.setText(R.id.parking_name_tv, item.getParkingName());
            // LockItemClickListener reads this tag on a tap, so it is set before the early return
            // below.
            holder.getConvertView().setTag(item);
            // A null business type leaves the type text untouched. Values 1, 2 and 3 pick the
            // busi_private, busi_bag and busi_book strings, and other values set nothing.
            if (item.getBusiType() == null) {
                return;
            }
            switch (item.getBusiType()) {
                case 1:
                    holder.setText(R.id.lock_busi_type_tv, getString(R.string.busi_private));
                    break;
                case 2:
                    holder.setText(R.id.lock_busi_type_tv, getString(R.string.busi_bag));
                    break;
                case 3:
                    holder.setText(R.id.lock_busi_type_tv, getString(R.string.busi_book));
                    break;
            }
        }
    }

    /**
     * Bt Lock item
     */
    private class BtLockDelegate implements com.zhy.adapter.recyclerview.base.ItemViewDelegate<HikLock> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.bt_lock_item_layout;
        }

        @Override
        public boolean isForViewType(HikLock item, int position) {
            return item.getLockType() == 1;
        }

        @Override
        public void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, HikLock item, int position) {
            holder.setText(R.id.lock_alias_tv, item.getLockAlias());
            holder.setText(R.id.lock_address_tv, item.getLockAddr());
            // Tag and business-type handling match ZigbeeLockDelegate, with alias and address in
            // place of berth number and parking name.
            holder.getConvertView().setTag(item);
            if (item.getBusiType() == null) {
                return;
            }
            switch (item.getBusiType()) {
                case 1:
                    holder.setText(R.id.lock_busi_type_tv, getString(R.string.busi_private));
                    break;
                case 2:
                    holder.setText(R.id.lock_busi_type_tv, getString(R.string.busi_bag));
                    break;
                case 3:
                    holder.setText(R.id.lock_busi_type_tv, getString(R.string.busi_book));
                    break;
            }
        }
    }
}
