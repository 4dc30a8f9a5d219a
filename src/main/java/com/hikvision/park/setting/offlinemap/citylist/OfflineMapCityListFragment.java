/*
 * Shows the offline map city list screen: a city RecyclerView with dividers and sticky letter
 * headers, a current-city label, and a letter track for jumping. User actions go through small
 * listener classes to the presenter. The presenter calls back into the CityListView methods here
 * to show the list, dialogs and toasts. Each resume asks the presenter to load the list and to
 * read the located city.
 */
package com.hikvision.park.setting.offlinemap.citylist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.common.widget.MyTrackView;
import com.hikvision.common.widget.titlerecyclerview.StickyHeaderDecoration;
import com.hikvision.park.common.model.BindableModel;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.setting.offlinemap.OfflineMapCallback;
import com.hikvision.park.yuyao.R;

import java.util.ArrayList;

public class OfflineMapCityListFragment extends BaseMvpFragment<OfflineMapCityListPresenter>
        implements CityListContract.CityListView {

    /**
     * Package-visible so TrackLetterListener can read its adapter and scroll it.
     */
    RecyclerView recyclerView;
    private TextView currCityView;
    /**
     * Optional. After a download starts, the confirm listeners notify it with the city id; they
     * skip it when it is null.
     */
    OfflineMapCallback callback;

    @Override
    public boolean loadData() {
        return false;
    }

    @Override
    public OfflineMapCityListPresenter createPresenter() {
        return new OfflineMapCityListPresenter(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline_map_city_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //添加item之间的分割线
        RecyclerViewDivider divider = new RecyclerViewDivider(
                getActivity(),
                0,
                2,
                getResources().getColor(R.color.navigation_divider_line_color)
        );
        recyclerView.addItemDecoration(divider);

        //设置自动定位到的当前的城市
        currCityView = (TextView) view.findViewById(R.id.curr_city_tv);
        currCityView.setOnClickListener(new CurrCityClickListener(this));

        MyTrackView trackLetterView = (MyTrackView) view.findViewById(R.id.track_view);
        //添加滑动事件，让城市名列表往上动到点击的item的地方
        trackLetterView.setTrackListener(new TrackLetterListener(this));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading starts only while the presenter's list is empty, so later resumes reuse a loaded
        // list. The locate call either shows the city or schedules one delayed retry.
        presenter.loadCityList();
        presenter.onLocateResult();
    }

    @Override
    public void showCityList(ArrayList<BindableModel> cityList) {
        // A fresh adapter wraps the presenter's own list with the row layout, the header layout
        // and binding variable 11. bindItem and bindHeader both use that id.
        CityListAdapter adapter = new CityListAdapter(cityList, R.layout.item_city, R.layout.header_city_first_letter, 11);
        recyclerView.setAdapter(adapter);
        // The sticky header decoration asks this adapter for header ids and header holders, which
        // groups rows by their level.
        recyclerView.addItemDecoration(new StickyHeaderDecoration(adapter));
        // The adapter reads this listener when rows bind, so a row gets click handlers only if the
        // listener is set before that row is bound.
        adapter.setOnItemClickListener(new CityItemClickListener(this));
    }

    @Override
    public void showDownloadConfirm(final BindableModel city) {
        ConfirmDialog dialog = new ConfirmDialog();
        // The confirmation text fills the format string with the city name and its formatted data
        // size.
        dialog.setContent(String.format(getString(R.string.offlinemap_download_tip_str), city.getTitle(), city.getSubtitle()));
        dialog.setCallback(new DownloadConfirmListener(this, city));
        dialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void showDownloadingTip() {
        ToastUtils.showShortToast(getActivity(), R.string.city_offline_map_downloading, false);
    }

    @Override
    public void showDownloadedTip() {
        ToastUtils.showShortToast(getContext(), R.string.city_offline_map_has_downloaded, false);
    }

    @Override
    public void showRedownloadConfirm(final BindableModel city) {
        ConfirmDialog dialog = new ConfirmDialog();
        // The retry prompt names only the city. Confirming starts the same download call as a
        // first download.
        dialog.setContent(String.format(getString(R.string.if_need_redownload_for_failed), city.getTitle()));
        dialog.setCallback(new RedownloadConfirmListener(this, city));
        dialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void showCurrCity(String city) {
        // The locate result can arrive from the delayed retry, so the label is only changed while
        // the fragment is added.
        if (isAdded()) {
            currCityView.setText(String.format(getString(R.string.curr_city), city));
        }
    }

    @Override
    public void showLocateFailed() {
        if (isAdded()) {
            currCityView.setText(R.string.locate_fail);
        }
    }

    @Override
    public void showNoOfflineMapTip() {
        ToastUtils.showShortToast(getActivity(), R.string.curr_city_no_offline_map, false);
    }

    @Override
    public void showCityListLoadFailed() {
        ToastUtils.showShortToast(getActivity(), R.string.offline_city_list_get_fail, false);
    }

    public void setCallback(OfflineMapCallback callback) {
        this.callback = callback;
    }
}
