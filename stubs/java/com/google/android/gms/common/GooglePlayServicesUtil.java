// Stand-in for Google Play services base (com.google.android.gms.common.GooglePlayServicesUtil): the maps and
// location stand-ins are part of this app, so the services are available.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public final class GooglePlayServicesUtil {
    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    public static boolean isUserRecoverableError(int errorCode) {
        return errorCode == ConnectionResult.SERVICE_MISSING || errorCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
                || errorCode == ConnectionResult.SERVICE_DISABLED || errorCode == ConnectionResult.SERVICE_INVALID;
    }

    /** A dialog naming the error; null for SUCCESS, which needs none. */
    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        if (errorCode == ConnectionResult.SUCCESS) {
            return null;
        }
        return new AlertDialog.Builder(activity).setMessage("Google Play services error " + errorCode)
                .setPositiveButton(android.R.string.ok, null).create();
    }
}
