package com.bralatix.JavaBean.Exchange;

import java.util.ArrayList;

/**
 * RecordList: one item of the server JSON (field names as in the JSON).
 */
public class RecordList {
    private ArrayList<Record> data;

    public ArrayList<Record> getData() {
        return data;
    }
}
