/*
 * Describes a saved parking-lot entry: the collection record id, the parking lot id, and the lot's
 * name, address, type code and total berth count. The class name matches java.util.Collection, so
 * any file that imports both must use a qualified name.
 */
package com.cloud.api.bean;

public class Collection {
    /**
     * This is the id of the saved record itself, separate from parkId, which names the lot. Both
     * are boxed and read as null when unset.
     */
    private Integer collectionId;
    private Integer parkId; //停车场Id
    private String parkingName;  // 停车场名称
    private String parkingAddr; // 停车场地址
    private Integer parkingType; //1地下 2地面 3混合 4路内
    private Integer totalParkingSpaceNum; //  泊位总数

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

    public Integer getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(Integer collectionId) {
        this.collectionId = collectionId;
    }

    public Integer getParkId() {
        return parkId;
    }

    public void setParkId(Integer parkId) {
        this.parkId = parkId;
    }
}
