/*
 * Shows a looked-up lock for confirmation and submits it. The lock and business type arrive in the
 * arguments. Each onResume passes the business type to the presenter and lets it pick the owner or
 * beneficiary layout by role type. For owners the alias and address fields are editable, and their
 * watchers write into the lock that ConfirmAddClickListener sends. A successful add then shows
 * either a success dialog that finishes the activity on dismiss, or a share prompt.
 */
package com.hikvision.park.adminlock.add;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cloud.api.bean.HikLock;
import com.hikvision.common.widget.ClearEditText;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.common.dialog.SuccessDialog;
import com.hikvision.park.yuyao.R;

import org.apache.log4j.Logger;

public class ConfirmAddLockFragment extends BaseMvpFragment
        implements ConfirmAddLockContract.ConfirmAddLockView {

    private static final Logger logger = Logger.getLogger(ConfirmAddLockFragment.class);
    private LinearLayout rootLayout;
    ClearEditText aliasEditText;
    ClearEditText addressEditText;
    private LinearLayout beneficiaryLayout;
    private LinearLayout ownerLayout;
    /**
     * Shared with the listeners in this package: the watchers update it, and the click and share
     * listeners read it.
     */
    HikLock lock;

    /**
     * Stays -1 when the arguments hold no scan_business_type.
     */
    private int businessType;
    private View rootView;


    public ConfirmAddLockPresenter createPresenter() {
        return new ConfirmAddLockPresenter(getActivity());
    }

    @Override
    public boolean loadData() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Missing arguments or a missing lock fail at once here, since every later step reads the
        // lock.
        if (bundle == null) {
            throw new RuntimeException("bundle is null!");
        }
        lock = (HikLock) bundle.getSerializable("hik_lock");
        businessType = bundle.getInt("scan_business_type", -1);
        if (lock == null) {
            throw new RuntimeException("lock is null!");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_confirm_add_lock, container, false);
        rootLayout = (LinearLayout) rootView.findViewById(R.id.root_layout);
        // Stays hidden until dispatchLockByRole shows a layout, so a role type that is null or is
        // neither 1 nor 2 leaves the screen empty.
        rootLayout.setVisibility(View.GONE);
        aliasEditText = (ClearEditText) rootView.findViewById(R.id.lock_alias_et);
        addressEditText = (ClearEditText) rootView.findViewById(R.id.lock_address_et);
        Button confirmButton = (Button) rootView.findViewById(R.id.confirm_add_lock_btn);
        confirmButton.setOnClickListener(new ConfirmAddClickListener(this));
        // The alias watcher also gets the confirm button, so it can disable the button while the
        // alias is blank.
        aliasEditText.addTextChangedListener(new LockAliasWatcher(this, confirmButton));
        addressEditText.addTextChangedListener(new LockAddressWatcher(this));
        beneficiaryLayout = (LinearLayout) rootView.findViewById(R.id.lock_beneficiary_layout);
        ownerLayout = (LinearLayout) rootView.findViewById(R.id.owner_layout);
        return rootView;
    }

    @Override
    public void onResume() {
        setToolbarTitle(getString(R.string.confirm_add_lock));
        // After this, the presenter gets the business type before the lock is dispatched, because
        // AddLockCallback reads it once the add succeeds; the dispatch repeats on every resume and
        // refills the fields from the lock.
        super.onResume();
        ((ConfirmAddLockPresenter) presenter).setScanBusinessType(businessType);
        ((ConfirmAddLockPresenter) presenter).dispatchLockByRole(lock);
    }

    @Override
    public void showAddSuccess() {
        SuccessDialog successDialog = new SuccessDialog(activity);
        successDialog.setPrompt(R.string.congratulation_for_add_lock_success);
        // Dismissing the success dialog finishes the activity.
        successDialog.setOnDismissListener(new ConfirmDismissListener(this));
        successDialog.show();
    }

    @Override
    public void showShareDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setContent(getString(R.string.add_lock_success_confirm_open_share));
        // Either answer finishes the activity, and confirming first opens the share settings for
        // this lock.
        confirmDialog.setCallback(new ShareDialogListener(this));
        confirmDialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void showOwnerLock(HikLock lock) {
        // The field is set before the texts below, because setting the alias text fires
        // LockAliasWatcher, which writes into this.lock.
        this.lock = lock;
        rootLayout.setVisibility(View.VISIBLE);
        beneficiaryLayout.setVisibility(View.GONE);
        ownerLayout.setVisibility(View.VISIBLE);
        ((TextView) rootView.findViewById(R.id.lock_number_tv)).setText(this.lock.getLockCode());
        aliasEditText.setText(this.lock.getLockAlias());
        addressEditText.setText(this.lock.getLockAddr());
    }

    @Override
    public void showBeneficiaryLock(HikLock lock) {
        // Beneficiary details go into read-only text views, so nothing here is written back into
        // the lock.
        this.lock = lock;
        rootLayout.setVisibility(View.VISIBLE);
        beneficiaryLayout.setVisibility(View.VISIBLE);
        ownerLayout.setVisibility(View.GONE);
        ((TextView) rootView.findViewById(R.id.lock_alias_beneficiary_tv))
                .setText(lock.getLockAlias());
        ((TextView) rootView.findViewById(R.id.lock_address_beneficiary_tv))
                .setText(lock.getLockAddr());
        ((TextView) rootView.findViewById(R.id.lock_owner_alias_tv))
                .setText(lock.getOwnerName());
        ((TextView) rootView.findViewById(R.id.lock_share_validity_tv))
                .setText(lock.getEndValidDate());
    }
}
