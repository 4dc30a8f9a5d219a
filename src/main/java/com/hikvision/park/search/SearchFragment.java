/*
 * Search screen that switches one area between three lists: search history, suggestions for the
 * typed text, and the city list with sticky letter headers. currentTab records which list may
 * show, and each show or refresh method makes its list visible only when the tab matches; the show
 * methods also hide the other two lists. The presenter gets the city and business type in onCreate
 * and fills the history and city lists on every resume. A chosen location either goes back as the
 * activity result or opens parking results, and both paths close this screen.
 */
package com.hikvision.park.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.widget.ClearEditText;
import com.hikvision.common.widget.MyTrackView;
import com.hikvision.common.widget.titlerecyclerview.StickyHeaderDecoration;
import com.hikvision.park.common.model.LocationInfo;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.search.result.SearchParkingResultActivity;
import com.hikvision.park.yuyao.R;

import java.util.List;

public class SearchFragment extends BaseMvpFragment<SearchPresenter> implements SearchContract.View2 {

    @NonNull
    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter(getActivity());
    }

    @Override
    public boolean loadData() {
        return false;
    }

    /**
     * Filled from the arguments in onCreate and passed on to the parking result screen.
     */
    private String locateCity;
    private int businessType;

    RecyclerView historyRecyclerView;
    RecyclerView suggestionRecyclerView;
    RecyclerView cityRecyclerView;

    ClearEditText searchEdit;

    FrameLayout cityListLayout;

    private TextView citySetView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SearchActivity puts both keys, so the Integer cast unboxes a present value; an empty
        // city falls back to a default city string resource.
        Bundle intent = getArguments();
        locateCity = (String) intent.get("locate_city");
        businessType = (Integer) intent.get("business_type");
        if (TextUtils.isEmpty(locateCity)) {
            locateCity = getString(R.string.beijing);
        }
        // The presenter receives city and mode here, before onResume asks it to load cities and
        // history.
        presenter.setCity(locateCity);
        presenter.setMode(businessType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        historyRecyclerView = view.findViewById(R.id.search_history_recycler_view);
        suggestionRecyclerView = view.findViewById(R.id.suggestion_recycler_view);
        cityRecyclerView = view.findViewById(R.id.city_recycler_view);
        cityListLayout = view.findViewById(R.id.city_list_layout);

        MyTrackView trackView = view.findViewById(R.id.track_view);
        // The views are package-visible fields and each helper listener receives this fragment, so
        // the listeners can act on the views directly.
        trackView.setTrackListener(new TrackLetterListener(this));

        TextView locateCityView = view.findViewById(R.id.locate_city_tv);

        locateCityView.setText(getString(R.string.locate_city_format,
                locateCity));
        locateCityView.setOnClickListener(new ResetClickListener(this));

        citySetView = view.findViewById(R.id.city_set_tv);
        citySetView.setOnClickListener(new CityListClickListener(this));

        TextView cancelButton = view.findViewById(R.id.cancel_tv);
        cancelButton.setOnClickListener(new BackClickListener(this));

        searchEdit = view.findViewById(R.id.search_et);
        searchEdit.setFocusChangeListener(new SearchFocusListener(this));


        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setupToolbar();
        presenter.loadCities();
        presenter.loadHistory();
    }

    @Override
    public void showLocateCity(String locateCity) {
        citySetView.setText(locateCity);
    }

    @Override
    public void showHistory(List<LocationInfo> locationInfos) {
        // The layout manager is set just below, so it is null only on the first call and the
        // divider is added once, not on every reload.
        if (historyRecyclerView.getLayoutManager() == null) {
            historyRecyclerView.addItemDecoration(
                    new RecyclerViewDivider(getActivity(),
                            LinearLayoutManager.HORIZONTAL, 2,
                            getResources().getColor(R.color.navigation_divider_line_color)));
        }
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // History rows use SearchSuggestAdapter with SuggestItemListener. The list is wrapped so
        // that a footer with the clear-history button follows the last row.
        final com.zhy.adapter.recyclerview.CommonAdapter
                historyRecyclerAdapter = new SearchSuggestAdapter(this,getActivity(),
                R.layout.search_history_suggestion_list_item_layout,
                locationInfos);
        historyRecyclerAdapter.setOnItemClickListener(new SuggestItemListener(this));
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the layout params on the footer root in XML are not
        // applied.
        View listFooter = layoutInflater.inflate(R.layout.search_history_list_footer, null);
        View deleteButton = listFooter.findViewById(R.id.delete_tv_btn);
        deleteButton.setOnClickListener(new ClearHistoryClickListener(this));
        com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper footerAdapter = new com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper<>(historyRecyclerAdapter);
        footerAdapter.addFootView(listFooter);
        historyRecyclerView.setAdapter(footerAdapter);
        // Shown only when it has entries and tab 1 is current: an empty history on tab 1 stays
        // hidden while the other lists keep their state.
        if (locationInfos.size() > 0 && currentTab == 1) {
            suggestionRecyclerView.setVisibility(View.GONE);
            cityListLayout.setVisibility(View.GONE);
            historyRecyclerView.setVisibility(View.VISIBLE);
        } else {
            historyRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshHistory() {
        // Refreshes the footer wrapper's data, then shows the list on tab 1 however many entries
        // remain.
        historyRecyclerView.getAdapter().notifyDataSetChanged();
        if (currentTab == 1) {
            historyRecyclerView.setVisibility(View.VISIBLE);
        } else {
            historyRecyclerView.setVisibility(View.GONE);
        }
    }


    @Override
    public void showSuggestions(List<LocationInfo> locationInfos) {
        // Uses the same once-only divider guard as showHistory.
        if (suggestionRecyclerView.getLayoutManager() == null) {
            suggestionRecyclerView.addItemDecoration(
                    new RecyclerViewDivider(getActivity(),
                            LinearLayoutManager.HORIZONTAL, 2,
                            getResources().getColor(R.color.navigation_divider_line_color)));
        }
        suggestionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Suggestion rows use SearchHistoryAdapter with HistoryItemListener and have no footer.
        com.zhy.adapter.recyclerview.CommonAdapter<LocationInfo> searchRecyclerAdapter = new SearchHistoryAdapter(this,getActivity(),
                R.layout.search_history_suggestion_list_item_layout, locationInfos);
        searchRecyclerAdapter.setOnItemClickListener(new HistoryItemListener(this));

        suggestionRecyclerView.setAdapter(searchRecyclerAdapter);
        // Shown only when it has entries and tab 2 is current; otherwise hidden.
        if (locationInfos.size() > 0 && currentTab == 2) {
            historyRecyclerView.setVisibility(View.GONE);
            cityListLayout.setVisibility(View.GONE);
            suggestionRecyclerView.setVisibility(View.VISIBLE);
        } else {
            suggestionRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshSuggestions() {
        // Shows the suggestions on tab 2 without checking whether any remain.
        suggestionRecyclerView.getAdapter().notifyDataSetChanged();
        if (currentTab == 2) {
            suggestionRecyclerView.setVisibility(View.VISIBLE);
        } else {
            suggestionRecyclerView.setVisibility(View.GONE);
        }
    }


    @Override
    public void showCities(List<CityItem> cityItems) {
        cityRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Builds a new adapter over the given items on each call; 3 is the binding variable id
        // passed for both the row and header layouts.
        CityListAdapter cityListAdapter = new CityListAdapter(cityItems, R.layout.search_city_list_item_layout, R.layout.search_city_list_header_city_first_letter, 3);
        cityRecyclerView.setAdapter(cityListAdapter);
        cityRecyclerView.addItemDecoration(new StickyHeaderDecoration(cityListAdapter));
        cityListAdapter.setOnItemClickListener(new SearchItemClickListener(this));
        // The city list wrapper appears only on tab 3 with at least one city.
        if (cityItems.size() > 0 && currentTab == 3) {
            historyRecyclerView.setVisibility(View.GONE);
            suggestionRecyclerView.setVisibility(View.GONE);
            cityListLayout.setVisibility(View.VISIBLE);
        } else {
            cityListLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 1 is history, 2 is suggestions and 3 is the city list; the screen starts on history.
     */
    int currentTab = 1;

    /**
     * Hands the chosen position to presenter.selectCity and hides the city list. It then returns
     * to history when the search box is empty, or to suggestions for its text, which it requests
     * again.
     */
    void onTabSelected(final int position) {
        presenter.selectCity(position);
        cityListLayout.setVisibility(View.GONE);
        if (TextUtils.isEmpty(searchEdit.getText().toString())) {
            historyRecyclerView.setVisibility(View.VISIBLE);
            currentTab = 1;
        } else {
            suggestionRecyclerView.setVisibility(View.VISIBLE);
            currentTab = 2;
            presenter.requestSuggestions(searchEdit.getText().toString());
        }
    }

    @Override
    public void finishWithResult(LocationInfo searchElement) {
        Intent intent = new Intent();
        // The caller receives the location under search_element with RESULT_OK; finish then closes
        // the search screen.
        intent.putExtra("search_element", searchElement);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void openParkingResult(LocationInfo searchElement) {
        Intent intent = new Intent();

        Bundle bundle = new Bundle();
        // putSerializable requires LocationInfo to be Serializable. The values go in a nested
        // Bundle under the bundle extra rather than as top-level extras.
        bundle.putSerializable("location_search", searchElement);
        bundle.putString("locate_city", locateCity);
        bundle.putInt("business_type", businessType);
        intent.putExtra("bundle", bundle);
        intent.setClass(getActivity(),
                SearchParkingResultActivity.class);
        startActivity(intent);
        // Finishing here removes the search screen from the back stack, so pressing back on the
        // results skips it.
        getActivity().finish();
    }


}
