/*
 * Serializable coupon record: id, code, name, type and value, type, source and park names, a
 * validity date string, a nullable Integer flag and a price. Accessors store and return values
 * unchanged, with no validation.
 */
package com.cloud.api.bean;

import java.io.Serializable;

public class Coupon implements Serializable {
    /**
     * couponId (Integer) and couponCode (String) are separate fields, and nothing here keeps them
     * in step.
     */
    private Integer couponId;
    private String couponCode;
    private String couponName;
    /**
     * A bare Integer beside the typeName string. No mapping between the two lives in this class,
     * so whoever fills the object must set both.
     */
    private Integer couponType;
    /**
     * couponValue and price are boxed and may be null, so arithmetic on them throws
     * NullPointerException when either is unset.
     */
    private Integer couponValue;
    private String typeName;
    private String sourceName;
    private String parkingName;
    /**
     * A raw string, so any expiry check must parse it elsewhere.
     */
    private String validDate;
    private Integer isComingDue;
    private Integer price;

    public Integer getCouponId() {
        return couponId;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public Integer getCouponType() {
        return couponType;
    }

    public void setCouponType(Integer couponType) {
        this.couponType = couponType;
    }

    public Integer getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(Integer couponValue) {
        this.couponValue = couponValue;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getParkingName() {
        return parkingName;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public Integer getIsComingDue() {
        return isComingDue;
    }

    public void setIsComingDue(Integer isComingDue) {
        this.isComingDue = isComingDue;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }
}
