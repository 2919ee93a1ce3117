/*
 * Applies the results of the position and geocode requests on the fence screen. Message 50 records
 * the car point and coordinate mode, drops a titled marker, animates the camera and then loads the
 * fence. Messages 61 and 62 draw the fence polygon from fenceCorners and then empty that list. For
 * 62, each corner is first shifted in place.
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

final class ElectronicfenceLocationHandler extends Handler
{
    private ElectronicfenceActivityWithGoogle activity;

    ElectronicfenceLocationHandler(ElectronicfenceActivityWithGoogle activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 50:
            {
                LatLng target = (LatLng) msg.obj;
                new StringBuilder().append(target.latitude).append(",").append(target.longitude);
                // arg1 carries the mode the sender picked: 1 for a shifted point, 2 for a raw one.
                this.activity.coordType = msg.arg1;
                this.activity.rangeCenter = target;

                CameraPosition position = new CameraPosition.Builder().target(target).zoom(15.5F).build();
                MarkerOptions options = new MarkerOptions().position(target);
                options.title(this.activity.getString(R.string.src_currentcarpostion));
                this.activity.map.addMarker(options);
                this.activity.map.animateCamera(CameraUpdateFactory.newCameraPosition(position));
                // Runs only after rangeCenter and coordType are set for this point.
                ElectronicfenceActivityWithGoogle.loadFenceFromCar(this.activity);
                break;
            }

            case 61:
            {
                this.activity.dragScaleView.setVisibility(View.INVISIBLE);
                this.activity.coordType = 2;

                // drawFencePolygon must read fenceCorners before the clear that follows empties
                // the list.
                this.activity.drawFencePolygon();
                this.activity.fenceCorners.clear();
                break;
            }

            // 是国内经纬度
            case 62:
            {
                this.activity.coordType = 1;

                // Shifts each corner in place by index so the polygon is drawn from shifted
                // points. The clear afterwards keeps a later message from shifting the same
                // corners twice.
                for (int i = 0; i < this.activity.fenceCorners.size(); i++)
                {
                    LatLng point = this.activity.fenceCorners.get(i);
                    LatLng gcjPoint = this.activity.locationHelper.transformOffset(point.latitude, point.longitude);
                    this.activity.fenceCorners.set(i, gcjPoint);
                }

                this.activity.dragScaleView.setVisibility(View.INVISIBLE);
                this.activity.drawFencePolygon();
                this.activity.fenceCorners.clear();
                break;
            }
        }

        super.handleMessage(msg);
    }
}
