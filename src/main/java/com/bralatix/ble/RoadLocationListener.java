/*
 * Defines a Binder IPC interface that carries one road location (latitude, longitude, radius,
 * direction and a click flag) between processes. Proxy2 wraps a remote IBinder and packs the
 * arguments into a Parcel under transaction code 1. Stub unpacks that Parcel and calls the
 * implementing subclass's onRoadLocation. Both sides must use the same descriptor string and the
 * same field order.
 */
package com.bralatix.ble;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RoadLocationListener extends IInterface
{
    void onRoadLocation(double latitude, double longitude, float radius, float direction, boolean isClick) throws RemoteException;

    abstract class Stub extends Binder implements RoadLocationListener
    {
        public Stub()
        {
            // Registering the descriptor lets queryLocalInterface with this string return this
            // object in the same process.
            attachInterface(this, "com.bralatix.ble.RoadLocationListener");
        }
        
        @Override
        public IBinder asBinder()
        {
            return this;
        }
        
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            boolean result = true;
            switch (code)
            {
                case 1:
                    data.enforceInterface("com.bralatix.ble.RoadLocationListener");
                    // The read order must mirror Proxy2's writes: two doubles, two floats, then an
                    // int where any nonzero value means true.
                    onRoadLocation(data.readDouble(), data.readDouble(), data.readFloat(), data.readFloat(), data.readInt() != 0);
                    reply.writeNoException();
                    break;
                // Answers with the descriptor string alone, reading nothing from data.
                case 1598968902:
                    reply.writeString("com.bralatix.ble.RoadLocationListener");
                    break;
                default:
                    // Any code not handled here goes to Binder's default handling, whose result is
                    // returned.
                    result = super.onTransact(code, data, reply, flags);
            }
            return result;
        }

        static final class Proxy2 implements RoadLocationListener
        {
            private IBinder remote;
            
            Proxy2(IBinder remote)
            {
                this.remote = remote;
            }
            
            @Override
            public final IBinder asBinder()
            {
                return remote;
            }

            @Override
            public final void onRoadLocation(double latitude, double longitude, float radius, float direction, boolean isClick) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.bralatix.ble.RoadLocationListener");
                    data.writeDouble(latitude);
                    data.writeDouble(longitude);
                    data.writeFloat(radius);
                    data.writeFloat(direction);
                    // The boolean travels as an int, 1 or 0, because Stub reads it back with
                    // readInt.
                    data.writeInt(isClick ? 1 : 0);
                    remote.transact(1, data, reply, 0);
                    // Rethrows on this side any exception the remote Stub wrote into the reply.
                    reply.readException();
                }
                finally
                {
                    // Both parcels are recycled in finally, so they return to the pool even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
