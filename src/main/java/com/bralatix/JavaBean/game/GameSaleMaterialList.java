/*
 * Wraps a list of GameMaterialData for sale, starting as an empty list.
 */
package com.bralatix.JavaBean.game;

import java.util.ArrayList;

/**
 * 可出售材料列表数据
 */
public class GameSaleMaterialList {
    public ArrayList<GameMaterialData> data = new ArrayList<>();
}
