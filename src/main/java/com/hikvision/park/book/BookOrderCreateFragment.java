/*
 * Shows the confirmation for booking a parking space: lot name and address, the chosen package's
 * duration and price, the plate and the total, plus a pay button. The arguments set the initial
 * values. The package picker, the plate list screen and the pay button change or use those values
 * through listener classes in this package, which read and write the fragment's package-visible
 * fields. Payment runs through PaymentPresenter with PaymentCallback, and a confirmed order
 * finishes the activity.
 */
package com.hikvision.park.book;

import android.content.Intent;
import android.os.Bundle;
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

import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.PlateInfo;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.common.util.TimeTransUtils;
import com.hikvision.park.common.activity.NoteViewActivity;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.dialog.PackagePickerDialog;
import com.hikvision.park.common.third.payment.PayResponse;
import com.hikvision.park.common.third.payment.PaymentPresenter;
import com.hikvision.park.yuyao.R;

import java.util.List;

import org.apache.log4j.Logger;

public class BookOrderCreateFragment extends BaseMvpFragment implements PackageListContract.PackageListCallback {

    private static final Logger LOG = Logger.getLogger(BookOrderCreateFragment.class);

    /**
     * This field and the others without private are package-visible so the listener classes in
     * this package can read and change them.
     */
    int parkingId;

    private String parkingName;

    private String parkingAddr;

    /**
     * Package duration; formatPackageText multiplies it by 60 before formatting.
     */
    int duration;

    /**
     * Package price, shown through AmountUtils.fen2yuan and sent unchanged as the payment cost.
     */
    int price;

    String plateNo;

    /**
     * -1 when no plate is known.
     */
    int plateColor;

    TextView bookPackageTv;

    TextView feeTv;

    private TextView plateNumTv;

    /**
     * Returns a new presenter on every call.
     */
    public BasePresenter getView2() {
        return createPresenter();
    }

    public BookOrderCreatePresenter createPresenter() {
        return new BookOrderCreatePresenter(getActivity());
    }

    @Override
    public boolean loadData() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Missing keys leave the fields at 0 or null. The check below rejects this for name,
        // duration and price, but not for address or plate.
        Bundle arguments = getArguments();
        if (arguments != null) {
            parkingId = arguments.getInt("parking_id");
            parkingName = arguments.getString("parking_name");
            parkingAddr = arguments.getString("parking_addr");
            duration = arguments.getInt("duration");
            price = arguments.getInt("price");
            plateNo = arguments.getString("plate_no");
            plateColor = arguments.getInt("plate_color");
        }

        // An empty name, or a zero duration or price, is treated as a caller error and throws.
        if (TextUtils.isEmpty(parkingName) || duration == 0 || price == 0) {
            throw new RuntimeException("Book order create argument illegal");
        }

        // If no plate was passed in, this falls back to helper2's plate when hasPlate is true,
        // otherwise to an empty plate with color -1. PayClickListener then blocks payment until a
        // plate is chosen.
        if (TextUtils.isEmpty(plateNo)) {
            if (helper2.hasPlate()) {
                PlateInfo plateInfo = helper2.getPlate();
                plateNo = plateInfo.getPlateNo();
                plateColor = plateInfo.getPlateColor();
            } else {
                plateNo = "";
                plateColor = -1;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_order_create, container, false);
        plateNumTv = (TextView) view.findViewById(R.id.plate_num_tv);
        // This runs again whenever the view is rebuilt, for example on returning from the plate
        // list, so a plate chosen there is shown.
        plateNumTv.setText(plateNo);
        RelativeLayout topPlateInfoLayout = (RelativeLayout)view.findViewById(R.id.top_plate_info_layout);
        topPlateInfoLayout.setOnClickListener(new OpenPlateListListener(this));
        TextView parkNameTv = (TextView) view.findViewById(R.id.park_name_tv);
        parkNameTv.setText(parkingName);
        TextView parkAddrTv = (TextView) view.findViewById(R.id.park_addr_tv);
        parkAddrTv.setText(parkingAddr);
        bookPackageTv = (TextView) view.findViewById(R.id.book_package_tv);
        bookPackageTv.setText(formatPackageText(duration, price));
        bookPackageTv.setClickable(true);
        bookPackageTv.setOnClickListener(new PackageClickListener(this));
        feeTv = (TextView) view.findViewById(R.id.fee_with_rmb_sign_tv);
        String sPrice = getString(R.string.rmb_sign) + AmountUtils.fen2yuan(Integer.valueOf(price));
        feeTv.setText(sPrice);
        Button payBtn = (Button) view.findViewById(R.id.pay_btn);
        payBtn.setOnClickListener(new PayClickListener(this));
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.rule, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.rule: {
                Intent intent = new Intent(getActivity(), NoteViewActivity.class);
                intent.putExtra("note_type", 1);
                intent.putExtra("park_id", parkingId);
                startActivity(intent);
                break;
            }
            default: {
                handled = false;
                break;
            }
        }
        return handled;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(getString(R.string.book_confirm));
    }

    /**
     * Builds the payment request from the fragment's current fields, so a package or plate changed
     * after the screen opened is what gets paid. The mapping is: cost from price, timeout from
     * duration, resultCode from parkingId, resultMessage from plateNo, and payType from
     * plateColor.
     */
    final void pay() {
        PaymentPresenter.Builder builder = new PaymentPresenter.Builder(getActivity());
        PayResponse reqBean = new PayResponse();
        reqBean.cost = price;
        reqBean.timeout = duration;
        reqBean.resultCode = parkingId;
        reqBean.resultMessage = plateNo;
        reqBean.payType = plateColor;
        builder.withRequest(reqBean);

        PaymentPresenter.PaymentListener listener = new PaymentCallback(this);

        builder.withListener(listener);
        PaymentPresenter presenter = builder.build();
        // The payment UI runs under the child fragment manager, and outcomes arrive at
        // PaymentCallback.
        presenter.startPayment(getChildFragmentManager(), null);
    }

    @Override
    public void showPackages(List<BasePackage> list) {
        // Opens the package picker for this lot. OrderPackageSelectListener receives the fragment
        // and this same list.
        PackagePickerDialog packagePickerDialog = new PackagePickerDialog(getActivity(), parkingId, 2,
                getString(R.string.book_parking_space), list,
                getChildFragmentManager(), null);
        packagePickerDialog.setListener(new OrderPackageSelectListener(this, list));
        packagePickerDialog.showPicker();
    }

    /**
     * Multiplies duration by 60 in int arithmetic before transSecondsToHm, then appends three
     * spaces and the price formatted by fen2yuan inside the yuan string. Example: duration 30
     * passes 1800 as the time part.
     */
    final String formatPackageText(int duration, int price) {
        return TimeTransUtils.transSecondsToHm(getResources(), duration * 60) + "   " + getString(R.string.yuan, AmountUtils.fen2yuan(Long.valueOf(price)));
    }
}
