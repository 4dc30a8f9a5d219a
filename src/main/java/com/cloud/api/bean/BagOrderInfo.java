/*
 * Serializable record of one bag order: ids and states, park name and address, plate number and
 * color, berth type, start and end times as strings, three Integer flags and a nested lock object.
 * Every getter and setter stores or returns the value as given, with no validation or defaults. A
 * field never set stays null.
 */
package com.cloud.api.bean;

import java.io.Serializable;

public class BagOrderInfo implements Serializable {
    /**
     * All numeric fields are boxed Integers, so a missing value is null. Unboxing it into an int,
     * for example in a switch on getBagState(), throws NullPointerException.
     */
    private Integer bagId;
    private Integer bagState;
    private Integer cancelBagState;
    private Integer parkId;
    private String parkingName;
    private String parkingAddr;
    private String plateNo;
    private Integer plateColor;
    private Integer berthType;
    /**
     * Times are kept as raw strings. Nothing here parses or orders them, so startTime and endTime
     * are not checked against each other.
     */
    private String startTime;
    private String endTime;
    /**
     * The is/has flags are Integers, not booleans, and this class defines no value that counts as
     * true.
     */
    private Integer isComingDue;
    private Integer isRenewable;
    private Integer hasCameraMonitor;
    /**
     * getLock returns the stored instance itself, not a copy, so changes made through it affect
     * this order.
     */
    private HikLock lock;

    public Integer getBagId() {
        return bagId;
    }

    public void setBagId(Integer bagId) {
        this.bagId = bagId;
    }

    public Integer getBagState() {
        return bagState;
    }

    public void setBagState(Integer bagState) {
        this.bagState = bagState;
    }

    public Integer getCancelBagState() {
        return cancelBagState;
    }

    public void setCancelBagState(Integer cancelBagState) {
        this.cancelBagState = cancelBagState;
    }

    public Integer getParkId() {
        return parkId;
    }

    public void setParkId(Integer parkId) {
        this.parkId = parkId;
    }

    public String getParkingName() {
        return parkingName;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }

    public String getParkingAddr() {
        return parkingAddr;
    }

    public void setParkingAddr(String parkingAddr) {
        this.parkingAddr = parkingAddr;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public Integer getPlateColor() {
        return plateColor;
    }

    public void setPlateColor(Integer plateColor) {
        this.plateColor = plateColor;
    }

    public Integer getBerthType() {
        return berthType;
    }

    public void setBerthType(Integer berthType) {
        this.berthType = berthType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Integer getIsComingDue() {
        return isComingDue;
    }

    public void setIsComingDue(Integer isComingDue) {
        this.isComingDue = isComingDue;
    }

    public Integer getIsRenewable() {
        return isRenewable;
    }

    public void setIsRenewable(Integer isRenewable) {
        this.isRenewable = isRenewable;
    }

    public Integer getHasCameraMonitor() {
        return hasCameraMonitor;
    }

    public void setHasCameraMonitor(Integer hasCameraMonitor) {
        this.hasCameraMonitor = hasCameraMonitor;
    }

    public HikLock getLock() {
        return lock;
    }

    public void setLock(HikLock lock) {
        this.lock = lock;
    }
}
