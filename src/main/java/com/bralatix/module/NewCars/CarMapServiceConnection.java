/*
 * Connects the car map fragment to the route-recording service. On connection it wraps the binder
 * as the service interface and lets the fragment set up its record callback. It then registers
 * that callback with the service. Disconnection is ignored, leaving the last interface in the
 * fragment.
 */
package com.bralatix.module.NewCars;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.bralatix.ble.RouteService;

final class CarMapServiceConnection implements ServiceConnection {
    private CarMapFragment fragment;

    CarMapServiceConnection(CarMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        fragment.roadRecordService = RouteService.Stub.asInterface(service);
        CarMapFragment.setupRecordCallback(fragment);
        try {
            fragment.roadRecordService.registerListener(fragment.recordCallback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
