/*
 * Shows one parking lock and lets the user raise or lower it, acting as the view for
 * ControlLockPresenter. onCreate reads the HikLock from the arguments and hands it to the
 * presenter. The fragment connects on every onResume and disconnects on every onPause, so a
 * connection lives only while the screen is in front. It switches between a connect panel
 * (connecting text, or failure text with a tappable retry part) and a control panel whose button,
 * image and text follow the last LockResult. Lock type 1 counts as Bluetooth and decides which
 * fields and icons appear.
 */
package com.hikvision.park.controllock;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cloud.api.bean.HikLock;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.lock.LockManager;
import com.hikvision.park.common.dialog.TipDialog;
import com.hikvision.park.yuyao.R;

public class ControlLockFragment extends BaseMvpFragment<ControlLockPresenter> implements ControlLockContract.ControlLockView {

    /**
     * Lets the manual-raise tip dialog in showLockState appear at most once per fragment instance.
     */
    private boolean manualTipPending = true;

    private RelativeLayout connectLayout;

    private RelativeLayout connectSuccessLayout;


    /**
     * Set in onCreate from lock type 1; it picks between the Bluetooth and zigbee texts and icons.
     */
    private boolean isBluetoothLock;

    private ImageView connectStateImage;
    private TextView connectStateHint;

    private ImageButton lockUpDownButton;
    private TextView lockStateText;
    private ImageView lockStateBackground;

    private ImageView onlineStateImage;
    /**
     * Package-private so that ManualConnectSpan can pass it back to the presenter.
     */
    HikLock lock;

    @Override
    public boolean loadData() {
        return false;
    }

    @Override
    public ControlLockPresenter createPresenter() {
        return new ControlLockPresenter(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        // A missing bundle or lock throws here, before loadLock could run with a null lock.
        if (data == null) {
            throw new RuntimeException("bundle is null!");
        }

        lock = (HikLock) data.getSerializable("hik_lock");
        if (lock == null) {
            throw new RuntimeException("Lock is null!");
        }

        isBluetoothLock = lock.getLockType() == 1;

        // Must run before onResume calls connect, because it builds the LockService the presenter
        // uses.
        presenter.loadLock(lock);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_control_lock, container, false);
        // set up data
        ((TextView) contentView.findViewById(R.id.lock_alias_or_berth_number_tv)).setText(isBluetoothLock ? lock.getLockAlias() : lock.getBerthNo());
        ((TextView) contentView.findViewById(R.id.lock_address_or_parking_name_tv)).setText(isBluetoothLock ? lock.getLockAddr() : lock.getParkingName());
        connectLayout = (RelativeLayout) contentView.findViewById(R.id.lock_connect_layout);
        connectSuccessLayout = (RelativeLayout) contentView.findViewById(R.id.lock_connect_success_layout);

        // find view
        connectStateImage = (ImageView) contentView.findViewById(R.id.connect_state_img);
        connectStateHint = (TextView) contentView.findViewById(R.id.connect_state_hint_tv);
        lockUpDownButton = (ImageButton) contentView.findViewById(R.id.lock_up_or_down_btn);
        lockStateText = (TextView) contentView.findViewById(R.id.lock_state_tv);
        lockStateBackground = (ImageView) contentView.findViewById(R.id.lock_state_background_img);
        onlineStateImage = (ImageView) contentView.findViewById(R.id.lock_online_state_img);
        // Starts with the offline icon; showLockState switches it to the online one.
        onlineStateImage.setImageResource(isBluetoothLock ? R.drawable.ic_bt_lock_offline : R.drawable.ic_zigbee_lock_offline);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(getString(R.string.parking_lock));

        // isClick is false here, so with Bluetooth off the failure state shows without the prompt
        // toast.
        presenter.connect(lock, lock.getLockType(), false);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.disconnect();
    }

