/*
 * Builds the offline-map manager screen as two tabs in a ViewPager: the download manager first and
 * the city list second, with titles in the same order. The city list fragment is given the
 * download manager as its callback. The tab layout is bound to the pager in fixed mode, so both
 * tabs share the width.
 */
package com.hikvision.park.setting.offlinemap;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hikvision.common.base.ViewPagerFragmentAdapter;
import com.hikvision.park.common.base.BaseFragment;
import com.hikvision.park.setting.offlinemap.citylist.OfflineMapCityListFragment;
import com.hikvision.park.setting.offlinemap.download.OfflineMapDownloadManagerFragment;
import com.hikvision.park.yuyao.R;

import java.util.ArrayList;
import java.util.List;

public class OfflineMapManagerFragment extends BaseFragment {

    private ViewPagerFragmentAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_offline_map_manager, container, false);
        OfflineMapDownloadManagerFragment downloadManagerFragment = new OfflineMapDownloadManagerFragment();
        OfflineMapCityListFragment cityListFragment = new OfflineMapCityListFragment();
        // New page fragments and this link are created on every onCreateView, so they are rebuilt
        // whenever the view is recreated.
        cityListFragment.setCallback(downloadManagerFragment);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(downloadManagerFragment);
        fragmentList.add(cityListFragment);

        // Titles are matched to fragmentList by index, so a new page needs its title added at the
        // same position.
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.download_manager));
        tabTitles.add(getString(R.string.city_list));
        // Uses the child fragment manager because the pages live inside this fragment rather than
        // directly in the activity.
        pagerAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), fragmentList, tabTitles);

        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        // The tabs are built from the adapter just set on the pager, so each tab shows its page's
        // title and switches the pager.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        return view;
    }

    @Override
    public void onResume() {
        setToolbarTitle(getString(R.string.offline_map_manager));
        super.onResume();
    }
}
