/*
 * Handles the location fix used to finish a started activity. It stops the location client and
 * hides the progress shown by MyActivityItemListener. It then either sends the finish request or
 * shows a failure toast.
 */
package com.bralatix.module.Activity;

import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.bralatix.HttpConnect.Api.ActivityApiManager;
import com.bralatix.ble.R;
import com.bralatix.location.LocationHelper;

final class MyActivityLocationCallback implements LocationHelper.LocationCallback
{
    private MyActivityFragment fragment;

    MyActivityLocationCallback(MyActivityFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onLocation(BDLocation location)
    {
        // Stopping the client first keeps it to one fix per tap. The finish request reads
        // fragment.longitude and latitude after applyLocation has been given the fix, so that call
        // must come first.
        fragment.locationHelper.client.stop();
        fragment.hideProgress();

        if(location != null) {
            MyActivityFragment.applyLocation(fragment, location);

            // 完成活动
            fragment.sendRequest(ActivityApiManager.finishActivity(fragment.selectedActivity.getTaskId(), fragment.longitude, fragment.latitude));
        } else {
            Toast.makeText(fragment.getActivity(), R.string.mycar_activate_location_faile, Toast.LENGTH_SHORT).show();
        }
    }
}
