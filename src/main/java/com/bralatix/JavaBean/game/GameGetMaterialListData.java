package com.bralatix.JavaBean.game;

import java.util.ArrayList;

/**
 * GameGetMaterialListData: one item of the server JSON (field names as in the JSON).
 */
public class GameGetMaterialListData {
    private ArrayList<GameMaterialData> data;

    public ArrayList<GameMaterialData> getData() {
        return data;
    }

    public void setData(ArrayList<GameMaterialData> data) {
        this.data = data;
    }
}
