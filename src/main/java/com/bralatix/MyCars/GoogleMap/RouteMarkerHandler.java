/*
 * Runs the route screen's message loop. Messages 1 to 3 set routeType to the same number, refresh
 * the title and reload the route. Message 61 draws routePoints as they are, while 62 first shifts
 * every point in place with transformOffset. Both then hide the loading layout, split the route,
 * mark the last point as the car's position and move a tilted camera to it.
 */
package com.bralatix.MyCars.GoogleMap;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.bralatix.ble.R;

final class RouteMarkerHandler extends Handler
{
    private MyrouteActivityWithGoogle activity;

    RouteMarkerHandler(MyrouteActivityWithGoogle activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        LatLng target;

        switch (msg.what)
        {
            case 1:
                // Cases 1 to 3 are posted by RouteMenuItemClickListener for the first three menu
                // rows.
                this.activity.routeType = 1;
                this.activity.updateTitle();
                this.activity.loadRoute();
                break;

            case 2:
                this.activity.routeType = 2;
                this.activity.updateTitle();
                this.activity.loadRoute();
                break;

            case 3:
                this.activity.routeType = 3;
                this.activity.updateTitle();
                this.activity.loadRoute();
                break;

            case 61:
                this.activity.loadingLayout.setVisibility(View.INVISIBLE);
                this.activity.splitRouteByGap();
                // The last point is the car's current position. This needs a non-empty
                // routePoints, and RouteCallback only continues with a non-empty list.
                target = this.activity.routePoints.get(this.activity.routePoints.size() - 1);

                CameraPosition cameraPosition = new CameraPosition.Builder().target(target).zoom(15.5F).bearing(300.0F).tilt(50.0F).build();
                MarkerOptions options = new MarkerOptions().position(target);
                options.title(this.activity.getString(R.string.src_currentcarpostion));
                this.activity.map.addMarker(options);
                this.activity.map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                break;

            case 62:
                // Shifted before splitRouteByGap, so the split, the marker and the camera all use
                // the shifted points.
                for (int i = 0; i < this.activity.routePoints.size(); i++)
                {
                    target = this.activity.routePoints.get(i);
                    LatLng gcjPoint = this.activity.coordinateConverter.transformOffset(target.latitude, target.longitude);
                    this.activity.routePoints.set(i, gcjPoint);
                }

                this.activity.loadingLayout.setVisibility(View.INVISIBLE);
                this.activity.splitRouteByGap();
                target = this.activity.routePoints.get(this.activity.routePoints.size() - 1);

                CameraPosition cameraPosition2 = new CameraPosition.Builder()
                        .target(target)
                        .zoom(15.5F)
                        .bearing(300.0F)
                        .tilt(50.0F)
                        .build();

                MarkerOptions options2 = new MarkerOptions().position(target);
                options2.title(this.activity.getString(R.string.src_currentcarpostion));
                this.activity.map.addMarker(options2);
                this.activity.map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition2));
                break;
        }

        super.handleMessage(msg);
    }
}
