/*
 * Hosts the nearby-parks map screen: it owns the map controller, a bottom pager of park cards and
 * the toolbar buttons, and implements the view the presenter calls. When the map host reports a
 * new point through drawRoute, the fragment clears the selection and asks the presenter for nearby
 * parks. The presenter answers through showParkList, which rebuilds the markers and the pager, and
 * later through updateParkMarkers on each timed refresh. Marker extras bundles, keyed by park_id
 * and list_position, tie each marker to its pager card, so showing a card restyles the matching
 * marker and restoreState does the reverse. onPause stops the refresh timer; onResume or a new
 * park list starts it again.
 */
package com.hikvision.park.main.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.cloud.api.UserSession;
import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.ParkingInfo;
import com.cloud.api.bean.PlateInfo;
import com.hikvision.common.base.InfinitePagerAdapter;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.common.widget.InfiniteViewPager;
import com.hikvision.park.book.BookOrderCreateActivity;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.dialog.BagOrderDialog;
import com.hikvision.park.common.dialog.PackagePickerDialog;
import com.hikvision.park.common.model.LocationInfo;
import com.hikvision.park.common.third.map.BaiduMapHelper;
import com.hikvision.park.common.third.map.MapViewController;
import com.hikvision.park.common.third.map.MapViewHost;
import com.hikvision.park.detail.ParkingDetailActivity;
import com.hikvision.park.main.map.parkinglist.ParkingListActivity;
import com.hikvision.park.search.SearchActivity;
import com.hikvision.park.yuyao.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class MapNearbyFragment extends BaseMvpFragment
        implements MapViewHost, ParkInfoViewPagerAdapter.ParkInfoListener,
        MapNearbyContract.MapNearbyView {

    final static Logger logger = Logger.getLogger(MapNearbyFragment.class);

    /**
     * Created in onCreate before any view exists, so onCreateView can bind the map view to it;
     * package-visible because PageChangeListener reads marker extras through it.
     */
    MapViewController mapManager;

    private TextView poleLocationText;
    private InfiniteViewPager parkInfoPager;
    /**
     * Built by initSlideAnimation inside setupParkInfoPager, so it exists only once the first park
     * list has arrived.
     */
    private TranslateAnimation slideAnimation;
    /**
     * Set from a search result in onActivityResult and consumed, then cleared, by the next
     * onResume, which moves the map there.
     */
    private LatLng searchLatLng;
    /**
     * City from the latest location info; it is passed to the search page, with null replaced by
     * an empty string.
     */
    private String locateCity;
    /**
     * Kept across view recreation so the map view and pager are inflated only once per fragment
     * instance.
     */
    private View rootView;
    /**
     * Null until the first park list arrives; whether it is set decides if showParkList builds the
     * pager or only refreshes it.
     */
    InfinitePagerAdapter pagerAdapter;

    @Override
    public MapNearbyPresenter createPresenter() {
        return new MapNearbyPresenter(getActivity());
    }

    @Override
    public boolean loadData() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller takes the fragment as its host for callbacks; location is set up here,
        // while startLocation waits for onResume.
        mapManager = BaiduMapHelper.create(this);
        mapManager.initLocation();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating only on the first call keeps the bound map view and its markers when the
        // fragment's view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_map_nearby, container, false);
            poleLocationText = (TextView) rootView.findViewById(R.id.pole_location_tv);
            TextureMapView mapView = (TextureMapView) rootView.findViewById(R.id.mapview);
            mapManager.bindMapView(mapView);
            parkInfoPager = (InfiniteViewPager) rootView.findViewById(R.id.parking_info_view_pager);
            ((ImageButton) rootView.findViewById(R.id.parkingList_btn))
                    .setOnClickListener(new ParkingListClickListener(this));
            ((FrameLayout) rootView.findViewById(R.id.search_edit_fl))
                    .setOnClickListener(new SearchClickListener(this));
            ((ImageButton) rootView.findViewById(R.id.reset_location_bt))
                    .setOnClickListener(new ResetLocationClickListener(this));

        }
        // A reused root may still be attached to its old container, and Android refuses to add a
        // view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 matches the one openSearch uses; the point is only stored here because
        // onResume runs afterwards and applies it.
        if (requestCode == 100) {
            if (data != null) {
                LocationInfo locationInfo = (LocationInfo) data.getSerializableExtra
                        ("search_element");
                if (locationInfo != null) {
                    searchLatLng = new LatLng(Double.valueOf(locationInfo.getLatitude()),
                            Double.valueOf(locationInfo.getLongitude()));
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        setupToolbar();
        mapManager.resume();
        mapManager.startLocation();
        if (searchLatLng != null) {
            mapManager.moveCenter(searchLatLng.latitude, searchLatLng.longitude);
            searchLatLng = null;
        } else {
            // 存在选中的Marker时重新加载中心点附近的停车场
            if (mapManager.getSelectedInfo() != null) {
                ((MapNearbyPresenter) presenter).reloadParksAtCenter();
            }
            //重新启动地图页面时重新开启15秒的定时器
            ((MapNearbyPresenter) presenter).startRefreshTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Map rendering, location updates and the refresh timer are paused together, so no
        // location fixes or timed park refreshes come in while the screen is in the background.
        mapManager.pause();
        mapManager.stopLocation();
        // 取消定时器
        ((MapNearbyPresenter) presenter).stopRefreshTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapManager.destroy();
    }

    /**
     * Hands the presenter's current server park list on to openParkingList.
     */
    public void onParkingListClick() {
        ((MapNearbyPresenter) presenter).showParkList();
    }

    /**
     * 打开搜索页面
     */
    public void openSearch() {
        Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
        // Null becomes an empty string so the locate_city extra is always a String.
        if (TextUtils.isEmpty(locateCity)) {
            locateCity = "";
        }
        searchIntent.putExtra("locate_city", locateCity);
        startActivityForResult(searchIntent, 100);
    }

    public void onResetLocation() {
        mapManager.moveToMyLocation();
    }

    @Override
    public void restoreState(Bundle bundle) {
        // 恢复选中停车场
        refreshSelectedMarker();
        //地图重新添加已选中Marker
        addParkMarker(bundle);
        //恢复信息列表位置
        showParkInfoAt(bundle.getInt("list_position"));
    }

    /**
     * 根据marker信息将Marker设置为选中样式
     */
    @SuppressWarnings("SameParameterValue")
    void addParkMarker(Bundle bundle) {
        // Missing keys fall back to 0 or false, so a bundle without park_id yields id 0. The true
        // argument requests the selected style, mirroring refreshSelectedMarker, which passes
        // false.
        int parkId = bundle.getInt("park_id");
        int availableNum = bundle.getInt("left_space_num", 0);
        boolean shortage = bundle.getBoolean("is_short", false);
        boolean offline = bundle.getBoolean("is_offline", false);
        int type = bundle.getInt("parking_type", 0);
        boolean charge = bundle.getBoolean("can_charge");
        Bitmap bit = MarkerBitmapFactory.createMarkerBitmap(getResources(), shortage,
                !offline, availableNum, true, type, charge);
        mapManager.selectMarker(parkId, bit);
    }

    /**
     * 将当前选中的marker恢复为未选中的样式
     */
    final void refreshSelectedMarker() {
        // 选中的Marker重新绘制
        if (mapManager.getSelectedInfo() != null) {
            // The unselected bitmap is rebuilt from the selected marker's own extras, so the
            // restyled marker keeps the same spaces, shortage, type and charge values; offline is
            // negated because the factory takes an online flag.
            Bundle info = mapManager.getSelectedInfo();
            final int parkId = info.getInt("park_id");
            final int leftSpace = info.getInt("left_space_num", 0);
            boolean shortage = info.getBoolean("is_short", false);
            boolean offline = info.getBoolean("is_offline", false);
            int type = info.getInt("parking_type", 0);
            boolean charge = info.getBoolean("can_charge");
            Bitmap unselectedBit = MarkerBitmapFactory.createMarkerBitmap(
                    getResources(), shortage, !offline, leftSpace, false, type,
                    charge);
            mapManager.unselectMarker(parkId, unselectedBit);
        }
    }

    /**
     * 显示对应位置的停车场停车信息
     *
     * @param position 列表数据位置
     */
    private void showParkInfoAt(int position) {
        // Does nothing before onCreateView has found the pager. When the pager is hidden, the
        // animation is reset and restarted so it plays from the start each time the card strip
        // reappears; this relies on setupParkInfoPager having created slideAnimation.
        if (parkInfoPager != null) {
            parkInfoPager.setCurrentItem(position);
            if (!parkInfoPager.isShown()) {
                slideAnimation.reset();
                parkInfoPager.clearAnimation();
                parkInfoPager.startAnimation(slideAnimation);
                parkInfoPager.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initSlideAnimation() {
        // Moves the view from one full own height below its resting place (Y delta 1.0 relative to
        // itself) up to 0, so the pager slides up from the bottom over 300 ms; X stays at 0.
        slideAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
                0.f, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0);
        slideAnimation.setDuration(300);
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }

        });
    }

    private void hideParkInfo() {
        if (parkInfoPager != null) {
            // Hiding makes isShown() false, so the next showParkInfoAt plays the slide-in again.
            parkInfoPager.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLocation(double latitude, double longitude) {
        // The coordinates are ignored; a location change only clears the selection and hides the
        // cards.
        refreshSelectedMarker();
        hideParkInfo();
    }

    @Override
    public void addPoint(double latitude, double longitude) {
        // The coordinates are ignored; each call zooms by 0.5 whatever the point.
        mapManager.zoomBy(0.5f);
    }

    @Override
    public void addMarker(double latitude, double longitude) {

    }

    @Override
    public Context getContext() {
        // Returns the hosting activity, which the map host then uses as its context.
        return getActivity();
    }

    @Override
    public void showInfo(String city, String location) {
        // The location text goes to the label only if the view exists. The city is kept for search
        // and written to the user session only when it differs from the stored one.
        if (poleLocationText != null) {
            poleLocationText.setText(location);
        }
        locateCity = city;
        if (!TextUtils.equals(UserSession.getInstance(getActivity()).getLocateCity(), locateCity)) {
            UserSession.getInstance(getActivity()).setLocateCity(locateCity);
        }
    }

    @Override
    public void drawRoute(double latitude, double longitude) {
        // The address is looked up, the cards hidden and the selection cleared before the
        // presenter loads parks, so the old card and highlight are gone before the new list
        // arrives.
        mapManager.reverseGeoCode(latitude, longitude);
        hideParkInfo();
        refreshSelectedMarker();
        ((MapNearbyPresenter) presenter).loadNearbyParks(latitude, longitude);
    }

    @Override
    public void showParkList(final List<ParkMarkerState> list) {
        // The first list builds the pager. Later calls notify the adapter, which keeps the list it
        // was built with (the presenter refills that same list in place) and rebuilds every card.
        if (pagerAdapter == null) {
            setupParkInfoPager(list);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        // All markers are removed and re-added, so markers of parks missing from the new list
        // disappear; after the loop the presenter restarts its 15-second timer.
        mapManager.clearMarkers();
        // The loop index becomes list_position, so marker order matches pager order, which
        // PageChangeListener relies on.
        int i = 0;
        for (ParkMarkerState park : list) {
            // 添加停车场Marker
            Bundle parkBundle = buildParkBundle(park, i);
            Bitmap unselectedBit = MarkerBitmapFactory.createMarkerBitmap(
                    getResources(), park.shortage.get(), !park.offline.get(),
                    park.leftSpaces.get(), false, park.type.get(), park.canCharge.get());
            // Double.valueOf throws on non-numeric text.
            mapManager.addMarker(Double.valueOf(park.latitude.get()), Double.valueOf(park.longitude.get()), unselectedBit, parkBundle, park.parkId.get());
            i++;
        }
        ((MapNearbyPresenter) presenter).startRefreshTimer();
    }

    /**
     * 创建点击Marker后对应的数据
     */
    private Bundle buildParkBundle(ParkMarkerState park, int i) {
        // These keys are the ones addParkMarker, refreshSelectedMarker and PageChangeListener read
        // back; list_position is the index in the list passed to showParkList.
        Bundle parkBundle = new Bundle();
        parkBundle.putInt("park_id", park.parkId.get());
        parkBundle.putInt("left_space_num", park.leftSpaces.get());
        parkBundle.putInt("list_position", i);
        parkBundle.putBoolean("is_short", park.shortage.get());
        parkBundle.putBoolean("is_offline", park.offline.get());
        parkBundle.putInt("parking_type", park.type.get());
        parkBundle.putBoolean("can_charge", park.canCharge.get());
        return parkBundle;
    }

    @Override
    public void showNoNearbyParks() {
        // The adapter is notified so its cards follow the list, then all markers are cleared; the
        // pager's visibility is left as it is.
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
        mapManager.clearMarkers();
        ToastUtils.showShortToast(getActivity(), R.string.no_nearby_parks, false);
    }

    /**
     * 根据服务器数据更新Marker上的车位数
     */
    @Override
    public void updateParkMarkers(final List<ParkMarkerState> data) {
        // With nothing selected the id is 0. Each park is redrawn in the selected style only if
        // its id matches, so a refresh keeps the highlight on the chosen park.
        Bundle extraInfo = mapManager.getSelectedInfo();
        int selectedParkId = extraInfo != null ? extraInfo.getInt("park_id", 0) : 0;
        for (ParkMarkerState itemData : data) {
            Bitmap newBitmap = MarkerBitmapFactory.createMarkerBitmap(
                    getResources(), itemData.shortage.get(), !itemData.offline.get(),
                    itemData.leftSpaces.get(), itemData.parkId.get() == selectedParkId, itemData.type.get(),
                    itemData.canCharge.get());
            //map和park有同步关系，是在停车场添加到地图上时完成的，主要是通过ParkingId进行关联的
            Bundle oldbundle = mapManager.getBundle(itemData.parkId.get());
            // Parks without a bundle are not on the map and are skipped, so refreshes only restyle
            // existing markers and add none. Type and list_position in the bundle stay unchanged.
            if (oldbundle != null) {
                //修改旧的bundle然后直接使用
                oldbundle.putInt("left_space_num", itemData.leftSpaces.get());
                oldbundle.putBoolean("is_short", itemData.shortage.get());
                oldbundle.putBoolean("is_offline", itemData.offline.get());
                oldbundle.putBoolean("can_charge", itemData.canCharge.get());
                mapManager.updateMarker(itemData.parkId.get(), newBitmap, oldbundle);
            }

        }
    }

    @Override
    public void openParkingList(ArrayList<ParkingInfo> parks) {
        Intent intent = new Intent(getActivity(), ParkingListActivity.class);
        // The list travels as a Serializable extra under parking_info_list.
        intent.putExtra("parking_info_list", parks);
        startActivity(intent);
    }

    /**
     * 设置停车场底部的ViewPager
     */
    public void setupParkInfoPager(List<ParkMarkerState> parkList) {
        // The card adapter is wrapped so the pager can scroll endlessly; page positions must then
        // be reduced modulo getRealCount, as PageChangeListener does.
        ParkInfoViewPagerAdapter adapter = new ParkInfoViewPagerAdapter(parkList);
        adapter.setItemListener(this);
        //设置PagerAdapter为InfinitePagerAdapter然后使 ViewPager 实现无限轮播
        pagerAdapter = new InfinitePagerAdapter(adapter);
        // Keeps two pages alive on each side of the current one, so up to five cards exist at
        // once.
        parkInfoPager.setOffscreenPageLimit(2);
        parkInfoPager.setAdapter(pagerAdapter);
        // Added only once, since this method runs only while pagerAdapter is null.
        parkInfoPager.addOnPageChangeListener(new PageChangeListener(this));
        initSlideAnimation();
    }

    @Override
    public void showPlateDialog(Integer parkId, ParkingInfo info) {
        // parkId is unused; the dialog gets the session user's plate and the info the presenter
        // found. It is reached only after checkParkAvailable has passed, including its login
        // check.
        PlateInfo plate = UserSession.getInstance(
                getActivity()).getUserInfo().getPlateInfo();
        BagOrderDialog dialog = new BagOrderDialog(getActivity(), plate,
                info, false);
        dialog.show();
    }

    @Override
    public void showNotSupportBag() {
        ToastUtils.showShortToast(getActivity(), getString(R.string.parking_lot_not_support_bag),
                false);
    }

    @Override
    public void showBookPackageDialog(ParkingInfo info, List<BasePackage> packageList) {
        PackagePickerDialog dialog = new PackagePickerDialog(getActivity(), info.getParkId(),
                2, getString(R.string.book_parking_space), packageList,
                getActivity().getSupportFragmentManager(), null);
        // The listener keeps the info and the package list so the chosen position can be turned
        // into a booking order.
        dialog.setListener(new PackageSelectListener(this, info, packageList));
        dialog.showPicker();
    }

    /**
     * 打开预约订单
     */
    void openBookOrder(ParkingInfo info, BasePackage selectedPackage) {
        // Everything the booking page needs travels in one bundle under book_order_create_bundle:
        // park id, name, address, and the chosen package's duration and price.
        Intent intent = new Intent(getActivity(), BookOrderCreateActivity.class);
        Bundle data = new Bundle();
        data.putInt("parking_id", info.getParkId());
        data.putString("parking_name", info.getParkingName());
        data.putString("parking_addr", info.getParkingAddr());
        data.putInt("duration", selectedPackage.getDuration());
        data.putInt("price", selectedPackage.getPrice());
        intent.putExtra("book_order_create_bundle", data);
        startActivity(intent);
    }

    @Override
    public void showNotSupportBook() {
        ToastUtils.showShortToast(getActivity(), getString(R.string.parking_lot_not_support_book),
                false);
    }

    @Override
    public void showParkOffline() {
        ToastUtils.showShortToast(getActivity(), getString(R.string.parking_lot_offline), false);
    }

    @Override
    public void showParkNotOperating() {
        ToastUtils.showShortToast(getActivity(), getString(R.string.parking_lot_not_operating),
                false);
    }

    @Override
    public void onNaviClick(Integer parkId) {
        // The clicked park id is ignored; navigation targets whichever marker is selected, and
        // PageChangeListener keeps that in step with the visible card.
        mapManager.navigateToSelected();
    }

    /**
     * Online, operating, bag support and login are checked by the presenter before any dialog
     * opens.
     */
    @Override
    public void onBagClick(Integer parkId) {
        ((MapNearbyPresenter) presenter).showPlateDialog(parkId);
    }

    /**
     * The presenter checks booking support and login, then fetches the park's details from the
     * server.
     */
    @Override
    public void onBookClick(Integer parkId) {
        ((MapNearbyPresenter) presenter).loadParkingDetail(parkId);
    }

    @Override
    public void onDetailClick(Integer parkId) {
        // Opens the detail page, passing the id under park_id.
        Intent intent = new Intent(getActivity(), ParkingDetailActivity.class);
        intent.putExtra("park_id", parkId);
        startActivity(intent);
    }

}
