/*
 * Carries busiType, parkId, lockCode and qrCode as a Serializable bean, with every getter
 * returning the stored value unchanged, so any of the four can be null.
 */
package com.cloud.api.bean;

import java.io.Serializable;

public class QRCodeResultBean implements Serializable {
    private Integer busiType, parkId;
    private String lockCode, qrCode;

    public Integer getBusiType() {
        return busiType;
    }

    public void setBusiType(Integer busiType) {
        this.busiType = busiType;
    }

    public Integer getParkId() {
        return parkId;
    }

    public void setParkId(Integer parkId) {
        this.parkId = parkId;
    }

    public String getLockCode() {
        return lockCode;
    }

    public void setLockCode(String lockCode) {
        this.lockCode = lockCode;
    }

    public String getQrCode() {
        // No parsing or validation of the code string happens here.
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
