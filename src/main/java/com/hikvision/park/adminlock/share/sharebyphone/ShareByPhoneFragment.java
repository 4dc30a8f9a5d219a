/*
 * Lets the user share a lock by typing or picking a phone number. The number comes from the edit
 * text or from the contacts picker, which is gated by the contacts permission through
 * PermissionResultHandler, onRequestPermissionsResult and the settings dialog. Submitting goes
 * through ShareByPhonePresenter with the lock code from the "hik_lock" argument, and success
 * closes the host activity. Several package-private fields are read directly by the listener
 * classes.
 */
package com.hikvision.park.adminlock.share.sharebyphone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cloud.api.bean.HikLock;
import com.hikvision.common.util.PermissionUtils;
import com.hikvision.common.util.StringUtils;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.common.widget.ClearEditText;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.yuyao.R;

import org.apache.log4j.Logger;

/**
 * 电话号码分享界面
 */
public class ShareByPhoneFragment extends BaseMvpFragment implements
        ShareByPhoneContract.ShareByPhoneView {

    private static final Logger logger = Logger.getLogger(ShareByPhoneFragment.class);

    @Override
    public boolean loadData() {
        return false;
    }

    /**
     * SubmitClickListener casts presenter to ShareByPhonePresenter, so this must keep returning
     * that type.
     */
    public ShareByPhonePresenter createPresenter() {
        return new ShareByPhonePresenter(getActivity());
    }

    /**
     * Read directly by SubmitClickListener for the number to submit.
     */
    ClearEditText phoneNumberEt;
    Button ensureBtn;

    /**
     * Set once in onCreate and never null afterwards; SubmitClickListener reads its lock code.
     */
    HikLock hikLock;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lock is mandatory: a missing bundle or a missing or non-HikLock "hik_lock" entry
        // aborts creation with a RuntimeException.
        Bundle bundle = getArguments();
        if (bundle == null) {
            throw new RuntimeException("bundle is null！");
        }
        hikLock = (HikLock) bundle.getSerializable("hik_lock");
        if (hikLock == null) {
            throw new RuntimeException("HikLock is null！");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Needed so onCreateOptionsMenu below is called and the contact-list item appears.
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_share_by_phone, container, false);

        phoneNumberEt = (ClearEditText) rootView.findViewById(R.id.phone_number_et);
        ensureBtn = (Button) rootView.findViewById(R.id.ensure_btn);
        // The confirm button starts disabled; this file never re-enables it itself.
        ensureBtn.setEnabled(false);

        phoneNumberEt.addTextChangedListener(new PhoneNumberTextWatcher(this));
        ensureBtn.setOnClickListener(new SubmitClickListener(this));


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(getString(R.string.share_by_phone));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items added by the host activity, so only the contact-list item is
        // shown.
        menu.clear();
        inflater.inflate(R.menu.telephone_list, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.telephone_list:
                // Request code 7 must match the case in onRequestPermissionsResult, which handles
                // the answer when the system asks the user.
                PermissionUtils.checkPermissionStatus(this, 7,
                        new PermissionResultHandler(this));
                break;
            default:
                break;
        }
        // Returns true for every item, including ones not handled above.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 7:
                // An empty grantResults array counts as refused, so the settings dialog is shown
                // rather than the picker.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickContact();
                } else {
                    showPermissionDialog();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted here, not only pickContact's 0; a cancelled pick gives no
        // RESULT_OK and leaves the field unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String telephone = getPhoneFromContact(getActivity(), data.getData());
            phoneNumberEt.setText(telephone);
            // getPhoneFromContact never returns null, so length() is safe; an empty result puts
            // the cursor at 0.
            phoneNumberEt.setSelection(telephone.length());
        }
    }

    /**
     * Reads the first row of the picked contact URI with all columns, scans for the column named
     * "data1" and returns its value passed through StringUtils.getDigitsFromText. It returns ""
     * when the cursor is null or empty, the column is absent, the value is null or the query
     * throws; exceptions are printed and swallowed, and the cursor is closed in every case.
     */
    public static String getPhoneFromContact(Context context, Uri uri) {
        String telephone = "";
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String[] columnNames = cursor.getColumnNames();
                for (int i = 0; i < columnNames.length; i++) {
                    if (TextUtils.equals(columnNames[i], "data1")) {
                        telephone = cursor.getString(cursor.getColumnIndex(columnNames[i]));
                        telephone = telephone == null ? "" : StringUtils.getDigitsFromText(telephone);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return telephone;
    }

    /**
     * 弹出权限设置对话框
     */
    final void showPermissionDialog() {
        // Keeps at most one visible permission dialog: a previous one that is not hidden is
        // dismissed before the new one replaces the reference.
        if (confirmDialog != null && !confirmDialog.isHidden()) {
            confirmDialog.dismiss();
        }
        confirmDialog = new ConfirmDialog();
        confirmDialog.setContent(getString(R.string.open_contacts_permission));
        confirmDialog
                .setButtonTexts(getString(R.string.cancel), getString(R.string.open_permission));
        confirmDialog.setCallback(new OpenSettingListener(this));
        confirmDialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void onShareSuccess() {
        ToastUtils.showShortToast(getActivity(), R.string.add_lock_beneficiary_by_phone_success,
                true);
        getActivity().finish();
    }

    /**
     * 跳转到联系人选择界面
     */
    final void pickContact() {
        // Requesting the phone content type makes the picker return a URI to a phone data row,
        // which getPhoneFromContact reads.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult(intent, 0);
    }

    /**
     * Latest dialog built by showPermissionDialog, or null before the first one.
     */
    private ConfirmDialog confirmDialog;
}
