/*
 * Applies a choice from the city popup and persists it in the activity's preferences under
 * CityCode and City. Index 0 is the global scope: it stores an empty code and clears the city
 * filter. Any other index i takes cities[i-1] and sets its code, its name and the right-hand
 * button text. After either choice the route list is reloaded from page 1.
 */
package com.bralatix.Recordroute;

import android.content.SharedPreferences;

import com.bralatix.JavaBean.recordroute.RouteCity;
import com.bralatix.Widget.SelectPopupWindow.SelectPopupWindow;

/**
 * 城市列表选中监听
 */
final class CitySelectListener implements SelectPopupWindow.ItemSelectListener {
    private RoutesActivity activity;

    CitySelectListener(RoutesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int index) {
        // The popup has one extra leading entry, so indices 0 to cities.size() are accepted; with
        // 3 cities, for example, 0 to 3 pass and 4 is ignored.
        if (index < activity.cities.size() + 1) {
            // 全球city编码为""
            if (index == 0) {
                activity.cityCode = "";
                activity.clearCityFilter();
                SharedPreferences.Editor editor = activity.preferences.edit();
                editor.putString("CityCode", "");
                editor.putString("City", "");
                editor.commit();
            }
            else {
                RouteCity city = activity.cities.get(index - 1);
                activity.cityCode = city.getCode();
                activity.cityName = city.getCity();
                activity.setCustomTextButtonRight(activity.cityName);
                SharedPreferences.Editor editor = activity.preferences.edit();
                editor.putString("CityCode", city.getCode());
                editor.putString("City", city.getCity());
                editor.commit();
            }
            // Paging restarts at the first page before the reload, so the new city choice applies
            // from page 1.
            activity.pageIndex = 1;
            activity.loadRoutes();
        }
    }
}
