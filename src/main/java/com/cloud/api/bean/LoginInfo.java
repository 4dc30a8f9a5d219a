/*
 * Serializable login reply holding two token strings and a nested UserInfo.
 */
package com.cloud.api.bean;

import java.io.Serializable;

public class LoginInfo implements Serializable {
    private String token;
    private String ezToken;
    /**
     * getUserInfo returns the stored UserInfo itself, not a copy, so edits through it change the
     * object held here.
     */
    private UserInfo userInfo;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEzToken() {
        return ezToken;
    }

    public void setEzToken(String ezToken) {
        this.ezToken = ezToken;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
