/*
 * Updates the live recording screen from handler messages. Message 1 recomputes the track length
 * and average speed from the activity's stored positions, then draws the start marker and route
 * line on the Google map. Message 3 starts the elapsed-time chronometer from a given base,
 * messages 4 and 5 switch the record button between its end and start looks, and message 6 stops
 * the chronometer and saves the route. Positions are stored as Baidu LatLng values and converted
 * to Google LatLng for drawing.
 */
package com.bralatix.Recordroute;

import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.bralatix.ble.R;

import java.text.DecimalFormat;
import java.util.List;

final class RecordMapHandler extends Handler {
    private RecordGoogleMapActivity activity;

    RecordMapHandler(RecordGoogleMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        double cosine;
        switch (msg.what) {
            case 1:
                List<LatLng> list = activity.positions;
                // With fewer than two points there is no segment, so nothing is measured or drawn.
                if (list.size() >= 2) {
                    BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.map_start_point);
                    new MarkerOptions().position(list.get(0)).icon(descriptor);
                    double distance = 0;
                    // Each consecutive pair of points is measured with the spherical law of
                    // cosines on a sphere of radius 6371 km, and the results are summed.
                    // 0.0174532925… converts degrees to radians. For example, two points 0.01
                    // degree of latitude apart on one meridian are about 0.0001745 rad apart,
                    // which is about 1112 m.
                    for (int i = 0; i <= list.size() - 2; i++) {
                        LatLng lastPoint = list.get(i);
                        LatLng currentPoint = list.get(i + 1);
                        double earth_radius = 6371.0;
                        double lat_a = 0.017453292519943295d * lastPoint.latitude;
                        double lng_a = 0.017453292519943295d * lastPoint.longitude;
                        double lat_b = 0.017453292519943295d * currentPoint.latitude;
                        double lng_b = 0.017453292519943295d * currentPoint.longitude;
                        double rawCosine = (Math.sin(lat_a) * Math.sin(lat_b)) + (Math.cos(lat_a) * Math.cos(lat_b) * Math.cos(lng_b - lng_a));
                        // rounding can push the cosine just above 1, where acos would return NaN
                        if (rawCosine > 1.0d) {
                            cosine = 1.0d;
                        } else {
                            cosine = rawCosine;
                        }
                        // acos gives the central angle in radians. Multiplying by the radius in km
                        // and then by 1000 gives metres.
                        distance = distance + (Math.acos(cosine) * earth_radius * 1000.0d);
                    }
                    DecimalFormat decimalFormat = new DecimalFormat("#.##");
                    // Shown in kilometres with at most two decimals, so 1234.567 m reads 1.23.
                    String distanceStr = decimalFormat.format(distance / 1000.0d);
                    activity.mDitance.setText(distanceStr);
                    // Speed is metres × 3600 divided by the chronometer's elapsed milliseconds,
                    // which gives km/h: 1000 m after 600,000 ms gives 6. The speed is not computed
                    // when the distance is zero.
                    if (distance != 0) {
                        activity.mSpeed.setText(decimalFormat.format(distance * 3600L / (SystemClock.elapsedRealtime() - activity.mTime.getBase())));
                    }
                    new PolylineOptions().points(list).color(-370402).width(8);
                    // A start marker and a geodesic polyline through all positions are added to
                    // the Google map.
                    activity.map.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(new com.google.android.gms.maps.model.LatLng(list.get(0).latitude, list.get(0).longitude)).icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.map_start_point)));
                    com.google.android.gms.maps.model.PolylineOptions opt = new com.google.android.gms.maps.model.PolylineOptions().geodesic(true).color(-370402).width(8.0f);
                    for (int index = 0; index < list.size(); index++) {
                        LatLng point = list.get(index);
                        opt.add(new com.google.android.gms.maps.model.LatLng(point.latitude, point.longitude));
                    }
                    activity.map.addPolyline(opt);
                }
                break;
            case 3:
                // msg.obj must be a Long base in the SystemClock.elapsedRealtime time base, the
                // same base the speed calculation above uses.
                activity.mTime.setBase(((Long) msg.obj).longValue());
                activity.mTime.start();
                break;
            case 4:
                activity.mStart.setText(R.string.record_end);
                activity.mStart.setBackgroundResource(R.drawable.circle_background_appcolor);
                break;
            case 5:
                activity.mStart.setText(R.string.record_start);
                activity.mStart.setBackgroundResource(R.drawable.circle_background_green);
                break;
            case 6:
                // The chronometer stops before saveRoute runs. A RemoteException from saving is
                // printed, and the message still counts as handled.
                activity.mTime.stop();
                try {
                    activity.saveRoute();
                    break;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    break;
                }
            default:
                break;
        }
        // Every message is also passed on to the default Handler.
        super.handleMessage(msg);
    }
}
