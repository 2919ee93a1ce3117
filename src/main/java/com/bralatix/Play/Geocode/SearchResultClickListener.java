/*
 * Handles a tap on a search result. It marks that row selected in the adapter, then animates the
 * Google map to the result's coordinates at zoom 15 and reports the outcome to the activity's
 * camera callback.
 */
package com.bralatix.Play.Geocode;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

final class SearchResultClickListener implements AdapterView.OnItemClickListener {
    private GeoCodeGoogleActivity activity;

    SearchResultClickListener(GeoCodeGoogleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.adapter.setSelectedIndex(i);
        activity.adapter.notifyDataSetChanged();
        // Clearing the flag first makes CameraChangeListener skip the search for the next camera
        // move, which this animation causes.
        activity.animating = false;
        // Position i indexes activity.results directly, so the adapter's rows must be in the same
        // order as that list.
        LatLng latlng = new LatLng(activity.results.get(i).getLatitude(), activity.results.get(i).getLongitude());
        CameraPosition cameraPosition = new CameraPosition.Builder().target(latlng).zoom(15F).build();
        activity.googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), activity.cameraCallback);
    }
}
