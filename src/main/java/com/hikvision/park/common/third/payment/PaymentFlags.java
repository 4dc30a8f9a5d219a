/*
 * Mutable holder for three display flags, enabled, visible and checked, plus a result code. The
 * flags are set together at construction and can then be changed one by one.
 */
package com.hikvision.park.common.third.payment;

public class PaymentFlags {

    private boolean enabled;
    private boolean visible;
    private boolean checked;

    /**
     * The constructor does not set this, so it reads 0 until setResultCode is called.
     */
    private int resultCode;

    public PaymentFlags(boolean enabled, boolean visible, boolean checked) {
        this.enabled = enabled;
        this.visible = visible;
        this.checked = checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
