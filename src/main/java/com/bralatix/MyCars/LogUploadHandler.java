package com.bralatix.MyCars;

import android.widget.Toast;

import com.bralatix.util.AppConstants;
import com.bralatix.util.LogoutHelper;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.File;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * Reply to a log upload of the V3 check screen: on success the uploaded CSV is deleted and the next
 * one is uploaded; a failed request offers to retry the same file.
 */
final class LogUploadHandler extends AsyncHttpResponseHandler
{
    private CheckV3Activity activity;
    private String file;
    private int type;

    LogUploadHandler(CheckV3Activity activity, String file, int type)
    {
        this.activity = activity;
        this.file = file;
        this.type = type;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error)
    {
        activity.showUploadFailDialog(file, type);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body)
    {
        try
        {
            JSONObject json = new JSONObject(new String(body, "UTF-8"));
            String code = json.getString("code");
            if (code.equals(AppConstants.SUCCESS_CODE))
            {
                File logFile = new File(file);
                if (logFile.exists())
                    logFile.delete();
                activity.uploadLatestLog();
            }
            else
            {
                if (code.equals(AppConstants.CODE_RELOGIN))
                {
                    LogoutHelper.showLogoutDialog(activity);
                }
                activity.handler.sendEmptyMessage(768);
                Toast.makeText(activity, json.getString("message"), Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
