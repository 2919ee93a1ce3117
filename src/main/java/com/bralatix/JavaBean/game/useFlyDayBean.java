package com.bralatix.JavaBean.game;

/**
 * Reply of USE_MATERIAL.
 */
public class useFlyDayBean {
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
        private int quantity;
        private int elementMax;

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getElementMax() {
            return elementMax;
        }

        public void setElementMax(int elementMax) {
            this.elementMax = elementMax;
        }
    }
}
