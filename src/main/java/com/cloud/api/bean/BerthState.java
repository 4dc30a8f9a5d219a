/*
 * Wraps the single live occupancy code of a berth: 0 free, 1 occupied, 2 no sensor, or null when
 * absent.
 */
package com.cloud.api.bean;

public class BerthState {

    private Integer hasOccupy; // 	实时占用情况 0：未占用 1：占用 2：不存在传感器

    public Integer getHasOccupy() {
        return hasOccupy;
    }

    public void setHasOccupy(Integer hasOccupy) {
        this.hasOccupy = hasOccupy;
    }
}
