/*
 * Main-thread handler that, on message 886 carrying a route id in obj, removes each route with
 * that id from the activity's list and refreshes the adapter. Every message, 886 included, then
 * reaches the base Handler.
 */
package com.bralatix.Recordroute;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bralatix.JavaBean.recordroute.RoutesInfo;

import java.util.Iterator;

/**
 *  删除路线handler
 */
final class RouteDeleteHandler extends Handler {
    private RoutesActivity activity;

    RouteDeleteHandler(RoutesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 886: {
                new StringBuilder("### delete club=886  ").append((String) msg.obj);
                Iterator<RoutesInfo> it = activity.routes.iterator();
                while (it.hasNext()) {
                    RoutesInfo item = it.next();
                    if (TextUtils.equals(item.getRouteId(), (String) msg.obj)) {
                        // Removal goes through the iterator, so the loop continues without
                        // ConcurrentModificationException and every entry sharing the id is
                        // removed.
                        it.remove();
                    }
                }
                activity.routesAdapter.notifyDataSetChanged();
            }
        }
        super.handleMessage(msg);
    }
}
