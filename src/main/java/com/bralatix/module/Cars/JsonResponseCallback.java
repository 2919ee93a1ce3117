package com.bralatix.module.Cars;

import com.squareup.okhttp.Request;
import com.bralatix.util.LoadingDialogUtil;

import org.json.JSONObject;

/**
 * Reply of CarSettingFragment3's battery-type upload (updateCarInfo): closes the loading dialog
 * that the upload opened, whatever the answer.
 */
final class JsonResponseCallback extends com.bralatix.util.http.JsonResponseCallback {
    private CarSettingFragment3 fragment;

    JsonResponseCallback(CarSettingFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject response) {
        LoadingDialogUtil.hideLoading();
    }

    @Override
    public void onError(Request request, Exception e) {
        LoadingDialogUtil.hideLoading();
    }
}
