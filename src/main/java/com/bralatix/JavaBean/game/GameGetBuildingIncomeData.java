package com.bralatix.JavaBean.game;

/**
 * GameGetBuildingIncomeData: one item of the server JSON (field names as in the JSON).
 */
public class GameGetBuildingIncomeData {
    private String code;

    public String getCode() {
        return code;
    }
}
