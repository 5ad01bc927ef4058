/*
 * Defines the two calls a client makes on the report service over a Binder and both ends of each
 * call. Stub is the receiving end: onTransact checks the interface token, unpacks the arguments,
 * calls the abstract sendReport or getIdentifiers and writes the reply. Proxy is the sending end:
 * it packs the same values in the same order and blocks on transact. Both ends must agree on
 * DESCRIPTOR, on the transaction codes and on the order of each parcel's fields.
 */
package com.valsaro.interceptorsdk.client.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.valsaro.interceptorsdk.client.EventFile;

/**
 * Binder interface of the interceptor app's report service (the form the AIDL tool writes):
 * InterceptorSDK binds the service and hands it event files.
 */
public interface IReport extends IInterface {

    void sendReport(EventFile eventFile) throws RemoteException;

    byte[] getIdentifiers() throws RemoteException;

    abstract class Stub extends Binder implements IReport {
        /**
         * Proxy writes this as the interface token and onTransact checks it with enforceInterface;
         * asInterface also uses it to find a same-process object.
         */
        private static final String DESCRIPTOR = "com.valsaro.interceptorsdk.client.service.IReport";
        /**
         * The codes follow declaration order from FIRST_CALL_TRANSACTION, so reordering or
         * inserting a call changes what each code means to the other process.
         */
        static final int TRANSACTION_sendReport = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getIdentifiers = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A same-process Stub is returned as it is, so its calls skip
         * parcelling; any other binder is wrapped in a Proxy.
         */
        public static IReport asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IReport) {
                return (IReport) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_sendReport:
                    data.enforceInterface(DESCRIPTOR);
                    // A leading int of 0 stands for a null EventFile; anything else means the
                    // file's fields follow. This mirrors the flag the proxy writes.
                    sendReport(data.readInt() != 0 ? EventFile.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getIdentifiers:
                    data.enforceInterface(DESCRIPTOR);
                    byte[] result = getIdentifiers();
                    reply.writeNoException();
                    // The exception header comes before the array, the same order in which the
                    // proxy reads them.
                    reply.writeByteArray(result);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IReport {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void sendReport(EventFile eventFile) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (eventFile != null) {
                        data.writeInt(1);
                        eventFile.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_sendReport, data, reply, 0);
                    // Rethrows on this side any exception the service wrote into the reply.
                    reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public byte[] getIdentifiers() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getIdentifiers, data, reply, 0);
                    reply.readException();
                    return reply.createByteArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
