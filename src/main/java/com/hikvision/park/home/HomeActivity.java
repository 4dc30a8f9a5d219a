/*
 * Drives the home screen: an advertising banner, a side drawer with user info, shortcut buttons
 * and the central parking button, acting as the view for a HomePresenter. initViews binds click
 * listener classes, and the package-private navigate methods mostly pass through ensureLoggedIn,
 * which opens the login screen instead when no user is logged in. The presenter-facing HomeView
 * methods update the parking button, open registration or record details, or offer to call
 * customer service. The phone number stored by showCallConfirm is dialled later in
 * onRequestPermissionsResult, and the exit timer used by onKeyDown is cancelled in onDestroy.
 */
package com.hikvision.park.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cloud.api.bean.AdvertisingInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.common.util.DensityUtils;
import com.hikvision.common.util.SPUtils;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.admininvoice.AdminInvoiceActivity;
import com.hikvision.park.bag.universal.UniversalBagOrderCreateActivity;
import com.hikvision.park.bookparking.BookParkingListActivity;
import com.hikvision.park.common.base.BaseMvpActivity;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.feedback.FeedbackActivity;
import com.hikvision.park.loginregister.LoginRegisterActivity;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.park.ParkRecordDetailActivity;
import com.hikvision.park.parkingregist.ParkingRegistActivity;
import com.hikvision.park.recharge.RechargeActivity;
import com.hikvision.park.setting.SettingActivity;
import com.hikvision.park.user.UserActivity;
import com.hikvision.park.user.bag.UserBagListActivity;
import com.hikvision.park.user.book.UserBookOrderListActivity;
import com.hikvision.park.user.collection.UserCollectionListActivity;
import com.hikvision.park.user.coupon.UserCouponListActivity;
import com.hikvision.park.user.message.UserMessageListActivity;
import com.hikvision.park.user.park.UserParkRecordListActivity;
import com.hikvision.park.user.platelist.PlateListActivity;
import com.hikvision.park.yuyao.R;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.apache.log4j.Logger;

/**
 * @desc 首页Activity
 */

public class HomeActivity extends BaseMvpActivity implements HomeContract.HomeView {

    private static final Logger logger = Logger.getLogger(HomeActivity.class);

    /**
     * 后退键按下的次数
     */
    int backPressCount;
    /**
     * 用于记录点击返回键和一定时间内是否点击了两次
     */
    private Timer exitTimer;
    /**
     * 客服的电话号码
     */
    String phoneNumber;
    /**
     * 侧滑菜单（包含头像，用户信息）
     */
    private DrawerLayout drawerLayout;
    /**
     * 广告列表
     */
    private List<AdvertisingInfo> advertisingList;

    private Button iWantParkButton;
    /**
     * 广告Banner
     */
    private Banner banner;
    /**
     * 权限Dialog
     */
    private ConfirmDialog permissionDialog;

    /**
     * The timer is created with the activity and lives until onDestroy cancels it; onKeyDown
     * schedules ExitTimerTask on it.
     */
    public HomeActivity() {
        exitTimer = new Timer();
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public HomePresenter newPresenter() {
        return new HomePresenter(this);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Auto-play runs only while the activity is visible: it starts here and stops in onStop.
        banner.startAutoPlay();//开始banner的自动播放
    }

    @Override
    protected void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer discards any pending ExitTimerTask so it does not run after the
        // activity is destroyed.
        exitTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void initVariables() {
        // advertising_list is whatever list the launcher put in the intent and may be null;
        // getBannerUrls handles that case.
        incrementOpenTimes();
        advertisingList = (List<AdvertisingInfo>) getIntent().
                getSerializableExtra("advertising_list");
    }

    /**
     * APP打开次数加1
     */
    private void incrementOpenTimes() {
        // The stored count defaults to 0, so the first open stores 1; the cast assumes an Integer
        // is stored under this key.
        int appOpenTimes = (Integer) SPUtils.get(this, "APP_OPEN_TIMES", 0);
        SPUtils.put(this, "APP_OPEN_TIMES", appOpenTimes + 1);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home);
        initDrawer();
        initBanner();
        ((TextView) findViewById(R.id.book_tv_btn)).setOnClickListener(new BookClickListener(this));
        ((TextView) findViewById(R.id.fast_charging_tv_btn))
                .setOnClickListener(new FastChargingClickListener(this));

        ((TextView) findViewById(R.id.customer_service_tv_btn))
                .setOnClickListener(new CustomerServiceClickListener(this));
        ((TextView) findViewById(R.id.park_guide_tv_btn))
                .setOnClickListener(new ParkGuideClickListener(this));
        ((TextView) findViewById(R.id.certificate_tv)).setOnClickListener(new CertificateClickListener(this));
        ((RelativeLayout) findViewById(R.id.message_rl))
                .setOnClickListener(new MessageClickListener(this));
        ((RelativeLayout) findViewById(R.id.nearby_service_rl))
                .setOnClickListener(new NearbyServiceClickListener(this));
        ((RelativeLayout) findViewById(R.id.feedback_rl))
                .setOnClickListener(new FeedbackClickListener(this));
        iWantParkButton = (Button) findViewById(R.id.i_want_park_img_btn);
        // This is only the initial text: empty when logged in and the registration prompt
        // otherwise, until the presenter calls updateParkingButton.
        if (mGlobalApplication.isLoggedIn()) {
            iWantParkButton.setText("");
        } else {
            iWantParkButton.setText(getString(R.string.vehcile_regist));
        }
        iWantParkButton.setOnClickListener(new IWantParkClickListener(this));
    }

