/*
 * Orders city models by their content string with String.compareTo, which is UTF-16 code unit
 * order of the upper-cased pinyin initials; a null content throws.
 */
package com.hikvision.park.setting.offlinemap.citylist;

import com.hikvision.park.common.model.BindableModel;

import java.util.Comparator;

class CityNameComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return compareByName((BindableModel) o1, (BindableModel) o2);
    }

    public int compareByName(BindableModel one, BindableModel two) {
        return one.getContent().compareTo(two.getContent());
    }
}
