/*
 * Serializable pair of an Integer result and an action string, with plain accessors; neither is
 * checked.
 */
package com.cloud.api.bean;

import java.io.Serializable;

public class ParkInResult implements Serializable {
    /**
     * Boxed, so an unset result is null.
     */
    private Integer result;
    private String action;

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
