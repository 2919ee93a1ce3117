// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.geocode.GeoCoder): address <-> point, handed on to the
// platform's geocoder (SearchDispatch); RESULT_NOT_FOUND when it knows nothing there.
package com.baidu.mapapi.search.geocode;

import android.location.Address;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchDispatch;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(final GeoCodeOption option) {
        if (destroyed || option == null) {
            return false;
        }
        final List<Address> found = SearchDispatch.addressesNamed(option.address, 1);
        SearchDispatch.post(new Runnable() {
            public void run() {
                if (listener != null && !destroyed) {
                    listener.onGetGeoCodeResult(found.isEmpty() ? new GeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, option.address, null)
                            : new GeoCodeResult(SearchResult.ERRORNO.NO_ERROR, option.address, SearchDispatch.poi(found.get(0)).location));
                }
            }
        });
        return true;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) {
            return false;
        }
        final List<Address> found = SearchDispatch.addressesAt(option.location, 10);
        SearchDispatch.post(new Runnable() {
            public void run() {
                if (listener != null && !destroyed) {
                    listener.onGetReverseGeoCodeResult(found.isEmpty() ? new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND,
                            option.location, null, new ReverseGeoCodeResult.AddressComponent(), null) : answer(option, found));
                }
            }
        });
        return true;
    }

    /** The nearest address describes the point; the others are the places around it. */
    private static ReverseGeoCodeResult answer(ReverseGeoCodeOption option, List<Address> found) {
        Address a = found.get(0);
        ReverseGeoCodeResult.AddressComponent c = new ReverseGeoCodeResult.AddressComponent();
        c.province = a.getAdminArea();
        c.city = a.getLocality();
        c.district = a.getSubLocality();
        c.street = a.getThoroughfare();
        c.streetNumber = a.getSubThoroughfare();
        List<PoiInfo> around = new ArrayList<>();
        for (Address near : found.subList(1, found.size())) {
            around.add(SearchDispatch.poi(near));
        }
        return new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, option.location, SearchDispatch.line(a), c, around);
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
