/*
 * Edit screen for an owner's lock alias and address, opened by the detail fragment. It reads the
 * lock code from its arguments, asks ModifyLockPresenter to load the lock on resume, and fills the
 * form when showLockInfo is called. The confirm button and both text watchers share the loaded
 * lock object. Confirming submits through the presenter, and on success the screen returns to the
 * previous one.
 */
package com.hikvision.park.adminlock.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cloud.api.bean.HikLock;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.common.widget.ClearEditText;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.yuyao.R;

import org.apache.log4j.Logger;

public class ModifyLockFragment extends BaseMvpFragment
        implements ModifyLockContract.View2 {

    private static final Logger LOG = Logger.getLogger(ModifyLockFragment.class);

    private View rootView;

    private LinearLayout ownerLayout;

    private String lockCode;

    public ModifyLockPresenter providePresenter() {
        return new ModifyLockPresenter(getActivity());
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

        Bundle bundle = getArguments();
        // Both checks throw, so the fragment cannot run without a non-empty "lock_code" argument.
        if (bundle == null) {
            throw new RuntimeException("bundle is null!");
        }

        lockCode = bundle.getString("lock_code");
        if (TextUtils.isEmpty(lockCode)) {
            throw new RuntimeException("lock code is null!");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_modify_lock, container, false);
        rootView = view;
        ownerLayout = (LinearLayout) view.findViewById(R.id.owner_layout);
        // The form stays hidden until showLockInfo has data to put in it. If the loaded lock is
        // not an owner's, the form never appears.
        ownerLayout.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onResume() {
        setToolbarTitle(getString(R.string.lock_detail));
        super.onResume();
        ((ModifyLockPresenter) presenter).loadLock(lockCode);
    }

    @Override
    public void onModifySuccess() {
        ToastUtils.showShortToast(getActivity(), R.string.modify_lock_success, true);
        // Pops the transaction the detail fragment pushed and returns to it; the detail fragment's
        // onResume then reloads the lock.
        getActivity().onBackPressed();
    }

    @Override
    public void showLockInfo(HikLock lock) {
        ownerLayout.setVisibility(View.VISIBLE);

        TextView lockCodeTv = ((TextView) rootView.findViewById(R.id.lock_number_tv));
        lockCodeTv.setText(lock.getLockCode());
        lockCodeTv.setTextColor(getResources().getColor(R.color.textColorPrimary));
        ClearEditText lockAlias = (ClearEditText) rootView.findViewById(R.id.lock_alias_et);
        ClearEditText lockAddress = (ClearEditText) rootView.findViewById(R.id.lock_address_et);
        lockAlias.setText(lock.getLockAlias());
        lockAddress.setText(lock.getLockAddr());

        final Button confirmBtn = (Button) rootView.findViewById(R.id.confirm_btn);
        // The listener holds the lock object rather than reading the fields, so it submits
        // whatever values that object contains at click time.
        confirmBtn.setOnClickListener(new ModifyLockConfirmListener(this, lock));

        // A beneficiary (role 2) lock gets read-only fields.
        if (lock.getRoleType() != null && lock.getRoleType() == 2) {
            lockAlias.setEnabled(false);
            lockAddress.setEnabled(false);
        }

        lockAlias.addTextChangedListener(
                new AliasTextWatcher(this, lockAlias, confirmBtn, lock));

        lockAddress.addTextChangedListener(
                new AddressTextWatcher(this, lock, lockAddress));
    }
}
