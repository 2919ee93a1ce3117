/*
 * Shows short toasts through one shared Toast, so a new message replaces the text of the one
 * already on screen instead of queuing behind it.
 */
package com.bralatix.module.go.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtil {
    private static Toast toast;

    static {
        new Handler(Looper.getMainLooper());
        toast = null;
        new Object();
    }

    public static void showToast(final Context context, final String msg) {
        if (toast == null) {
            // The toast made here keeps the first caller's context for every later message.
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    public static void showToast(final Context context, final int stringResourceId) {
        if (toast == null) {
            toast = Toast.makeText(context, stringResourceId, Toast.LENGTH_SHORT);
        } else {
            toast.setText(stringResourceId);
        }
        toast.show();
    }
}
