package com.bralatix.JavaBean.game;

/**
 * Material produced or awarded, as shown in the production list.
 */
public class ProductionInfoBean {
    private String image;
    private int materialId;
    private String materialName;
    private int quantity;

    public ProductionInfoBean(String materialName, int quantity, String image, int materialId) {
        this.materialName = materialName;
        this.quantity = quantity;
        this.image = image;
        this.materialId = materialId;
    }

    public String getImage() {
        return image;
    }

    public int getMaterialId() {
        return materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public int getQuantity() {
        return quantity;
    }
}
