/*
 * Models one parking berth: its number, lock type, status, a multi-vehicle entry flag and a
 * camera-monitor flag. It is Serializable, so instances can be written with Java serialization.
 */
package com.cloud.api.bean;

import java.io.Serializable;

public class Berth implements Serializable {
    private String berthNo;
    private Integer lockType;
    private Integer berthStatus; //泊位状态
    /**
     * This is a primitive boolean, so it reads false until set. The isChoose/setChoose accessor
     * pair exposes it as a bean property named choose.
     */
    private boolean isChoose; // 是否可以多辆车进场
    private Integer hasCameraMonitor;// 监控摄像 ： 1被监控 0未被监控

    public Integer getBerthStatus() {
        return berthStatus;
    }

    public void setBerthStatus(Integer berthStatus) {
        this.berthStatus = berthStatus;
    }

    public String getBerthNo() {
        return berthNo;
    }

    public void setBerthNo(String berthNo) {
        this.berthNo = berthNo;
    }

    public Integer getLockType() {
        return lockType;
    }

    public void setLockType(Integer lockType) {
        this.lockType = lockType;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public Integer getHasCameraMonitor() {
        return hasCameraMonitor;
    }

    public void setHasCameraMonitor(Integer hasCameraMonitor) {
        this.hasCameraMonitor = hasCameraMonitor;
    }
}
