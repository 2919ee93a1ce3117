/*
 * Opens RoutesDetailActivity for one route, passing the RoutesInfo captured when the row was bound
 * as a Parcelable extra under the key RoutesInfo.
 */
package com.bralatix.Recordroute;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.JavaBean.recordroute.RoutesInfo;

final class RoutesItemClickListener implements android.view.View.OnClickListener {
    private RoutesAdapter adapter;

    private RoutesInfo routeInfo;

    RoutesItemClickListener(RoutesAdapter adapter, RoutesInfo info){
        this.adapter = adapter;
        routeInfo = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, RoutesDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("RoutesInfo", routeInfo);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
