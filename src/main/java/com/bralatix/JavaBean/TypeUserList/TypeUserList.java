package com.bralatix.JavaBean.TypeUserList;

import java.util.ArrayList;

/**
 * TypeUserList: one item of the server JSON (field names as in the JSON).
 */
public class TypeUserList {
    private ArrayList<TypeUserData> data;

    public ArrayList<TypeUserData> getData() {
        return data;
    }
}
