/*
 * Receives the loaded city list and gives each city an uppercase pinyin first letter and a header
 * id, then hands display items to the view. It appends to the presenter's cityList and builds the
 * rows in that same order, so the row positions later passed to chooseCity line up with cityList.
 */
package com.hikvision.park.parkingregist.locate.searchparking;

import com.cloud.api.bean.CityInfo;
import com.cloud.api.response.ApiListResult;
import com.hikvision.common.util.Cn2Spell;
import com.hikvision.park.search.CityItem;

import java.util.ArrayList;
import java.util.List;

class CityListLoadCallback implements rx.functions.Action1 {
  final SearchParkingPresenter presenter;

  CityListLoadCallback(final SearchParkingPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void call(Object o) {
    // The raw Action1 receives an Object, which is cast on the assumption that the subscription
    // emits ApiListResult<CityInfo>.
    onCityListLoaded((ApiListResult<CityInfo>) o);
  }

  public void onCityListLoaded(ApiListResult<CityInfo> cities) {

    presenter.cityList.addAll(cities.getList());
    if (presenter.cityList.size() > 0) {
      for (CityInfo city : presenter.cityList) {
        //转化为拼音首字母
        String pinyin = Cn2Spell.getPinYinFirstLetter(city.getCityName());
        pinyin = pinyin.toUpperCase();
        city.setFirstLetter(pinyin);
        // The header id is the character code of the first letter, so all cities starting with "B"
        // share header id 66 and group under one sticky header.
        city.setHeaderId((int) pinyin.charAt(0));
      }
    }
    List<CityItem> cityItems = new ArrayList<>();
    for (CityInfo city : presenter.cityList) {
      CityItem item = new CityItem();
      item.cityName.set(city.getCityName());
      item.firstLetter.set(city.getFirstLetter());
      item.headerId.set(city.getHeaderId());
      cityItems.add(item);
    }

    presenter.getView2().showCityList(cityItems);
  }
}
