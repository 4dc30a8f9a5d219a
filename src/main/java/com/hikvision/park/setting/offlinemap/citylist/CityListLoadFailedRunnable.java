package com.hikvision.park.setting.offlinemap.citylist;

class CityListLoadFailedRunnable implements Runnable {

    final LoadCityListRunnable loader;

    CityListLoadFailedRunnable(LoadCityListRunnable loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        // The toast needs the handler's thread, not the loading worker.
        loader.presenter.getView2().showCityListLoadFailed();
    }
}
