/*
 * Defines a binder contract with one call that takes a request string and returns a response
 * string. A caller turns a service's IBinder into this interface with Stub.asInterface. It gets
 * the object itself when the service lives in the same process, and a Proxy otherwise. The Proxy
 * writes the descriptor and request into a Parcel; the service side's onTransact checks the
 * descriptor, calls the implementing sendRequest and writes the result back, so both sides must
 * agree on DESCRIPTOR and the transaction code.
 */
package com.dorrotro.android.uaf.asm.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder interface of an ASM service in another app: one JSON request in, the JSON response
 * back.
 */
public interface IUafAsmService extends IInterface {
    String sendRequest(String request) throws RemoteException;

    abstract class Stub extends Binder implements IUafAsmService {
        static final String DESCRIPTOR = "com.dorrotro.android.uaf.asm.service.IUafAsmService";
        static final int TRANSACTION_SEND_REQUEST = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IUafAsmService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // queryLocalInterface finds the object only when the constructor's attachInterface
            // registered it under this descriptor in this process.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IUafAsmService) {
                return (IUafAsmService) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_SEND_REQUEST) {
                // enforceInterface throws when the caller wrote another interface token, so such a
                // parcel never reaches sendRequest.
                data.enforceInterface(DESCRIPTOR);
                String result = sendRequest(data.readString());
                // reply is null for one-way calls; the request is still served, but nothing is
                // sent back.
                if (reply != null) {
                    reply.writeNoException();
                    reply.writeString(result);
                }
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static final class Proxy implements IUafAsmService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String sendRequest(String request) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(request);
                    remote.transact(TRANSACTION_SEND_REQUEST, data, reply, 0);
                    // readException rethrows an exception the service side wrote in place of
                    // writeNoException, before any string is read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
