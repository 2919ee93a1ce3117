package com.bralatix.JavaBean.game;

import java.util.List;

/**
 * GameGetCampOld: one item of the server JSON (field names as in the JSON).
 */
public class GameGetCampOld {
    private List<GameCampOldBean> data;

    public List<GameCampOldBean> getData() {
        return data;
    }
}
