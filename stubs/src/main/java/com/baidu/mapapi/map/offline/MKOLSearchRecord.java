// Stand-in for the Baidu Map SDK: MKOLSearchRecord, one city (or province with childCities) of the catalogue.
package com.baidu.mapapi.map.offline;

import java.util.ArrayList;

public class MKOLSearchRecord {
    public int cityID;
    public String cityName;
    public int cityType;
    public ArrayList<MKOLSearchRecord> childCities;
    public long dataSize;
}
