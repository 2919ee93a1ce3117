/*
 * Draws the car on the find-car map when message 50 arrives. It places a titled marker at the
 * point in obj and animates a tilted, rotated camera onto it. Other message codes go to the base
 * Handler untouched. arg1 is ignored, so the geocoder's mode choice is not stored on this screen.
 */
package com.bralatix.MyCars.GoogleMap;

import android.os.Handler;
import android.os.Message;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.bralatix.ble.R;

final class FindCarMarkerHandler extends Handler
{
    private FindCarActivityWithGoogle activity;

    FindCarMarkerHandler(FindCarActivityWithGoogle activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        CameraPosition cameraPosition;

        switch (msg.what)
        {
            case 50:
                LatLng target = (LatLng) msg.obj;
                new StringBuilder().append(target.latitude).append(",").append(target.longitude);
                // Zoom 15.5, bearing 300 degrees, tilt 50 degrees; the fence screen uses the same
                // zoom with no bearing or tilt.
                cameraPosition = new CameraPosition.Builder().target(target).zoom(15.5F).bearing(300.0F).tilt(50.0F).build();
                MarkerOptions options = new MarkerOptions().position(target);
                options.title(this.activity.getString(R.string.src_currentcarpostion));
                this.activity.map.addMarker(options);
                this.activity.map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                break;
        }

        super.handleMessage(msg);
    }
}
