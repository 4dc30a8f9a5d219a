/*
 * Search screen for picking a city and finding parking lots by name. onCreate resolves the located
 * city. onCreateView wires the parking results list, the city picker, the letter track bar and the
 * search box, and onResume asks for the city list. Separate listener classes call back into
 * selectCity and touch pageState and the shared view fields, while the presenter side calls the
 * view methods with city and search results. pageState decides whether an arriving city list is
 * shown, and parkingList backs the parking adapter.
 */
package com.hikvision.park.parkingregist.locate.searchparking;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cloud.api.UserSession;
import com.cloud.api.bean.ParkingInfo;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.widget.ClearEditText;
import com.hikvision.common.widget.MyTrackView;
import com.hikvision.common.widget.titlerecyclerview.StickyHeaderDecoration;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.search.CityItem;
import com.hikvision.park.search.CityListAdapter;
import com.hikvision.park.yuyao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索停车场界面
 */

public class SearchParkingFragment extends BaseMvpFragment implements SearchParkingContract
    .SearchParkingView {

  /**
   * Resolved in onCreate from the arguments, then from the session, then from a string resource.
   * It is also what the locate-city label shows.
   */
  private String locatedCity;
  FrameLayout cityListLayout;
  RecyclerView cityRecyclerView;
  RecyclerView parkingRecyclerView;
  private ClearEditText searchEditText;
  private TextView citySetText;
  /**
   * Only 2 and 3 are ever assigned here, and showCityList reveals the picker only while the value
   * is 3.
   */
  int pageState = 0;//页面状态 2：已选择城市，3：展示城市列表
  /**
   * Backing list of the parking adapter, also indexed by ParkingItemClickListener on a tap.
   */
  List<ParkingInfo> parkingList = new ArrayList<>();//用于模糊搜索的数据

  public BasePresenter getView2() {
    return createPresenter();
  }

  @Override
  public boolean loadData() {
    return false;
  }

  public SearchParkingPresenter createPresenter() {
    return new SearchParkingPresenter(getActivity());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getArguments() is used without a null check, so the fragment must be created with arguments,
    // as SearchParkingActivity does.
    locatedCity = getArguments().getString("locate_city");
    // An empty or missing argument falls back to the session's saved city and then to the Beijing
    // string. The result sets both the located city and the current city in the presenter.
    if (TextUtils.isEmpty(locatedCity)) {
      String savedCity = UserSession.getInstance(getActivity()).getLocateCity();
      if (!TextUtils.isEmpty(savedCity)) {
        locatedCity = savedCity;
      } else {
        locatedCity = getString(R.string.beijing);
      }
    }
    ((SearchParkingPresenter) presenter).setLocatedCity(locatedCity);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_search_parking, container, false);
    parkingRecyclerView = (RecyclerView) view.findViewById(R.id.search_parking_recycler_view);
    parkingRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    parkingRecyclerView.addItemDecoration(new RecyclerViewDivider(
        getActivity(), LinearLayoutManager.HORIZONTAL,
        2,
        getResources().getColor(R.color.navigation_divider_line_color)));
    // The adapter is given parkingList itself, so showParkingList updates the rows by mutating
    // that list rather than replacing the adapter.
    ParkingListAdapter parkingAdapter = new ParkingListAdapter(this, getActivity(), R.layout
        .search_parking_list_item_layout, parkingList);
    parkingAdapter.setOnItemClickListener(new ParkingItemClickListener(this));
    parkingRecyclerView.setAdapter(parkingAdapter);
    cityRecyclerView = (RecyclerView) view.findViewById(R.id.city_recycler_view);
    cityListLayout = (FrameLayout) view.findViewById(R.id.city_list_layout);
    MyTrackView trackView = (MyTrackView) view.findViewById(R.id.track_view);
    trackView.setTrackListener(new TrackLetterListener(this));
    TextView locateCityText = (TextView) view.findViewById(R.id.locate_city_tv);
    // The label shows the located city, not the current one, because tapping it returns to the
    // located city.
    locateCityText.setText(getString(R.string.locate_city_format, locatedCity));
    locateCityText.setOnClickListener(new LocateCityClickListener(this));
    citySetText = (TextView) view.findViewById(R.id.city_set_tv);
    citySetText.setOnClickListener(new CitySetClickListener(this));
    TextView cancelText = (TextView) view.findViewById(R.id.cancel_tv);
    cancelText.setOnClickListener(new CancelClickListener(this));
    searchEditText = (ClearEditText) view.findViewById(R.id.search_et);
    //绑定输入框监听器
    searchEditText.addTextChangedListener(new SearchTextWatcher(this));
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // After the toolbar is set up, loadCityList runs on every resume, but the presenter skips the
    // request once its city list is non-empty.
    setupToolbar();
    ((SearchParkingPresenter) presenter).loadCityList();
  }

  @Override
  public void showCity(String city) {
    citySetText.setText(city);
  }

  @Override
  public void showParkingList(List<ParkingInfo> parkingList, String keyword) {
    // Results are applied only while their keyword still equals the trimmed search text. For
    // example, a late response for "ab" is dropped once the box reads "abc".
    if (TextUtils.equals(searchEditText.getText().toString().trim(), keyword)) {
      if (parkingRecyclerView.getVisibility()
          == View.GONE) {
        parkingRecyclerView.setVisibility(View.VISIBLE);
      }
      // Clearing and refilling in place keeps the adapter and ParkingItemClickListener looking at
      // the same list.
      this.parkingList.clear();
      this.parkingList.addAll(parkingList);
      parkingRecyclerView.getAdapter().notifyDataSetChanged();
    }
  }

  @Override
  public void hideParkingList() {
    parkingRecyclerView.setVisibility(View.GONE);
  }

  @Override
  public void showCityList(List<CityItem> cities) {
    // Each call replaces the city adapter, and TrackLetterListener reads whichever adapter is
    // current.
    cityRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    CityListAdapter cityListAdapter = new CityListAdapter(cities,
        R.layout.search_city_list_item_layout, R.layout.search_city_list_header_city_first_letter
        , 3);
    cityRecyclerView.setAdapter(cityListAdapter);
    cityRecyclerView.addItemDecoration(new StickyHeaderDecoration(cityListAdapter));
    cityListAdapter.setOnItemClickListener(new CityItemClickListener(this));
    // The picker is revealed only when there are cities and the user has opened it through the
    // city text (pageState 3). Otherwise it is hidden.
    if (cities.size() > 0 && pageState == 3) {
      parkingRecyclerView.setVisibility(View.GONE);
      cityListLayout.setVisibility(View.VISIBLE);
    } else {
      cityListLayout.setVisibility(View.GONE);
    }

  }

  /**
   * position is -1 for the located city, or else a row index in the presenter's cityList order.
   * The list closes and pageState becomes 2 whatever chooseCity decides. A non-empty search box is
   * then searched again with service string "0,1", even when the city did not change.
   */
  void selectCity(int position) {
    ((SearchParkingPresenter) presenter).chooseCity(position);
    cityListLayout.setVisibility(View.GONE);
    pageState = 2;
    if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
      ((SearchParkingPresenter) presenter).searchParking(searchEditText.getText().toString(), "0,1");
    }
  }
}
