/*
 * Drives the search screen. It keeps the chosen city and loads the city list from the API, and it
 * asks the Baidu suggestion search for places in that city. It keeps a search history under the
 * SEARCH_HISTORY key through SPUtils, with each entry written as name,address,longitude,latitude
 * followed by ';', oldest first. Most calls report through getView2(), so a view must be attached;
 * detachView destroys the suggestion search and attachView recreates it. Selecting a location
 * saves it to history before handing it to the view.
 */
package com.hikvision.park.search;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.cloud.api.bean.CityInfo;
import com.hikvision.common.util.SPUtils;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.model.LocationInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class SearchPresenter extends BasePresenter<SearchContract.View2> implements OnGetSuggestionResultListener {

    private static final Logger logger = Logger.getLogger(SearchPresenter.class);

    /**
     * Filled once from storage, newest first; only clearHistory empties it.
     */
    private List<LocationInfo> historyList = new ArrayList<>();

    /**
     * Refilled in place on each non-empty suggestion result.
     */
    private List<LocationInfo> suggestionList = new ArrayList<>();

    /**
     * Package-visible so that CityListLoadCallback can fill and sort it; selectCity reads names
     * from it by position.
     */
    List<CityInfo> cityList = new ArrayList<>();

    /**
     * Holds the city passed to setCity, so that selectCity(-1) can return to it.
     */
    private String keyword;

    /**
     * City that scopes and filters suggestions; it is null until setCity is called.
     */
    private String cityName;

    /**
     * True until the first non-empty suggestion result hands the list to the view; later results
     * only ask the view to refresh.
     */
    private boolean firstLoad = true;

    /**
     * At ten stored entries, a new entry drops the oldest, which keeps the count at ten.
     */
    private int maxHistorySize = 10;

    private SuggestionSearch suggestionSearch;

    public SearchPresenter(Context context) {
        super(context);
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(this);
    }

    // selects which view callback receives the chosen location
    private int mode;

    @Override
    protected void attachView(SearchContract.View2 baseView) {
        super.attachView(baseView);
        // detachView destroys and nulls the search, so a reattached presenter builds a fresh one.
        if (suggestionSearch == null) {
            suggestionSearch = SuggestionSearch.newInstance();
            suggestionSearch.setOnGetSuggestionResultListener(this);
        }
        getView2().showLocateCity(cityName);
    }

    @Override
    public void detachView() {
        if (suggestionSearch != null) {
            suggestionSearch.destroy();
            suggestionSearch = null;
        }
        super.detachView();
    }

    public void setCity(String cityName) {
        // keyword keeps this city unchanged while cityName follows later selections.
        this.keyword = cityName;
        this.cityName = cityName;
    }

    public void selectCity(int position) {
        // After setCity("A") and picking a city named "B", passing -1 sets cityName back to "A".
        if(position == -1) {
            // When the city would not change, the view is not updated.
            if(TextUtils.equals(cityName, keyword)) {
                return;
            }
            this.cityName = keyword;
        } else {
            if (TextUtils.equals(cityName, cityList.get(position).getCityName())) {
                return;
            }
            this.cityName = cityList.get(position).getCityName();
        }
        getView2().showLocateCity(cityName);
    }

    public void loadHistory() {
        // Loads only once; a second call neither rereads storage nor shows the list again.
        if (historyList.size() > 0) {
            logger.info("Search history list has loaded");
            return;
        }
        String history = (String) SPUtils.get(getContext(), "SEARCH_HISTORY", "");
        if (!TextUtils.isEmpty(history)) {
            // Entries end with ';', and split drops the trailing empty piece, so
            // "a,b,1,2;c,d,3,4;" gives two entries.
            String[] hisArr = history.split(";");
            if (hisArr.length > 0) {
                // entries are stored oldest first, shown newest first
                for(int i = 0; i < hisArr.length; i++) {
                    // With three entries, i = 0,1,2 reads indexes 2,1,0.
                    String[] history2 = hisArr[hisArr.length - 1 - i].split(",");
                    // split also drops trailing empty parts, so an entry with an empty latitude
                    // has fewer than four parts and is skipped.
                    if (history2.length >= 4) {
                        LocationInfo locationInfo = new LocationInfo();
                        locationInfo.setDestName(history2[0]);
                        locationInfo.setAddress(history2[1]);
                        locationInfo.setLongitude(history2[2]);
                        locationInfo.setLatitude(history2[3]);
                        historyList.add(locationInfo);
                    }
                }
                getView2().showHistory(historyList);
            }
        } else {
            logger.info("Search history is empty");
        }
    }

    public void requestSuggestions(String keyword) {
        if (TextUtils.isEmpty(cityName)) {
            logger.warn("Set city is empty");
            return;
        }
        // The parameter shadows the keyword field, which stays unchanged; results arrive in
        // onGetSuggestionResult.
        suggestionSearch.requestSuggestion(new SuggestionSearchOption()
                .keyword(keyword)
                .city(cityName));
    }

    public void clearHistory() {
        // Removes the stored string as well as the list, so a later loadHistory finds nothing.
        SPUtils.remove(getContext(), "SEARCH_HISTORY");
        historyList.clear();
        getView2().refreshHistory();
    }

    public void loadCities() {
        // Requests only once per presenter; CityListLoadCallback handles the result.
        if (cityList.size() > 0) {
            logger.info("City list has loaded");
            return;
        }
        addSubscription(api.cityList(0)
                .subscribe(subscribeWithLoading(false, new CityListLoadCallback(this))));
    }

    public void selectItem(int type, int position) {
        LocationInfo locationInfo;
        // Type 0 reads historyList and any other value reads suggestionList; position must be
        // valid for that list.
        if (type == 0) {
            locationInfo = historyList.get(position);
        } else {
            locationInfo = suggestionList.get(position);
        }
        saveHistory(locationInfo);
        // Mode 0 calls finishWithResult; any other value calls openParkingResult.
        if (mode == 0) {
            getView2().finishWithResult(locationInfo);
        } else {
            getView2().openParkingResult(locationInfo);
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult res) {
        // Results can arrive after detach; with no view they are dropped.
        if (getView2() == null) {
            return;
        }
        if (res == null || res.getAllSuggestions() == null) {
            return;
        }
        // An empty result leaves the previous suggestions in the list.
        if (res.getAllSuggestions().size() > 0) {
            suggestionList.clear();
            for(SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
                // Keeps only entries that have a point and whose city equals cityName exactly; the
                // address joins city and district with no separator.
                if (info.pt != null && TextUtils.equals(info.city, cityName)) {
                    LocationInfo locationInfo = new LocationInfo();
                    locationInfo.setDestName(info.key);
                    locationInfo.setAddress(info.city + info.district);
                    locationInfo.setLongitude(String.valueOf(info.pt.longitude));
                    locationInfo.setLatitude(String.valueOf(info.pt.latitude));
                    suggestionList.add(locationInfo);
                }
            }
            if (firstLoad) {
                firstLoad = false;
                getView2().showSuggestions(suggestionList);
            } else {
                getView2().refreshSuggestions();
            }
        } else {
            logger.warn("Not get any suggestion result");
        }
    }

    // moves an existing entry to the end; otherwise appends it, dropping the oldest when full
    private void saveHistory(LocationInfo locationInfo) {
        StringBuilder history = new StringBuilder();
        // Uses the same format that loadHistory parses: name,address,longitude,latitude.
        history.append(locationInfo.getDestName()).append(",")
                .append(locationInfo.getAddress()).append(",")
                .append(locationInfo.getLongitude())
                .append(",").append(locationInfo.getLatitude());
        String searchHist = (String) SPUtils.get(getContext(), "SEARCH_HISTORY", "");
        // An empty store splits to one empty string, so hisArr.length is 1, not 0.
        String[] hisArr = searchHist.split(";");
        StringBuilder newHist2 = new StringBuilder();
        boolean contain = false;
        for(int i = 0; i < hisArr.length; i++) {
            // Matching is on the exact string, so the same name at different coordinates counts as
            // a new entry.
            if (hisArr[i].equals(history.toString())) {
                contain = true;
                newHist2.setLength(0);
                // Rebuilds the list without entry i and appends it after the last other entry. If
                // i is already last, the append branch is never reached and searchHist stays as
                // stored.
                for(int j = 0; j < hisArr.length; j++) {
                    if (j != i) {
                        newHist2.append(hisArr[j]).append(";");
                        if (j == hisArr.length - 1) {
                            newHist2.append(hisArr[i]).append(";");
                            searchHist = newHist2.toString();
                        }
                    }
                }
            }
        }
        if (!contain) {
            // With ten entries, copies entries 1 to 9 and drops entry 0; appending the new entry
            // makes ten again.
            if (hisArr.length >= maxHistorySize) {
                newHist2.setLength(0);
                for(int i = 0; i < hisArr.length - 1; i++) {
                    newHist2.append(hisArr[i + 1]).append(";");
                }
                searchHist = newHist2.toString();
            }
            StringBuilder newHist = new StringBuilder(searchHist);
            newHist.append(history.toString()).append(";");
            searchHist = newHist.toString();
        }
        SPUtils.put(getContext(), "SEARCH_HISTORY", searchHist);
    }
}
