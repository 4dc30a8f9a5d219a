/*
 * Groups statistics for a parking site: names and space counts, a list of ParkingInfo entries, and
 * two StatisticsDate blocks, todayData and manyDaysData. Each block holds RevenueData and
 * QuantityData, so callers walk down from here to reach revenue amounts and flow lists. The string
 * getters and getParkingInfoList substitute empty values for null. The Integer and StatisticsDate
 * getters do not, so getTodayData().getRevenue() throws when todayData is absent.
 */
package com.cloud.api.bean;

import java.util.ArrayList;
import java.util.List;

public class ParkingStatisticsInfo {
    private String parkingName, currentStatisticsTime;
    /**
     * These counts are boxed and null when missing, so compare or unbox them only after a null
     * check.
     */
    private Integer parkId, parkingType, totalParkingSpaceNum, leftParkingSpaceNum,
            totalBookSpaceNum, leftBookSpaceNum;
    private List<ParkingInfo> parkingInfoList;
    private StatisticsDate todayData, manyDaysData;

    public String getParkingName() {
        return parkingName == null ? "" : parkingName;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }

    public Integer getParkId() {
        return parkId;
    }

    public void setParkId(Integer parkId) {
        this.parkId = parkId;
    }

    public Integer getTotalParkingSpaceNum() {
        return totalParkingSpaceNum;
    }

    public void setTotalParkingSpaceNum(Integer totalParkingSpaceNum) {
        this.totalParkingSpaceNum = totalParkingSpaceNum;
    }

    public Integer getLeftParkingSpaceNum() {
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

    public String getCurrentStatisticsTime() {
        return currentStatisticsTime == null ? "" : currentStatisticsTime;
    }

    public void setCurrentStatisticsTime(String currentStatisticsTime) {
        this.currentStatisticsTime = currentStatisticsTime;
    }

    public Integer getParkingType() {
        return parkingType;
    }

    public void setParkingType(Integer parkingType) {
        this.parkingType = parkingType;
    }

    public List<ParkingInfo> getParkingInfoList() {
        // When the field is null, each call returns a new empty list without storing it, so items
        // added to that list are lost; use setParkingInfoList to keep a list.
        return parkingInfoList == null ? new ArrayList<>() : parkingInfoList;
    }

    public void setParkingInfoList(List<ParkingInfo> parkingInfoList) {
        this.parkingInfoList = parkingInfoList;
    }

    public StatisticsDate getTodayData() {
        // Can return null, because no empty StatisticsDate is substituted.
        return todayData;
    }

    public void setTodayData(StatisticsDate todayData) {
        this.todayData = todayData;
    }

    public StatisticsDate getManyDaysData() {
        return manyDaysData;
    }

    public void setManyDaysData(StatisticsDate manyDaysData) {
        this.manyDaysData = manyDaysData;
    }
}