    /**
     * 初始化侧滑菜单
     */
    private void initDrawer() {
        SimpleDraweeView headPortraitSimpleDraweeView =
                (SimpleDraweeView) findViewById(R.id.rcv_article_photo);
        TextView phoneNumTextView = (TextView) findViewById(R.id.phone_num_tv);
        drawerLayout = (DrawerLayout) findViewById(R.id.main_drawer);
        //禁止左右滑动
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Locked closed so swipes cannot open it; it opens only through showDrawer. The
        // DrawerListener receives the avatar and phone number views.
        drawerLayout.setFocusableInTouchMode(false);
        drawerLayout.addDrawerListener(new DrawerListener(this, headPortraitSimpleDraweeView, phoneNumTextView));
    }

    /**
     * 初始化ViewPager，该ViewPager作为广告图片显示
     */
    private void initBanner() {
        banner = (Banner) findViewById(R.id.banner);
        //设置banner的样式
        banner.setBannerStyle(0);
        //设置图片加载器
        banner.setImageLoader(new BannerImageLoader());
        //设置图片集合
        List<String> picUrls = getBannerUrls();

        // The list always holds at least one entry, since getBannerUrls adds an empty URL when
        // there are no ads.
        banner.setImages(picUrls);

        //存放判断小点点是否展示
        ImageView[] imageViews = null;
        // Dots and page tracking exist only for more than one picture. For example, 3 ads give 3
        // dots with the first marked selected, while a single ad or the empty placeholder shows
        // none.
        if (picUrls.size() > 1) {
            imageViews = new ImageView[picUrls.size()];
            initPageDots(imageViews);
            banner.setOnPageChangeListener(new BannerPageChangeListener(this, picUrls, imageViews));
        }

        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置指示器位置
        banner.setIndicatorGravity(7);
        //banner设置方法全部调用完毕时 最后调用
        banner.start();
    }

    /**
     * 获取数据
     */
    private List<String> getBannerUrls() {
        List<String> picUrls = new ArrayList<>();
        //若没有广告数据，则放入一个空地址
        //若服务器返回数据不为空 则展示服务器返回的数据
        if (null == advertisingList || advertisingList.size() <= 0) {
            // A single empty string still gives the banner one page; BannerImageLoader parses it
            // like any other path.
            picUrls.add("");
        } else {
            int advertisingListSize = advertisingList.size();
            for (int i = 0; i < advertisingListSize; i++) {
                picUrls.add(advertisingList.get(i).getPicUrl());
            }
        }
        return picUrls;
    }


