package com.bralatix.JavaBean.game;

/**
 * Material quantity change to apply locally: material id and the amount added.
 */
public class GameMaterialSyncData {
    private int materialId;
    private int materialCount;

    public GameMaterialSyncData(int materialId, int materialCount) {
        this.materialId = materialId;
        this.materialCount = materialCount;
    }

    public int getMaterialId() {
        return materialId;
    }

    public int getMaterialCount() {
        return materialCount;
    }
}
