/*
 * Carries a lock's beneficiary sharing details: a share limit, an end-of-validity date and the
 * list of beneficiaries.
 */
package com.cloud.api.bean;

import java.util.List;

public class HikLockBeneficiaryShareInfo {

    /**
     * list : []
     * shareLimit : 2
     */

    private Integer shareLimit;
    private String endValidDate; // 有效日期
    private List<HikLockBeneficiary> list;

    public List<HikLockBeneficiary> getList() {
        // The list is returned as stored, so it is null when never set. This differs from the
        // sibling list getters that substitute an empty list.
        return list;
    }

    public void setList(List<HikLockBeneficiary> list) {
        this.list = list;
    }

    public String getEndValidDate() {
        return endValidDate;
    }

    public void setEndValidDate(String endValidDate) {
        this.endValidDate = endValidDate;
    }

    public Integer getShareLimit() {
        return shareLimit;
    }

    public void setShareLimit(Integer shareLimit) {
        this.shareLimit = shareLimit;
    }
}
