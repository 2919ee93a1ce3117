package com.bralatix.login;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Province and city codes by name, from the region table (assets/city.json) that CityPickerPopup shows.
 */
public final class RegionCodeUtil {

    private RegionCodeUtil() {
    }

    private static JSONObject findByName(JSONArray list, String name) throws Exception {
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            if (item.getString("name").equals(name)) {
                return item;
            }
        }
        return null;
    }

    private static JSONArray provinces(Context context) throws Exception {
        return new JSONObject(CityPickerPopup.loadCityJson(context)).getJSONArray("provinces");
    }

    /** The code of the province with this name, or null. */
    public static String getProvinceCode(Context context, String province) {
        try {
            JSONObject item = findByName(provinces(context), province);
            return item == null ? null : item.getString("code");
        } catch (Exception e) {
            return null;
        }
    }

    /** The code of the city with this name in the given province, or null. */
    public static String getCityCode(Context context, String province, String provinceCode, String city) {
        try {
            JSONArray provinces = provinces(context);
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject item = provinces.getJSONObject(i);
                if (item.getString("code").equals(provinceCode) && item.has("citys")) {
                    JSONObject cityItem = findByName(item.getJSONArray("citys"), city);
                    return cityItem == null ? null : cityItem.getString("code");
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
