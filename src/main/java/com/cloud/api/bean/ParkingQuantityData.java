/*
 * Holds one traffic-count row with its time, parking name and entrance name, whose getters map
 * null to an empty string, plus a vehicleFlow count that stays null when absent.
 */
package com.cloud.api.bean;

public class ParkingQuantityData {
    private String statisticalTime, parkingName, entranceName;
    private Integer vehicleFlow;

    public String getStatisticalTime() {
        return statisticalTime == null ? "" : statisticalTime;
    }

    public void setStatisticalTime(String statisticalTime) {
        this.statisticalTime = statisticalTime;
    }

    public Integer getVehicleFlow() {
        // No fallback is applied, so null means no count was given, which is distinct from 0.
        return vehicleFlow;
    }

    public void setVehicleFlow(Integer vehicleFlow) {
        this.vehicleFlow = vehicleFlow;
    }

    public String getParkingName() {
        return parkingName == null ? "" : parkingName;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }

    public String getEntranceName() {
        return entranceName == null ? "" : entranceName;
    }

    public void setEntranceName(String entranceName) {
        this.entranceName = entranceName;
    }
}
