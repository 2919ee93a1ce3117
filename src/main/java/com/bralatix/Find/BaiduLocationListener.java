/*
 * Receives a location result for the events list screen. A fix updates the screen's stored
 * position, while a null result hides the progress view and shows a failure toast, and the task
 * list is reloaded in both cases.
 */
package com.bralatix.Find;

import android.view.View;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.bralatix.ble.R;
import com.bralatix.location.LocationHelper;

final class BaiduLocationListener implements LocationHelper.LocationCallback
{
    private EventsListBaiduFragmentActivity activity;

    BaiduLocationListener(final EventsListBaiduFragmentActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onLocation(final BDLocation bdLocation) {
        if (bdLocation != null) {
            EventsListBaiduFragmentActivity.updateLocation(this.activity, bdLocation);
        }
        else {
            this.activity.progressLayout.setVisibility(View.GONE);
            Toast.makeText(this.activity, R.string.mycar_activate_location_faile, Toast.LENGTH_SHORT).show();
        }
        this.activity.loadTasks();
    }
}
