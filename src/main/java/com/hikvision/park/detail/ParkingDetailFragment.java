/*
 * Parking lot detail screen. onCreate passes the park_id argument to ParkingDetailPresenter, and
 * the detail load starts from onCreateOptionsMenu. showDetail then renders the loaded view model
 * as a picture pager with page dots, a width-adjusted title and the collect icon. Taps on the
 * collect icon, the distance, the navigation button, the bag and book rows, and the share and
 * collection menu items go to small listener classes or the presenter, which answer through the
 * contract callbacks here. A MapLocationManager runs between resume and pause and supplies the
 * start point when navigation opens.
 */
package com.hikvision.park.detail;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.mapapi.model.LatLng;
import com.cloud.api.UserSession;
import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.ParkingInfo;
import com.cloud.api.bean.PlateInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hikvision.common.util.DensityUtils;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.book.BookOrderCreateActivity;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.dialog.BagOrderDialog;
import com.hikvision.park.common.dialog.PackagePickerDialog;
import com.hikvision.park.common.dialog.ShareDialog;
import com.hikvision.park.common.third.map.MapLocationManager;
import com.hikvision.park.common.util.NavigationUtils;
import com.hikvision.park.databinding.ParkingDetailBinding;
import com.hikvision.park.yuyao.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 停车场详情
 */
