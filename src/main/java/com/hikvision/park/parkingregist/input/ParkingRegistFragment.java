/*
 * Screen where a user types a berth number and registers a vehicle's entry there. The text watcher
 * queries the presenter once the berth reaches its required length. The presenter's callbacks
 * answer through the View2 methods here, showing one parking, a chooser or dialog for several, or
 * a not-found toast. The plate comes from helper2 or the plate list (request 1002), and a chosen
 * parking from ParkingInfoChooseActivity (request 1001), both through onActivityResult. The enter
 * button opens a confirm dialog whose listener registers the vehicle.
 */
package com.hikvision.park.parkingregist.input;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cloud.api.bean.ParkingInfo;
import com.cloud.api.bean.PlateInfo;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.common.widget.BerthNumberEditText;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.user.platelist.PlateListFragment;
import com.hikvision.park.yuyao.R;

import java.util.ArrayList;
import java.util.List;

public class ParkingRegistFragment extends BaseMvpFragment implements ParkingRegistContract.View2, PlateListFragment.OnPlateChosenListener {
    private TextView plateNumberTv;
    /**
     * Package-visible so the watcher and the dialog listeners can read and reset it.
     */
    BerthNumberEditText berthNumberEt;
    /**
     * Disabled by the text watcher and hideParkingInfo; enabled by showParkingInfo when a plate is
     * set, and by a plate result when the berth field is full.
     */
    Button enterCarButton;
    /**
     * Plate number and colour sent with registration; they are empty and -1 when no plate is
     * available at creation.
     */
    String plateNo;
    int plateColor;
    private RelativeLayout parkingInfoLayout;

    /**
     * Both presenter hooks return a new ParkingRegistPresenter bound to the hosting activity.
     */
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public boolean loadData() {
        return false;
    }

