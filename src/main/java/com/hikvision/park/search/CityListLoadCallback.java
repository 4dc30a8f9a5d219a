/*
 * Handles the city list returned by the API. It appends the list to the presenter's cityList and
 * gives each city an upper-cased Cn2Spell.getPinYinFirstLetter value and a header id. It then
 * sorts the cities by that letter and hands the view one CityItem per city.
 */
package com.hikvision.park.search;

import com.cloud.api.bean.CityInfo;
import com.cloud.api.response.ApiListResult;
import com.hikvision.common.util.Cn2Spell;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class CityListLoadCallback implements rx.functions.Action1 {
    final SearchPresenter presenter;

    CityListLoadCallback(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object result) {
        onAction((ApiListResult) result);
    }

    public void onAction(ApiListResult<CityInfo> result) {
        // Appends rather than replaces; the presenter only requests cities while cityList is
        // empty.
        presenter.cityList.addAll(result.getList());
        if (presenter.cityList.size() > 0) {
            for (CityInfo city : presenter.cityList) {
                String py = Cn2Spell.getPinYinFirstLetter(city.getCityName()).toUpperCase();
                city.setFirstLetter(py);
                // Header id is the letter's character code, so "B" gives 66 and cities sharing a
                // letter share a header.
                city.setHeaderId((int) py.charAt(0));
            }
            // Collections.sort is stable, so cities with the same letter keep the order the API
            // returned.
            Collections.sort(presenter.cityList, new CityFirstLetterComparator());
        }
        List<CityItem> items = new ArrayList<>();
        for (CityInfo city : presenter.cityList) {
            CityItem item = new CityItem();
            item.cityName.set(city.getCityName());
            item.firstLetter.set(city.getFirstLetter());
            item.headerId.set(city.getHeaderId());
            items.add(item);
        }
        presenter.getView2().showCities(items);
    }
}
