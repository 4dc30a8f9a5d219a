/*
 * Shows one lock and lets the user delete it, share it or, for owners, edit it. The lock code
 * arrives in the arguments, and each resume asks LockDetailPresenter to load the lock. The
 * presenter then calls showOwnerLock or showBeneficiaryLock according to the role type. Those
 * callbacks store the lock in this fragment, where the share and menu code read it. Deletion and
 * sharing go through small listener classes that call the presenter, and the results come back
 * through the View2 methods here.
 */
package com.hikvision.park.adminlock.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cloud.api.bean.HikLock;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.adminlock.share.ShareHomepageActivity;
import com.hikvision.park.adminlock.share.sharesetting.ShareSettingActivity;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.yuyao.R;

public class LockDetailFragment extends BaseMvpFragment
        implements LockDetailContract.View2 {

    private View rootView;

    private LinearLayout ownerLayout;

    private LinearLayout beneficiaryLayout;

    private Button deleteButton;

    /**
     * Last lock rendered. It stays null until the presenter delivers one, which keeps the modify
     * menu hidden, and ShareClickListener reads it.
     */
    HikLock lock;

    /**
     * Read from the arguments in onCreate and never changed; used for loading, deleting and
     * editing.
     */
    String lockCode;

    public LockDetailPresenter providePresenter() {
        return new LockDetailPresenter(getActivity());
    }

    @Override
    public BasePresenter createPresenter() {
        return providePresenter();
    }

    @Override
    public boolean loadData() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        Bundle bundle = getArguments();
        // Fails fast: without arguments there is no lock to show.
        if (bundle == null) {
            throw new RuntimeException("bundle is null!");
        }
        lockCode = bundle.getString("hik_lock_code");
        if (TextUtils.isEmpty(lockCode)) {
            throw new RuntimeException("lock is null!");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lock_detail, container, false);
        rootView = view;

        deleteButton = (Button) view.findViewById(R.id.delete_lock_btn);
        deleteButton.setOnClickListener(new DeleteClickListener(this));

        ownerLayout = (LinearLayout) view.findViewById(R.id.owner_layout);
        beneficiaryLayout = (LinearLayout) view.findViewById(R.id.beneficiary_layout);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on every resume means that coming back from the modify screen reloads an owner
        // lock and shows the edited alias and address.
        setToolbarTitle(getString(R.string.lock_detail));
        ((LockDetailPresenter) presenter).loadLock(lockCode);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops any items already in the menu, so the modify item appears only when
        // the condition below holds.
        menu.clear();
        // Only an owner lock (role type 1) offers editing; the null check avoids unboxing a
        // missing role type.
        if (lock != null && lock.getRoleType() != null && lock.getRoleType() == 1) {
            inflater.inflate(R.menu.modify_lock, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.modify_lock:
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                ModifyLockFragment modifyLockFragment = new ModifyLockFragment();
                Bundle bundle = new Bundle();
                // The edit screen reads its code under "lock_code", not the "hik_lock_code" key
                // this fragment uses.
                bundle.putString("lock_code", lockCode);
                modifyLockFragment.setArguments(bundle);
                transaction.replace(R.id.ui_container, modifyLockFragment);
                // Recorded on the back stack so that back, including the call in onModifySuccess,
                // returns to this detail fragment.
                transaction.addToBackStack(null);
                transaction.commit();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void showOwnerLock(HikLock lock) {
        this.lock = lock;
        // The owner and beneficiary layouts are mutually exclusive: each show method makes one
        // visible and hides the other.
        ownerLayout.setVisibility(View.VISIBLE);
        beneficiaryLayout.setVisibility(View.GONE);
        deleteButton.setVisibility(View.VISIBLE);

        TextView lockCodeTv = ((TextView) rootView.findViewById(R.id.lock_number_tv));
        lockCodeTv.setText(lock.getLockCode());
        lockCodeTv.setTextColor(getResources().getColor(R.color.txt_black_color));
        ((TextView) rootView.findViewById(R.id.lock_alias_owner_tv)).setText(lock.getLockAlias());
        ((TextView) rootView.findViewById(R.id.lock_owner_address_tv)).setText(lock.getLockAddr());
        ((RelativeLayout) rootView.findViewById(R.id.share_lock_layout)).setOnClickListener(
                new ShareClickListener(this));

        // Rebuilds the options menu now that lock is set, which lets onCreateOptionsMenu add the
        // modify item for an owner.
        getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public void showBeneficiaryLock(HikLock lock) {
        this.lock = lock;
        ownerLayout.setVisibility(View.GONE);
        beneficiaryLayout.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.VISIBLE);

        ((TextView) rootView.findViewById(R.id.lock_alias_beneficiary_tv)).setText(lock.getLockAlias());
        ((TextView) rootView.findViewById(R.id.lock_address_beneficiary_tv)).setText(lock.getLockAddr());
        ((TextView) rootView.findViewById(R.id.lock_owner_alias_tv)).setText(lock.getOwnerName());
        ((TextView) rootView.findViewById(R.id.lock_share_validity_tv)).setText(lock.getEndValidDate());
    }

    @Override
    public void onDeleteSuccess() {
        ToastUtils.showShortToast(getActivity(), R.string.delete_lock_success, true);
        // Leaves the detail screen once the lock is gone.
        getActivity().onBackPressed();
    }

    @Override
    public void openShareHomepage(HikLock lock) {
        Intent intent = new Intent(getActivity(), ShareHomepageActivity.class);
        Bundle bundle = new Bundle();
        // Both share screens receive the whole lock, serialized under "hik_lock" inside a bundle
        // stored as the "bundle" extra.
        bundle.putSerializable("hik_lock", lock);
        intent.putExtra("bundle", bundle);
        getActivity().startActivity(intent);
    }

    @Override
    public void openShareSetting(HikLock lock) {
        // Create bundle and put lock
        Bundle bundle = new Bundle();
        bundle.putSerializable("hik_lock", lock);

        // Spawn share setting activity
        Intent intent = new Intent(getActivity(), ShareSettingActivity.class);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }
}
