/*
 * Serializable holder for a single url string with a plain getter and setter.
 */
package com.cloud.api.bean;

import java.io.Serializable;

public class ICBCUrl implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
