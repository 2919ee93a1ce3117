package com.bralatix.JavaBean.game;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of GET_BUILDING_CATEGORY.
 */
public class GameBuildingData {
    private String code;
    private String message;
    private DataBean data = new DataBean();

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<BuildingCategoryBean> buildingCategory = new ArrayList<>();

        public List<BuildingCategoryBean> getBuildingCategory() {
            return buildingCategory;
        }

        public void setBuildingCategory(List<BuildingCategoryBean> buildingCategory) {
            this.buildingCategory = buildingCategory;
        }

        public static class BuildingCategoryBean {
            private int buildingCategoryId;
            private String categoryName;
            private String cateImage;
            private String description;
            private int price;
            private int income;

            public int getBuildingCategoryId() {
                return buildingCategoryId;
            }

            public void setBuildingCategoryId(int buildingCategoryId) {
                this.buildingCategoryId = buildingCategoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public String getCateImage() {
                return cateImage;
            }

            public void setCateImage(String cateImage) {
                this.cateImage = cateImage;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getIncome() {
                return income;
            }

            public void setIncome(int income) {
                this.income = income;
            }
        }
    }
}
