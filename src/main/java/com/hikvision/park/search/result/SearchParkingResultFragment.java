/*
 * Shows the parking lots found around a searched location and routes row taps by business type.
 * onCreate reads the search point, city and business type from the arguments, and each onResume
 * asks the presenter for the list, which comes back through showParkingList. A tap then opens the
 * bag order dialog (type 1), loads booking packages that return through showPackageDialog and lead
 * to startBookOrder (type 2), or opens the lot's detail (other types). The helper listener classes
 * read businessType, locateCity, helper2 and the presenter from this fragment directly, so those
 * stay package-visible.
 */
package com.hikvision.park.search.result;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cloud.api.UserSession;
import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.ParkingInfo;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.book.BookOrderCreateActivity;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.dialog.PackagePickerDialog;
import com.hikvision.park.common.model.LocationInfo;
import com.hikvision.park.detail.ParkingDetailFragment;
import com.hikvision.park.yuyao.R;

import java.util.List;

import org.apache.log4j.Logger;

public class SearchParkingResultFragment extends BaseMvpFragment implements SearchParkingResultContract.SearchParkingResultView {

    private static final Logger logger = Logger.getLogger(SearchParkingResultFragment.class);

    /**
     * Search point from the "location_search" argument; its coordinates feed the list request and
     * its destination name fills the hint bar.
     */
    private LocationInfo searchElement;
    String locateCity;  // 定位城市，默认北京

    int businessType;  // 业务类型：1 为包期，2 为预约，其他为普通搜索
    private RecyclerView parkingListView;

    /**
     * Returns a new presenter from createPresenter on every call; onResume and
     * ParkingItemClickListener cast the presenter to this type.
     */
    public BasePresenter providePresenter() {
        return createPresenter();
    }

    public SearchParkingResultPresenter createPresenter() {
        return new SearchParkingResultPresenter(getActivity());
    }

    @Override
    public boolean loadData() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        searchElement = (LocationInfo) bundle.getSerializable("location_search");
        if (searchElement == null) {
            // 如果没有传递地点搜索元素
            logger.error("SearchElement is null");
            ToastUtils.showShortToast(getActivity(), R.string.location_search_error, false);
            getActivity().finish();
        }
        // 定位城市：首先从意图中获取，若无，则从用户会话中获取定位城市，若定位城市也无，则默认为北京
        locateCity = (String) bundle.get("locate_city");
        if (TextUtils.isEmpty(locateCity)) {
            String sessionCity = UserSession.getInstance(getActivity()).getLocateCity();
            if (TextUtils.isEmpty(sessionCity)) {
                locateCity = getString(R.string.beijing);
            } else {
                locateCity = sessionCity;
            }
        }
        // A missing "business_type" gives 0, which takes the plain-search branches: a tap opens
        // the lot's detail and the empty tip is no_relative_parking_nearby.
        businessType = bundle.getInt("business_type", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_location_search, container, false);
        TextView hintTV = (TextView) view.findViewById(R.id.search_input_hint_tv);
        // searchElement can be null when onCreate found none and finished the activity, so the
        // hint is then left unset.
        if (searchElement != null) {
            hintTV.setText(searchElement.getDestName());
        }
        FrameLayout searchHintFl = (FrameLayout) view.findViewById(R.id.search_input_hint_fl);
        searchHintFl.setOnClickListener(new SearchHintClickListener(this));
        parkingListView = (RecyclerView) view.findViewById(R.id.parking_list_recycler_view);
        parkingListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        parkingListView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL,
                2, getResources().getColor(R.color.navigation_divider_line_color)));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is requested on every resume, so returning to this screen reloads it with the
        // current search point and business type.
        setupToolbar();
        ((SearchParkingResultPresenter) presenter).loadParkingList(searchElement, businessType);
    }

    @Override
    public void showParkingList(List<ParkingInfo> parkingList) {
        // A fresh adapter is built for each result, and the click listener gets the same list so a
        // tapped position indexes the row it shows.
        ParkingListAdapter adapter = new ParkingListAdapter(this, getActivity(), R.layout.book_parking_list_item_layout, parkingList);
        adapter.setOnItemClickListener(new ParkingItemClickListener(this, parkingList));
        // The EmptyWrapper shows emptyView in place of rows when the list has no items.
        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<ParkingInfo> headerAdapter = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<>(adapter);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, parkingListView, false);
        TextView emptyTV = (TextView) emptyView.findViewById(R.id.empty_tip_tv);
        // The tip text follows the business type, chosen by getEmptyTipResId.
        emptyTV.setText(getEmptyTipResId());
        headerAdapter.setEmptyView(emptyView);
        parkingListView.setAdapter(headerAdapter);
    }

    @Override
    public void showPackageDialog(ParkingInfo info, List<BasePackage> packages) {
        PackagePickerDialog packagePickerDialog = new PackagePickerDialog(getActivity(), info.getParkId(),
                2, getString(R.string.book_parking_space), packages, getChildFragmentManager(), null);
        // The chosen index comes back through BookPackageSelectListener, which reads the package
        // from this same packages list.
        packagePickerDialog.setListener(new BookPackageSelectListener(this, info, packages));
        packagePickerDialog.showPicker();
    }

    /**
     * Packs the lot's id, name and address with the chosen package's duration and price into
     * "book_order_create_bundle" and opens the booking order screen.
     */
    void startBookOrder(ParkingInfo info, BasePackage pkg) {
        Intent intent = new Intent(getActivity(), BookOrderCreateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("parking_id", info.getParkId());
        bundle.putString("parking_name", info.getParkingName());
        bundle.putString("parking_addr", info.getParkingAddr());
        bundle.putInt("duration", pkg.getDuration());
        bundle.putInt("price", pkg.getPrice());
        intent.putExtra("book_order_create_bundle", bundle);
        startActivity(intent);
    }

    void openParkingDetail(Integer parkId) {
        // The detail replaces whatever sits in ui_container, the container
        // SearchParkingResultActivity put this fragment in; addToBackStack lets back return to the
        // result list.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putInt("park_id", parkId);
        ParkingDetailFragment parkingDetailFragment = new ParkingDetailFragment();
        parkingDetailFragment.setArguments(bundle);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.ui_container, parkingDetailFragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Maps the business type to the empty-list tip, for example 2 gives no_bookable_parking_nearby
     * and 0 gives no_relative_parking_nearby.
     */
    private int getEmptyTipResId() {
        if (businessType == 1) {
            return R.string.no_bagable_parking_nearby;
        } else if (businessType == 2) {
            return R.string.no_bookable_parking_nearby;
        } else {
            return R.string.no_relative_parking_nearby;
        }
    }


}
