/*
 * Turns a geocoding reply into handler messages for the point it was built with. The reply is
 * matched as plain text. If it contains a short_name of CN, type 50 gets the shifted point with
 * arg1 1, and type 60 gets message 62. Otherwise, and on a network error, type 50 gets the raw
 * point with arg1 2, and type 60 gets message 61. Any other request type sends nothing.
 */
package com.bralatix.MyCars.GoogleMap;

import android.os.Handler;
import android.os.Message;

import com.squareup.okhttp.Request;
import com.google.android.gms.maps.model.LatLng;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class GeocodeCallback extends JsonResponseCallback
{
    private LatLng latLng;
    private Handler handler;
    /**
     * Comes from reverseGeocodeCountry's what argument: 50 asks for a point message, 60 for a
     * fence-mode message.
     */
    private int requestType;
    private CoordinateConverter2 converter;

    GeocodeCallback(CoordinateConverter2 converter, int requestType, LatLng latLng, Handler handler)
    {
        this.converter = converter;
        this.requestType = requestType;
        this.latLng = latLng;
        this.handler = handler;
    }

    @Override
    public final void onError(Request error, Exception exception)
    {
        if (this.requestType == 50)
        {
            Message msg = new Message();
            msg.obj = this.latLng;
            msg.what = 50;
            msg.arg1 = 2;
            this.handler.sendMessage(msg);
        }
        else if (this.requestType == 60)
        {
            this.handler.sendEmptyMessage(61);
        }
    }

    @Override
    public final void onSuccess(JSONObject response)
    {
        try
        {
            String result = response.toString();
            // Matches anywhere in the serialized JSON, so any address component with that short
            // name, at any level, counts.
            String keyword = "short_name\":\"" + "CN";

            if (result.contains(keyword))
            {

                if (this.requestType == 50)
                {
                    Message msg = new Message();
                    LatLng gcjPoint = this.converter.transformOffset(this.latLng.latitude, this.latLng.longitude);
                    msg.obj = gcjPoint;
                    msg.what = 50;
                    msg.arg1 = 1;
                    this.handler.sendMessage(msg);
                }
                else if (this.requestType == 60)
                {
                    this.handler.sendEmptyMessage(62);
                }
            }
            else if (this.requestType == 50)
            {
                Message msg = new Message();
                msg.obj = this.latLng;
                msg.what = 50;
                msg.arg1 = 2;
                this.handler.sendMessage(msg);
            }
            else if (this.requestType == 60)
            {
                this.handler.sendEmptyMessage(61);
            }
        }
        catch (Exception ignored)
        {

        }
    }
}
