/*
 * Shows the parking locks as a list and starts the add-lock flow. The presenter loads the locks on
 * resume and hands them back through showLocks, which builds a new adapter chain. Rows are filled
 * by bindLockItem, and taps go to LockItemListener. The add-lock menu item checks a permission
 * with request code 2 and, once it is granted, opens the QR scan screen. A denial shows a dialog
 * that can lead to the app's permission settings, and the list reload on resume is skipped while
 * that dialog is visible.
 */
package com.hikvision.park.adminlock.list;

import android.content.Intent;
import android.content.pm.PackageManager;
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

import com.cloud.api.bean.HikLock;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.util.PermissionUtils;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.qrcode.ScanQRCodeActivity;
import com.hikvision.park.yuyao.R;

import java.util.List;

public class LockListFragment extends BaseMvpFragment
        implements LockListContract.LockListView {

    private RecyclerView recyclerView;

    /**
     * Kept so that a later denial can dismiss the previous dialog first, and so that onResume can
     * tell whether the dialog is on screen.
     */
    private ConfirmDialog permissionDialog;
    /**
     * One listener instance is shared by every adapter that showLocks creates.
     */
    private com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener itemListener = new LockItemListener(this);

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public boolean loadData() {
        return false;
    }

    public LockListPresenter buildPresenter() {
        return new LockListPresenter(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call, onCreateOptionsMenu is not invoked for the fragment, and the add-lock
        // item would not appear.
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_admin_lock_list, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.lock_list_recycler_view);

        return view;
    }

    @Override
    public void onResume() {
        setToolbarTitle(getString(R.string.parking_lock));

        super.onResume();
        // Reloads on each resume, for example after returning from the detail or scan screen, but
        // not while the permission dialog is visible. When no dialog has been created yet, the
        // load always runs.
        if(permissionDialog == null || !permissionDialog.isVisible()){
            ((LockListPresenter) presenter).loadLocks();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first leaves only the add_lock menu's items in the menu.
        menu.clear();
        inflater.inflate(R.menu.add_lock, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case R.id.add_lock:
                // Request code 2 must match the case handled in onRequestPermissionsResult.
                PermissionUtils.checkPermissionStatus(this, 2,  new PermissionResultListener(this));
                handled = true;
                break;
        }
        return handled;
    }

    @Override
    public void showLocks(List<HikLock> locks) {
        // Each call builds a new adapter chain around the given list, so every load rebuilds the
        // whole list instead of updating it in place.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), 0, 0, 0));

        LockListAdapter adapter = new LockListAdapter(this, getActivity(), R.layout.user_lock_list_item_layout, locks);
        adapter.setOnItemClickListener(itemListener);

        // The adapters are wrapped in order. LockListAdapter draws the rows, EmptyWrapper shows
        // the no-locks view when the list is empty, and LoadMoreWrapper appends a footer set to
        // the no_more text.
        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<HikLock> headerAdapter = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<>(adapter);
        // add empty view
        View emptyView = LayoutInflater.from(getActivity()).
                inflate(R.layout.empty_view, recyclerView, false);
        ((TextView)emptyView.findViewById(R.id.empty_tip_tv)).setText(R.string.no_relative_lock);
        headerAdapter.setEmptyView(emptyView);

        com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper<HikLock>footerAdapter = new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper<>(headerAdapter);
        // add load-more view
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.load_more, null, false);
        footerAdapter.setLoadMoreView(header);
        ((TextView)header.findViewById(R.id.load_more_tv)).setText(R.string.no_more);

        recyclerView.setAdapter(footerAdapter);
    }

    @Override
    public void showDeleteSuccess() {
        ToastUtils.showShortToast(getActivity(), R.string.delete_lock_success, true);
    }

    final void bindLockItem(com.zhy.adapter.recyclerview.base.ViewHolder holder, HikLock lock) {
        holder.setVisible(R.id.lock_online_state_img, false);
        holder.setText(R.id.lock_alias_tv, lock.getLockAlias());
        holder.setText(R.id.lock_address_tv, lock.getLockAddr());
        // The row view carries its lock as a tag, which LockItemListener reads back on click and
        // long press.
        holder.getConvertView().setTag(lock);

        // The online icon is always hidden, and the share icon shows only for locks whose role
        // type is 2.
        holder.setVisible(R.id.lock_share_state_img, lock.getRoleType() == 2);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2:
                // An empty result array, which Android can deliver when the request is
                // interrupted, counts as a denial and shows the settings dialog.
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                    navigateToScanQRCode();
                } else {
                    showPermissionDialog();
                }
                break;
        }
    }

    final void showPermissionDialog() {
        String contentStr = getString(R.string.open_camera_permission);
        String cancelStr = getString(R.string.cancel);
        String confirmStr = getString(R.string.open_permission);

        // A dialog still showing from an earlier denial is dismissed first, so two never stack.
        if (permissionDialog != null && permissionDialog.isVisible()) {
            permissionDialog.dismiss();
        }
        permissionDialog = new ConfirmDialog();
        permissionDialog.setContent(contentStr);
        permissionDialog.setButtonTexts(cancelStr, confirmStr);
        permissionDialog.setCallback(new OpenSettingConfirmListener(this));
        permissionDialog.show(getChildFragmentManager(), null);
    }

    final void navigateToScanQRCode() {
        Intent intent = new Intent(getActivity(), ScanQRCodeActivity.class);
        Bundle bundle = new Bundle();
        // Scan business type 1 is passed in a nested bundle under the "bundle" extra, the same
        // layout LockItemListener uses.
        bundle.putInt("scan_business_type", 1);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }
}
