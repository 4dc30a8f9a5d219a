/*
 * Drives the monthly-package order form as the passive view of a BagPresenter. onCreate checks the
 * parking, package and plate arguments and hands them to the presenter through setParams. Each tap
 * (berth, package, start date, plate, pay, rules menu) goes through a small listener class to a
 * presenter call. The presenter answers through the BagView callbacks here, which fill the text
 * views, open the package picker or the berth and plate screens, or start payment. Plate and berth
 * results come back in onActivityResult and go to the presenter again. The date picker exists only
 * after showLimitRange has run.
 */
package com.hikvision.park.bag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cloud.api.bean.BagBerthInfo;
import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.PlateInfo;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.bag.chooseberth.ChooseBerthActivity;
import com.hikvision.park.common.activity.NoteViewActivity;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.dialog.PackagePickerDialog;
import com.hikvision.park.common.third.payment.PayRequest;
import com.hikvision.park.common.third.payment.PaymentPresenter;
import com.hikvision.park.yuyao.R;

import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 包月订单创建Fragment
 * <p>
 * <ol>
 * <li>点击开始时间，弹出日期选择器{@link #pickerView}</li>
 * <li>点击包月套餐，弹出套餐选择器{@link com.hikvision.park.common.dialog.PackagePickerDialog}</li>
 * <li>点击泊位，跳转到泊位选择界面{@link ChooseBerthActivity}</li>
 * <li>点击车牌号布局，跳转到已绑定的车牌号列表页面{@link com.hikvision.park.user.platelist.PlateListActivity}</li>
 * </ol>
 */
public class BagOrderCreateFragment extends BaseMvpFragment implements BagContract.BagView {

    private final static Logger logger = Logger.getLogger(BagOrderCreateFragment.class);

    /**
     * 车牌号
     */
    private TextView plateNumTv;

    /**
     * 选择泊位
     */
    private TextView berthTv;

    /**
     * 停车场名称
     */
    private TextView parkNameTv;

    /**
     * 停车场位置
     */
    private TextView parkAddrTv;

    /**
     * 包月套餐
     */
    private TextView bagPackageTv;

    /**
     * 开始月
     */
    private TextView startTimeTv;

    /**
     * 结束月
     */
    private TextView endTimeTv;

    /**
     * 金额显示数字。
     */
    private TextView feeTv;

    /**
     * 开始日期选择器
     */
    com.bigkoo.pickerview.TimePickerView pickerView;

    /**
     * Builds a new BagPresenter on every call rather than returning the one in use.
     */
    public BasePresenter getView2() {
        return createPresenter();
    }

    /**
     * Every presenter call in this fragment and its listeners casts presenter to BagPresenter, so
     * the presenter in use must be of this type.
     */
    public BagPresenter createPresenter() {
        return new BagPresenter(getActivity());
    }

    @Override
    public boolean loadData() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the rule item never appears.
        setHasOptionsMenu(true);

        // These defaults stay in place when there are no arguments, and the check below then
        // throws because parkingName is still null.
        int parkingId = 0;
        String parkingName = null;
        String parkingAddr = null;
        int duration = 0;
        int price = 0;
        String plateNo = null;
        int plateColor = -1;

        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt gives 0 for an absent key, so a missing duration or price fails the check
            // below while parkingId 0 passes. plateColor likewise becomes 0, not -1, when a bundle
            // has no color.
            parkingId = bundle.getInt("parking_id");
            parkingName = bundle.getString("parking_name");
            parkingAddr = bundle.getString("parking_addr");
            duration = bundle.getInt("duration");
            price = bundle.getInt("price");

            plateNo = bundle.getString("plate_no");
            plateColor = bundle.getInt("plate_color");
        }

        // Parking name, a non-zero duration and a non-zero price are required; the address and the
        // plate may be missing.
        if (TextUtils.isEmpty(parkingName) || duration == 0 || price == 0) {
            throw new RuntimeException("Bag order create argument illegal");
        }

        // plate no可能为空
        if (TextUtils.isEmpty(plateNo)) {
            // With no plate in the arguments, the plate from helper2 is used; without one there,
            // an empty plate with color -1 goes to the presenter.
            if (helper2.hasPlate()) {
                PlateInfo currentPlateInfo = helper2.getPlate();
                plateNo = currentPlateInfo.getPlateNo();
                plateColor = currentPlateInfo.getPlateColor();
            } else {
                plateNo = "";
                plateColor = -1;
            }
        }
        ((BagPresenter) presenter).setParams(parkingId, parkingName, parkingAddr, plateNo, plateColor, duration, price);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without being attached; the fragment manager attaches the returned
        // root.
        View parent = inflater.inflate(R.layout.fragment_bag_order_create, container, false);

        plateNumTv = (TextView) parent.findViewById(R.id.plate_num_tv);

        berthTv = (TextView) parent.findViewById(R.id.berth_tv);
        // The click listeners only forward to the presenter; visible changes happen later in the
        // BagView callbacks below.
        berthTv.setOnClickListener(new ChooseBerthClickListener(this));

        RelativeLayout plateLayout = (RelativeLayout) parent.findViewById(R.id.top_plate_info_layout);
        // The plate row opens the plate list for a result under request code 256, which
        // onActivityResult handles.
        plateLayout.setOnClickListener(new PlateLayoutClickListener(this));

        parkNameTv = (TextView) parent.findViewById(R.id.park_name_tv);
        parkAddrTv = (TextView) parent.findViewById(R.id.park_addr_tv);

        bagPackageTv = (TextView) parent.findViewById(R.id.bag_package_tv);
        bagPackageTv.setOnClickListener(new ChoosePackageClickListener(this));

        startTimeTv = (TextView) parent.findViewById(R.id.start_time_tv);
        // Start-date taps call pickerView.show(), so showLimitRange must have built the picker
        // before the user can tap.
        startTimeTv.setOnClickListener(new StartTimeClickListener(this));
        endTimeTv = (TextView) parent.findViewById(R.id.end_time_tv);

        feeTv = (TextView) parent.findViewById(R.id.fee_with_rmb_sign_tv);

        Button payBtn = (Button) parent.findViewById(R.id.pay_btn);
        payBtn.setOnClickListener(new PayClickListener(this));

        return parent;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first leaves only the rule item from this fragment's menu, dropping items added
        // earlier.
        menu.clear();
        inflater.inflate(R.menu.rule, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The rule item goes to the presenter's onDetailClick; other items return false so the
            // host can handle them.
            case R.id.rule:
                ((BagPresenter) presenter).onDetailClick();
                return true;
            default:
                return false;
        }
    }

    /**
     * 处理车牌号列表，泊位选择的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled results and results without data are ignored, and super is then not called
        // either.
        if (resultCode != FragmentActivity.RESULT_OK || data == null) {
            return;
        }

        switch (requestCode) {
            // 256 is the code PlateLayoutClickListener uses; the chosen PlateInfo's number and
            // color replace the presenter's plate.
            case 256:
                PlateInfo plateInfo = (PlateInfo) data.getSerializableExtra("plate_info");
                ((BagPresenter) presenter).updateParking(plateInfo.getPlateNo(), plateInfo.getPlateColor());
                break;
            // 512 is the code showBerthInfo uses; missing flags default to false.
            case 512:
                String berthNo = data.getStringExtra("berth_no");
                boolean hasLock = data.getBooleanExtra("has_lock", false);
                boolean hasCameraMonitor = data.getBooleanExtra("has_camera_monitor", false);
                ((BagPresenter) presenter).updateBerth(berthNo, hasLock, hasCameraMonitor);
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on each resume rather than once, so it is applied again whenever the
        // fragment returns to the front.
        setToolbarTitle(getString(R.string.bag_confirm));
    }

    @Override
    public void showStatus(int status) {
        Intent intent = new Intent(getActivity(), NoteViewActivity.class);
        intent.putExtra("note_type", 2);
        intent.putExtra("park_id", status);
        startActivity(intent);
    }

    @Override
    public void showPlate(String parkingName, String parkingPlate) {
        // The second argument goes into the address view.
        parkNameTv.setText(parkingName);
        parkAddrTv.setText(parkingPlate);
    }

    @Override
    public void showParkingCode(String parkingCode) {
        plateNumTv.setText(parkingCode);
    }

    @Override
    public void showDurationPrice(int duration, int price) {
        // The package label and the fee text are both built from the same price; the fee gets the
        // rmb_sign prefix.
        bagPackageTv.setText(formatPackageText(duration, price));
        String fee = getString(R.string.rmb_sign) + AmountUtils.fen2yuan(price);
        feeTv.setText(fee);
    }

    @Override
    public void clearView() {
        // Only the package and the fee are cleared; plate, berth and dates keep their text.
        bagPackageTv.setText("");
        feeTv.setText("");
    }

    @Override
    public void showPackages(int defaultDuration, List<BasePackage> packageList) {
        // The picker opens at defaultDuration and reports a list index to PackageSelectListener,
        // which reads the same packageList.
        PackagePickerDialog packagePickerDialog = new PackagePickerDialog(getActivity(), defaultDuration,
                1, getString(R.string.do_bag), packageList,
                getChildFragmentManager(), null);
        packagePickerDialog.setListener(new PackageSelectListener(this, packageList));
        packagePickerDialog.showPicker();
    }

    @Override
    public void showNoPackage() {
        ToastUtils.showShortToast(getActivity(), R.string.bag_package_not_config, false);
    }

    @Override
    public void showBerthState(String berth, boolean hasLock, boolean showNextIcon, boolean hasCameraMonitor) {
        // Without a lock, the row shows the general-berth text and ignores berth. With a lock, an
        // empty berth shows the random-berth text inside has_lock_berth_no; otherwise it shows the
        // berth number, followed by the camera text when hasCameraMonitor is true.
        if (hasLock) {
            berthTv.setText(TextUtils.isEmpty(berth) ? getString(R.string.has_lock_berth_no, getString(R.string.random_berth))
                    : (berth + (hasCameraMonitor ? getString(R.string.has_camera_monitor) : "")));
        } else {
            berthTv.setText(getString(R.string.general_berth));
        }
        // The next-page arrow appears only when showNextIcon is true; 0 removes the drawable.
        berthTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, showNextIcon ? R.drawable.btn_to_next_page : 0, 0);
    }

    @Override
    public void showChangeDialog() {
        ToastUtils.showShortToast(getActivity(), R.string.renew_cannot_choose_berth, false);
    }

    @Override
    public void showStartTime(String startTime, String endTime, boolean canChange) {
        // When canChange is false, the row ignores taps and loses its arrow, so the picker cannot
        // be opened.
        startTimeTv.setClickable(canChange);
        startTimeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, canChange ? R.drawable.btn_to_next_page : 0, 0);
        startTimeTv.setText(startTime);
        endTimeTv.setText(endTime);
    }

    /**
     * @param startTime 开始时间，格式为 yyyy-MM-dd
     * @param endTime   结束时间，格式为 yyyy-MM-dd
     */
    @Override
    public void showLimitRange(String startTime, String endTime) {
        // Each limit is parsed by position: substring 0-4 is the year, 5-7 the month, lowered by
        // one for Calendar's zero-based months ("03" becomes 2), and 8-10 the day. Cloning now
        // keeps the current time of day on both limits.
        Calendar now = Calendar.getInstance();
        Calendar startCal = (Calendar) now.clone();
        startCal.set(Integer.valueOf(startTime.substring(0, 4)),
                Integer.valueOf(startTime.substring(5, 7)) - 1,
                Integer.valueOf(startTime.substring(8, 10)));
        Calendar endCal = (Calendar) now.clone();
        endCal.set(Integer.valueOf(endTime.substring(0, 4)),
                Integer.valueOf(endTime.substring(5, 7)) - 1,
                Integer.valueOf(endTime.substring(8, 10)));
        // The picker opens on the earliest allowed day.
        Calendar nowCal = (Calendar) startCal.clone();

        // 只显示年、月、日滚轮
        pickerView = new com.bigkoo.pickerview.TimePickerView.Builder(getActivity(), new TimePickListener(this))
                .setDate(nowCal)
                .setRangDate(startCal, endCal)
                .setLayoutRes(R.layout.pickerview_year_month_day_layout, new PickerLayoutListener(this))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setOutSideCancelable(true)
                .isCenterLabel(false)
                .setDividerColor(0)
                .setContentSize(24)
                .isDialog(false)
                .build();
        // Every call builds a new picker and replaces the one StartTimeClickListener shows.
        pickerView.setDate(nowCal);
    }

    @Override
    public void showMissingParking() {
        ToastUtils.showShortToast(getActivity(), R.string.please_add_vehicle, false);
    }

    @Override
    public void showMissingFields() {
        ToastUtils.showShortToast(getActivity(), R.string.please_choose_bag_package_again, false);
    }

    @Override
    public void showOrderSubmit(int needPay, String orderId, int payWay, String bizContent, int payChannel,
                                int status, int errorCode, String errorMessage) {
        // The order result is copied into a PayRequest, and the payment outcome is reported to
        // PaymentCallback.
        PaymentPresenter.Builder builder = new PaymentPresenter.Builder(getActivity());
        PayRequest payRequest = new PayRequest();
        payRequest.cost = errorCode;
        payRequest.amount = status;
        payRequest.message = errorMessage;
        payRequest.payType = needPay;
        payRequest.orderNo = orderId;
        payRequest.status2 = payWay;
        payRequest.channel = payChannel;
        payRequest.extra = bizContent;
        builder.withRequest(payRequest);
        builder.withListener(new PaymentCallback(this));
        builder.build().startPayment(getChildFragmentManager(), null);
    }

    @Override
    public void showBerthInfo(BagBerthInfo berthInfo) {
        // The berth info travels inside a nested "bundle" extra, and the reply comes back in
        // onActivityResult under 512.
        Intent intent = new Intent(getActivity(), ChooseBerthActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bag_berth_info", berthInfo);
        intent.putExtra("bundle", bundle);
        startActivityForResult(intent, 512);
    }

    /**
     * Durations under 12 show as months. From 12 up, they are split into years and remaining
     * months: 26 gives 2 years and 2 months through year_month_count_format, and 24 gives 2 years
     * through year_count_format. The price text follows after three spaces.
     */
    private String formatPackageText(int duration, int price) {
        String monthStr = null;
        if (duration < 12) {
            monthStr = getString(R.string.month_count_format, duration);
        } else {
            int years = duration / 12;
            int months = duration % 12;
            monthStr = months == 0 ? getString(R.string.year_count_format, years) :
                    getString(R.string.year_month_count_format, years, months);
        }
        return monthStr + "   " + getString(R.string.yuan, AmountUtils.fen2yuan((long) price));
    }

}
