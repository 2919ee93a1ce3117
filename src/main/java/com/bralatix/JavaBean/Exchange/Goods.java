package com.bralatix.JavaBean.Exchange;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Goods: one item of the server JSON (field names as in the JSON).
 */
public class Goods implements Serializable {
    private String avatar;
    private String carType;
    private String cover;
    private String description;
    private int exchangeItemCategoryId;
    private String exchangeItemId;
    private int isPublishOwner;
    private String itemName;
    private String openAddress;
    private ArrayList<String> pictureList;
    private int price;
    private int sex;
    private int stock;
    private int type;
    private int userLevel;
    private String userName;
    private String userId;
    private int userType;

    public String getAvatar() {
        return avatar;
    }

    public String getCarType() {
        return carType;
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

    public int getExchangeItemCategoryId() {
        return exchangeItemCategoryId;
    }

    public String getExchangeItemId() {
        return exchangeItemId;
    }

    public void setExchangeItemId(String exchangeItemId) {
        this.exchangeItemId = exchangeItemId;
    }

    public int getIsPublishOwner() {
        return isPublishOwner;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getOpenAddress() {
        return openAddress;
    }

    public ArrayList<String> getPictureList() {
        return pictureList;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getSex() {
        return sex;
    }

    public int getStock() {
        return stock;
    }

    public int getType() {
        return type;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserType() {
        return userType;
    }
}
