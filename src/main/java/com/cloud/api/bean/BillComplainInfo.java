/*
 * Records one parking-bill complaint: the entry and exit times, the description, a complaint set
 * string, and integer codes for type and state. Every accessor passes values through unchanged, so
 * unset fields read as null and the boxed codes must be null-checked before unboxing.
 */
package com.cloud.api.bean;

public class BillComplainInfo {

    private String parkStartTime; // 车辆进场时间
    private String parkEndTime; // 车辆离场时间
    private String complainContent; //投诉描述
    /**
     * The complaint set is held as one string rather than a list. The code neither splits nor
     * validates it, so its format is set by whoever fills it.
     */
    private String complainSets; // 投诉集合
    private Integer complainType; // 类型 0:进出场异常，1:计费异常
    private Integer complainState; //投诉状态 0:已完成，1:处理中

    public String getParkStartTime() {
        return parkStartTime;
    }

    public void setParkStartTime(String parkStartTime) {
        this.parkStartTime = parkStartTime;
    }

    public String getComplainSets() {
        return complainSets;
    }

    public void setComplainSets(String complainSets) {
        this.complainSets = complainSets;
    }

    public String getComplainContent() {
        return complainContent;
    }

    public void setComplainContent(String complainContent) {
        this.complainContent = complainContent;
    }

    public Integer getComplainState() {
        return complainState;
    }

    public void setComplainState(Integer complainState) {
        this.complainState = complainState;
    }

    public String getParkEndTime() {
        return parkEndTime;
    }

    public void setParkEndTime(String parkEndTime) {
        this.parkEndTime = parkEndTime;
    }

    public Integer getComplainType() {
        return complainType;
    }

    public void setComplainType(Integer complainType) {
        this.complainType = complainType;
    }
}
