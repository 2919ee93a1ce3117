/*
 * Forwards a click on a row's bottom area to the adapter's handler as message what=1, with the row
 * position in arg1 and the RouteInfo in obj.
 */
package com.bralatix.Recordroute;

import android.os.Message;
import android.view.View;

import com.bralatix.ble.dao.route.RouteInfo;

final class RouteItemClickListener implements View.OnClickListener {
    private RouteListAdapter adapter;
    private int position;
    private RouteInfo route;

    RouteItemClickListener(RouteListAdapter adapter, int position, RouteInfo route) {
        this.adapter = adapter;
        this.position = position;
        this.route = route;
    }

    @Override
    public final void onClick(View v) {

        // obtainMessage takes a pooled Message and sets this handler as its target.
        Message msg = this.adapter.handler.obtainMessage();
        msg.arg1 = this.position;
        msg.obj = this.route;
        msg.what = 1;
        this.adapter.handler.sendMessage(msg);
    }
}
