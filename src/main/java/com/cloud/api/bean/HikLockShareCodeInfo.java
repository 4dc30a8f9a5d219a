/*
 * Holds a lock's share code together with its QR code image value and the date until which the
 * code is valid. Each getter returns the raw, possibly null string.
 */
package com.cloud.api.bean;

public class HikLockShareCodeInfo {
    private String qrCode; //  	二维码图片
    private String shareCode; //:"EA103X98945689234"   // 分享码
    private String effectiveEndDate; //    分享码有效日期

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getShareCode() {
        return shareCode;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public String getEffectiveEndDate() {
        return effectiveEndDate;
    }

    public void setEffectiveEndDate(String effectiveEndDate) {
        this.effectiveEndDate = effectiveEndDate;
    }
}
