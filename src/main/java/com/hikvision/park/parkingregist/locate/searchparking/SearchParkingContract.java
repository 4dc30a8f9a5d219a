/*
 * Declares the view operations that SearchParkingPresenter and its callbacks drive: showing the
 * chosen city, showing or hiding parking matches, and showing the alphabetised city list.
 */
package com.hikvision.park.parkingregist.locate.searchparking;

import com.cloud.api.bean.ParkingInfo;
import com.hikvision.park.search.CityItem;

import java.util.List;

public class SearchParkingContract {

  interface SearchParkingView {

    /**
     * 显示跳转后城市名
     */
    void showCity(String city);

    /**
     * 展示匹配到的停车场
     */
    void showParkingList(List<ParkingInfo> body, String keyword);

    /**
     * 隐藏停车场列表
     */
    void hideParkingList();

    /**
     * 展示城市列表
     */
    void showCityList(List<CityItem> cities);

  }

}
