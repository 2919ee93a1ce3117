package com.bralatix.JavaBean.Exchange;

import java.util.ArrayList;

/**
 * GoodsList: one item of the server JSON (field names as in the JSON).
 */
public class GoodsList {
    private ArrayList<Goods> data;

    public ArrayList<Goods> getData() {
        return data;
    }
}
