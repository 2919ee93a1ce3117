/*
 * Binds RecordActivity to the route-recording service. On connect it wraps the binder as a
 * RouteService proxy and stores it on the activity, restores the recording state, then registers
 * the activity's service callback through the proxy.
 */
package com.bralatix.Recordroute;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.bralatix.ble.RouteService;

/**
 * 路线记录serviceBinding回调
 */
final class RecordServiceConnection implements ServiceConnection {
    private RecordActivity activity;

    RecordServiceConnection(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        activity.recordService = RouteService.Stub.asInterface(service);
        RecordActivity.restoreRecordState(activity);
        // 注册监听
        try {
            activity.recordService.registerListener(activity.serviceCallback);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
