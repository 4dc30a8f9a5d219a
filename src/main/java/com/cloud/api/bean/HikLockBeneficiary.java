/*
 * Serializable pair of an Integer beneficiary id and a name string, with plain accessors.
 */
package com.cloud.api.bean;

import java.io.Serializable;

public class HikLockBeneficiary implements Serializable {
    /**
     * Boxed, so an unset id is null rather than 0.
     */
    private Integer beneficiaryId;
    private String beneficiaryName;

    public Integer getBeneficiaryId() {
        return beneficiaryId;
    }

    public void setBeneficiaryId(Integer beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }
}
