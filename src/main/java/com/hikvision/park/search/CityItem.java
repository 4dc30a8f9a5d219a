package com.hikvision.park.search;

import android.databinding.ObservableField;

/**
 * One row of the city list. Rows with the same first letter share a header id and so a sticky
 * header.
 */
public class CityItem {

    public ObservableField<String> cityName = new ObservableField<>("");
    public ObservableField<String> firstLetter = new ObservableField<>("");
    /**
     * The header binding reads the first letter under this name.
     */
    public ObservableField<String> letter = firstLetter;
    public ObservableField<Integer> headerId = new ObservableField<>(0);
}
