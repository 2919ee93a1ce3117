package com.bralatix.util;

import java.util.HashMap;

/**
 * Requests the user's car list; CarListCallback stores it and marks the host's carListLoaded.
 */
final class CarListRequest {
    private final BaseActivity2 activity;
    private final String url;

    CarListRequest(BaseActivity2 activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    void execute() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AppConstants.getToken());
        try {
            HttpUtil.postForm(url, params, new CarListCallback(activity));
        } catch (Exception e) {
            e.printStackTrace();
            activity.carListLoaded = true;
        }
    }
}
