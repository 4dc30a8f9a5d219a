// Stand-in for the Baidu Location SDK: LocationClientOption.
package com.baidu.location;

public class LocationClientOption {

    boolean openGps;
    boolean needAddress;
    int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /**
     * Android's fixes are passed on as they are, whatever the coordinate type.
     */
    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /**
     * The stand-in reports no heading.
     */
    public void setNeedDeviceDirect(boolean needDeviceDirect) {
    }

    /**
     * Milliseconds between fixes; below 1000 the client locates once per start or request, as in the SDK.
     */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
