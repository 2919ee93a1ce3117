/*
 * Walks a list of NearbyPeople on its own thread. For each person it converts the position into
 * Baidu coordinates through the fragment's coordConverter, adds a marker overlay with personIcon,
 * and stores the userId in the marker's extra info.
 */
package com.bralatix.Play;

import android.os.Bundle;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 使用线程加载Marker
 */
final class MarkerLoaderThread extends Thread
{
    private ArrayList list;
    private NearbyFragment fragment;

    MarkerLoaderThread(NearbyFragment fragment, ArrayList list)
    {
        super();
        this.fragment = fragment;
        this.list = list;
    }

    public final void run()
    {
        // The catch sits outside the loop, so the first failure silently ends the whole pass: with
        // five people and a null latitude on the third, only the first two markers are added.
        try
        {
            for (Iterator iterator = list.iterator(); iterator.hasNext(); )
            {
                NearbyPeople userLocation = (NearbyPeople)iterator.next();
                LatLng person = new LatLng(userLocation.getLatitude().doubleValue(),
                        userLocation.getLongitude().doubleValue());
                // 转为百度坐标系
                person = fragment.coordConverter.toBaiduCoordinate(person);
                // When personIcon is null the position is still converted but no marker is added,
                // and the loop goes on.
                if (fragment.personIcon != null)
                {
                    MarkerOptions marker = new MarkerOptions().position(person).icon(fragment.personIcon);
                    Marker personMarker = (Marker) fragment.baiduMap.addOverlay(marker);
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", userLocation.getUserId());
                    personMarker.setExtraInfo(bundle);
                }
            }
        }
        catch (Exception e)
        {
        }
    }
}
