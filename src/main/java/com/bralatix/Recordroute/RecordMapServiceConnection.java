/*
 * Connects the map activity to the route recording service. On connect it stores the AIDL proxy,
 * syncs the activity's recording state and registers the activity's callback with the service.
 * Disconnection does nothing.
 */
package com.bralatix.Recordroute;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.bralatix.ble.RouteService;

final class RecordMapServiceConnection implements ServiceConnection {
    private RecordGoogleMapActivity activity;

    RecordMapServiceConnection(RecordGoogleMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // The proxy is assigned first, before the state sync and the listener registration.
        activity.recordService = RouteService.Stub.asInterface(service);
        activity.syncRecordingState();
        try {
            activity.recordService.registerListener(activity.serviceCallback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
