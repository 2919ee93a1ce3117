package com.bralatix.JavaBean.game;

/**
 * Reply of GAME_BUY_MATERIAL.
 */
public class ShoppingBean {
    private String code;
    private String message;
    private DataBean data;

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
        private int materialAmount;
        private int coinAmount;

        public int getMaterialAmount() {
            return materialAmount;
        }

        public void setMaterialAmount(int materialAmount) {
            this.materialAmount = materialAmount;
        }

        public int getCoinAmount() {
            return coinAmount;
        }

        public void setCoinAmount(int coinAmount) {
            this.coinAmount = coinAmount;
        }
    }
}
