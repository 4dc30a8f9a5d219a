/*
 * Callbacks the search presenter drives: the located city, history and suggestion lists with their
 * refreshes, the city list, and two exits with a chosen location, either returning it or opening
 * parking results.
 */
package com.hikvision.park.search;

import com.hikvision.park.common.model.LocationInfo;

import java.util.List;

public class SearchContract {

    interface View2 {

        void showLocateCity(String city);

        void showHistory(List<LocationInfo> locationInfos);

        void refreshHistory();

        void showSuggestions(List<LocationInfo> locationInfos);

        void refreshSuggestions();

        void showCities(List<CityItem> cityItems);

        void finishWithResult(LocationInfo searchElement);

        void openParkingResult(LocationInfo searchElement);
    }

}
