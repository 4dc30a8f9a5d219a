/*
 * Carries app-wide settings as a serializable bean: the payment and deduction switches, the latest
 * privacy policy version, the plate colour options, an invoice validity span in minutes and a
 * bank-signing switch. The Integer flags are boxed, so each one reads as null when unset, and
 * callers compare them against 0 as the field comments describe.
 */
package com.cloud.api.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppConfigInfo implements Serializable {

    private Integer deductionEnable;  // 预约停车失败时是否允许扣款标志 0： 不允许 其他：允许
    private Integer balanceEnable;  // 是否允许余额支付 0： 不允许 其他：允许
    private Integer privacyVersion;  // 隐私政策最新版本号
    private List<PlateInfo> plateColorList; // 泊位车牌颜色
    private Integer invoiceValidity; // 有效发票值（min）
    private Integer ICBCEnable; // 自动续费签约中暂时只允许工行一家, 1：工行，0：其他

    public Integer getDeductionEnable() {
        return deductionEnable;
    }

    public void setDeductionEnable(Integer deductionEnable) {
        this.deductionEnable = deductionEnable;
    }

    public Integer getBalanceEnable() {
        return balanceEnable;
    }

    public void setBalanceEnable(Integer balanceEnable) {
        this.balanceEnable = balanceEnable;
    }

    public Integer getPrivacyVersion() {
        return privacyVersion;
    }

    public void setPrivacyVersion(Integer privacyVersion) {
        this.privacyVersion = privacyVersion;
    }

    public List<PlateInfo> getPlateColorList() {
        // A null list yields a fresh empty ArrayList on each call, so callers can iterate without
        // a null check. Adding to that returned list does not store it here.
        return plateColorList == null ? new ArrayList<PlateInfo>() :plateColorList;
    }

    public void setPlateColorList(List<PlateInfo> plateColorList) {
        this.plateColorList = plateColorList;
    }

    public Integer getInvoiceValidity() {
        return invoiceValidity;
    }

    public void setInvoiceValidity(Integer invoiceValidity) {
        this.invoiceValidity = invoiceValidity;
    }

    public Integer getICBCEnable() {
        return ICBCEnable;
    }

    public void setICBCEnable(Integer ICBCEnable) {
        this.ICBCEnable = ICBCEnable;
    }
}
