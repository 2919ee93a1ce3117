/*
 * Handles the server's reply to an upload and deletes the local file at the given path once the
 * reply's code equals the success code, so the file is removed only after the server has accepted
 * it.
 */
package com.bralatix.fragment;

import java.io.File;

import com.squareup.okhttp.Request;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class UploadCallback extends JsonResponseCallback {
    private String filePath;

    UploadCallback(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public final void onError(Request request, Exception exception) {

    }

    @Override
    public final void onSuccess(JSONObject jsonObject) {
        try {
            String code = jsonObject.getString("code");
            String message = jsonObject.getString("message");
            new StringBuilder().append(message).append("uploadsuccess");
            // Any other code, an error callback, or a reply without code or message leaves the
            // file in place.
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                File file = new File(filePath);
                if (file.exists())
                    file.delete();
            }
        } catch (Exception e) {
        }
    }
}
