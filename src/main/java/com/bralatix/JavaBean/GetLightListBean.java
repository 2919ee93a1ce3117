/*
 * Groups light effects into three lists: diy and official hold Data entries with an ID and name,
 * and buy holds Exchange entries. Both entry types carry isSelect and isHas flags that start
 * false.
 */
package com.bralatix.JavaBean;

import java.util.ArrayList;

public class GetLightListBean {
    public ArrayList<Data> diy = new ArrayList<>();
    public ArrayList<Data> official = new ArrayList<>();

    public ArrayList<Exchange> buy = new ArrayList<>();

    /**
     * Non-static inner class, so each Exchange needs an enclosing GetLightListBean instance to
     * exist.
     */
    public class Exchange {

        public boolean isSelect = false;

        public boolean isHas = false;

        private String exchangeHistoryId;
        private String itemName;

        public String getExchangeHistoryId() {
            return exchangeHistoryId;
        }

        public void setExchangeHistoryId(String exchangeHistoryId) {
            this.exchangeHistoryId = exchangeHistoryId;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

    }

    @Override
    public String toString() {
        return "GetLightListBean{" +
                "diy=" + diy +
                ", official=" + official +
                '}';
    }

    /**
     * Static nested class, so Data entries can be created without a GetLightListBean, for example
     * new GetLightListBean.Data(id, name).
     */
    public static class Data {

        public boolean isSelect = false;
        public boolean isHas = false;

        public Data(String lightId, String lightName) {
            this.lightId = lightId;
            this.lightName = lightName;
        }

        public String lightId;
        public String lightName;


        @Override
        public String toString() {
            return "Data{" +
                    "lightId='" + lightId + '\'' +
                    ", lightName='" + lightName + '\'' +
                    '}';
        }
    }

}
