/*
 * Serializable plate record: id, number, color code and color name, a default flag and a deduction
 * state, each with a plain getter and setter.
 */
package com.cloud.api.bean;

import java.io.Serializable;

public class PlateInfo implements Serializable {
    private Integer plateId;
    private String plateNo;
    /**
     * plateColor (Integer) and colorName (String) are set separately, and nothing keeps the name
     * in step with the code.
     */
    private Integer plateColor;
    private String colorName;
    /**
     * An Integer, not a boolean, and it may be null. Unlike UserInfo.isSetPassword, there is no
     * boolean helper for it here.
     */
    private Integer isDefault;
    private Integer plateDeductionState;

    public Integer getPlateId() {
        return plateId;
    }

    public void setPlateId(Integer plateId) {
        this.plateId = plateId;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public Integer getPlateColor() {
        return plateColor;
    }

    public void setPlateColor(Integer plateColor) {
        this.plateColor = plateColor;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public Integer getPlateDeductionState() {
        return plateDeductionState;
    }

    public void setPlateDeductionState(Integer plateDeductionState) {
        this.plateDeductionState = plateDeductionState;
    }
}
