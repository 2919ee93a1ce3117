package com.bralatix.JavaBean.game;

/**
 * Award of a monster (greenDAO entity, table GAME_AWARD_DATA): material id and quantity range, owned by monsterId.
 */
public class GameAwardData {

    private Long id;
    private long monsterId;
    private int materialId;
    private int minQuantity;
    private int maxQuantity;

    public GameAwardData() {
    }

    public GameAwardData(Long id, long monsterId, int materialId, int minQuantity, int maxQuantity) {
        this.id = id;
        this.monsterId = monsterId;
        this.materialId = materialId;
        this.minQuantity = minQuantity;
        this.maxQuantity = maxQuantity;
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

    public int getMinQuantity() {
        return minQuantity;
    }

    public void setMinQuantity(int minQuantity) {
        this.minQuantity = minQuantity;
    }

    public int getMaxQuantity() {
        return maxQuantity;
    }

    public void setMaxQuantity(int maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

}
