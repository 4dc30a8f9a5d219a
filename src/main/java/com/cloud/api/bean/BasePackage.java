/*
 * Serializable pair of boxed Integers, duration and price, with plain accessors; either is null
 * until set.
 */
package com.cloud.api.bean;

import java.io.Serializable;

public class BasePackage implements Serializable {
    private Integer duration;
    private Integer price;

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }
}