    public ParkingRegistPresenter createPresenter() {
        return new ParkingRegistPresenter(getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes the plate from helper2's stored plate. Without one, plateNo stays empty, so
        // showParkingInfo keeps the enter button disabled.
        if (helper2.hasPlate()) {
            PlateInfo plateInfo = helper2.getPlate();
            plateNo = plateInfo.getPlateNo();
            plateColor = plateInfo.getPlateColor();
        } else {
            plateNo = "";
            plateColor = -1;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parking_regist_by_input, container, false);
        plateNumberTv = (TextView) view.findViewById(R.id.opertion_plate_number);
        if (TextUtils.isEmpty(plateNo)) {
            plateNumberTv.setText("");
        } else {
            plateNumberTv.setText(plateNo);
        }
        berthNumberEt = (BerthNumberEditText) view.findViewById(R.id.input_berth_number_et);
        // Each listener receives this fragment and calls back into its package-visible fields and
        // its presenter.
        berthNumberEt.addTextChangedListener(new BerthNumberTextWatcher(this));
        parkingInfoLayout = (RelativeLayout) view.findViewById(R.id.parking_info_rl);
        // Tapping the parking area repeats the lookup in choose mode.
        parkingInfoLayout.setOnClickListener(new BerthSearchClickListener(this));
        enterCarButton = (Button) view.findViewById(R.id.enter_car);
        enterCarButton.setOnClickListener(new EnterCarClickListener(this));
        RelativeLayout plateInfoLayout = (RelativeLayout) view.findViewById(R.id.plate_info_layout);
        plateInfoLayout.setOnClickListener(new PlateListClickListener(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(getString(R.string.vehicle_regist));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without RESULT_OK or without data, such as a cancelled picker, leave the state
        // unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // 1002: plate chosen from the plate list, 1001: parking chosen from the parking list
            if (requestCode == 1002) {
                PlateInfo plateInfo = (PlateInfo) data.getSerializableExtra("plate_info");
                plateNo = plateInfo.getPlateNo();
                plateColor = plateInfo.getPlateColor();
                plateNumberTv.setText(plateNo);
                // After a plate is chosen, entry is enabled only if the berth field already has
                // its full length.
                if (berthNumberEt.getText().toString().length() == berthNumberEt.getRequiredLength()) {
                    enterCarButton.setEnabled(true);
                }
            } else if (requestCode == 1001) {
                // Goes through the presenter, so its parkingInfo is set and showParkingInfo runs,
                // which enables entry when a plate is set.
                ParkingInfo parkingInfo = (ParkingInfo) data.getSerializableExtra("parking_info");
                ((ParkingRegistPresenter) presenter).setParkingInfo(parkingInfo);
            }
        }
    }

    @Override
    public void onPlateChosen(String plateNo, Integer plateColor) {
        this.plateNo = plateNo;
        this.plateColor = plateColor;
        plateNumberTv.setText(this.plateNo);
    }

    @Override
    public void onRegistSuccess() {
        // The screen closes after the success toast.
        ToastUtils.showShortToast(getActivity(), getString(R.string.regist_parking_success), true);
        getActivity().finish();
    }

    @Override
    public void showConfirmBerth(String berthNo, int mode) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setButtonTexts(getString(R.string.to_modify), getString(R.string.confirm));
        dialog.setContent(getString(R.string.confirm_berth_num_format, berthNo));
        dialog.setCallback(new RegistDialogListener(this, mode));
        dialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void showRegistMessage(String action) {
        // Falls back to the generic success text when the reply carries no action message; the
        // screen closes either way.
        ToastUtils.showShortToast(getActivity(), TextUtils.isEmpty(action) ? getString(R.string.regist_parking_success) : action, true);
        getActivity().finish();
    }

    @Override
    public void showBerthNotExist() {
        ToastUtils.showShortToast(getActivity(), R.string.berth_not_exist_and_input_again, false);
        // Clearing the field makes the text watcher disable entry and clear the presenter's
        // parking info.
        berthNumberEt.setText("");
    }

    @Override
    public void showParkingInfo(ParkingInfo parkingInfo) {
        // Fills the two text views inside the parking layout. Entry stays disabled while plateNo
        // is empty.
        TextView parkingNameTv = (TextView) parkingInfoLayout.findViewById(R.id.parking_name_tv);
        parkingNameTv.setText(parkingInfo.getParkingName());
        TextView parkingAddrTv = (TextView) parkingInfoLayout.findViewById(R.id.parking_addr_tv);
        parkingAddrTv.setText(parkingInfo.getParkingAddr());
        parkingInfoLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(plateNo)) {
            enterCarButton.setEnabled(true);
        }
    }

    @Override
    public void hideParkingInfo() {
        parkingInfoLayout.setVisibility(View.GONE);
        enterCarButton.setEnabled(false);
    }

    @Override
    public void showMultipleParking(List<ParkingInfo> parkingInfoList) {
        // Asks before opening the chooser; MultiParkingDialogListener opens it on confirm or
        // clears the berth on cancel.
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setContent(getString(R.string.berth_num_match_multiple_parking_tip));
        dialog.setCallback(new MultiParkingDialogListener(this, parkingInfoList));
        dialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void showChooseParking(List<ParkingInfo> parkingInfoList) {
        // Copied into an ArrayList because startParkingInfoChoose stores the list as a
        // Serializable bundle value.
        startParkingInfoChoose(new ArrayList<>(parkingInfoList));
    }

    /**
     * Launches the chooser with request code 1001. The list goes under parking_info_list inside a
     * bundle extra named bundle, the keys that ParkingInfoChooseActivity and its fragment read.
     */
    void startParkingInfoChoose(ArrayList<ParkingInfo> parkingInfoList) {
        Intent intent = new Intent(getActivity(), ParkingInfoChooseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("parking_info_list", parkingInfoList);
        intent.putExtra("bundle", bundle);
        startActivityForResult(intent, 1001);
    }

    /**
     * Shows the trimmed berth text in the confirm message; confirming registers with mode 0
     * through DefaultRegistDialogListener.
     */
    final void showRegistConfirm() {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setContent(getString(R.string.register_berth_hint, berthNumberEt.getText().toString().trim()));
        dialog.setCallback(new DefaultRegistDialogListener(this));
        dialog.show(getChildFragmentManager(), null);
    }
}
