/*
 * Binder client for a device-id service that reports an OAID and a tracking-limited flag.
 * asInterface returns the in-process object when the binder's descriptor matches and wraps a
 * remote binder in a proxy otherwise. Each proxy call writes the interface token, sends a fixed
 * transaction code and reads either an exception or the result. If transact returns false and a
 * default implementation exists, the call is delegated to it. Parcels are recycled in finally
 * whichever way the call ends.
 */
package com.pribefen.ads.uw.progurad;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ZuiDeviceIdInterface extends IInterface {
    String getOaid() throws RemoteException;

    boolean isTrackingLimited() throws RemoteException;

    public abstract class DeviceIdStub extends Binder implements ZuiDeviceIdInterface {
        public static ZuiDeviceIdInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // This is non-null only for a local binder registered under this descriptor.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
            if (queryLocalInterface != null && (queryLocalInterface instanceof ZuiDeviceIdInterface)) {
                return (ZuiDeviceIdInterface) queryLocalInterface;
            }
            // For a remote binder, calls go through the proxy below.
            return new DeviceIdProxy(iBinder);
        }

        public static ZuiDeviceIdInterface getDefaultImpl() {
            // Null until code elsewhere assigns sDefaultImpl.
            return DeviceIdProxy.sDefaultImpl;
        }

        public static class DeviceIdProxy implements ZuiDeviceIdInterface {
            private IBinder remote;

            public DeviceIdProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean isTrackingLimited() throws RemoteException {
                boolean limited = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    // The call uses transaction code 3; in this interface getOaid uses 1.
                    if (!this.remote.transact(3, data, reply, 0) && DeviceIdStub.getDefaultImpl() != null) {
                        return DeviceIdStub.getDefaultImpl().isTrackingLimited();
                    }
                    // Rethrows an exception raised on the service side.
                    reply.readException();
                    // Any nonzero int means tracking is limited.
                    if (reply.readInt() != 0) {
                        limited = true;
                    }
                    return limited;
                } finally {
                    // Runs on the normal path, on delegation and on exceptions.
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Fallback used by both proxy methods when transact returns false.
             */
            public static ZuiDeviceIdInterface sDefaultImpl;

            @Override
            public String getOaid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    // With no default implementation, a false result still falls through to
                    // reading the reply.
                    if (!this.remote.transact(1, data, reply, 0) && DeviceIdStub.getDefaultImpl() != null) {
                        return DeviceIdStub.getDefaultImpl().getOaid();
                    }
                    reply.readException();
                    // Returns whatever string the service wrote, which may be null.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
