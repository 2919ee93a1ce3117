/*
 * Receives the country lookup reply as raw text and sets the app's China flag from it. A success
 * reply that names any country other than 中国, or any network error, clears isInChina and starts
 * the load task. A success reply naming 中国, or a reply without the success code, starts nothing
 * here.
 */
package com.bralatix.login;

import com.bralatix.JavaBean.Car.GetCountryData;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.AppConstants;
import com.bralatix.util.MyApplicationLike;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.StringCallback;

final class CountryCheckCallback extends StringCallback {

    private LoadActivity activity;

    CountryCheckCallback(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        String getCountry;
        String temp = (String) response;
        // The success code is matched anywhere in the raw text before the JSON is parsed with the
        // activity's Gson.
        if (temp.contains(AppConstants.SUCCESS_CODE)) {
            GetCountryData countryData;
            countryData = activity.gson.fromJson(temp, GetCountryData.class);
            getCountry = countryData.getData().getCountry();
            if (!"中国".equals(getCountry)) {
                MyApplicationLike.getInstance().isInChina = false;
                LoadActivity.startLoadTask();
            }
        }
    }

    @Override
    public final void onError(Request request, Exception e) {
        ToastUtil.showToast(activity, R.string.network_connetction_close);
        // On failure isNetFail is also set, so code that reads it later sees the failed lookup.
        MyApplicationLike.getInstance().isInChina = false;
        MyApplicationLike.getInstance().isNetFail = true;
        LoadActivity.startLoadTask();
    }
}
