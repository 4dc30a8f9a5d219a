/*
 * Serializable user profile: id, name, phone, password fields, user type, avatar URL, birthday,
 * gender, tags, a nested plate, balance and a rename flag. Accessors store and return fields
 * unchanged. isSetPassword is the one derived value, reading the hasSetPassword Integer as a
 * boolean.
 */
package com.cloud.api.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private Long userId;
    private String userName;
    private String phone;
    private String password;
    /**
     * A primitive int, so an unset value reads as 0 rather than null, unlike the boxed fields
     * around it.
     */
    private int passwordType;
    private Integer userType;
    private Integer hasSetPassword;
    private String avatarUrl;
    private String birthday;
    private Integer gender;
    /**
     * A single String, and nothing here splits it into separate tags.
     */
    private String tags;
    /**
     * getPlateInfo returns the nested PlateInfo itself, so changes made through it show in this
     * profile.
     */
    private PlateInfo plateInfo;
    /**
     * Boxed and may be null, so unboxing it for display or arithmetic needs a null check.
     */
    private Integer balance;
    private Integer isRenameAllowed;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getPasswordType() {
        return passwordType;
    }

    public void setPasswordType(int passwordType) {
        this.passwordType = passwordType;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    /** 1 = the account has a password. */
    public boolean isSetPassword() {
        // The null check comes first so an unset flag gives false instead of a
        // NullPointerException. Any value other than 1, such as 0 or 2, also gives false.
        return hasSetPassword != null && hasSetPassword == 1;
    }

    public Integer getHasSetPassword() {
        return hasSetPassword;
    }

    public void setHasSetPassword(Integer hasSetPassword) {
        this.hasSetPassword = hasSetPassword;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public PlateInfo getPlateInfo() {
        return plateInfo;
    }

    public void setPlateInfo(PlateInfo plateInfo) {
        this.plateInfo = plateInfo;
    }

    public Integer getBalance() {
        return balance;
    }

    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    public Integer getIsRenameAllowed() {
        return isRenameAllowed;
    }

    public void setIsRenameAllowed(Integer isRenameAllowed) {
        this.isRenameAllowed = isRenameAllowed;
    }
}
