/*
 * Describes one discount activity: its id, its name, the time it applies, the discount amount and
 * the months it covers. Every getter returns its field unchanged, so unset values read as null.
 */
package com.cloud.api.bean;

public class BargainInfo {
    private Integer bargainId;  //得物ID
    private String bargainName;  //优惠活动名称
    private String bargainDayTime;  //	活动时间
    /**
     * This is a boxed Integer with no unit stated in code, so callers must handle null before
     * using it in arithmetic.
     */
    private Integer bargainAmount;  //	可优惠价
    private String bargainMonth;  //	可优惠月份

    public String getBargainName() {
        return bargainName;
    }

    public void setBargainName(String bargainName) {
        this.bargainName = bargainName;
    }

    public Integer getBargainId() {
        return bargainId;
    }

    public void setBargainId(Integer bargainId) {
        this.bargainId = bargainId;
    }

    public String getBargainDayTime() {
        return bargainDayTime;
    }

    public void setBargainDayTime(String bargainDayTime) {
        this.bargainDayTime = bargainDayTime;
    }

    public Integer getBargainAmount() {
        return bargainAmount;
    }

    public void setBargainAmount(Integer bargainAmount) {
        this.bargainAmount = bargainAmount;
    }

    public String getBargainMonth() {
        return bargainMonth;
    }

    public void setBargainMonth(String bargainMonth) {
        this.bargainMonth = bargainMonth;
    }
}
