package com.bralatix.JavaBean.game;

/**
 * Blood (material cost) of a monster (greenDAO entity, table GAME_BLOOD_DATA), owned by monsterId.
 */
public class GameBloodData {

    private Long id;
    private long monsterId;
    private int materialId;
    private String materialName;
    private int quantity;

    public GameBloodData() {
    }

    public GameBloodData(Long id, long monsterId, int materialId, String materialName, int quantity) {
        this.id = id;
        this.monsterId = monsterId;
        this.materialId = materialId;
        this.materialName = materialName;
        this.quantity = quantity;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getMonsterId() {
        return monsterId;
    }

    public void setMonsterId(long monsterId) {
        this.monsterId = monsterId;
    }

    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

}
