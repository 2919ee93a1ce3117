/*
 * Receives Baidu geocoding callbacks for RecordReportActivity and turns a successful reverse
 * geocode into a weather request. Only the reverse path has an effect: the city from the result's
 * address detail goes to RecordReportActivity.requestWeather together with the activity passed to
 * the constructor.
 */
package com.bralatix.module.NewCars;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

final class GeoCoderListener implements OnGetGeoCoderResultListener {
    private RecordReportActivity activity;

    /**
     * This activity is the one whose weather request is started on each successful reverse
     * geocode.
     */
    GeoCoderListener(RecordReportActivity activity) {
        this.activity = activity;
    }

    @Override // com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
    public final void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        if (geoCodeResult != null) {
            SearchResult.ERRORNO error = geoCodeResult.error;
            SearchResult.ERRORNO errorno = SearchResult.ERRORNO.NO_ERROR;
        }
    }

    @Override // com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
    public final void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        if (reverseGeoCodeResult != null) {
            SearchResult.ERRORNO error = reverseGeoCodeResult.error;
            SearchResult.ERRORNO errorno = SearchResult.ERRORNO.NO_ERROR;
        }
        // Weather is only requested when the result is present and reports no error.
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        }
        // The city name from the address detail is the only part of the result that is passed on.
        RecordReportActivity.requestWeather(this.activity, reverseGeoCodeResult.getAddressDetail().city);
    }
}