    /**
     * 设置Banner底部圆点
     *
     * @param imageViews imageView管理器
     */
    private void initPageDots(ImageView[] imageViews) {
        LinearLayout pageDotsLayout = (LinearLayout) findViewById(R.id.page_dots_ll_view_Group);
        // Cleared first so that repeated calls do not stack extra dots.
        pageDotsLayout.removeAllViews();
        for (int i = 0; i < imageViews.length; i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Size is 6 dp converted to pixels, whereas setMargins below takes raw pixels, so the
            // 6 px side margins do not scale with screen density.
            layoutParams.width = DensityUtils.dp2px(getResources(), 6.0F);
            layoutParams.height = DensityUtils.dp2px(getResources(), 6.0F);
            layoutParams.setMargins(6, 0, 6, 0);
            imageView.setLayoutParams(layoutParams);
            if (i == 0) {
                imageView.setImageResource(R.drawable.shape_page_circle_indicator_selected);
            } else {
                imageView.setImageResource(R.drawable.shape_page_circle_indicator_normal);
            }
            // Slot i holds the dot for picture i, and the same array is passed to
            // BannerPageChangeListener.
            imageViews[i] = imageView;
            pageDotsLayout.addView(imageView);
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Back first closes an open drawer without counting. Otherwise the first press shows a
        // toast and schedules ExitTimerTask after 1500 ms, and a press that brings the count to 2
        // or more finishes the activity. Back is always consumed; other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else {
                backPressCount++;
                if (backPressCount >= 2) {
                    finish();
                } else {
                    Toast.makeText(this, R.string.press_again, Toast.LENGTH_SHORT).show();
                    exitTimer.schedule(new ExitTimerTask(this), 1500);
                }
            }
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * 确保用户已经登录，若未登录跳转登录页面
     */
    private boolean ensureLoggedIn() {
        // Returns false after launching the login screen, so callers simply skip their own
        // navigation.
        boolean flag;
        if (mGlobalApplication.isLoggedIn()) {
            flag = true;
        } else {
            startActivity(new Intent(this, LoginRegisterActivity.class));
            flag = false;
        }
        return flag;
    }

    /**
     * 显示侧滑菜单
     *
     * @param view 点击的按钮
     */
    public void showDrawer(View view) {
        // Logged-out users get the login screen instead of the drawer.
        if (mGlobalApplication.isLoggedIn()) {
            drawerLayout.openDrawer(Gravity.START);
        } else {
            startActivity(new Intent(this, LoginRegisterActivity.class));
        }
    }

    /**
     * 跳转到设置页面
     *
     * @param view 点击的按钮
     */
    public void navigateToSetting(View view) {
        startActivity(new Intent(this, SettingActivity.class));
    }

    /**
     * 跳转到账单界面
     *
     * @param view 点击的按钮
     */
    public void navigateToUserBill(View view) {
        startActivity(new Intent(this, UserParkRecordListActivity.class));
    }

    /**
     * 跳转到预约订单界面
     *
     * @param view 点击的按钮
     */
    public void navigateToUserBookOrder(View view) {
        startActivity(new Intent(this, UserBookOrderListActivity.class));
    }

    /**
     * 跳转到用户Bag列表界面
     */
    public void navigateToUserBag(View view) {
        startActivity(new Intent(this, UserBagListActivity.class));
    }

    /**
     * 跳转到用户优惠券界面
     */
    public void navigateToUserCoupon(View view) {
        startActivity(new Intent(this, UserCouponListActivity.class));
    }

    /**
     * 跳转到用户消息列表界面
     */
    public void navigateToUserMessage(View view) {
        startActivity(new Intent(this, UserMessageListActivity.class));
    }

    /**
     * 跳转到停车场收藏列表界面
     *
     * @param view 点击的按钮
     */
    public void navigateToCollection(View view) {
        startActivity(new Intent(this, UserCollectionListActivity.class));
    }

    /**
     * 跳转到创建Bag订单页面
     */
    public void navigateToCreateBagOrder(View view) {
        // Requires mUser to report a bound plate; otherwise only a toast is shown. There is no
        // login check here.
        if (!mUser.hasBindedPlate()) {
            ToastUtils.showShortToast(this, R.string.bind_plate_first, false);
        } else {
            startActivity(new Intent(this, UniversalBagOrderCreateActivity.class));
        }
    }

    /**
     * 跳转到用户中心页面
     */
    public void navigateToUser(View view) {
        startActivity(new Intent(this, UserActivity.class));
    }

    /**
     * 跳转到发票界面
     *
     * @param view 点击的按钮
     */
    public void navigateToAdminInvoice(View view) {
        startActivity(new Intent(this, AdminInvoiceActivity.class));
    }

    /**
     * 跳转到预约停车列表页面
     */
    final void navigateToBookParking() {
        // Each gated navigation starts its screen only when ensureLoggedIn returns true.
        if (ensureLoggedIn()) {
            startActivity(new Intent(this, BookParkingListActivity.class));
        }
    }

    /**
     * 跳转到快速充值界面
     */
    final void navigateToRecharge() {
        if (ensureLoggedIn()) {
            startActivity(new Intent(this, RechargeActivity.class));
        }
    }

    /**
     * 跳转到主界面
     */
    final void navigateToMain() {
        // Launched with FLAG_ACTIVITY_NEW_TASK, unlike the other navigations, which use the
        // default launch.
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 跳转到车牌列表界面
     */
    final void navigateToPlateList() {
        if (ensureLoggedIn()) {
            startActivity(new Intent(this, PlateListActivity.class));
        }
    }

    /**
     * 跳转到现在停车页面
     * 这里判断是否已经注册车辆（绑定车辆）若没注册则提示去注册
     */
    final void navigateToParkingNow() {
        // There are two gates, login first and then a bound plate; only then does the presenter
        // check the parking state, with true as its argument.
        if (ensureLoggedIn()) {
            if (!mUser.hasBindedPlate()) {
                ToastUtils.showShortToast(this, R.string.bind_plate_first, false);
            } else {
                ((HomePresenter) mPresenter).checkParkingState(true);
            }
        }
    }

    /**
     * 跳转到消息页面
     */
    public void navigateToMessageList() {
        if (ensureLoggedIn()) {
            startActivity(new Intent(this, UserMessageListActivity.class));
        }
    }

    /**
     * 提示暂不支持附近服务
     */
    final void navigateToNearbyService() {
        // Only a toast is shown; no screen is opened.
        ToastUtils.showShortToast(this, R.string.not_support_nearby_service, false);
    }

    /**
     * 跳转到反馈界面
     */
    final void navigateToFeedback() {
        if (ensureLoggedIn()) {
            startActivity(new Intent(this, FeedbackActivity.class));
        }
    }

    @Override
    public void updateParkingButton(Integer operation) {
        // Operation 1 selects the parking-now text; any other value shows the registration prompt.
        if (operation == 1) {
            iWantParkButton.setText(R.string.parking_now);
        } else {
            iWantParkButton.setText(R.string.vehcile_regist);
        }
    }

    @Override
    public void navigateToParkingRegist() {
        startActivity(new Intent(this, ParkingRegistActivity.class));
    }

    @Override
    public void showPresetAmount(Integer presetAmount) {
        // presetAmount is converted by AmountUtils.fen2yuan before being formatted into the
        // preset_amount string.
        ToastUtils.showShortToast(this,
                getString(R.string.preset_amount, AmountUtils.fen2yuan(presetAmount)), false);
    }

    @Override
    public void navigateToParkRecordDetail(String uniqueId, Integer parkId) {
        Intent intent = new Intent(this, ParkRecordDetailActivity.class);
        // Both values travel inside a nested Bundle stored under park_record_detail_bundle, so the
        // detail screen must read that bundle rather than top-level extras.
        Bundle bundle = new Bundle();
        bundle.putString("unique_id", uniqueId);
        bundle.putInt("park_id", parkId);
        intent.putExtra("park_record_detail_bundle", bundle);
        startActivity(intent);
    }

    @Override
    public void showCallConfirm(String phoneNumber) {
        // Kept in the field because onRequestPermissionsResult dials this number later; a newer
        // call replaces it.
        this.phoneNumber = phoneNumber;
        ConfirmDialog confirmDialog = new ConfirmDialog();
        // The dialog shows the number itself as its content, with cancel and call buttons.
        confirmDialog.setButtonText(getString(R.string.cancel), getString(R.string.call));
        confirmDialog.setContent(phoneNumber);
        confirmDialog.setChooseResultCallBack(new CallConfirmListener(this));
        confirmDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void showCustomerServiceMissing() {
        ToastUtils.showShortToast(this, R.string.customer_service_phone_not_config, false);
    }

    @Override
    public void showLoading() {
        showLoadingDialog("", true);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showServerOrNetworkError() {
        ToastUtils.showShortToast(this, R.string.server_or_network_error, false);
    }

    @Override
    public void showNetworkNotConnected() {
        ToastUtils.showShortToast(this, R.string.network_not_connected, false);
    }

    @Override
    public void showApiError(String message) {
        ToastUtils.showShortToast(this, message, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Request code 1 is handled as the call permission. If granted, ACTION_CALL dials
                // the number saved by showCallConfirm; an empty or denied result opens the
                // permission dialog instead. Other codes are ignored.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //直接打电话
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
                } else {
                    //提示用户去开启打电话权限
                    showPermissionDialog(requestCode);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示权限申请失败后的对话框
     */
    private void showPermissionDialog(int permissionCode) {
        // Generic text is the default; code 1 gets the call-permission text.
        String content = getString(R.string.check_permission);
        switch (permissionCode) {
            case 1:
                content = getString(R.string.open_call_phone_permission);
                break;
            default:
                break;
        }
        // Any visible earlier dialog is dismissed before a new one is made, so this method leaves
        // at most one permission dialog showing.
        if (null != permissionDialog && !permissionDialog.isHidden()) {
            permissionDialog.dismiss();
        }
        permissionDialog = new ConfirmDialog();
        permissionDialog.setContent(content);
        permissionDialog.setButtonText(getString(R.string.cancel), getString(R.string.open_permission));
        permissionDialog.setChooseResultCallBack(new PermissionDialogListener(this));
        permissionDialog.show(getSupportFragmentManager(), null);
    }

    public class BannerImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, View imageView) {
            // path is cast to String, matching the URL strings that initBanner sets on the banner.
            setImageFromUri(context, path, (ImageView) imageView);
        }

        public void setImageFromUri(Context context, Object path, ImageView
                imageView) {
            Uri uri = Uri.parse((String) path);
            imageView.setImageURI(uri);
        }

        @Override
        public ImageView createImageView(Context context) {
            // Each banner page uses a SimpleDraweeView inflated from its own layout with no
            // parent; the cast requires that layout's root to be that view type.
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) HomeActivity.this.getLayoutInflater().
                    inflate(R.layout.ads_pic_simple_drawee_view, null);
            return simpleDraweeView;
        }
    }


}
