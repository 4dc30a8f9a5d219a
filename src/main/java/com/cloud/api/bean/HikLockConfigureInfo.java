/*
 * Holds a lock's sharing configuration: the share state code, the maximum number of shares and the
 * expiry date as text. All three getters return the raw field, so a missing share state reads as
 * null rather than as any of the codes -1 to 2.
 */
package com.cloud.api.bean;

public class HikLockConfigureInfo {
    private Integer shareState; //:1          // 分享状态 ： -1 不可以分享(锁在空闲状态)，0 未分享，1 已分享未领取，2 已领取
    private Integer shareLimit; //:2          // 分享限制数量
    private String endValidDate; //  :"2018-09-02 03:23:00"    // 过期时间

    public Integer getShareState() {
        return shareState;
    }

    public void setShareState(Integer shareState) {
        this.shareState = shareState;
    }

    public Integer getShareLimit() {
        return shareLimit;
    }

    public void setShareLimit(Integer shareLimit) {
        this.shareLimit = shareLimit;
    }

    public String getEndValidDate() {
        return endValidDate;
    }

    public void setEndValidDate(String endValidDate) {
        this.endValidDate = endValidDate;
    }
}
