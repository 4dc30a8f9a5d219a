/*
 * Registration form that shows the plate, park and berth to register and routes its taps to small
 * listener classes that call the presenter. The plate comes from the logged-in user's stored plate
 * or from a choice in the plate list; park and berth arrive through showSelectedBerth after the
 * berth-choice screen. The listeners read the package-private plateNo, plateColor, parkingInfo and
 * berth fields directly. The presenter answers through the View2 methods to report success, an
 * occupied berth, found parks or none.
 */
package com.hikvision.park.parkingregist.locate;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.cloud.api.bean.Berth;
import com.cloud.api.bean.ParkingInfo;
import com.cloud.api.bean.PlateInfo;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.parkingregist.locate.chooseberth.ChooseBerthActivity;
import com.hikvision.park.user.platelist.PlateListFragment;
import com.hikvision.park.yuyao.R;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 车辆登记页面。
 */
public class ParkingRegistByLocateFragment extends BaseMvpFragment implements
        ParkingRegistContract.View2, PlateListFragment.OnPlateChosenListener {

    private static final Logger logger = Logger.getLogger(ParkingRegistByLocateFragment.class);

    private Button enterCarBtn;

    /**
     * -1 when no plate is known; otherwise the stored or chosen color code, sent unchanged to
     * registParking.
     */
    int plateColor;

    String plateNo;

    private TextView plateNoTv;

    private TextView chooseBerthTv;

    private LinearLayout berthInfoLayout;

    private TextView parkingNameTv;

    private TextView berthNoTv;

    /**
     * Set by showSelectedBerth; the enter and confirm listeners dereference this and berth, so the
     * enter button stays disabled until both are set.
     */
    ParkingInfo parkingInfo;

    Berth berth;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Listeners cast the presenter to this concrete type, so createPresenter must keep returning
     * what this method builds.
     */
    public ParkingRegistByLocatePresenter newPresenter() {
        return new ParkingRegistByLocatePresenter(getActivity());
    }

    @Override
    public boolean loadData() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plate fields are filled here, before onCreateView, so the text view shows them on first
        // draw; without login or a stored plate the number is empty and the color is -1.
        if (helper2.isLoggedIn() && helper2.hasPlate()) {
            PlateInfo plateInfo = helper2.getPlate();
            plateNo = plateInfo.getPlateNo();
            plateColor = plateInfo.getPlateColor();
        } else { // 未登录状态,没有车牌信息
            plateNo = "";
            plateColor = -1;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parking_regist_by_locate, container, false);
        plateNoTv = (TextView) view.findViewById(R.id.opertion_plate_number);
        plateNoTv.setText(plateNo);
        enterCarBtn = (Button) view.findViewById(R.id.enter_car);
        enterCarBtn.setOnClickListener(new EnterCarClickListener(this));
        RelativeLayout parkingAddressRl = (RelativeLayout) view.findViewById(R.id.choose_parking_address);
        parkingAddressRl.setOnClickListener(new ChooseAddressClickListener(this));
        RelativeLayout plateNoRl = (RelativeLayout) view.findViewById(R.id.choose_plate_number_rl);
        plateNoRl.setOnClickListener(new ChoosePlateClickListener(this));
        chooseBerthTv = (TextView) view.findViewById(R.id.choose_berth_tv);
        chooseBerthTv.setVisibility(View.VISIBLE);
        berthInfoLayout = (LinearLayout) view.findViewById(R.id.parking_berth_ll);
        berthInfoLayout.setVisibility(View.GONE);
        parkingNameTv = (TextView) view.findViewById(R.id.parking_name_tv);
        berthNoTv = (TextView) view.findViewById(R.id.berth_no_tv);
        // When the view is rebuilt, for example after returning from the plate list, an already
        // selected park and berth are shown again with the enter button enabled.
        if (parkingInfo != null && berth != null) {
            chooseBerthTv.setVisibility(View.GONE);
            berthInfoLayout.setVisibility(View.VISIBLE);
            enterCarBtn.setEnabled(true);
            parkingNameTv.setText(parkingInfo.getParkingName());
            berthNoTv.setText(berth.getBerthNo());
        } else {
            chooseBerthTv.setVisibility(View.VISIBLE);
            berthInfoLayout.setVisibility(View.GONE);
            enterCarBtn.setEnabled(false);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(getString(R.string.parking_confirmation));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPlateChosen(String plateNo, Integer plateColor) {
        // Only the fields are updated; the visible plate text changes when onCreateView runs again
        // after the plate list is popped.
        this.plateNo = plateNo;
        this.plateColor = plateColor;
    }

    @Override
    public void showRegistSuccess() {
        ToastUtils.showShortToast(getActivity(),
                getString(R.string.regist_parking_success), true);
        // Finishing the hosting activity closes the whole registration screen after success.
        getActivity().finish();
    }

    @Override
    public void showBerthOccupied(String berthNo) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setButtonTexts(getString(R.string.choose_repeat),
                getString(R.string.confirm));
        dialog.setContent(getString(R.string.confirm_berth_num_format, berthNo));
        // Confirming in this dialog resends the registration for the same berth with replace set
        // to 1.
        dialog.setCallback(new ConfirmRegistListener(this));
        dialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void openChooseBerth(final List<ParkingInfo> parkingInfos, LatLng location) {
        Intent intent = new Intent(getActivity(), ChooseBerthActivity.class);
        Bundle bundle = new Bundle();
        // Only the first park of the list is passed on, together with the located coordinates,
        // inside the nested "bundle" extra.
        bundle.putSerializable("parking_info", parkingInfos.get(0));
        bundle.putParcelable("latlng", location);
        bundle.putBoolean("type", true);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    @Override
    public void showNoNearbyParks(String cityName) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setButtonTexts(getString(R.string.close),
                getString(R.string.go_search));
        dialog.setContent(getString(R.string.nearby_parks_null));
        // The city name, which is null when locating never succeeded, is passed on to the search
        // screen as locate_city.
        dialog.setCallback(new SearchParkingListener(this, cityName));
        dialog.show(getChildFragmentManager(), null);
    }

    /**
     * Called from the activity's onNewIntent; it writes to the view fields, so onCreateView must
     * already have run. The berth number shown here is the one later sent to registParking.
     */
    public void showSelectedBerth(ParkingInfo parkingInfo, Berth berth) {
        this.parkingInfo = parkingInfo;
        this.berth = berth;
        chooseBerthTv.setVisibility(View.GONE);
        berthInfoLayout.setVisibility(View.VISIBLE);
        parkingNameTv.setText(parkingInfo.getParkingName());
        berthNoTv.setText(this.berth.getBerthNo());
        enterCarBtn.setEnabled(true);
    }
}
