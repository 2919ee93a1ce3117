// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.offline.MKOfflineMap): offline city maps. No map data can
// be downloaded here, so no city has an update record.
package com.baidu.mapapi.map.offline;

import java.util.HashMap;
import java.util.Map;

public class MKOfflineMap {
    public static final int TYPE_DOWNLOAD_UPDATE = 0;
    public static final int TYPE_VER_UPDATE = 4;
    public static final int TYPE_NEW_OFFLINE = 6;

    private final Map<Integer, MKOLUpdateElement> downloaded = new HashMap<>();

    public MKOLUpdateElement getUpdateInfo(int cityId) {
        return downloaded.get(cityId);
    }
}
