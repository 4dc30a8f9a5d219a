package com.cloud.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder of an Integer capacity and a list of Berth entries, with plain accessors.
 */
public class BagBerthInfo implements Serializable {
    private Integer capacity;
    private List<Berth> berth;

    public Integer getCapacity() {
        return capacity;
    }

    public void setCapacity(Integer capacity) {
        this.capacity = capacity;
    }

    /**
     * The list is stored and returned by reference, so changes a caller makes to it show up in
     * this object.
     */
    public List<Berth> getBerth() {
        return berth;
    }

    public void setBerth(List<Berth> berth) {
        this.berth = berth;
    }
}
