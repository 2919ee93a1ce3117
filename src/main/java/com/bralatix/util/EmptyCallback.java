/*
 * Response handler that reads the code and message fields of a JSON reply and otherwise ignores
 * it; CrashHandler uses it for the crash report.
 */
package com.bralatix.util;

import com.squareup.okhttp.Request;
import com.bralatix.util.http.JsonResponseCallback;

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
            // A reply missing code or message throws here, and the exception is only printed.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request ex, Exception httpException) {

    }
}
