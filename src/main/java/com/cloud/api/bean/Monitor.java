/*
 * Describes one monitoring camera channel by device serial number and channel number, plus an area
 * name. The class is Serializable, and every getter returns its field unchanged, so unset values
 * are null.
 */
package com.cloud.api.bean;

import java.io.Serializable;

public class Monitor implements Serializable {
    private String deviceSerial; // 	设备序列号
    private Integer channelNo; // 	通道号
    private String areaName; // 	区域名

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public Integer getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(Integer channelNo) {
        this.channelNo = channelNo;
    }
}
