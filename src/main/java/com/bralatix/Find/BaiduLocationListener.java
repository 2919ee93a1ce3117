package com.bralatix.Find;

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
            this.activity.progressLayout.setVisibility(8);
            Toast.makeText(this.activity, R.string.mycar_activate_location_faile, 0).show();
        }
        this.activity.loadTasks();
    }
}
