/*
 * Handles the JSON reply to a city-list request. On the success code it rebuilds the activity's
 * shared cities list from the data array, turning each element into a RouteCity with the
 * activity's Gson. The code E03000 opens the logout dialog, and any other code shows a short
 * list-failure toast.
 */
package com.bralatix.Recordroute;

import com.bralatix.util.http.JsonResponseCallback;

import android.widget.Toast;

import com.bralatix.JavaBean.recordroute.RouteCity;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LogoutHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 同城功能相关处理
 */
final class CityListCallback extends JsonResponseCallback {
    private RoutesActivity activity;

    CityListCallback(RoutesActivity activity) {
        this.activity = activity;
    }

    /**
     * Network failures are dropped, so the cities list keeps whatever it held before.
     */
    @Override
    public final void onError(com.squareup.okhttp.Request request, Exception excp) {
        // 加载失败
    }

    @Override
    public final void onSuccess(JSONObject response) {
        // 成功
        try {
            String code = response.getString("code");
            // getString throws when either key is absent, which sends control to the catch below
            // before the list is touched.
            String message = response.getString("message");
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                // The list is cleared before parsing, so a successful reply with an empty data
                // array leaves no cities, while replies with other codes keep the previous list.
                activity.cities.clear();
                JSONArray array = response.getJSONArray("data");
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        RouteCity mapCity = activity.gson.fromJson(jsonObject.toString(),RouteCity.class);
                        activity.cities.add(mapCity);
                    }
                }
            }
            else if (code.equals("E03000")) {
                LogoutHelper.showLogoutDialog(activity);
            }
            else {
                Toast.makeText(activity, R.string.src_getlistfail, Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception ex) {
            // Any JSON or Gson failure lands here and leaves the list as far as it got; for
            // example, a bad third element leaves only the first two cities.
            new StringBuilder("出错").append(ex);
        }
    }
}
