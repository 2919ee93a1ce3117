package com.bralatix.JavaBean.game;

import java.util.ArrayList;
import java.util.List;

/**
 * The lands around a point (socket infoType 220003 and the land list reply).
 */
public class GameUserLandList {
    public List<GameSocketUserLandData> data = new ArrayList<>();

    public List<GameSocketUserLandData> getData() {
        return data;
    }

    public void setData(List<GameSocketUserLandData> data) {
        this.data = data;
    }
}
