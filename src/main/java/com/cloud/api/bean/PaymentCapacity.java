/*
 * Serializable holder for one capacity value kept as a String rather than a number, with plain
 * accessors.
 */
package com.cloud.api.bean;

import java.io.Serializable;

public class PaymentCapacity implements Serializable {
    private String capacity;

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }
}
