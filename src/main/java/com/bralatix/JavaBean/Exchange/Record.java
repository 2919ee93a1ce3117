package com.bralatix.JavaBean.Exchange;

/**
 * Record: one item of the server JSON (field names as in the JSON).
 */
public class Record {
    private String address;
    private String area;
    private String city;
    private String cover;
    private int dispatchStatus;
    private String expressCompany;
    private String expressNumber;
    private String itemName;
    private String parseTime;
    private String phone;
    private int price;
    private String province;
    private String recipient;
    private String remark;
    private int type;

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getCover() {
        return cover;
    }

    public int getDispatchStatus() {
        return dispatchStatus;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public String getItemName() {
        return itemName;
    }

    public String getParseTime() {
        return parseTime;
    }

    public String getPhone() {
        return phone;
    }

    public int getPrice() {
        return price;
    }

    public String getProvince() {
        return province;
    }

    public String getRecipient() {
        return recipient;
    }

    public String getRemark() {
        return remark;
    }

    public int getType() {
        return type;
    }
}
