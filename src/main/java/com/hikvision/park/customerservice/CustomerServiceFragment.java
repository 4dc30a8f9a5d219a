/*
 * Customer service screen that shows the support phone number, opens the feedback page, and dials
 * the number once the user confirms and the phone permission is granted. loadData asks
 * CustomerServicePresenter for the number without calling. A tap on the phone row asks again with
 * calling enabled, which ends in showCallConfirm. That dialog's listener checks permission, and
 * both that check and onRequestPermissionsResult end in callPhone or in showCallPermissionDialog,
 * which offers the system settings. callPhone dials the phoneNumber that showCallConfirm stored.
 */
package com.hikvision.park.customerservice;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.feedback.FeedbackFragment;
import com.hikvision.park.yuyao.R;

public class CustomerServiceFragment extends BaseMvpFragment implements CustomerServiceContract
    .View2 {
    private TextView phoneNumTv;
    /**
     * Holds only the permission dialog; showCallConfirm uses a local dialog of the same name that
     * shadows this field.
     */
    private ConfirmDialog confirmDialog;
    /**
     * Set only by showCallConfirm, and callPhone does nothing while it is null or empty.
     */
    private String phoneNumber;

    public BasePresenter initPresenter() {
        return createPresenter();
    }

    public CustomerServicePresenter createPresenter() {
        return new CustomerServicePresenter(getActivity());
    }

    /**
     * Requests the number with callAfterLoad false, so opening the screen only fills the text and
     * never asks to call.
     */
    @Override
    public boolean loadData() {
        ((CustomerServicePresenter) presenter).requestPhone(false);
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
        savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_customer_service, container, false);
        RelativeLayout feedbackRl = (RelativeLayout) root.findViewById(R.id.feedback_rl);
        feedbackRl.setOnClickListener(new FeedbackClickListener(this));
        RelativeLayout customerServicePhoneRl = (RelativeLayout) root.findViewById(R.id
                .customer_service_phone_rl);
        // The phone row passes callAfterLoad true, so its request ends in a call confirmation
        // instead of a plain display.
        customerServicePhoneRl.setOnClickListener(new CallClickListener(this));
        phoneNumTv = (TextView) root.findViewById(R.id.phone_num_tv);
        return root;
    }

    /**
     * Replaces this fragment in the activity's ui_container with a new FeedbackFragment and puts
     * the transaction on the back stack, so Back returns here.
     */
    final void openFeedback() {
        FragmentManager fragmentManager = getActivity()
            .getSupportFragmentManager();
        FeedbackFragment feedbackFragment = new FeedbackFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.ui_container, feedbackFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(getString(R.string.customer_service));
    }

    @Override
    public void showPhone(String phone) {
        phoneNumTv.setText(phone);
    }

    @Override
    public void showCallConfirm(String phone) {
        // Stored before the dialog opens because the confirm and permission callbacks dial
        // whatever is here after the dialog closes.
        this.phoneNumber = phone;
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setButtonTexts(getString(R.string.cancel), getString(R.string.call));
        confirmDialog.setContent(phone);
        confirmDialog.setCallback(new CallConfirmListener(this));
        confirmDialog.show(getActivity().getSupportFragmentManager(), null);
    }

    final void callPhone() {
        // ACTION_CALL dials directly and so needs the call permission checked beforehand. An empty
        // number makes this a no-op.
        if (!TextUtils.isEmpty(phoneNumber)) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" +
                phoneNumber)));
        }
    }

    @Override
    public void showPhoneNotConfigured() {
        phoneNumTv.setText(R.string.customer_service_phone_not_config);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granted dials the stored number; a denial offers to open the permission settings.
        if (grantResults.length == 0) {
            return;
        }
        // Only the first result is read, and any result other than granted, on any request code,
        // leads to the settings dialog.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callPhone();
        }else {
            showCallPermissionDialog();
        }
    }

    final void showCallPermissionDialog() {
        // A previous permission dialog that is not hidden is dismissed before the field is
        // replaced, so repeated denials do not pile up dialogs.
        if (confirmDialog != null && !confirmDialog.isHidden()) {
            confirmDialog.dismiss();
        }
        confirmDialog = new ConfirmDialog();
        confirmDialog.setContent(getString(R.string.open_call_phone_permission));
        confirmDialog.setButtonTexts(getString(R.string.cancel), getString(R.string.open_permission));
        confirmDialog.setCallback(new OpenSettingListener(this));
        confirmDialog.show(getActivity().getSupportFragmentManager(), null);
    }
}
