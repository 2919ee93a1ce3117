package com.bralatix.util;

import com.c.a.ab;
import com.bralatix.util.callback.JsonResponseCallback;

import org.json.JSONObject;

/**
 * 空接口回调，可用于忽略接口返回的结果
 */
final class EmptyCallback extends JsonResponseCallback {
    @Override
    public void onSuccess(JSONObject response) {
        try {
            String code = response.getString("code");
            String message = response.getString("message");
            if (code.contains("")) {
                response.toString();
            } else if (code.contains("")) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(ab ex, Exception httpException) {

    }
}
