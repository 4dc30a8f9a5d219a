/*
 * Runs on the handler thread once loading finishes. It passes the presenter's own list to the
 * view, but only if a view is still attached.
 */
package com.hikvision.park.setting.offlinemap.citylist;

class CityListLoadedRunnable implements Runnable {

    final LoadCityListRunnable loader;

    CityListLoadedRunnable(LoadCityListRunnable loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        if (loader.presenter.getView2() != null) {
            loader.presenter.getView2().showCityList(loader.presenter.cityList);
        }
    }
}
