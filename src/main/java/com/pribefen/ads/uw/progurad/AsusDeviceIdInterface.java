/*
 * Binder client for a device service that reports an OAID and a tracking-limited flag. asInterface
 * turns an IBinder into this interface, returning the local object when the service is in-process
 * and a proxy otherwise. Each proxy call writes the interface token, sends a fixed transaction
 * code, rethrows any remote exception and reads the result. If transact returns false and a
 * default implementation is set, the call is delegated to that implementation instead. Both
 * Parcels are recycled in finally on every path.
 */
package com.pribefen.ads.uw.progurad;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AsusDeviceIdInterface extends IInterface {

    public abstract class AsusDeviceIdStub extends Binder implements AsusDeviceIdInterface {
        public static AsusDeviceIdInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // This is non-null only when the binder is a local object that registered this
            // descriptor.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface");
            if (queryLocalInterface != null && (queryLocalInterface instanceof AsusDeviceIdInterface)) {
                return (AsusDeviceIdInterface) queryLocalInterface;
            }
            // For a remote binder, calls are marshalled through a proxy.
            return new AsusDeviceIdProxy(iBinder);
        }

        public static AsusDeviceIdInterface getDefaultImpl() {
            // Null unless code elsewhere assigns sDefaultImpl.
            return AsusDeviceIdProxy.sDefaultImpl;
        }

        public static class AsusDeviceIdProxy implements AsusDeviceIdInterface {
            private IBinder remote;

            public AsusDeviceIdProxy(IBinder remote) {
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
                    data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
                    // The call uses transaction code 1. With no default implementation, a false
                    // result falls through and the reply is read anyway.
                    if (!this.remote.transact(1, data, reply, 0) && AsusDeviceIdStub.getDefaultImpl() != null) {
                        return AsusDeviceIdStub.getDefaultImpl().isTrackingLimited();
                    }
                    // Rethrows an exception that the service wrote into the reply.
                    reply.readException();
                    // Any nonzero int means limited.
                    if (reply.readInt() != 0) {
                        limited = true;
                    }
                    return limited;
                } finally {
                    // Runs even on the delegated early return and on exceptions.
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Fallback used by both proxy methods when transact returns false.
             */
            public static AsusDeviceIdInterface sDefaultImpl;

            @Override
            public String getOaid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
                    // The call uses transaction code 3, unlike isTrackingLimited.
                    if (!this.remote.transact(3, data, reply, 0) && AsusDeviceIdStub.getDefaultImpl() != null) {
                        return AsusDeviceIdStub.getDefaultImpl().getOaid();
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


    public String getOaid() throws RemoteException;

    public boolean isTrackingLimited() throws RemoteException;
}
