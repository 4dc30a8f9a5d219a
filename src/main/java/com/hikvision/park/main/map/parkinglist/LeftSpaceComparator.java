/*
 * Orders parking entries by free space count, largest first, because the arguments are swapped:
 * with 8 and 3 free, 3.compareTo(8) is negative, so the entry with 8 comes first.
 */
package com.hikvision.park.main.map.parkinglist;

import com.cloud.api.bean.ParkingInfo;

import java.util.Comparator;

public class LeftSpaceComparator implements Comparator<ParkingInfo> {

    @Override
    public int compare(ParkingInfo o1, ParkingInfo o2) {
        return compareByLeftSpace(o1, o2);
    }

    public int compareByLeftSpace(ParkingInfo p1, ParkingInfo p2) {
        return p2.getLeftParkingSpaceNum().compareTo(p1.getLeftParkingSpaceNum());
    }
}
