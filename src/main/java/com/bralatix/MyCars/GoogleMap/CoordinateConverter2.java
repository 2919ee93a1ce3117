/*
 * Converts raw device coordinates into signed decimal degrees, shifts points by an offset derived
 * from an ellipsoid model, and asks the Google geocoding web service which country a point lies
 * in. The static helpers need no instance. transformOffset and reverseOffset use the constants set
 * in the constructor. reverseGeocodeCountry hands the reply to a GeocodeCallback, which posts a
 * message to the caller's Handler using the given what code. Callers first run convertDmToDegrees,
 * then either geocode the result or shift it directly with transformOffset.
 */
package com.bralatix.MyCars.GoogleMap;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;

import java.util.HashMap;
import com.google.android.gms.maps.model.LatLng;
import com.bralatix.util.HttpUtil;

public final class CoordinateConverter2
{
    /**
     * Used only as the request context for the geocoding call.
     */
    private Context context;
    private double pi;
    private double semiMajorAxis;
    /**
     * Both constants feed the radius-of-curvature terms in transformOffset that turn its offsets
     * into degrees.
     */
    private double eccentricitySquared;

    public CoordinateConverter2(Context context)
    {
        this.pi = 3.141592653589793;
        this.semiMajorAxis = 6378245.0;
        this.eccentricitySquared = 0.00669342162296594323;
        this.context = context;
    }

    /**
     * True when either the GPS or the network provider is enabled, so a device with only network
     * location still counts as enabled.
     */
    public static final boolean isLocationEnabled(Context context)
    {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return isGpsEnabled || isNetworkEnabled;
    }

    /**
     * Splits a ddmm.mmmm value: the integer part of value/100 gives whole degrees, and the
     * remainder is minutes divided by 60. Example: 3130.5 with "N" gives 31 + 30.5/60 = 31.5083,
     * and with "S" it gives -31.5083. Any direction other than exactly "E" or "N" gives a negative
     * result, including lower case or an empty string. A null direction throws.
     */
    public static double convertDmToDegrees(double value, String direction)
    {
        int degrees = (int) (value / 100.0);
        double minutes = (value - degrees * 100) / 60.0;
        double result;

        if (!direction.equals("E") && !direction.equals("N"))
        {
            result = -(degrees + minutes);
        }
        else
        {
            result = degrees + minutes;
        }

        return result;
    }

    /**
     * Same sign rule as convertDmToDegrees for a value already in degrees, so 12.5 with "W"
     * returns -12.5.
     */
    public static double applyDirectionSign(double degrees, String direction)
    {
        double result;

        if (!direction.equals("E") && !direction.equals("N"))
        {
            result = -degrees;
        }
        else
        {
            result = degrees;
        }

        return result;
    }

    public final LatLng transformOffset(double lat, double lon)
    {
        // Both offsets are series in the distance from latitude 35 and longitude 105: a
        // polynomial, a square-root term, then sine terms each scaled by 2/3.
        double latOffset = -100.0 + 2.0 * (lon - 105.0) + 3.0 * (lat - 35.0) + 0.2 * (lat - 35.0) * (lat - 35.0)
                + 0.1 * (lon - 105.0) * (lat - 35.0) + 0.2 * Math.sqrt(Math.abs(lon - 105.0));
        latOffset += (20.0 * Math.sin(6.0 * (lon - 105.0) * this.pi) + 20.0 * Math.sin(2.0 * (lon - 105.0) * this.pi)) * 2.0 / 3.0;
        latOffset += (20.0 * Math.sin((lat - 35.0) * this.pi) + 40.0 * Math.sin((lat - 35.0) / 3.0 * this.pi)) * 2.0 / 3.0;
        latOffset += (160.0 * Math.sin((lat - 35.0) / 12.0 * this.pi) + 320.0 * Math.sin((lat - 35.0) * this.pi / 30.0)) * 2.0 / 3.0;
        double lonOffset = 300.0 + (lon - 105.0) + 2.0 * (lat - 35.0) + 0.1 * (lon - 105.0) * (lon - 105.0)
                + 0.1 * (lon - 105.0) * (lat - 35.0) + 0.1 * Math.sqrt(Math.abs(lon - 105.0));
        lonOffset += (20.0 * Math.sin(6.0 * (lon - 105.0) * this.pi) + 20.0 * Math.sin(2.0 * (lon - 105.0) * this.pi)) * 2.0 / 3.0;
        lonOffset += (20.0 * Math.sin((lon - 105.0) * this.pi) + 40.0 * Math.sin((lon - 105.0) / 3.0 * this.pi)) * 2.0 / 3.0;
        lonOffset += (150.0 * Math.sin((lon - 105.0) / 12.0 * this.pi) + 300.0 * Math.sin((lon - 105.0) / 30.0 * this.pi)) * 2.0 / 3.0;

        // magic is 1 - e²·sin²(lat). The next steps divide by the meridian radius
        // a(1-e²)/magic^1.5 and the parallel radius a/sqrt(magic)·cos(lat), converting the offsets
        // into degrees. Because of the cosine, the longitude shift grows without bound as latitude
        // nears ±90.
        double radLat = lat / 180.0 * this.pi;
        double magic = Math.sin(radLat);
        magic = 1.0 - this.eccentricitySquared * magic * magic;
        double sqrtMagic = Math.sqrt(magic);

        latOffset = latOffset * 180.0 / (this.semiMajorAxis * (1.0 - this.eccentricitySquared) / (magic * sqrtMagic) * this.pi);
        double lonDenominator = this.semiMajorAxis / sqrtMagic * Math.cos(radLat) * this.pi;
        lonOffset = lonOffset * 180.0 / lonDenominator;

        // Returns the input point moved by the offsets, not the offsets themselves.
        return new LatLng(lat + latOffset, lon + lonOffset);
    }

    /**
     * Approximates the inverse of transformOffset in one step as p - (f(p) - p). If
     * transformOffset moves a point 0.002 degrees north, this returns the point 0.002 degrees
     * south. The error depends on how much the offset changes between the two points.
     */
    public final LatLng reverseOffset(LatLng point)
    {
        LatLng transformed = transformOffset(point.latitude, point.longitude);
        double lat = point.latitude * 2.0 - transformed.latitude;
        double lon = point.longitude * 2.0 - transformed.longitude;
        return new LatLng(lat, lon);
    }

    /**
     * Returns at once; the country result reaches handler later through GeocodeCallback. With what
     * set to 50 the handler gets a point message, and with 60 it gets message 61 or 62. An
     * exception thrown while building or sending the request is only printed, and then the handler
     * gets nothing.
     */
    public final void reverseGeocodeCountry(LatLng location, Handler handler, int what)
    {
        HashMap<String, String> params = new HashMap<String, String>();

        try
        {
            String latLng = location.latitude + "," + location.longitude;
            params.toString();
            String url = "https://maps.google.com/maps/api/geocode/json?latlng=" + latLng + "&sensor=false";
            HttpUtil.postWithTag(this.context, url, params, new GeocodeCallback(this, what, location, handler));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
