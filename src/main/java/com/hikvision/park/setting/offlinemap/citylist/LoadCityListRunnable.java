/*
 * Builds the presenter's city list on a worker thread from the offline map SDK. Per-city records
 * are converted and sorted by pinyin initials, and then hot cities are put in front. The result,
 * or a failure, is posted to the presenter's handler for the view. It appends to
 * presenter.cityList directly, so the list must start empty, which loadCityList checks before
 * starting this.
 */
package com.hikvision.park.setting.offlinemap.citylist;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.hikvision.common.util.SizeConverter;
import com.hikvision.park.common.model.BindableModel;
import com.hikvision.park.yuyao.R;

import java.util.Collections;
import java.util.List;

class LoadCityListRunnable implements Runnable {

    final OfflineMapCityListPresenter presenter;

    LoadCityListRunnable(OfflineMapCityListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        List<MKOLSearchRecord> cityList = presenter.offlineMap.getOfflineCityList();
        if (cityList != null) {
            for (MKOLSearchRecord record : cityList) {
                // 遇到 cityID 大于 10000 的记录即停止
                if (record.cityID > 10000) {
                    break;
                }
                // Records of type 1 that have children add their children instead of themselves,
                // records of type 2 add themselves, and any other record is skipped.
                if (record.cityType == 1 && record.childCities != null && record.childCities.size() > 0) {
                    for (MKOLSearchRecord childRecord : record.childCities) {
                        BindableModel childCity = presenter.toCityInfo(childRecord);
                        presenter.cityList.add(childCity);
                    }

                } else if (record.cityType == 2) {
                    BindableModel cityInfo = presenter.toCityInfo(record);
                    presenter.cityList.add(cityInfo);
                }
            }
            // Sorting happens before hot cities are added, so hot entries stay at the top in their
            // own order. Collections.sort is stable, so cities with equal initials keep the SDK
            // order.
            Collections.sort(presenter.cityList, new CityNameComparator());
            List<MKOLSearchRecord> hotCityList = presenter.offlineMap.getHotCityList();
            if (hotCityList != null) {
                int size = hotCityList.size();
                // Walks the hot list from its end and inserts each entry at index 0, which keeps
                // the original order: for A, B, C it inserts C, then B, then A in front. The break
                // therefore stops at the last-listed city with an id above 10000, and every hot
                // city listed before it is left out.
                for (int i = 0; i < size; i++) {
                    MKOLSearchRecord hotCity = hotCityList.get(size - i - 1);
                    if (hotCity.cityID > 10000) {
                        break;
                    }
                    BindableModel cityInfo = new BindableModel();
                    cityInfo.setCount(hotCity.cityID);
                    cityInfo.setTitle(hotCity.cityName);
                    cityInfo.setContent(presenter.getContext().getString(R.string.hot_city));
                    // Level 0 gives all hot cities one shared header id, distinct from the letter
                    // codes used by normal cities.
                    cityInfo.setLevel(0);
                    // 热门城市的大小优先从搜索接口获取
                    List<MKOLSearchRecord> searchList = presenter.offlineMap.searchCity(hotCity.cityName);
                    if (searchList != null && searchList.size() > 0) {
                        long dataSize = searchList.get(0).dataSize;
                        cityInfo.setTimestamp(dataSize);
                        cityInfo.setSubtitle(SizeConverter.formatDataSize(dataSize));
                    } else {
                        cityInfo.setTimestamp(hotCity.dataSize);
                        cityInfo.setSubtitle(SizeConverter.formatDataSize(hotCity.dataSize));
                    }

                    presenter.cityList.add(0, cityInfo);
                }
            }
            presenter.handler.post(new CityListLoadedRunnable(this));
        } else {
            OfflineMapCityListPresenter.logger.error("Offline city list get fail");
            presenter.handler.post(new CityListLoadFailedRunnable(this));
        }
    }

}
