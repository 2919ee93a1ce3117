package com.bralatix.JavaBean.game;

import java.util.ArrayList;

/**
 * A boss's remaining blood per element.
 */
public class GameSocketBossBloodData {
    public ArrayList<BloodData> data = new ArrayList<>();

    public ArrayList<BloodData> getData() {
        return data;
    }

    public void setData(ArrayList<BloodData> data) {
        this.data = data;
    }

    public static class BloodData {
        public int materialId;
        public int quantity;

        public int getMaterialId() {
            return materialId;
        }

        public void setMaterialId(int materialId) {
            this.materialId = materialId;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}
