/*
 * Serializable record of a booking order. It holds the id, number and state, park name and
 * address, plate number and price. It also holds the start, end, cancel and refund times, the
 * current system time, a cancel time limit, the berth type and a nested lock. All accessors store
 * and return values as given, with no checks or derived values.
 */
package com.cloud.api.bean;

import java.io.Serializable;

public class BookOrderInfo implements Serializable {
    /**
     * orderId is a boxed Integer while orderNo is a String. They are separate fields, and nothing
     * here keeps them consistent.
     */
    private Integer orderId;
    private String orderNo;
    private Integer orderState;
    private Integer parkId;
    private String parkingName;
    private String parkingAddr;
    private String plateNo;
    private Integer price;
    /**
     * All times, currSystemTime included, are raw strings, so any duration worked out from them
     * must parse them outside this class.
     */
    private String startTime;
    private String endTime;
    private String cancelTime;
    /**
     * A bare Integer with no unit fixed here, and it may be null, so unboxing it without a check
     * throws NullPointerException.
     */
    private Integer cancelTimeLimit;
    private String refundTime;
    /**
     * Held as its own string beside the order times. This class neither fills it nor compares it
     * with them.
     */
    private String currSystemTime;
    private Integer berthType;
    /**
     * getLock hands back the stored instance, not a copy. BagOrderInfo carries a lock of the same
     * type the same way.
     */
    private HikLock lock;

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public Integer getOrderState() {
        return orderState;
    }

    public void setOrderState(Integer orderState) {
        this.orderState = orderState;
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

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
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

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public Integer getCancelTimeLimit() {
        return cancelTimeLimit;
    }

    public void setCancelTimeLimit(Integer cancelTimeLimit) {
        this.cancelTimeLimit = cancelTimeLimit;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public String getCurrSystemTime() {
        return currSystemTime;
    }

    public void setCurrSystemTime(String currSystemTime) {
        this.currSystemTime = currSystemTime;
    }

    public Integer getBerthType() {
        return berthType;
    }

    public void setBerthType(Integer berthType) {
        this.berthType = berthType;
    }

    public HikLock getLock() {
        return lock;
    }

    public void setLock(HikLock lock) {
        this.lock = lock;
    }
}
