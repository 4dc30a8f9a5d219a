/*
 * Groups the available parking packages into two lists, one for berths without a lock and one for
 * berths with a lock, plus a total booking capacity.
 */
package com.cloud.api.bean;

import java.util.ArrayList;

public class BagPackageInfo {
    // bookingBerthType 普通车位套餐
    private ArrayList<BasePackage> generalBerth; // 	行频停车套餐列表（无锁车位套餐）
    // bookingBerthType 带锁车位套餐
    private ArrayList<BasePackage> withLockBerth; //   行频停车套餐列表（锁车位套餐）

    private Integer capacity;  // 可支持总预约量

    public ArrayList<BasePackage> getGeneralBerth() {
        // As in the lock-list getter, a null list is replaced by a new empty ArrayList on each
        // call. Callers never get null, but changes made to that list are not kept.
        return generalBerth == null? new ArrayList<BasePackage>():generalBerth;
    }

    public void setGeneralBerth(ArrayList<BasePackage> generalBerth) {
        this.generalBerth = generalBerth;
    }

    public ArrayList<BasePackage> getWithLockBerth() {
        return withLockBerth == null? new ArrayList<BasePackage>():withLockBerth;
    }

    public void setWithLockBerth(ArrayList<BasePackage> withLockBerth) {
        this.withLockBerth = withLockBerth;
    }

    public Integer getCapacity() {
        return capacity;
    }

    public void setCapacity(Integer capacity) {
        this.capacity = capacity;
    }
}
