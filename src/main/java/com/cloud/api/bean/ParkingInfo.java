/*
 * Describes one parking site as a Gson-bound, Serializable data bean. It carries a name, an
 * address and coordinates as strings, and space counts, flags and revenue figures as boxed
 * Integers. It also holds lists of pictures, devices and berths. The device list arrives under the
 * JSON key deviceList but is stored in the monitors field. Getters return stored values unchanged,
 * except getBusinessTime, which maps null to an empty string, and getCanBeCharge, which maps null
 * to 0. Pic is a nested holder for a single picture URL.
 */
package com.cloud.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ParkingInfo implements Serializable {
    /**
     * Null when the source omitted it, since getPics has no empty-list fallback.
     */
    private List<Pic> pics;
    /**
     * Gson binds this list to deviceList, so neither the field nor its accessors match the payload
     * key.
     */
    @SerializedName("deviceList")
    private List<Monitor> monitors;
    private List<Berth> berths;
    /**
     * Longitude and latitude are kept as strings, so callers must parse them and handle null or
     * malformed text themselves.
     */
    private String parkingName, parkingAddr, longitude, latitude, chargingRule, businessTime;
    /**
     * All of these are boxed, so any missing value is null, and only canBeCharge has a default in
     * its getter.
     */
    private Integer parkingType, totalParkingSpaceNum, leftParkingSpaceNum, totalBookSpaceNum, leftBookSpaceNum,
            canBeBooked, canBeBaged, isCollected, isOnline, hasCoupon, parkId, isShort, distance, dayRevenue,
            monthRevenue, isOperating, sourceType, canBeCharge, chargeTotalNum;

    public Integer getChargeTotalNum() {
        return chargeTotalNum;
    }

    public void setChargeTotalNum(Integer chargeTotalNum) {
        this.chargeTotalNum = chargeTotalNum;
    }

    public String getBusinessTime() {
        // Null becomes an empty string, so display code can use the value directly.
        return businessTime == null ? "" : businessTime;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }

    public Integer getCanBeCharge() {
        // Null reads as 0: a payload without canBeCharge gives the same result as an explicit 0.
        return canBeCharge == null ? 0 : canBeCharge;
    }

    public void setCanBeCharge(Integer canBeCharge) {
        this.canBeCharge = canBeCharge;
    }

    public List<Pic> getPics() {
        return pics;
    }

    public void setPics(List<Pic> pics) {
        this.pics = pics;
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

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public Integer getParkingType() {
        return parkingType;
    }

    public void setParkingType(Integer parkingType) {
        this.parkingType = parkingType;
    }

    public Integer getTotalParkingSpaceNum() {
        return totalParkingSpaceNum;
    }

    public void setTotalParkingSpaceNum(Integer totalParkingSpaceNum) {
        this.totalParkingSpaceNum = totalParkingSpaceNum;
    }

    public Integer getLeftParkingSpaceNum() {
        // Not checked against getTotalParkingSpaceNum, so nothing here keeps the left count at or
        // below the total.
        return leftParkingSpaceNum;
    }

    public void setLeftParkingSpaceNum(Integer leftParkingSpaceNum) {
        this.leftParkingSpaceNum = leftParkingSpaceNum;
    }

    public Integer getTotalBookSpaceNum() {
        return totalBookSpaceNum;
    }

    public void setTotalBookSpaceNum(Integer totalBookSpaceNum) {
        this.totalBookSpaceNum = totalBookSpaceNum;
    }

    public Integer getLeftBookSpaceNum() {
        return leftBookSpaceNum;
    }

    public void setLeftBookSpaceNum(Integer leftBookSpaceNum) {
        this.leftBookSpaceNum = leftBookSpaceNum;
    }

    public Integer getCanBeBooked() {
        return canBeBooked;
    }

    public void setCanBeBooked(Integer canBeBooked) {
        this.canBeBooked = canBeBooked;
    }

    public Integer getCanBeBaged() {
        return canBeBaged;
    }

    public void setCanBeBaged(Integer canBeBaged) {
        this.canBeBaged = canBeBaged;
    }

    public Integer getIsCollected() {
        return isCollected;
    }

    public void setIsCollected(Integer isCollected) {
        this.isCollected = isCollected;
    }

    public Integer getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(Integer isOnline) {
        this.isOnline = isOnline;
    }

    public Integer getHasCoupon() {
        return hasCoupon;
    }

    public void setHasCoupon(Integer hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    public Integer getIsShort() {
        return isShort;
    }

    public void setIsShort(Integer isShort) {
        this.isShort = isShort;
    }

    public Integer getDistance() {
        // Returned as a plain Integer with no unit conversion, and null when absent.
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public Integer getParkId() {
        return parkId;
    }

    public void setParkId(Integer parkId) {
        this.parkId = parkId;
    }

    public String getChargingRule() {
        return chargingRule;
    }

    public void setChargingRule(String chargingRule) {
        this.chargingRule = chargingRule;
    }

    public List<Monitor> getMonitors() {
        // Returns the list parsed from deviceList, or null.
        return monitors;
    }

    public void setMonitors(List<Monitor> monitors) {
        this.monitors = monitors;
    }

    public Integer getDayRevenue() {
        return dayRevenue;
    }

    public void setDayRevenue(Integer dayRevenue) {
        this.dayRevenue = dayRevenue;
    }

    public Integer getMonthRevenue() {
        return monthRevenue;
    }

    public void setMonthRevenue(Integer monthRevenue) {
        this.monthRevenue = monthRevenue;
    }

    public Integer getIsOperating() {
        return isOperating;
    }

    public void setIsOperating(Integer isOperating) {
        this.isOperating = isOperating;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public List<Berth> getBerths() {
        return berths;
    }

    public void setBerths(List<Berth> berths) {
        this.berths = berths;
    }

    /**
     * Implements Serializable, so the pics list does not block Java serialization of its parent;
     * the class carries only the URL string.
     */
    public static class Pic implements Serializable {
        private String picUrl;

        /**
         * May be null, since no fallback is applied.
         */
        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}
