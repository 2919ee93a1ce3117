/*
 * Parses the route reply into activity.routePoints, converting each point's ddmm values to signed
 * degrees. The list is rebuilt from empty on each reply with data, and the activity's latitude and
 * longitude end up holding the last point. A non-empty route continues with
 * requestEndPointConversion. An empty route, the logout code, a failure or a parse error each
 * hides the loading layout and stops.
 */
package com.bralatix.MyCars.GoogleMap;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.google.android.gms.maps.model.LatLng;
import com.bralatix.ble.R;
import com.bralatix.util.http.JsonResponseCallback;
import com.bralatix.util.LogoutHelper;

import org.json.JSONArray;
import org.json.JSONObject;

final class RouteCallback extends JsonResponseCallback
{
    private MyrouteActivityWithGoogle activity;

    RouteCallback(MyrouteActivityWithGoogle activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onError(Request error, Exception exception)
    {
        this.activity.loadingLayout.setVisibility(View.INVISIBLE);
        Toast.makeText(this.activity, this.activity.getString(R.string.src_getcarroutefail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(JSONObject response)
    {
        try
        {
            String code = response.getString("code");
            response.getString("message");
            response.toString();

            if (response.has("data"))
            {
                JSONArray pointArray = response.getJSONArray("data");
                // Cleared before filling, so points from an earlier route or time range are not
                // kept.
                this.activity.routePoints.clear();

                for (int i = 0; i < pointArray.length(); i++)
                {
                    // The cast throws if an element is not an object; that reaches the catch and
                    // leaves routePoints partly filled.
                    JSONObject pointObj = (JSONObject) pointArray.get(i);
                    double longitude = pointObj.getDouble("longitude");
                    double latitude = pointObj.getDouble("latitude");
                    String longitudeDir = pointObj.getString("longitudeDir");
                    String latitudeDir = pointObj.getString("latitudeDir");

                    this.activity.latitude = CoordinateConverter2.convertDmToDegrees(latitude, latitudeDir);
                    this.activity.longitude = CoordinateConverter2.convertDmToDegrees(longitude, longitudeDir);

                    LatLng point = new LatLng(this.activity.latitude, this.activity.longitude);
                    this.activity.routePoints.add(point);
                }

                // An empty data array is not an error, but it shows the empty-route toast.
                if (pointArray.length() == 0)
                {
                    Toast.makeText(this.activity, this.activity.getString(R.string.src_carroutenull), Toast.LENGTH_SHORT).show();
                    this.activity.loadingLayout.setVisibility(View.INVISIBLE);
                }
                else
                {
                    // The loading layout stays visible here; the handler's 61 and 62 cases hide
                    // it.
                    MyrouteActivityWithGoogle.requestEndPointConversion(this.activity);
                }
            }
            else if (code.equals("E03000"))
            {
                this.activity.loadingLayout.setVisibility(View.INVISIBLE);
                LogoutHelper.showLogoutDialog(this.activity);
            }
            else
            {
                this.activity.loadingLayout.setVisibility(View.INVISIBLE);
                Toast.makeText(this.activity, this.activity.getString(R.string.src_getcarroutefail), Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e)
        {
            this.activity.loadingLayout.setVisibility(View.INVISIBLE);
            e.toString();
        }
    }
}
