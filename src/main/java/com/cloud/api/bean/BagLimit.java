/*
 * Describes whether the parking start time may be chosen, and within what window, with both bounds
 * kept as date-time text.
 */
package com.cloud.api.bean;

import java.io.Serializable;

public class BagLimit implements Serializable {
    private Integer isStartTimeSelective; // 停车开始时间是否可选
    private String minStartTime;    //系统日期时间（格式“2018-08-08 01:08:00”）
    private String maxStartTime;

    public Integer getIsStartTimeSelective() {
        return isStartTimeSelective;
    }

    public void setIsStartTimeSelective(Integer isStartTimeSelective) {
        this.isStartTimeSelective = isStartTimeSelective;
    }

    public String getMinStartTime() {
        // A null bound comes back as an empty string, so callers should treat an empty value as
        // "no bound" rather than expect null.
        return minStartTime == null?"":minStartTime;
    }

    public void setMinStartTime(String minStartTime) {
        this.minStartTime = minStartTime;
    }

    public String getMaxStartTime() {
        return maxStartTime == null?"":maxStartTime;
    }

    public void setMaxStartTime(String maxStartTime) {
        this.maxStartTime = maxStartTime;
    }
}
