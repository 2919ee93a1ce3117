/*
 * Handles taps on the Baidu result list. It records the tapped row as selected, which is the row
 * confirm returns. It redraws the list so the selection shows, then centres the map on that row's
 * stored Baidu coordinates.
 */
package com.bralatix.Play.Geocode;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

final class ItemClickListener implements AdapterView.OnItemClickListener {

    private GeoCodeBaiduActivity activity;

    ItemClickListener(GeoCodeBaiduActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
                                  long id) {
        activity.adapter.setSelectedIndex(position);
        activity.adapter.notifyDataSetChanged();
        LatLng latLng = new LatLng(activity.results.get(position).getLatitude(), activity.results.get(position).getLongitude());
        activity.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
    }
}
