package com.bralatix.JavaBean.game;

/**
 * LandAwardInfoBean: one item of the server JSON (field names as in the JSON).
 */
public class LandAwardInfoBean {
    private int materialId;
    private String materialImage;
    private String materialName;
    private int quantity;

    public int getMaterialId() {
        return materialId;
    }

    public String getMaterialImage() {
        return materialImage;
    }

    public String getMaterialName() {
        return materialName;
    }

    public int getQuantity() {
        return quantity;
    }
}
