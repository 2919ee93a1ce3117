/*
 * Handles the car position reply on the find-car screen. The loading container is hidden on every
 * outcome. A reply with data has its ddmm values converted, and the point is always sent to the
 * geocoder. The handler's message 50 then draws the marker at either the shifted or the raw point.
 * Without data, code E03000 opens the logout dialog and anything else shows a failure toast.
 */
package com.bralatix.MyCars.GoogleMap;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.google.android.gms.maps.model.LatLng;
import com.bralatix.ble.R;
import com.bralatix.util.http.JsonResponseCallback;
import com.bralatix.util.LogoutHelper;

import org.json.JSONObject;

final class FindCarLocationCallback extends JsonResponseCallback
{
    private FindCarActivityWithGoogle activity;

    FindCarLocationCallback(FindCarActivityWithGoogle activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onError(Request error, Exception exception)
    {
        this.activity.container.setVisibility(View.GONE);
        Toast.makeText(this.activity, this.activity.getString(R.string.src_getcarposition), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(JSONObject response)
    {
        try
        {
            // Hidden before parsing, so the spinner goes away even when the reply is malformed.
            this.activity.container.setVisibility(View.GONE);
            String code = response.getString("code");
            response.getString("message");

            if (response.has("data"))
            {
                JSONObject dataObj = response.getJSONObject("data");

                double longitude = dataObj.getDouble("longitude");
                double latitude = dataObj.getDouble("latitude");
                String longitudeDir = dataObj.getString("longitudeDir");
                String latitudeDir = dataObj.getString("latitudeDir");

                new StringBuilder().append(longitude);
                double lng = CoordinateConverter2.convertDmToDegrees(longitude, longitudeDir);
                double lat = CoordinateConverter2.convertDmToDegrees(latitude, latitudeDir);
                new StringBuilder().append(lng);
                LatLng target = new LatLng(lat, lng);
                // Unlike the fence screen, this never skips the geocoder; no marker appears until
                // its reply arrives.
                this.activity.locationHelper.reverseGeocodeCountry(target, this.activity.handler, 50);
            }
            else if (code.equals("E03000"))
            {
                LogoutHelper.showLogoutDialog(this.activity);
            }
            else
            {
                Toast.makeText(this.activity, this.activity.getString(R.string.src_getcarinfofail), Toast.LENGTH_SHORT).show();
            }
        }
        catch(Exception e)
        {
            // Parse failures are dropped silently, so neither a toast nor a marker appears.
            e.toString();
        }
    }
}
