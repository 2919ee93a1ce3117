package com.bralatix.HttpConnect;

/**
 * JSONListTest: one item of the server JSON (field names as in the JSON).
 */
public class JSONListTest {
    private String pageSize;

    public String getPageSize() {
        return pageSize;
    }
}
