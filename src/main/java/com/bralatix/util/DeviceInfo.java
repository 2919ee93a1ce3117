package com.bralatix.util;

import android.provider.Settings;

/**
 * The device id sent with logins and tokens: the system's ANDROID_ID.
 */
public final class DeviceInfo {
    public DeviceInfo() {
    }

    public static String getDeviceId() {
        String id = Settings.Secure.getString(MyApplicationLike.getInstance().getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
