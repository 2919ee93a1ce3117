/*
 * Sets up one Baidu LocationClient for high-accuracy fixes in bd09ll coordinates, with addresses
 * included. LocationReceiver forwards each result to the callback stored by setListener.
 * setListener must run before start, because the receiver calls the listener with no null check.
 */
package com.bralatix.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public final class LocationHelper
{
    private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;
    private String       coordType    = "bd09ll";
    public LocationClient client;
    LocationCallback      listener;

    public LocationHelper(Context context)
    {
        // The client is built on the application context, not on the context that was passed in.
        client = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(locationMode);
        option.setCoorType(coordType);
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        // The receiver is given this helper so it can stop the client and reach the listener.
        client.registerLocationListener(new LocationReceiver(this));
    }
    
    public final void start()
    {
        client.start();
        // Since the receiver stops the client on its first result, each start call gives a single
        // callback.
        client.requestLocation();
    }
    
    public final void setListener(LocationCallback listener)
    {
        this.listener = listener;
    }

    public interface LocationCallback
    {
        void onLocation(BDLocation location);
    }
}
