/*
 * Orders parking entries by ascending distance, so the nearest comes first. Both distances must be
 * non-null, since compareTo is called on them.
 */
package com.hikvision.park.main.map.parkinglist;

import com.cloud.api.bean.ParkingInfo;

import java.util.Comparator;

public class DistanceComparator implements Comparator<ParkingInfo> {

    @Override
    public int compare(ParkingInfo o1, ParkingInfo o2) {
        return compareByDistance(o1, o2);
    }

    public int compareByDistance(ParkingInfo p1, ParkingInfo p2) {
        return p1.getDistance().compareTo(p2.getDistance());
    }
}
