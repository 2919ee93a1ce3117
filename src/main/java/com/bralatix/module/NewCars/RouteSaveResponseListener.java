/*
 * Handles the server's answer to a route save. On the success code it records the returned route
 * id in the route info and inserts the info into the fragment's route store. It then shows a
 * toast, opens the record list with the local id and unbinds from the recording service. Any other
 * code closes the dialog and shows the server's message, with nothing stored locally.
 */
package com.bralatix.module.NewCars;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.bralatix.JavaBean.recordroute.RouteIdResponse;
import com.bralatix.Recordroute.RecordListActivity;
import com.bralatix.ble.R;
import com.bralatix.ble.dao.route.RouteInfo;
import com.bralatix.util.AppConstants;

final class RouteSaveResponseListener implements Response.Listener {
    private CarMapFragment fragment;
    private RouteInfo info;

    RouteSaveResponseListener(CarMapFragment fragment, RouteInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public final void onResponse(Object response) {
        // Any other response type fails this cast.
        RouteIdResponse routeIdResponse = (RouteIdResponse)response;
        if (routeIdResponse.getCode().equals(AppConstants.SUCCESS_CODE)) {
            this.fragment.progressDialog.dismiss();
            // The server id is set before the insert, so the stored route carries it.
            this.info.setRouteId(routeIdResponse.getData());
            this.fragment.routeStore.insertRoute(this.info);
            Toast.makeText(this.fragment.getActivity(), R.string.record_has_save_road, Toast.LENGTH_LONG).show();
            Intent intent = new Intent(this.fragment.getActivity(), RecordListActivity.class);
            intent.putExtra("", this.info.getId());
            this.fragment.startActivity(intent);
            this.fragment.unbindRecordService();
        } else {
            this.fragment.progressDialog.dismiss();
            Toast.makeText(this.fragment.getActivity(), routeIdResponse.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }
}
