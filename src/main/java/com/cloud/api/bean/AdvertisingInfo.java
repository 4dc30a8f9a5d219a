/*
 * Holds the title and image URL of one advertisement picture as a serializable bean. Both values
 * are plain strings, passed through unchanged, and may be null.
 */
package com.cloud.api.bean;

import java.io.Serializable;

public class AdvertisingInfo implements Serializable {

    private String advertTitle;  // 	广告图片标题
    private String picUrl;  // 	广告图片URL

    public String getAdvertTitle() {
        return advertTitle;
    }

    public void setAdvertTitle(String advertTitle) {
        this.advertTitle = advertTitle;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
