/*
 * Holds one parking record as a data bean whose fields are bound by Gson, as the @SerializedName
 * annotations show, and that can also go through Java object serialization. JSON keys match field
 * names, except for two fields renamed through @SerializedName. Most getters hand back the stored
 * value as is, so a String or Integer left out of the payload reads as null. Only getBargainMonth,
 * getMerchantId and getGroupIdStr turn null into an empty string. Nested payment records and
 * coupon data are held by reference in payRecords and couponInfo.
 */
package com.cloud.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ParkRecordInfo implements Serializable {

    /**
     * String fields stay null unless they are set or present in the source, and only three of them
     * get an empty-string fallback in their getters.
     */
    private String parkingAddr, uniqueId, payRuleDes, parkPeriodTime, berthNo, parkingCode, parkingName,
            parkStartTime, parkEndTime, stopPicture, plateNo, bargainMonth, merchantId, groupIdStr;
    /**
     * These are boxed, so an absent value stays null rather than 0, and unboxing any of them into
     * an int without a null check throws NullPointerException.
     */
    private Integer busiType, isFinished, parkId, parkingType, agvParkState, shouldPayLeft, shouldPayTotal,
            complainState, plateColor, isSupportPayment, invoiceAmount, discount, couponState;
    /**
     * This is a primitive int, so a record with no id reads as 0, never null, and that 0 cannot be
     * told apart from an explicit zero.
     */
    private int recordId;
    /**
     * The list is stored and returned by reference: the getter may return null, and changes to the
     * returned list change this record.
     */
    private List<BillPayRecordInfo> payRecords;
    private Coupon couponInfo;
    /**
     * Gson reads and writes this field under the lowercase key precharge, so renaming the Java
     * field does not change the wire name while the annotation stays.
     */
    @SerializedName("precharge")
    private Integer preCharge;
    /**
     * Bound to the JSON key delayTime, so a payload never contains the name lingerDuration.
     */
    @SerializedName("delayTime")
    private Integer lingerDuration;

    public Integer getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(Integer invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public String getBargainMonth() {
        // Null becomes an empty string, so callers can concatenate or compare without a null
        // check, though the field itself still holds null.
        return bargainMonth == null ? "" : bargainMonth;
    }

    public void setBargainMonth(String bargainMonth) {
        this.bargainMonth = bargainMonth;
    }

    public String getMerchantId() {
        // Uses the same empty-string fallback as getBargainMonth.
        return merchantId == null ? "" : merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getComplainState() {
        return complainState;
    }

    public void setComplainState(Integer complainState) {
        this.complainState = complainState;
    }

    public String getParkStartTime() {
        // Returned as the raw string with no parsing, so its format is whatever the source
        // supplied.
        return parkStartTime;
    }

    public void setParkStartTime(String parkStartTime) {
        this.parkStartTime = parkStartTime;
    }

    public String getParkPeriodTime() {
        return parkPeriodTime;
    }

    public void setParkPeriodTime(String parkPeriodTime) {
        this.parkPeriodTime = parkPeriodTime;
    }

    public String getParkingCode() {
        return parkingCode;
    }

    public void setParkingCode(String parkingCode) {
        this.parkingCode = parkingCode;
    }

    public String getParkingName() {
        return parkingName;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }

    public String getPayRuleDes() {
        return payRuleDes;
    }

    public void setPayRuleDes(String payRuleDes) {
        this.payRuleDes = payRuleDes;
    }

    public Integer getPlateColor() {
        return plateColor;
    }

    public void setPlateColor(Integer plateColor) {
        this.plateColor = plateColor;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public Integer getShouldPayLeft() {
        // May be null, because unlike the string getters above, no default is applied here.
        return shouldPayLeft;
    }

    public void setShouldPayLeft(Integer shouldPayLeft) {
        this.shouldPayLeft = shouldPayLeft;
    }

    public Integer getShouldPayTotal() {
        return shouldPayTotal;
    }

    public void setShouldPayTotal(Integer shouldPayTotal) {
        this.shouldPayTotal = shouldPayTotal;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public Integer getBusiType() {
        return busiType;
    }

    public void setBusiType(Integer busiType) {
        this.busiType = busiType;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getParkingAddr() {
        return parkingAddr;
    }

    public void setParkingAddr(String parkingAddr) {
        this.parkingAddr = parkingAddr;
    }

    public String getParkEndTime() {
        return parkEndTime;
    }

    public void setParkEndTime(String parkEndTime) {
        this.parkEndTime = parkEndTime;
    }

    public String getStopPicture() {
        return stopPicture;
    }

    public void setStopPicture(String stopPicture) {
        this.stopPicture = stopPicture;
    }

    public Integer getIsFinished() {
        return isFinished;
    }

    public void setIsFinished(Integer isFinished) {
        this.isFinished = isFinished;
    }

    public Integer getParkId() {
        return parkId;
    }

    public void setParkId(Integer parkId) {
        this.parkId = parkId;
    }

    public String getBerthNo() {
        return berthNo;
    }

    public void setBerthNo(String berthNo) {
        this.berthNo = berthNo;
    }

    public List<BillPayRecordInfo> getPayRecords() {
        return payRecords;
    }

    public void setPayRecords(List<BillPayRecordInfo> payRecords) {
        this.payRecords = payRecords;
    }

    public Integer getParkingType() {
        return parkingType;
    }

    public void setParkingType(Integer parkingType) {
        this.parkingType = parkingType;
    }

    public Integer getAgvParkState() {
        return agvParkState;
    }

    public void setAgvParkState(Integer agvParkState) {
        this.agvParkState = agvParkState;
    }

    public Integer getIsSupportPayment() {
        return isSupportPayment;
    }

    public void setIsSupportPayment(Integer isSupportPayment) {
        this.isSupportPayment = isSupportPayment;
    }

    public Coupon getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(Coupon couponInfo) {
        this.couponInfo = couponInfo;
    }

    public Integer getDiscount() {
        return discount;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    public Integer getCouponState() {
        return couponState;
    }

    public void setCouponState(Integer couponState) {
        this.couponState = couponState;
    }

    public String getGroupIdStr() {
        // Null falls back to an empty string, like getBargainMonth and getMerchantId, so setting
        // null still reads back as "".
        return groupIdStr == null ? "" : groupIdStr;
    }

    public void setGroupIdStr(String groupIdStr) {
        this.groupIdStr = groupIdStr;
    }

    public Integer getLingerDuration() {
        // Holds the value that arrived under delayTime, or null when that key was absent.
        return lingerDuration;
    }

    public void setLingerDuration(Integer lingerDuration) {
        this.lingerDuration = lingerDuration;
    }

    public Integer getPreCharge() {
        // Returns the value read from the precharge key, or null.
        return preCharge;
    }

    public void setPreCharge(Integer preCharge) {
        this.preCharge = preCharge;
    }
}
