package com.bralatix.JavaBean.game;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of GET_BASE_UPDATE: the base levels and what each upgrade costs.
 */
public class GameGetUpgradeLand {
    private String code;
    private String message;
    private List<DataBean> data = new ArrayList<>();

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int landCategoryAttributeId;
        private String attributeName;
        private String flag;
        private int quantity;
        private int levelNumber;
        private int materialAmount;
        private boolean isChoose;

        public int getLandCategoryAttributeId() {
            return landCategoryAttributeId;
        }

        public void setLandCategoryAttributeId(int landCategoryAttributeId) {
            this.landCategoryAttributeId = landCategoryAttributeId;
        }

        public String getAttributeName() {
            return attributeName;
        }

        public void setAttributeName(String attributeName) {
            this.attributeName = attributeName;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getLevelNumber() {
            return levelNumber;
        }

        public void setLevelNumber(int levelNumber) {
            this.levelNumber = levelNumber;
        }

        public int getMaterialAmount() {
            return materialAmount;
        }

        public void setMaterialAmount(int materialAmount) {
            this.materialAmount = materialAmount;
        }

        public boolean getIsChoose() {
            return isChoose;
        }

        public void setIsChoose(boolean isChoose) {
            this.isChoose = isChoose;
        }
    }
}
