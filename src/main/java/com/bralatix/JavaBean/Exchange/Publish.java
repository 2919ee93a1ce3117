package com.bralatix.JavaBean.Exchange;

/**
 * Publish: one item of the server JSON (field names as in the JSON).
 */
public class Publish {
    private String carType;
    private String cover;
    private String description;
    private int exchangeCount;
    private String exchangeItemId;
    private String itemName;
    private String lightId;
    private Integer price;

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getExchangeCount() {
        return exchangeCount;
    }

    public String getExchangeItemId() {
        return exchangeItemId;
    }

    public void setExchangeItemId(String exchangeItemId) {
        this.exchangeItemId = exchangeItemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getLightId() {
        return lightId;
    }

    public void setLightId(String lightId) {
        this.lightId = lightId;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }
}
