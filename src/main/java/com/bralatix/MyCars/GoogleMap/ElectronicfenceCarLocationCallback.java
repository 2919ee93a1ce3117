/*
 * Handles the server reply carrying the car position for the electronic fence screen. On success
 * it converts the ddmm values to signed degrees and stores the point as rangeCenter. It then
 * places the car according to coordType: drawn directly, shifted with transformOffset and sent to
 * the handler as message 50, or passed to the geocoder to decide. Without data, code E03000 opens
 * the logout dialog and anything else shows a failure toast.
 */
package com.bralatix.MyCars.GoogleMap;

import android.os.Message;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.google.android.gms.maps.model.LatLng;
import com.bralatix.ble.R;
import com.bralatix.util.http.JsonResponseCallback;
import com.bralatix.util.LogoutHelper;

import org.json.JSONObject;

final class ElectronicfenceCarLocationCallback extends JsonResponseCallback
{
    private ElectronicfenceActivityWithGoogle activity;

    ElectronicfenceCarLocationCallback(ElectronicfenceActivityWithGoogle activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onError(Request error, Exception exception)
    {
        Toast.makeText(this.activity, this.activity.getString(R.string.src_getcarposition), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(JSONObject response)
    {
        try
        {
            // A reply carrying a data object is treated as a position regardless of code; code is
            // checked only when data is absent.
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
                new StringBuilder().append(lng);
                // Set before branching; on the shifted and geocoded paths, handler message 50
                // later overwrites it with the point it actually draws.
                this.activity.rangeCenter = target;

                // coordType 2 draws the raw point, 1 shifts it locally without asking the
                // geocoder, and any other value geocodes first.
                if (this.activity.coordType == 2)
                {
                    this.activity.showCarMarker(target);
                }
                else if (this.activity.coordType == 1)
                {
                    Message msg = new Message();
                    LatLng gcjPoint = this.activity.locationHelper.transformOffset(target.latitude, target.longitude);
                    msg.obj = gcjPoint;
                    msg.what = 50;
                    this.activity.handler.sendMessage(msg);
                }
                else
                {
                    // The geocode reply posts message 50 with arg1 set to 1 for a shifted point or
                    // 2 for a raw one. The handler stores that value in coordType.
                    this.activity.locationHelper.reverseGeocodeCountry(target, this.activity.handler, 50);
                }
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
        catch (Exception e)
        {
            // Parse failures, such as a missing field or a non-numeric coordinate, are shown to
            // the user as the exception text.
            Toast.makeText(this.activity, e.toString(), Toast.LENGTH_SHORT).show();
            e.toString();
        }
    }
}
