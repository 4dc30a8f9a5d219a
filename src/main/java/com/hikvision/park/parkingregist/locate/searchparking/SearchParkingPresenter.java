/*
 * Presenter for the search screen that keeps the located and current city, loads the city list
 * once and debounces parking searches. chooseCity updates currentCity and shows it. searchParking
 * posts a SearchRunnable that reads currentCity when it fires. CityListLoadCallback and
 * ParkingSearchCallback write their results back through showCityList and showParkingList.
 */
package com.hikvision.park.parkingregist.locate.searchparking;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.cloud.api.bean.CityInfo;
import com.hikvision.park.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 搜索停车场presenter
 */

public class SearchParkingPresenter
    extends BasePresenter<SearchParkingContract.SearchParkingView> {

  private static final Logger logger = Logger.getLogger(SearchParkingPresenter.class);
  /**
   * Bound to the looper of the thread that builds the presenter; it holds the pending debounced
   * search.
   */
  private final Handler handler = new Handler();
  /**
   * Filled by CityListLoadCallback, and indexed by chooseCity with list row positions.
   */
  List<CityInfo> cityList = new ArrayList<>();
  private String locatedCity;
  String currentCity;
  private long lastSearchTime = 0;

  public SearchParkingPresenter(Context context) {
    super(context);
  }

  @Override
  protected void attachView(SearchParkingContract.SearchParkingView searchParkingView) {
    super.attachView(searchParkingView);
    getView2().showCity(currentCity);
  }

  public void setLocatedCity(String locatedCity) {
    this.locatedCity = locatedCity;
    currentCity = locatedCity;
  }

  public void chooseCity(int position) {
    // -1 selects the located city. Choosing the city that is already current returns early without
    // updating the view.
    if (position == -1) {
      if (TextUtils.equals(currentCity, this.locatedCity)) {
        //若重复点击不进行业务处理
        return;
      } else {
        currentCity = locatedCity;
      }
    } else {
      if (TextUtils.equals(currentCity, cityList.get(position).getCityName())) {
        //若所选城市与当前城市相同不进行业务处理
        return;
      }
      currentCity = cityList.get(position).getCityName();
    }
    getView2().showCity(currentCity);
  }

  /**
   * 加载城市信息
   */
  public void loadCityList() {
    // A non-empty list means it was loaded before, so no second request is made.
    if (cityList.size() > 0) {
      logger.info("City list has loaded");
    } else {
      addSubscription(api.getCityList(0).subscribe(subscribeWithLoading(
          false, new CityListLoadCallback(this))));
    }
  }

  /**
   * 搜索停车场
   */
  public void searchParking(final String parkingName, final String parkingService) {
    // Empty text cancels any pending search and hides the results.
    if (TextUtils.isEmpty(parkingName)) {
      handler.removeCallbacksAndMessages(null);
      getView2().hideParkingList();
    } else {
      long currentTime = System.currentTimeMillis();
      // Calls under 500 ms apart cancel the pending search first. For example, calls at 0 and 300
      // ms run one search at 800 ms, while calls at 0 and 600 ms run both.
      if ((currentTime - lastSearchTime) < 500) {
        handler.removeCallbacksAndMessages(null);
      }
      lastSearchTime = currentTime;
      handler.postDelayed(new SearchRunnable(this, parkingName, parkingService), 500L);
    }
  }

}
