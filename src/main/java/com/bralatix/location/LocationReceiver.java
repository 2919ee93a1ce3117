/*
 * Handles each Baidu location result: it stops the client, then passes the location to the
 * helper's listener, or null when the result is rejected.
 */
package com.bralatix.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

final class LocationReceiver implements BDLocationListener
{
    private LocationHelper helper;

    LocationReceiver(LocationHelper helper)
    {
        this.helper = helper;
    }
    
    @Override
    public final void onReceiveLocation(BDLocation location)
    {
        // Stopping before anything else makes every fix a one-shot request.
        helper.client.stop();
        // Only these four location types count as usable. A null location or any other type is
        // reported to the listener as null.
        if (location != null && (location.getLocType() == 161
                || location.getLocType() == 61 || location.getLocType() == 65
                || location.getLocType() == 68))
        {
            double LocLatitude = location.getLatitude();
            double LocLongitude = location.getLongitude();
            helper.listener.onLocation(location);
        }
        else
        {
            helper.listener.onLocation(null);
        }
    }
}
