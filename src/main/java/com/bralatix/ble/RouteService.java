package com.bralatix.ble;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * AIDL-style interface of the route recording service (Recordroute/RoadRecordService): start and
 * stop a recording, its state and start time, the recorded points, and the location callback.
 */
public interface RouteService extends IInterface
{
    void startRecord() throws RemoteException;

    void stopRecord() throws RemoteException;

    int getRecordState() throws RemoteException;

    /** Start time of the recording on the elapsed-realtime clock (0 when stopped). */
    long getRecordData() throws RemoteException;

    List getRoutes() throws RemoteException;

    void registerListener(RoadLocationListener listener) throws RemoteException;

    abstract class Stub extends Binder implements RouteService
    {
        private static final String DESCRIPTOR = "com.bralatix.ble.RouteService";

        public Stub()
        {
            attachInterface(this, DESCRIPTOR);
        }

        public static RouteService asInterface(IBinder binder)
        {
            if (binder == null)
                return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof RouteService)
                return (RouteService) local;
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            switch (code)
            {
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    startRecord();
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    stopRecord();
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    int state = getRecordState();
                    reply.writeNoException();
                    reply.writeInt(state);
                    return true;
                case 4:
                    data.enforceInterface(DESCRIPTOR);
                    long time = getRecordData();
                    reply.writeNoException();
                    reply.writeLong(time);
                    return true;
                case 5:
                    data.enforceInterface(DESCRIPTOR);
                    List routes = getRoutes();
                    reply.writeNoException();
                    reply.writeList(routes);
                    return true;
                case 6:
                    data.enforceInterface(DESCRIPTOR);
                    IBinder listener = data.readStrongBinder();
                    IInterface localListener = listener == null ? null : listener.queryLocalInterface("com.bralatix.ble.RoadLocationListener");
                    registerListener(listener == null ? null : localListener instanceof RoadLocationListener
                            ? (RoadLocationListener) localListener : new RoadLocationListener.Stub.Proxy2(listener));
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        /** Client side of a service in another process. */
        static final class Proxy implements RouteService
        {
            private final IBinder remote;

            Proxy(IBinder remote)
            {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder()
            {
                return remote;
            }

            private Parcel call(int code, Parcel data) throws RemoteException
            {
                Parcel reply = Parcel.obtain();
                try
                {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                }
                catch (RemoteException | RuntimeException e)
                {
                    reply.recycle();
                    throw e;
                }
                finally
                {
                    data.recycle();
                }
                return reply;
            }

            private Parcel request()
            {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public void startRecord() throws RemoteException
            {
                call(1, request()).recycle();
            }

            @Override
            public void stopRecord() throws RemoteException
            {
                call(2, request()).recycle();
            }

            @Override
            public int getRecordState() throws RemoteException
            {
                Parcel reply = call(3, request());
                int state = reply.readInt();
                reply.recycle();
                return state;
            }

            @Override
            public long getRecordData() throws RemoteException
            {
                Parcel reply = call(4, request());
                long time = reply.readLong();
                reply.recycle();
                return time;
            }

            @Override
            public List getRoutes() throws RemoteException
            {
                Parcel reply = call(5, request());
                List routes = reply.readArrayList(getClass().getClassLoader());
                reply.recycle();
                return routes;
            }

            @Override
            public void registerListener(RoadLocationListener listener) throws RemoteException
            {
                Parcel data = request();
                data.writeStrongBinder(listener == null ? null : listener.asBinder());
                call(6, data).recycle();
            }
        }
    }
}
