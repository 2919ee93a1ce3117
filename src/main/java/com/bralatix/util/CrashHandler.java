/*
 * Installs itself as the process-wide handler for uncaught exceptions, shows a crash toast on a
 * separate thread, and posts a JSON crash report before passing the exception on to the handler
 * that was installed before it. init must run first, because it records the context and the
 * previous handler that uncaughtException relies on. The report describes the deepest cause in the
 * exception chain, along with the app version, the device and the current user.
 */
package com.bralatix.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.HashMap;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全局异常捕获类，主要功能是：
 * <p>
 * 捕获未处理的异常，弹出一个Toast提示，
 * 然后将异常与一些设备记录提交到服务器。
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance = new CrashHandler();

    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Package-private so that CrashToastThread can read it for its toast.
     */
    Context context;

    private CrashHandler() {
        new HashMap<String, String>();
        new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // The previous handler is saved before being replaced, so that uncaughtException can
        // forward to it at the end.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        boolean handleException = false;
        if (ex != null) {
            handleException = true;
            CrashToastThread toastThread = new CrashToastThread(this);
            toastThread.start();
            ex.printStackTrace();
        }

        // The report branch is taken whenever ex is non-null; only a null exception with a saved
        // handler goes straight to that handler.
        if (!handleException && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo pi = null;
                try {
                    pi = pm.getPackageInfo(context.getPackageName(),
                            PackageManager.GET_ACTIVITIES);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                Throwable tmpEx;
                Throwable cause = ex;
                // Walks getCause to the innermost throwable: for an IllegalStateException wrapping
                // an IOException, tmpEx ends as the IOException, and its type, top frame and trace
                // are what get reported.
                do {
                    tmpEx = cause;
                    cause = tmpEx.getCause();
                } while (cause != null);
                HashMap<String, String> params = new HashMap<String, String>();
                // The token is TokenEncoder's encoding of the stored token with the current
                // timestamp appended, the same scheme HttpUtil.postWithToken uses.
                params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
                JSONObject dataJsonObj = new JSONObject();
                try {
                    if (AppConstants.userName != null)
                        dataJsonObj.put("userName", AppConstants.userName);
                    else
                        dataJsonObj.put("userName", "guest");
                    // Version fields are left out when the package lookup failed.
                    if (pi != null) {
                        dataJsonObj.put("versionCode", pi.versionCode);
                        dataJsonObj.put("versionName", pi.versionName);
                    }
                    dataJsonObj.put("manufacture", android.os.Build.MANUFACTURER);
                    dataJsonObj.put("deviceMode", android.os.Build.MODEL);
                    dataJsonObj.put("systemVersion", android.os.Build.VERSION.RELEASE);
                    dataJsonObj.put("operatingSystem", "Android");
                    dataJsonObj.put("errorType", tmpEx.toString());
                    StackTraceElement[] stackTraceElements = tmpEx.getStackTrace();
                    // errorPosition is the top frame of the innermost cause, added only when such
                    // a frame exists.
                    if (stackTraceElements != null && stackTraceElements.length > 0 && stackTraceElements[0] != null) {
                        dataJsonObj.put("errorPosition", stackTraceElements[0]);
                    }
                    StringWriter info = new StringWriter();
                    PrintWriter printWriter = new PrintWriter(info);
                    tmpEx.printStackTrace(printWriter);
                    printWriter.close();
                    dataJsonObj.put("errorDescription", info.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                params.put("data", dataJsonObj.toString());
                try {
                    // Send failures are printed and ignored, so the crash still reaches the saved
                    // handler.
                    HttpUtil.postForm(ApiUrls.crashReportUrl, params, new EmptyCallback());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Waits one second so the toast thread and the report request get a chance to run
                // before the saved handler takes over; an interrupt cuts the wait short but still
                // falls through to it.
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
            }
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
