/*
 * Contract between HomePresenter and the home screen: the callbacks the presenter and its request
 * callbacks invoke on the view to update the registration entry, show ads or the empty banner, and
 * open detail, registration or preset-amount feedback.
 */
package com.hikvision.park.main.home;

import com.cloud.api.bean.AdvertisingInfo;

import java.util.List;

public interface HomeContract {

    interface View2 {

        void updateRegisterEntry(Integer registerStatus);

        void showParkRecordDetail(String uniqueId, Integer parkId);

        void showAdvertisings(List<AdvertisingInfo> advertisings);

        void showPresetAmount(Integer presetAmount);

        void navigateToParkingRegist();

        void showEmptyAdvertisings();

    }

}