    @Override
    public void showErrorMessage(int errorRes) {
        connectLayout.setVisibility(View.VISIBLE);
        connectSuccessLayout.setVisibility(View.GONE);

        // show retry
        connectStateImage.setImageResource(R.drawable.ic_failed);
        // errorRes is a string resource taken from the LockResult; showHint makes the part after
        // the comma tappable for a manual reconnect.
        showHint(getString(errorRes));
        onlineStateImage.setImageResource(isBluetoothLock ? R.drawable.ic_bt_lock_offline : R.drawable.ic_zigbee_lock_offline);
    }

    @Override
    public void showConnectFailure() {
        showConnectFailedState();
    }

    private void showConnectFailedState() {
        connectLayout.setVisibility(View.VISIBLE);
        connectSuccessLayout.setVisibility(View.GONE);

        // show retry
        connectStateImage.setImageResource(R.drawable.ic_failed);
        // Connect failure and connect timeout share this state; the hint text depends only on the
        // lock type.
        showHint(isBluetoothLock ? getString(R.string.connect_bt_lock_time_out) : getString(R.string.zigbee_connect_error));
        onlineStateImage.setImageResource(isBluetoothLock ? R.drawable.ic_bt_lock_offline : R.drawable.ic_zigbee_lock_offline);
    }

    @Override
    public void showConnectTimeout() {
        showConnectFailedState();
    }


    @Override
    public void showBluetoothPrompt() {
        ToastUtils.showShortToast(getActivity(), R.string.open_bt, false);
    }

    private void showHint(String errorMessage) {

        SpannableStringBuilder builder = new SpannableStringBuilder(errorMessage);
        // Splits at the first full-width comma. For "ab，cd", indexOf gives 2 and middlePoint 3, so
        // characters 0 to 3, comma included, are black and 3 to 5 are accent-coloured and
        // clickable. With no comma, indexOf gives -1, middlePoint becomes 0, and the whole text is
        // the clickable part.
        int middlePoint = errorMessage.indexOf("，") + 1;
        // color span
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_black_color)), 0, middlePoint, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), middlePoint, errorMessage.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // click span
        builder.setSpan(new ManualConnectSpan(this), middlePoint, errorMessage.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        connectStateHint.setText(builder);
        // The ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        connectStateHint.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void showLockState(LockManager.LockResult res) {
        onlineStateImage.setImageResource(isBluetoothLock ? R.drawable.ic_bt_lock_online : R.drawable.ic_zigbee_lock_online);
        // The tip appears only for business type 2, lock type 2, getCanAutoLock 0 and a locked
        // result. Clearing the flag stops it from repeating on later results.
        if (manualTipPending) {
            if (lock.getBusiType() == 2 && res.isLocked()
                    && lock.getCanAutoLock() == 0
                    && lock.getLockType() == 2) {
                manualTipPending = false;
                TipDialog dialog = new TipDialog();
                Bundle bundle = new Bundle();
                bundle.putString("tip_content", getString(R.string.please_manual_up_lock));
                dialog.setArguments(bundle);
                dialog.show(getChildFragmentManager(), null);
            }
        }

        connectLayout.setVisibility(View.GONE);
        connectSuccessLayout.setVisibility(View.VISIBLE);

        if (res.isLocked()) {
            lockUpDownButton.setImageResource(R.drawable.ic_lock_up_btn);
            lockStateText.setText(getString(R.string.lock_state_from_up_to_down));
            lockStateBackground.setImageResource(R.drawable.ic_lock_up_state);
        } else {
            lockUpDownButton.setImageResource(R.drawable.ic_lock_down_btn);
            lockStateText.setText(getString(R.string.lock_state_from_down_to_up));
            lockStateBackground.setImageResource(R.drawable.ic_lock_down_state);
        }

        // Each call creates a new listener around this result, so a tap always toggles against the
        // state shown last.
        lockUpDownButton.setOnClickListener(new LockButtonClickListener(this, res));
    }

    @Override
    public void showConnecting() {
        connectLayout.setVisibility(View.VISIBLE);
        connectSuccessLayout.setVisibility(View.GONE);

        // show waiting state
        connectStateImage.setImageResource(R.drawable.ic_loading);
        // show hint
        connectStateHint.setText(getString(R.string.lock_connecting));
    }
}
