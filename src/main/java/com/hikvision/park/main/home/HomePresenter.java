/*
 * Presenter for the home screen. On each attach it loads ads once and refreshes the registration
 * entry by login state. Ad and berth requests run as subscriptions that hand results to
 * AdsLoadCallback and BerthInfoCallback, which call back into the attached view.
 */
package com.hikvision.park.main.home;

import android.content.Context;
import android.text.TextUtils;

import com.cloud.api.UserSession;
import com.cloud.api.bean.AdvertisingInfo;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.yuyao.R;

import java.util.List;

public class HomePresenter extends BasePresenter<HomeContract.View2> {

    /**
     * Stays null until a response brings a non-null list, so until then every attach starts a new
     * ad request.
     */
    List<AdvertisingInfo> advertisings = null;

    public HomePresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(HomeContract.View2 view) {
        super.attachView(view);
        if (advertisings == null) {
            loadAdvertisings();
        }
        // 只有登录的状态下，才去刷新停车记录车辆状态
        if (helper.isLoggedIn()) {
            loadBerthInfo(false);
        } else {
            // When logged out the entry is reset with status 0, so the grid shows "vehicle_regist"
            // again.
            getView2().updateRegisterEntry(Integer.valueOf(0));
        }
    }

    public void loadAdvertisings() {
        String locateCity = UserSession.getInstance(getContext()).getLocateCity();
        // With no located city the request falls back to the whole-nation string.
        if (TextUtils.isEmpty(locateCity)) {
            // 默认为全国
            locateCity = getContext().getString(R.string.whole_nation);
        }
        addSubscription(api.getAdvertisings(locateCity).subscribe(
                subscribeWithOptions(false, false, new AdsLoadCallback(HomePresenter.this))));
    }

    public void loadBerthInfo(boolean openPage) {
        // The same openPage flag goes to subscribeWithLoading and to BerthInfoCallback, where it
        // chooses between opening a page and only updating the label.
        addSubscription(api.getRegisteredBerthInfo().subscribe(
                subscribeWithLoading(openPage, new BerthInfoCallback(HomePresenter.this, openPage))));
    }

}
