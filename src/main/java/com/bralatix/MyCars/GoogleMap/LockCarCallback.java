/*
 * Handles the reply to a lock or unlock request on the find-car screen, using isLocked to tell
 * which one was sent. The loading dialog is hidden first on every path. On success, the flag, the
 * car's lock state ("1" locked, "0" unlocked) and the button text flip together. On error, a lock
 * or unlock failure toast is chosen from the flag, which is still unchanged.
 */
package com.bralatix.MyCars.GoogleMap;

import com.bralatix.util.LoadingDialogUtil;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class LockCarCallback extends JsonResponseCallback
{
    private FindCarActivityWithGoogle activity;

    LockCarCallback(FindCarActivityWithGoogle activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onError(Request error, Exception exception)
    {
        LoadingDialogUtil.hideLoading();

        if (!this.activity.isLocked)
        {
            Toast.makeText(this.activity, this.activity.getString(R.string.src_lockcarfail), Toast.LENGTH_SHORT).show();
        }
        else
        {
            Toast.makeText(this.activity, this.activity.getString(R.string.src_unlockcarfail), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onSuccess(JSONObject response)
    {
        LoadingDialogUtil.hideLoading();

        try
        {
            // The server message is always shown; only a reply with the success code flips the
            // lock state and shows the success toast.
            String code = response.getString("code");
            String message = response.getString("message");
            Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();

            if (code.equals(AppConstants.SUCCESS_CODE))
            {
                // isLocked still holds the state from before the request, so false here means a
                // lock just succeeded.
                if (!this.activity.isLocked)
                {
                    this.activity.isLocked = true;
                    this.activity.currentCar.setLockState("1");
                    this.activity.lockButton.setText(this.activity.getString(R.string.src_unlockcar));
                    Toast.makeText(this.activity, this.activity.getString(R.string.src_lockcarsuccess), Toast.LENGTH_SHORT).show();
                }
                else
                {
                    this.activity.isLocked = false;
                    this.activity.currentCar.setLockState("0");
                    this.activity.lockButton.setText(this.activity.getString(R.string.src_lock));
                    Toast.makeText(this.activity, this.activity.getString(R.string.src_unlocksuccess), Toast.LENGTH_SHORT).show();
                }
            }
        }
        catch (Exception e)
        {
            // A reply missing code or message is reported as the exception text.
            LoadingDialogUtil.hideLoading();
            Toast.makeText(this.activity, e.toString(), Toast.LENGTH_SHORT).show();
            e.toString();
        }
    }
}
