/*
 * Describes one lock: its identifiers, key, type and role, its owner, the beneficiary validity
 * window, its share and busy states, and the parking lot and berth where it sits. String getters
 * turn null into an empty string, so text consumers never receive null. The boxed Integer getters
 * still return null for a field that was never set. parkId and scanCount are primitives that
 * default to 0.
 */
package com.cloud.api.bean;

import java.io.Serializable;

public class HikLock implements Serializable {
    private String lockCode; // 	锁编码
    private String lockName;  // 	锁名称
    private String lockAlias; // 	锁别名（车牌号码）
    private String lockAddr; // 	锁安装位置
    private String lockMac; // 	MAC地址
    /**
     * getLockKey returns this as text with null mapped to empty, so code that uses the key has to
     * treat an empty key as missing.
     */
    private String lockKey; // 	锁开放密钥
    private Integer lockType; //  锁类型 1.地锁 2.道闸 3.栏杆 4.手柄 5.挡车器
    private Integer roleType; // 	锁权限 1：主人 2：受益人
    private String ownerName; // 	锁主姓名
    private String startValidDate; // 	受益人权限的生效时间
    private String endValidDate; // 	受益人权限的失效时间
    /**
     * The field is boxed, so it can be null as well as any of the four documented codes -1 to 2. A
     * null must be handled before it is unboxed into a switch or comparison.
     */
    private Integer shareState; //  主人权限设置临时分享后，分享的状态 -1: 不可以分享（锁空闲）, 0: 未分享, 1: 已分享后未被领取, 2: 已分享后已领取
    private Integer busiType; // 	锁的状态 1：方便锁, 2：转让锁, 3:代操作
    private Integer canAutoLock; // 	用车过程中是否可以手动落下车锁 0-不可以 1-可以
    /**
     * This is a primitive int, so a missing park id reads as 0 rather than null and cannot be told
     * apart from a real 0.
     */
    private int parkId;
    private String berthNo; //  车位编号
    private String parkingAddr; // 	停车场地址
    private String parkingName; // 	停车场名称
    /**
     * This is also primitive, so an unset value is 0, which the field comment maps to button
     * unlock.
     */
    private int scanCount; //    1：扫一扫开锁 0：按钮开锁
    private String plateNo; // 车牌号
    private Integer plateColor; // 车牌颜色 1- 蓝色  2-黄色
    private Integer hasCameraMonitor; // 监控摄像 1- 有  0-无




    /**
     * Each String getter here follows this null-to-empty rule, so getLockCode() never returns
     * null, and an unset code looks the same to callers as an empty one.
     */
    public String getLockCode() {
        return lockCode == null ? "" : lockCode;
    }

    public void setLockCode(String lockCode) {
        this.lockCode = lockCode;
    }

    public String getLockName() {
        return lockName == null ? "" : lockName;
    }

    public void setLockName(String lockName) {
        this.lockName = lockName;
    }

    public String getLockAlias() {
        return lockAlias == null ? "" : lockAlias;
    }

    public void setLockAlias(String lockAlias) {
        this.lockAlias = lockAlias;
    }

    public String getLockAddr() {
        return lockAddr == null ? "" : lockAddr;
    }

    public void setLockAddr(String lockAddr) {
        this.lockAddr = lockAddr;
    }

    public String getLockMac() {
        return lockMac == null ? "" : lockMac;
    }

    public void setLockMac(String lockMac) {
        this.lockMac = lockMac;
    }

    public String getLockKey() {
        return lockKey == null ? "" : lockKey;
    }

    public void setLockKey(String lockKey) {
        this.lockKey = lockKey;
    }

    /**
     * Unlike the String getters, this getter and the other boxed getters return null when the
     * field is unset.
     */
    public Integer getLockType() {
        return lockType;
    }

    public void setLockType(Integer lockType) {
        this.lockType = lockType;
    }

    public Integer getRoleType() {
        return roleType;
    }

    public void setRoleType(Integer roleType) {
        this.roleType = roleType;
    }

    public String getOwnerName() {
        return ownerName == null ? "" : ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getStartValidDate() {
        return startValidDate == null ? "" : startValidDate;
    }

    public void setStartValidDate(String startValidDate) {
        this.startValidDate = startValidDate;
    }

    public String getEndValidDate() {
        return endValidDate == null ? "" : endValidDate;
    }

    public void setEndValidDate(String endValidDate) {
        this.endValidDate = endValidDate;
    }

    public Integer getShareState() {
        return shareState;
    }

    public void setShareState(Integer shareState) {
        this.shareState = shareState;
    }

    public Integer getBusiType() {
        return busiType;
    }

    /**
     * The setter takes a primitive int that is boxed into the Integer field, so the field is null
     * only if it was never set. A caller that passes a null Integer fails on unboxing.
     */
    public void setBusiType(int busiType) {
        this.busiType = busiType;
    }

    public Integer getCanAutoLock() {
        return canAutoLock;
    }

    /**
     * This uses the same int-to-Integer boxing as setBusiType.
     */
    public void setCanAutoLock(int canAutoLock) {
        this.canAutoLock = canAutoLock;
    }

    public int getParkId() {
        return parkId;
    }

    public void setParkId(int parkId) {
        this.parkId = parkId;
    }

    public String getBerthNo() {
        return berthNo == null ? "" : berthNo;
    }

    public void setBerthNo(String berthNo) {
        this.berthNo = berthNo;
    }

    public String getParkingAddr() {
        return parkingAddr == null ? "" : parkingAddr;
    }

    public void setParkingAddr(String parkingAddr) {
        this.parkingAddr = parkingAddr;
    }

    public String getParkingName() {
        return parkingName == null ? "" : parkingName;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }

    public int getScanCount() {
        return scanCount;
    }

    public void setScanCount(int scanCount) {
        this.scanCount = scanCount;
    }

    public String getPlateNo() {
        return plateNo == null ? "" : plateNo;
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

    public Integer getHasCameraMonitor() {
        return hasCameraMonitor;
    }

    public void setHasCameraMonitor(Integer hasCameraMonitor) {
        this.hasCameraMonitor = hasCameraMonitor;
    }



}
