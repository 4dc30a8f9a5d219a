/*
 * Serializable pair of a nullable Integer state and a String explanation, with plain accessors.
 */
package com.cloud.api.bean;

import java.io.Serializable;

public class AutoDeductionState implements Serializable {
    /**
     * Null until set, so callers comparing it with an int must check for null first.
     */
    private Integer deductionState;
    private String explain;

    public Integer getDeductionState() {
        return deductionState;
    }

    public void setDeductionState(Integer deductionState) {
        this.deductionState = deductionState;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }
}
