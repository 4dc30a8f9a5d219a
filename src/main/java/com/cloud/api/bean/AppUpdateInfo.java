/*
 * Serializable holder for an app update reply: version code and name, a force flag, change log,
 * download URL and an MD5 string. Each has a plain getter and setter with no checks.
 */
package com.cloud.api.bean;

import java.io.Serializable;

public class AppUpdateInfo implements Serializable {
    /**
     * Kept as a String, so any numeric comparison must parse it first, since comparing the strings
     * orders "10" before "9".
     */
    private String versionCode;
    private String versionName;
    /**
     * Boxed and may be null, so a test such as getIsForce() == 1 unboxes it and throws
     * NullPointerException when the field was never set.
     */
    private Integer isForce;
    private String updateLog;
    private String downloadUrl;
    private String apkMd5;

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public Integer getIsForce() {
        return isForce;
    }

    public void setIsForce(Integer isForce) {
        this.isForce = isForce;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getApkMd5() {
        return apkMd5;
    }

    public void setApkMd5(String apkMd5) {
        this.apkMd5 = apkMd5;
    }
}
