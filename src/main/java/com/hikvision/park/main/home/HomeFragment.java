/*
 * Home tab screen: an ad banner with page dots, a grid of feature buttons, and a scan-QR menu
 * action. onCreateView builds the view once and keeps it; the grid items are maps whose "image"
 * and "name" values a SimpleAdapter binds. Grid taps go through HomeItemClickListener to
 * handleGridClick; most buttons check login and then start an activity. The registration button
 * instead asks HomePresenter for berth info, and the presenter's callbacks come back through the
 * HomeContract.View2 methods at the end. Scanning first checks login, then camera permission
 * through HomePermissionListener or onRequestPermissionsResult. A denial shows a dialog handled by
 * HomeDialogCallback.
 */
package com.hikvision.park.main.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import com.cloud.api.UserSession;
import com.cloud.api.bean.AdvertisingInfo;
import com.cloud.api.bean.AppConfigInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.common.util.DensityUtils;
import com.hikvision.common.util.PermissionUtils;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.bag.BagableParkingListActivity;
import com.hikvision.park.book.BookParkingListActivity;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.controllock.LockListActivity;
import com.hikvision.park.loginregister.login.LoginActivity;
import com.hikvision.park.park.ParkRecordDetailActivity;
import com.hikvision.park.parkingregist.input.ParkingRegistActivity;
import com.hikvision.park.qrcode.ScanQRCodeActivity;
import com.hikvision.park.recharge.RechargeActivity;
import com.hikvision.park.user.park.pay.ParkingPayActivity;
import com.hikvision.park.user.platelist.PlateListActivity;
import com.hikvision.park.yuyao.R;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseMvpFragment implements HomeContract.View2 {

    private View rootView;

    private Banner banner;

    /**
     * Paired by index with gridTitles; handleGridClick dispatches on the icon, so each icon must
     * stay unique.
     */
    private int gridIcons[] = {R.drawable.btn_home_parking_pay,
            R.drawable.btn_home_book,
            R.drawable.btn_home_register_parking,
            R.drawable.btn_home_bag,
            R.drawable.btn_home_vehicle_manage,
            R.drawable.btn_home_account_balance,
            R.drawable.btn_home_control_lock};

    private int gridTitles[] = {R.string.pay_parking_fee,
            R.string.book_park,
            R.string.vehicle_regist,
            R.string.do_bag,
            R.string.vehicle_manage,
            R.string.account_balance,
            R.string.control_lock};

    private GridView gridView;
    /**
     * Each map holds "image" (icon resource id) and "name" (label text); updateRegisterEntry
     * rewrites a "name" in place and then refreshes the adapter.
     */
    List<Map<String, Object>> gridItems;

    /**
     * Replaced on each ad update and read by HomePageChangeListener to highlight the current page.
     */
    ImageView[] pageDots;

    private ConfirmDialog permissionDialog;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public HomePresenter newPresenter() {
        return new HomePresenter(getActivity());
    }

    @Override
    public boolean loadData() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view and grid are kept across onCreateView calls, so the grid is built and
        // the balance setting read only once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, container, false);

            // banner init
            initBanner(rootView);

            gridView = (GridView) rootView.findViewById(R.id.grid_view);
            gridView.setOnItemClickListener(new HomeItemClickListener(HomeFragment.this));

            gridItems = new ArrayList<>();
            AppConfigInfo configInfo = UserSession.getInstance(getActivity()).getAppConfigInfo();
            for (int i = 0; i < gridTitles.length; i++) {
                // The balance item is kept only when a config exists and its balance flag equals
                // 1; otherwise later items shift up one position.
                if (gridTitles[i] == R.string.account_balance &&
                        (configInfo == null || configInfo.getBalanceEnable() == null
                                || configInfo.getBalanceEnable() != 1)) {
                    continue;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("image", gridIcons[i]);
                map.put("name", getString(gridTitles[i]));
                gridItems.add(map);
            }

            // "image" binds to item_img and "name" to item_name, in that order.
            SimpleAdapter adapter = new SimpleAdapter(getActivity(), gridItems,
                    R.layout.home_grid_view_item_layout,
                    new String[]{"image", "name"},
                    new int[]{R.id.item_img, R.id.item_name});
            gridView.setAdapter(adapter);
        }

        // 缓存的 rootView 需要判断是否已经被加过 parent, 如果有 parent 需要从 parent 删除。
        // 否则会发生这个 rootView 已经有 parent 的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    void handleGridClick(int position) {
        // Dispatching on the icon rather than the position keeps taps correct when the balance
        // item is skipped; with it hidden, the lock button sits at position 5 instead of 6.
        int icon = (int) gridItems.get(position).get("image");
        switch (icon) {
            case R.drawable.btn_home_account_balance:
                // 跳转账户余额充值
                navigateToRecharge();
                break;
            case R.drawable.btn_home_book:
                // 跳转预约停车界面
                openBookParking();
                break;
            case R.drawable.btn_home_parking_pay:
                // 跳转支付停车费
                openParkingPay();
                break;
            case R.drawable.btn_home_bag:
                // 跳转包月界面
                navigateToCreateBagOrder();
                break;
            case R.drawable.btn_home_vehicle_manage:
                // 跳转车牌管理界面
                openPlateList();
                break;
            case R.drawable.btn_home_register_parking:
                // 跳转车辆登记界面
                openParkingRegist();
                break;
            case R.drawable.btn_home_control_lock:
                // 管理锁
                openLockList();
                break;
        }
    }


    // 首页的功能按钮列表的点击处理部分

    /**
     * 跳转账户余额充值
     */
    public void navigateToRecharge() {
        if (checkLoggedIn()) {
            Intent intent = new Intent(getActivity(), RechargeActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 跳转查看车牌界面
     */
    private void openPlateList() {
        if (checkLoggedIn()) {
            Intent intent = new Intent(getActivity(), PlateListActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 跳转车辆登记界面
     */
    private void openParkingRegist() {
        if (checkLoggedIn()) {
            ((HomePresenter) presenter).loadBerthInfo(true);
        }
    }

    /**
     * 跳转包月下单界面
     */
    public void navigateToCreateBagOrder() {
        if (checkLoggedIn()) {
            Intent intent = new Intent(getActivity(), BagableParkingListActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 跳转预约停车界面
     */
    private void openBookParking() {
        if (checkLoggedIn()) {
            Intent intent = new Intent(getActivity(), BookParkingListActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 跳转停车缴费界面
     */
    private void openParkingPay() {
        if (checkLoggedIn()) {
            Intent intent = new Intent(getActivity(), ParkingPayActivity.class);
            startActivity(intent);
        }
    }


    public void openLockList() {
        if (checkLoggedIn()) {
            Intent intent = new Intent(getActivity(), LockListActivity.class);
            startActivity(intent);
        }
    }

    // banner

    @Override
    public void onStart() {
        super.onStart();
        // start auto play
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        // stop auto play
        banner.stopAutoPlay();
    }


    @Override
    public void onResume() {
        setToolbarTitle(getString(com.hikvision.common.R.string.app_name));
        super.onResume();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first leaves only the scan item in the menu.
        menu.clear();
        inflater.inflate(R.menu.scan_qrcode, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other items return false and are left unhandled here.
        boolean handled = false;
        switch (item.getItemId()) {
            case R.id.scan_qrcode:
                navigateToScanQRCode();
                handled = true;
                break;
        }
        return handled;
    }


    private void initBanner(View root) {
        banner = (Banner) root.findViewById(R.id.banner);
        // Banner starts with one empty path, which BannerImageLoader shows as the default ad image
        // until ads arrive.
        banner.setBannerStyle(0);
        banner.setImageLoader(new BannerImageLoader());
        // init banner data
        List<String> bannerItems = new ArrayList<>();
        bannerItems.add("");
        banner.setImages(bannerItems);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        // Pages advance every 5000 ms while autoplay runs.
        banner.setDelayTime(5000);
        banner.setIndicatorGravity(7);
        banner.start();
    }


    /**
     * 根据广告信息获取 banner 图片链接
     *
     * @param ads 广告信息用于构造图片链接
     * @return banner 图片链接
     */
    private List<String> buildBannerImages(List<AdvertisingInfo> ads) {
        List<String> bannerItems = new ArrayList<>();
        // One URL per ad, in list order; a null or empty list becomes one empty path so the banner
        // is never empty.
        if (ads != null && ads.size() > 0) {
            for (int i = 0, N = ads.size(); i < N; i++) {
                bannerItems.add(ads.get(i).getPicUrl());
            }
        } else {
            bannerItems.add("");
        }
        return bannerItems;
    }

    /**
     * banner 图片加载器
     */
    public class BannerImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, View imageView) {
            showAdImage(context, path, (ImageView) imageView);
        }

        public void showAdImage(Context context, Object path, ImageView imageView) {
            String url = (String) path;
            // An empty path shows the default ad image; anything else is parsed as a URI and
            // handed to the drawee view.
            if (TextUtils.isEmpty(url)) {
                imageView.setImageResource(R.drawable.bg_default_advertising);
            } else {
                imageView.setImageURI(Uri.parse(url));
            }
        }

        @Override
        public ImageView createImageView(Context context) {
            // Inflating the drawee layout gives the banner a SimpleDraweeView, which showAdImage
            // then feeds a URI.
            return (SimpleDraweeView) getActivity().getLayoutInflater().inflate(R.layout.ads_pic_simple_drawee_view, null);
        }
    }


    // page dots 小圆点

    private void initPageDots(View root, ImageView[] pageDots) {
        LinearLayout pageDotsLayout = (LinearLayout) root.findViewById(R.id.page_dots_ll_view_Group);
        // Old dots are removed first so repeated ad updates do not stack dots; a zero-length array
        // just leaves the row empty.
        pageDotsLayout.removeAllViews();
        for (int i = 0; i < pageDots.length; i++) {
            ImageView imageView = new ImageView(getActivity());
            LinearLayout.LayoutParams pImageView = new LinearLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            pImageView.width = DensityUtils.dp2px(getResources(), 6);
            pImageView.height = DensityUtils.dp2px(getResources(), 6);
            // Margins are raw pixels while the size is converted from 6 dp, so dot spacing varies
            // with screen density.
            pImageView.setMargins(6, 0, 6, 0);
            imageView.setLayoutParams(pImageView);
            // The first dot starts selected, matching the banner's first page.
            if (i == 0) {
                imageView.setImageResource(R.drawable.shape_page_circle_indicator_selected);
            } else {
                imageView.setImageResource(R.drawable.shape_page_circle_indicator_normal);
            }
            pageDots[i] = imageView;
            pageDotsLayout.addView(pageDots[i]);
        }
    }


    /**
     * 跳转扫一扫二维码界面
     */
    public void navigateToScanQRCode() {
        // Request code 2 must match the case in onRequestPermissionsResult; the outcome arrives
        // either through HomePermissionListener or through that method.
        if (checkLoggedIn()) {
            // 2 为相机权限的请求码
            PermissionUtils.checkPermissionStatus(this, 2, new HomePermissionListener(HomeFragment.this));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    Intent scanIntent = new Intent(getActivity(), ScanQRCodeActivity.class);
                    startActivity(scanIntent);
                } else {
                    // permission denied
                    showCameraPermissionDialog();
                }
                return;
            }
        }
    }

    private boolean checkLoggedIn() {
        boolean loggedIn = true;
        // When not logged in this opens the login screen and returns false; callers then do
        // nothing, so the user taps again after logging in.
        if (!helper2.isLoggedIn()) {
            loggedIn = false;
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
        return loggedIn;
    }

    final void showCameraPermissionDialog() {
        // A still-visible earlier dialog is dismissed before a new one replaces it, so repeated
        // denials do not stack dialogs.
        if (permissionDialog != null && !permissionDialog.isHidden()) {
            permissionDialog.dismiss();
        }
        permissionDialog = new ConfirmDialog();
        permissionDialog.setContent(getString(R.string.open_camera_permission));
        permissionDialog.setButtonTexts(getString(R.string.cancel), getString(R.string.open_permission));
        permissionDialog.setCallback(new HomeDialogCallback(HomeFragment.this));
        permissionDialog.show(getActivity().getSupportFragmentManager(), null);
    }

    @Override
    public void updateRegisterEntry(Integer registerStatus) {
        boolean updateAdapter = false;
        // Finds the registration item by its current label: status 1 renames "vehicle_regist" to
        // "parking_now", and any other status renames it back. The icon stays the same, so taps
        // still reach openParkingRegist. Example: status 1 while the label already reads
        // parking_now makes no change and no refresh.
        for (Map<String, Object> map : gridItems) {
            String name = (String) map.get("name");
            if (TextUtils.equals(name, getString(R.string.vehicle_regist))) {
                if (registerStatus == 1) {
                    map.put("name", getString(R.string.parking_now));
                    updateAdapter = true;
                    break;
                }
            } else if (TextUtils.equals(name, getString(R.string.parking_now))) {
                if (registerStatus != 1) {
                    map.put("name", getString(R.string.vehicle_regist));
                    updateAdapter = true;
                    break;
                }
            }
        }
        // The adapter reads the same map objects, so notifying is enough to redraw the new label.
        if (updateAdapter) {
            SimpleAdapter adapter = (SimpleAdapter) gridView.getAdapter();
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void navigateToParkingRegist() {
        Intent intent = new Intent(getActivity(), ParkingRegistActivity.class);
        startActivity(intent);
    }

    @Override
    public void showPresetAmount(Integer presetAmount) {
        // The amount passes through AmountUtils.fen2yuan before being formatted into the
        // preset_amount string.
        ToastUtils.showShortToast(getActivity(), getString(R.string.preset_amount, AmountUtils.fen2yuan(presetAmount)), false);
    }

    @Override
    public void showParkRecordDetail(String uniqueId, Integer parkId) {
        Intent intent = new Intent(getActivity(), ParkRecordDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("unique_id", uniqueId);
        // putInt unboxes parkId.
        bundle.putInt("park_id", parkId);
        intent.putExtra("park_record_detail_bundle", bundle);
        startActivity(intent);
    }

    @Override
    public void showAdvertisings(List<AdvertisingInfo> advertisings) {
        // Receives only non-empty lists from AdsLoadCallback.
        banner.update(buildBannerImages(advertisings));
        // init page dots
        int imgSize = advertisings.size();
        // Dots and the page listener are used only with more than one ad; example: 3 ads give 3
        // dots with the first selected, while 1 ad clears the dots and removes the listener.
        if (imgSize > 1) {
            // pageDots is replaced before the listener is attached, so HomePageChangeListener
            // reads the new array.
            pageDots = new ImageView[imgSize];

            initPageDots(rootView, pageDots);

            banner.setOnPageChangeListener(pageChangeListener);
        } else {
            pageDots = new ImageView[0];
            initPageDots(rootView, pageDots);
            banner.setOnPageChangeListener(null);
        }
    }

    @Override
    public void showEmptyAdvertisings() {
        // Same single empty path as initBanner, so the default ad image returns and the dots are
        // cleared.
        List<String> bannerList = new ArrayList<>();
        bannerList.add("");
        banner.update(bannerList);
        pageDots = new ImageView[0];
        initPageDots(rootView, pageDots);
        banner.setOnPageChangeListener(null);
    }

    /**
     * Created with the fragment and reused for every ad update that has more than one page.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new HomePageChangeListener(HomeFragment.this);
}
