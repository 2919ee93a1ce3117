/*
 * Shows one shared, non-cancelable loading dialog and hides it either when hideLoading is called
 * or when an 8-second timer fires; setProgress writes a percentage into it while it is showing.
 * The dialog, timer and task live in static fields, so every caller shares the same state.
 */
package com.bralatix.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatix.ble.R;

import java.util.Timer;
import java.util.TimerTask;

public final class LoadingDialogUtil {
    private static Dialog loadingDialog;
    private static Timer timer = new Timer();
    private static TimerTask timerTask = null;

    public static void showLoading(Context context) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.probar, null);

        RelativeLayout layout = (RelativeLayout) view
                .findViewById(R.id.dialog_view);

        // The dialog is rebuilt only when the context differs; for the same context the existing
        // dialog is reused and the freshly inflated layout goes unused.
        if (loadingDialog != null ) {
            if (loadingDialog.getContext() != context) {
                loadingDialog = new Dialog(context,
                        R.style.loading_dialogStyle);
                loadingDialog.setContentView(layout,
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT));
            }
        } else {
            loadingDialog = new Dialog(context,
                    R.style.loading_dialogStyle);
            loadingDialog.setContentView(layout,
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT));
        }
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        // Each show replaces the timer and task fields with new ones, so hideLoading cancels only
        // the most recent pair.
        timer = new Timer();
        timerTask = new LoadingTimeoutTask();
        // After 8000 ms LoadingTimeoutTask calls hideLoading on the timer's own thread.
        timer.schedule(timerTask, 8000);
    }

    public static void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        // A cancelled Timer cannot schedule again, which is why showLoading always creates a new
        // one.
        if (timer != null && timerTask != null) {
            timerTask.cancel();
            timer.cancel();
        }
    }

    public static void setProgress(int percent) {
        // Example: 42 sets the progressText view to 42%; the call does nothing while no dialog is
        // showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            ((TextView) loadingDialog.findViewById(R.id.progressText)).setText(percent + "%");
        }
    }

    // 超时后自动关闭加载框
    public static final class LoadingTimeoutTask extends TimerTask {
        @Override
        public final void run() {
            hideLoading();
        }
    }
}
