/*
 * Declares the single view callback used to show a loaded package list.
 */
package com.hikvision.park.book;

import com.cloud.api.bean.BasePackage;

import java.util.List;

public class PackageListContract {

    interface PackageListCallback {

        void showPackages(List<BasePackage> packages);
    }
}
