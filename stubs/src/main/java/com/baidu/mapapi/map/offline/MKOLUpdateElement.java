// Stand-in for the Baidu Map SDK: MKOLUpdateElement, the download state of one offline city.
package com.baidu.mapapi.map.offline;

public class MKOLUpdateElement {
    public int cityID;
    public String cityName;
    public int ratio;
    public int status;
    public boolean update;
    public int serversize;
    public int size;
}
