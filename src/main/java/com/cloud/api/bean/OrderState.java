/*
 * Serializable pair of a nullable Integer state and an explanation string, with plain accessors.
 */
package com.cloud.api.bean;

import java.io.Serializable;

public class OrderState implements Serializable {
    /**
     * Null until set, so check it before unboxing to an int.
     */
    private Integer orderState;
    private String explain;

    public Integer getOrderState() {
        return orderState;
    }

    public void setOrderState(Integer orderState) {
        this.orderState = orderState;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }
}
