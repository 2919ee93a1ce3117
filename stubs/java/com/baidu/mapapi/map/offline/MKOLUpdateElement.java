// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.offline.MKOLUpdateElement): state of one offline city map.
package com.baidu.mapapi.map.offline;

public class MKOLUpdateElement {
    public int cityID;
    public String cityName;
    public int ratio;
}
