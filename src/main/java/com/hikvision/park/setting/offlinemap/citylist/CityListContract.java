/*
 * Declares the view side that the city list presenter drives: the list itself, the current-city
 * label, download and redownload confirmations, and short status tips.
 */
package com.hikvision.park.setting.offlinemap.citylist;

import com.hikvision.park.common.model.BindableModel;

import java.util.ArrayList;

public class CityListContract {

    interface CityListView {

        void showCityList(ArrayList<BindableModel> cityList);

        void showDownloadConfirm(BindableModel cityInfo);

        void showDownloadingTip();

        void showRedownloadConfirm(BindableModel cityInfo);

        void showCurrCity(String currCity);

        void showLocateFailed();

        void showNoOfflineMapTip();

        void showCityListLoadFailed();

        void showDownloadedTip();

    }

}
