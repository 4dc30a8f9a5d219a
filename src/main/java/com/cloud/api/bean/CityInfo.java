/*
 * Serializable city entry holding a name, a first-letter string and an Integer header id, with
 * plain accessors.
 */
package com.cloud.api.bean;

import java.io.Serializable;

public class CityInfo implements Serializable {
    private String cityName;
    /**
     * A full String, not a char, and nothing limits it to one character or to a given case.
     */
    private String firstLetter;
    /**
     * Boxed, so it is null until set, and unboxing it unchecked throws NullPointerException.
     */
    private Integer headerId;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public Integer getHeaderId() {
        return headerId;
    }

    public void setHeaderId(Integer headerId) {
        this.headerId = headerId;
    }
}
