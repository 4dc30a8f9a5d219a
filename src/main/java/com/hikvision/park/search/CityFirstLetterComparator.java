/*
 * Orders CityInfo objects by the first-letter string stored on them, using String.compareTo, so
 * "A" sorts before "B".
 */
package com.hikvision.park.search;

import com.cloud.api.bean.CityInfo;

import java.util.Comparator;

class CityFirstLetterComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        // Both arguments are cast, so only lists of CityInfo may be sorted with it.
        return compareByLetter((CityInfo) lhs, (CityInfo) rhs);
    }

    public int compareByLetter(CityInfo cityInfo1, CityInfo cityInfo2) {
        String firstLetter1 = cityInfo1.getFirstLetter();
        String firstLetter2 = cityInfo2.getFirstLetter();
        return firstLetter1.compareTo(firstLetter2);
    }
}
