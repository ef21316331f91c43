package com.pribefen.ads.uw.progurad;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client for a device-identifier service reached over Binder. The descriptor string must match the
 * one the remote service checks.
 */
public interface AsusDeviceIdInterface extends IInterface {

    public abstract class AsusDeviceIdStub extends Binder implements AsusDeviceIdInterface {
        /**
         * Returns null for a null binder. A same-process object is used directly; any other binder
         * is wrapped in a proxy.
         */
        public static AsusDeviceIdInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface");
            if (queryLocalInterface != null && (queryLocalInterface instanceof AsusDeviceIdInterface)) {
                return (AsusDeviceIdInterface) queryLocalInterface;
            }
            return new AsusDeviceIdProxy(iBinder);
        }

        public static AsusDeviceIdInterface getDefaultImpl() {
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
                boolean z = false;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
                    // Code 1 here and code 3 in getOaid are reversed relative to the Zui
                    // interface. Each must match its own service.
                    if (!this.remote.transact(1, obtain, obtain2, 0) && AsusDeviceIdStub.getDefaultImpl() != null) {
                        // The default implementation is used only when transact returns false and
                        // one has been set.
                        return AsusDeviceIdStub.getDefaultImpl().isTrackingLimited();
                    }
                    obtain2.readException();
                    // The reply carries the boolean as an int, and any non-zero value counts as
                    // true.
                    if (obtain2.readInt() != 0) {
                        z = true;
                    }
                    return z;
                } finally {
                    // Both parcels come from a shared pool, so they are returned on every path,
                    // including early returns and exceptions.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public static AsusDeviceIdInterface sDefaultImpl;

            @Override
            public String getOaid() throws RemoteException {
                String str;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
                    if (!this.remote.transact(3, obtain, obtain2, 0) && AsusDeviceIdStub.getDefaultImpl() != null) {
                        str = AsusDeviceIdStub.getDefaultImpl().getOaid();
                        return str;
                    }
                    obtain2.readException();
                    // This may be null if the service wrote a null string.
                    str = obtain2.readString();
                    return str;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }


    public String getOaid() throws RemoteException;

    public boolean isTrackingLimited() throws RemoteException;
}
