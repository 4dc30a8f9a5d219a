/*
 * Serializable holder for a place, so it can be passed between screens as one object. It keeps
 * latitude and longitude as strings rather than numbers, plus an address and a destination name.
 * Every field starts null and changes only through its setter.
 */
package com.hikvision.park.common.model;

import java.io.Serializable;

/**
 * Location data.
 */
public class LocationInfo implements Serializable {

    /**
     * Latitude.
     */
    private String latitude;

    /**
     * Longitude.
     */
    private String longitude;

    /**
     * Address.
     */
    private String address;

    /**
     * Destination name.
     */
    private String destName;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDestName() {
        return destName;
    }

    public void setDestName(String destName) {
        this.destName = destName;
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
}