public class ParkingDetailFragment extends BaseMvpFragment implements ParkingDetailContract
    .View2 {
    private static final Logger logger = Logger.getLogger(ParkingDetailFragment.class);
    /**
     * Created in onCreateView; every view reference and the current view model are reached through
     * it.
     */
    private ParkingDetailBinding binding;
    /**
     * Set in onCreateOptionsMenu, and both showDetail and the collect callbacks dereference it, so
     * the menu must exist before they run.
     */
    private MenuItem collectionMenuItem;
    /**
     * Started in onCreate and again in each onResume and stopped in onPause. openNavigation reads
     * its last position.
     */
    private MapLocationManager locationProvider;

    public BasePresenter initPresenter() {
        return createPresenter();
    }

    public ParkingDetailPresenter createPresenter() {
        return new ParkingDetailPresenter(getActivity());
    }

    /**
     * Starts no request here. The detail load begins in onCreateOptionsMenu, after the collection
     * item that showDetail updates exists.
     */
    @Override
    public boolean loadData() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle bundle = getArguments();
        // getInt returns 0 when the key is missing, so a missing id reaches the presenter as 0.
        Integer parkId = bundle.getInt("park_id");
        ((ParkingDetailPresenter) presenter).setParkId(parkId);
        locationProvider = new MapLocationManager();
        locationProvider.init(getActivity());
        locationProvider.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_parking_detail, container,
            false);
        // Fails immediately when inflation yields no binding instead of on the first binding
        // access below.
        if(binding == null) {
            throw new RuntimeException("Data binding inflate return null!");
        }
        binding.ivCollect.setOnClickListener(new CollectClickListener(this));
        binding.tvDistance.setOnClickListener(new NavigateCoordinateClickListener(this));
        binding.btnNavi.setOnClickListener(new NavigateNameClickListener(this));


        // bag click
        binding.rlBag.setOnClickListener(new BagClickListener(this));
        binding.rlBook.setOnClickListener(new BookClickListener(this));

        // An empty view model keeps the layout's bindings valid until showDetail supplies the
        // loaded one.
        binding.setViewModel(new ParkingDetailViewModel());

        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps a rebuilt menu from holding the share and collection items twice.
        menu.clear();
        inflater.inflate(R.menu.share_collection, menu);
        collectionMenuItem = menu.findItem(R.id.collection);
        // Hidden until showDetail knows the collected state. The load below starts here so the
        // item exists when the result arrives, which means every menu rebuild triggers another
        // load.
        collectionMenuItem.setVisible(false);
        ((ParkingDetailPresenter) presenter).loadDetail();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unhandled items return false so other handlers still see them.
        boolean result = true;
        switch (item.getItemId()) {
            // 分享
            case R.id.share:
                ((ParkingDetailPresenter) presenter).openParking();
                break;
            // 收藏
            case R.id.collection:
                ((ParkingDetailPresenter) presenter).toggleCollect();
                break;
            default:
                result = false;
        }
        return result;
    }

    @Override
    public void onResume() {
        setToolbarTitle(getString(R.string.parking_detail));
        // Restarts the location updates stopped in onPause so navigation can use a recent
        // position.
        locationProvider.start();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        locationProvider.stop();
    }

    @Override
    public void showDetail(ParkingDetailViewModel newVM) {
        List<SimpleDraweeView> simpleDraweeViews = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        List<String> picUrls = newVM.getPicUrls();
        // Stays 0 without pictures. Then one empty placeholder page is shown and no dots or page
        // listener are set up.
        int picNum = 0;
        if (picUrls != null && picUrls.size() > 0) {
            picNum = picUrls.size();
            for (int i = 0; i < picNum; i++) {
                SimpleDraweeView imageView = (SimpleDraweeView)inflater.inflate(R.layout
                        .parking_pic_simple_drawee_view, null);
                imageView.setImageURI(Uri.parse(newVM.getPicUrls().get(i)));
                simpleDraweeViews.add(imageView);
            }
        } else {
            SimpleDraweeView imageView = (SimpleDraweeView)inflater.inflate(R.layout
                    .parking_pic_simple_drawee_view, null);
            simpleDraweeViews.add(imageView);
        }
        ViewPagerPicAdapter adapter = new ViewPagerPicAdapter(simpleDraweeViews);
        binding.vpParkingPic.setAdapter(adapter);
        // For example, 3 URLs give 3 pages, 3 dots and a listener that moves the selected dot,
        // while no URLs give one page and nothing else.
        if (picNum > 0) {
            ImageView[] pointers = new ImageView[picNum];
            setupIndicators(pointers);
            final ImageView[] finalPointers = pointers;
            binding.vpParkingPic.addOnPageChangeListener(new PicPageChangeListener(this, adapter,
                    finalPointers));
        }

        // Uses the row width from the last layout pass, so it depends on the screen already having
        // been laid out.
        adjustTitleWidth(newVM);

        collectionMenuItem.setVisible(true);
        // Starts from the loaded collected state, and onCollectSuccess and onCollectCanceled
        // switch the icon afterwards.
        collectionMenuItem.setIcon(newVM.collected.get() ? R.drawable.chk_collect_checked : R
            .drawable.chk_collect_unchecked);
        // Bound last, after the pages, dots and title width are set from the same view model.
        binding.setViewModel(newVM);
    }

    /**
     * Narrows the name view so that its width plus the strip of feature icons fits inside
     * rlParkingInfo. It leaves the name view unchanged when no icon is shown or when everything
     * already fits.
     */
    private void adjustTitleWidth(ParkingDetailViewModel newVM) {
        // getWidth is 0 if the row has not been laid out yet.
        int rlParkingInfoWidth = binding.rlParkingInfo.getWidth();
        int iconNum = 0;
        // Each of the bag, book and coupon flags adds one small icon.
        if (newVM.canBag.get()) iconNum++;
        if (newVM.canBook.get()) iconNum++;
        if (newVM.hasCoupon.get()) iconNum++;
        int iconsAndSpaceWidth = 0;
        if (iconNum > 0) {
            // Each icon is 15sp with a 5sp gap between icons. For example, two icons give 2*15 +
            // 1*5 = 35sp.
            iconsAndSpaceWidth = DensityUtils.sp2px(getResources(), 15) * iconNum +
                        (iconNum - 1) * DensityUtils.sp2px(getResources(), 5);
        }
        // The charge indicator adds two 15sp widths and one 5sp gap, 35sp, on top of the icons
        // above.
        if (newVM.canCharge.get()) {
            iconsAndSpaceWidth += 2 * DensityUtils.sp2px(getResources(), 15)
                    + DensityUtils.sp2px(getResources(), 5);
        }
        if (iconsAndSpaceWidth > 0) {
            // A 6sp margin is added only when something is shown.
            iconsAndSpaceWidth += DensityUtils.sp2px(getResources(), 6);
            String parkingName = newVM.parkingName.get();
            Paint paint = binding.tvIndent.getPaint();
            Rect bounds = new Rect();
            paint.getTextBounds(parkingName, 0, parkingName.length(), bounds);
            // Width of the name text as drawn by tvIndent's paint, plus a fixed 52dp.
            int tvIndentWidth = bounds.width() + DensityUtils.dp2px(getResources(), 52);
            // For example, with a 600px row, 140px of icons and a 500px name width, 640 exceeds
            // 600, so the name view gets 600 - 140 = 460px.
            if (tvIndentWidth + iconsAndSpaceWidth > rlParkingInfoWidth) {
                ViewGroup.LayoutParams layoutParams = binding
                        .tvIndent.getLayoutParams();
                layoutParams.width = rlParkingInfoWidth - iconsAndSpaceWidth;
                binding.tvIndent.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Rebuilds the dot row from scratch with one 6dp dot per page, the first one selected. It
     * fills pointers in place so the page listener can restyle the same views.
     */
    private void setupIndicators(ImageView[] pointers) {
        binding.llPageDots.removeAllViews();
        for (int i = 0; i < pointers.length; i++) {
            ImageView pointer = new ImageView(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout
                    .LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.width = DensityUtils.dp2px(getResources(), 6);
            lp.height = DensityUtils.dp2px(getResources(), 6);
            // These margins are 6 raw pixels, unlike the width and height, which are converted
            // from dp.
            lp.setMargins(6, 0, 6, 0);
            pointer.setLayoutParams(lp);
            if (i == 0) {
                pointer.setImageResource(R.drawable.shape_page_circle_indicator_selected);
            } else {
                pointer.setImageResource(R.drawable.shape_page_circle_indicator_normal);
            }
            pointers[i] = pointer;
            binding.llPageDots.addView(pointer);
        }
    }

    @Override
    public void onCollectSuccess() {
        ToastUtils.showShortToast(getActivity(), R.string.collect_success, true);
        collectionMenuItem.setIcon(R.drawable.chk_collect_checked);
    }

    @Override
    public void onCollectCanceled() {
        ToastUtils.showShortToast(getActivity(), R.string.collect_canceled, true);
        collectionMenuItem.setIcon(R.drawable.chk_collect_unchecked);
    }

    @Override
    public void showShareDialog(Integer parkId, String parkingName) {
        ShareDialog shareDialog = new ShareDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("share_type", 1);
        bundle.putInt("park_id", parkId);
        bundle.putString("park_name", parkingName);
        shareDialog.setArguments(bundle);
        // The child fragment manager ties the dialog to this fragment rather than to the activity.
        shareDialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void openLocation(Double latitude, Double longitude) {
        // DisplayLocationActivity reads these extras and defaults each to 0.0 when one is missing.
        Intent intent = new Intent(getActivity(), DisplayLocationActivity.class);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        startActivity(intent);
    }

    @Override
    public void openNavigation(String tarParkName, String tarLat, String tarLng) {
        locationProvider.requestLocation();
        LatLng lastLatLng = locationProvider.getLastLatLng();
        // With no known position, the method only logs an error and opens no navigation.
        if (lastLatLng == null) {
            logger.error("Location provider latlng is null");
            return;
        }
        // The target coordinates arrive as strings. Double.valueOf throws NumberFormatException
        // for non-numeric text and NullPointerException for null.
        LatLng targetLatLng = new LatLng(Double.valueOf(tarLat), Double.valueOf(tarLng));
        NavigationUtils.openNavigation(getActivity(), getString(R.string.self_location),
                lastLatLng.latitude, lastLatLng.longitude,
                tarParkName, targetLatLng.latitude, targetLatLng.longitude);
    }

    @Override
    public void showPlateDialog(ParkingInfo parkingInfo) {
        UserSession session = UserSession.getInstance(getActivity());
        // getUserInfo() must return a user here, or this throws NullPointerException. The dialog
        // receives the plate from the session, not from the lot.
        PlateInfo plateInfo = session.getUserInfo().getPlateInfo();
        BagOrderDialog bagOrderDialog = new BagOrderDialog(getActivity(), plateInfo, parkingInfo, false);
        bagOrderDialog.show();
    }

    @Override
    public void onNotSupportBag() {
        ToastUtils.showShortToast(getActivity(), R.string.parking_lot_not_support_bag, false);
    }

    @Override
    public void showPackageSelector(ParkingInfo parkingInfo, List<BasePackage> packages) {
        // Passes the lot id, the fixed value 2, the booking title and the packages, shown in this
        // fragment's child fragment manager.
        PackagePickerDialog packagePickerDialog = new PackagePickerDialog(getActivity(),
                parkingInfo.getParkId(), 2,getString(R.string.book_parking_space),
                packages, getChildFragmentManager(), null);
        // The listener keeps the lot and the package list together with this fragment.
        packagePickerDialog.setListener(new PackagePickListener(this, parkingInfo, packages));
        packagePickerDialog.showPicker();
    }

    /**
     * Starts booking with the lot's id, name and address and the chosen package's duration and
     * price, all in one bundle under book_order_create_bundle rather than as separate extras.
     */
    void openBookOrder(ParkingInfo parkingInfo, BasePackage basePackage) {
        Intent intent = new Intent(getActivity(), BookOrderCreateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("parking_id", parkingInfo.getParkId());
        bundle.putString("parking_name", parkingInfo.getParkingName());
        bundle.putString("parking_addr", parkingInfo.getParkingAddr());
        bundle.putInt("duration", basePackage
                .getDuration());
        bundle.putInt("price", basePackage.getPrice());
        intent.putExtra("book_order_create_bundle", bundle);
        startActivity(intent);
    }

    @Override
    public void onNotSupportBook() {
        ToastUtils.showShortToast(getActivity(), R.string.parking_lot_not_support_book, false);
    }

    @Override
    public void onOffline() {
        ToastUtils.showShortToast(getActivity(), R.string.parking_lot_offline, false);
    }

    @Override
    public void onNotOperating() {
        ToastUtils.showShortToast(getActivity(), R.string.parking_lot_not_operating, false);
    }
}
