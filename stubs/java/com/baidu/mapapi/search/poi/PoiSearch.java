// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.poi.PoiSearch): a keyword search in a city, handed on to
// the platform's geocoder (SearchDispatch); RESULT_NOT_FOUND when it knows no such place there.
package com.baidu.mapapi.search.poi;

import android.location.Address;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchDispatch;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (destroyed || option == null) {
            return false;
        }
        final List<PoiInfo> found = new ArrayList<>();
        for (Address a : SearchDispatch.addressesNamed(option.keyword, 10)) {
            if (option.city == null || option.city.isEmpty() || option.city.equals(a.getLocality())) {
                found.add(SearchDispatch.poi(a));
            }
        }
        SearchDispatch.post(new Runnable() {
            public void run() {
                if (listener != null && !destroyed) {
                    listener.onGetPoiResult(found.isEmpty() ? new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null)
                            : new PoiResult(SearchResult.ERRORNO.NO_ERROR, found));
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
