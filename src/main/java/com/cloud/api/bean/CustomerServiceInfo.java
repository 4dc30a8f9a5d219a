/*
 * Serializable holder for one phone string with a plain getter and setter; the value is not
 * checked.
 */
package com.cloud.api.bean;

import java.io.Serializable;

public class CustomerServiceInfo implements Serializable {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
