/*
 * Shows a full-window dialog with a new version's name and update log, taken from the
 * "update_info" argument. When getIsForce() is 1, only the force-update button is shown and wired.
 * For any other value, the selectable button row is shown instead, with its cancel and ok buttons
 * wired. Each listener is constructed with this dialog instance. For a forced update, onDismiss
 * reports false through callback unless confirmed is true by then.
 */
package com.hikvision.park.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cloud.api.bean.AppUpdateInfo;
import com.hikvision.park.yuyao.R;

public class AppUpdateDialog extends AppCompatDialogFragment {
    TextView titleView, contentView;
    Button forceUpdateBtn, downloadManagerBtn;
    LinearLayout buttonLayout;
    AppUpdateInfo updateInfo;
    /**
     * Receives false from onDismiss when a forced update closes without confirmation. It must be
     * set with setCallback before dismissal, or nothing is reported.
     */
    ConfirmDialog.ConfirmCallback callback;
    /**
     * Starts false. onDismiss reads it to tell a confirmed forced update from one that was simply
     * closed.
     */
    boolean confirmed;

    View.OnClickListener clickListener = new VersionInfoClickListener(this);

    public AppUpdateDialog() {
        setStyle(STYLE_NORMAL, R.style.FullWindowDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            updateInfo = (AppUpdateInfo) bundle.getSerializable("update_info");
        }
        // Arguments are required: a missing bundle and a missing "update_info" key both end here
        // with a RuntimeException, so the view code never sees a null updateInfo.
        if (updateInfo == null) {
            throw new RuntimeException("Update info is null!!!");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_app_update, container, false);
        titleView = (TextView) view.findViewById(R.id.title_tv);
        titleView.setText(String.format(getString(R.string.found_new_version), updateInfo.getVersionName()));
        contentView = (TextView) view.findViewById(R.id.content_tv);
        contentView.setText(updateInfo.getUpdateLog());

        downloadManagerBtn = (Button) view.findViewById(R.id.enable_download_manager_state_btn);
        forceUpdateBtn = (Button) view.findViewById(R.id.force_update_btn);
        buttonLayout = (LinearLayout) view.findViewById(R.id.selectable_btn_layout);
        Button cancelBtn = (Button) view.findViewById(R.id.negative_btn);
        Button okBtn = (Button) view.findViewById(R.id.positive_btn);

        // These two visibility lines are complementary. isForce 1 shows only forceUpdateBtn, and
        // any other value, e.g. 0, shows only the selectable row.
        forceUpdateBtn.setVisibility(updateInfo.getIsForce() == 1 ? View.VISIBLE : View.GONE);
        buttonLayout.setVisibility(updateInfo.getIsForce() == 1 ? View.GONE : View.VISIBLE);

        if (updateInfo.getIsForce() == 1) {
            forceUpdateBtn.setOnClickListener(new AppUpdateConfirmListener(this));
        } else {
            cancelBtn.setOnClickListener(new AppUpdateCancelListener(this));
            okBtn.setOnClickListener(new AppUpdateFallbackListener(this));
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // A forced update dismissed without confirmation is reported as declined.
        if (updateInfo.getIsForce() == 1) {
            if (!confirmed && callback != null) {
                callback.onResult(false);
            }
        }
    }


    public void setCallback(ConfirmDialog.ConfirmCallback callback) {
        this.callback = callback;
    }
}
