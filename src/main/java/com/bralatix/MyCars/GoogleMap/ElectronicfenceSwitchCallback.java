/*
 * Handles the server reply to switching the electronic fence on or off; enable records which
 * request is being answered. Every path hides the loading dialog, and both the error path and the
 * success path make lockButton clickable again. Only a reply whose code equals
 * AppConstants.SUCCESS_CODE updates the car record, the locked flag and the map. Any other code
 * leaves the screen unchanged and shows no message.
 */
package com.bralatix.MyCars.GoogleMap;

import com.bralatix.util.LoadingDialogUtil;

import android.view.View;
import android.widget.Toast;

import com.bralatix.util.http.JsonResponseCallback;
import com.bralatix.util.AppConstants;
import com.squareup.okhttp.Request;
import com.bralatix.ble.R;

import org.json.JSONObject;

final class ElectronicfenceSwitchCallback extends JsonResponseCallback
{
    private ElectronicfenceActivityWithGoogle activity;
    /**
     * True when answering a request that turns the fence on, false when turning it off.
     */
    private boolean enable;

    ElectronicfenceSwitchCallback(ElectronicfenceActivityWithGoogle activity, boolean enable)
    {
        this.activity = activity;
        this.enable = enable;
    }

    @Override
    public final void onError(Request error, Exception exception)
    {
        LoadingDialogUtil.hideLoading();
        Toast.makeText(this.activity, this.activity.getString(R.string.src_setelefail), Toast.LENGTH_SHORT).show();
        LoadingDialogUtil.hideLoading();
        this.activity.lockButton.setClickable(true);
    }

    @Override
    public final void onSuccess(JSONObject response)
    {
        // Re-enabled before parsing, so a malformed reply cannot leave the button stuck.
        this.activity.lockButton.setClickable(true);
        LoadingDialogUtil.hideLoading();

        try
        {
            String code = response.getString("code");
            response.getString("message");

            if (code.equals(AppConstants.SUCCESS_CODE))
            {
                if (this.enable)
                {
                    // The fence is confirmed on the map first. The car record then stores flag "1"
                    // and the current lockRange, and the drag handle is removed from the layout.
                    this.activity.confirmFence();

                    this.activity.currentCar.setFenceEnabled("1");
                    this.activity.currentCar.setFenceRange(this.activity.lockRange);
                    Toast.makeText(this.activity, this.activity.getString(R.string.src_setelesuccess), Toast.LENGTH_SHORT).show();
                    this.activity.dragScaleView.setVisibility(View.GONE);
                    this.activity.locked = true;
                    this.activity.updateLockButton();
                }
                else if (!this.enable)
                {
                    this.activity.locked = false;
                    Toast.makeText(this.activity, this.activity.getString(R.string.src_removeelesuccess), Toast.LENGTH_SHORT).show();
                    this.activity.currentCar.setFenceEnabled("0");
                    this.activity.dragScaleView.setVisibility(View.VISIBLE);
                    // The map is wiped and only the car marker at rangeCenter is redrawn. The drag
                    // handle is shown again so a new fence can be set.
                    this.activity.clearMap();
                    this.activity.showCarMarker(this.activity.rangeCenter);
                    this.activity.updateLockButton();
                }
            }
        }
        catch (Exception e)
        {
            // Parse errors are dropped after hiding the dialog once more.
            LoadingDialogUtil.hideLoading();
            e.toString();
        }
    }
}
