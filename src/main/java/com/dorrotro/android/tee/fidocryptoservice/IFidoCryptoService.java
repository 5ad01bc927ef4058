/*
 * Carries two string-returning calls, process and processMatcher, over Binder to a service named
 * by the descriptor string. Stub.asInterface turns an IBinder into this interface, yielding the
 * object itself in the same process and a Proxy otherwise. Proxy writes the descriptor token and
 * the arguments into a Parcel under code 1 or 2. Stub.onTransact checks the token, reads the
 * arguments in the same order, runs the implementation and replies with an exception marker and
 * the result string. Proxy.sDefaultImpl answers calls that the remote side leaves unhandled.
 */
package com.dorrotro.android.tee.fidocryptoservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IFidoCryptoService extends IInterface
{
    String process(final String p0) throws RemoteException;

    String processMatcher(final byte p0, final byte[] p1) throws RemoteException;

    /**
     * Placeholder implementation in which both calls and asBinder return null.
     */
    public static class Default implements IFidoCryptoService
    {
        @Override
        public String process(final String s) throws RemoteException {
            return null;
        }

        @Override
        public String processMatcher(final byte b, final byte[] array) throws RemoteException {
            return null;
        }

        public IBinder asBinder() {
            return null;
        }
    }

    public abstract static class Stub extends Binder implements IFidoCryptoService
    {
        private static final String DESCRIPTOR = "com.dorrotro.android.tee.fidocryptoservice.IFidoCryptoService";
        static final int TRANSACTION_process = 1;
        static final int TRANSACTION_processMatcher = 2;

        /**
         * Registers this object as the local interface for the descriptor, which lets asInterface
         * hand back the object directly instead of a Proxy when caller and service share a
         * process.
         */
        public Stub() {
            this.attachInterface((IInterface)this, "com.dorrotro.android.tee.fidocryptoservice.IFidoCryptoService");
        }

        /**
         * A null binder gives null, and a Proxy is created only when queryLocalInterface finds no
         * object of this type, so cross-process calls go through transact.
         */
        public static IFidoCryptoService asInterface(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            final IInterface queryLocalInterface = binder.queryLocalInterface("com.dorrotro.android.tee.fidocryptoservice.IFidoCryptoService");
            if (queryLocalInterface != null && queryLocalInterface instanceof IFidoCryptoService) {
                return (IFidoCryptoService)queryLocalInterface;
            }
            return new Proxy(binder);
        }

        public static IFidoCryptoService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Only the first non-null value is stored; later calls, and any call with null, leave the
         * field alone and return false.
         */
        public static boolean setDefaultImpl(final IFidoCryptoService sDefaultImpl) {
            if (Proxy.sDefaultImpl == null && sDefaultImpl != null) {
                Proxy.sDefaultImpl = sDefaultImpl;
                return true;
            }
            return false;
        }

        public IBinder asBinder() {
            return (IBinder)this;
        }

        /**
         * Each reply starts with writeNoException so that Proxy's readException finds the marker
         * before the result string.
         */
        public boolean onTransact(final int n, final Parcel parcel, final Parcel parcel2, final int n2) throws RemoteException {
            if (n == 1) {
                parcel.enforceInterface("com.dorrotro.android.tee.fidocryptoservice.IFidoCryptoService");
                final String process = this.process(parcel.readString());
                parcel2.writeNoException();
                parcel2.writeString(process);
                return true;
            }
            if (n == 2) {
                parcel.enforceInterface("com.dorrotro.android.tee.fidocryptoservice.IFidoCryptoService");
                // The byte is read before the array because Proxy.processMatcher writes them in
                // that order; changing the order on only one side would misread the parcel.
                final String processMatcher = this.processMatcher(parcel.readByte(), parcel.createByteArray());
                parcel2.writeNoException();
                parcel2.writeString(processMatcher);
                return true;
            }
            // Any other code goes to Binder's own handling, except 1598968902, which is answered
            // with the descriptor string.
            if (n != 1598968902) {
                return super.onTransact(n, parcel, parcel2, n2);
            }
            parcel2.writeString("com.dorrotro.android.tee.fidocryptoservice.IFidoCryptoService");
            return true;
        }

        public static class Proxy implements IFidoCryptoService
        {
            public static IFidoCryptoService sDefaultImpl;
            private IBinder mRemote;

            public Proxy(final IBinder mRemote) {
                this.mRemote = mRemote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.dorrotro.android.tee.fidocryptoservice.IFidoCryptoService";
            }

            @Override
            public String process(final String s) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorrotro.android.tee.fidocryptoservice.IFidoCryptoService");
                    obtain.writeString(s);
                    // transact returns false when the remote side did not handle code 1; then the
                    // call is repeated on the default implementation if one is set, and otherwise
                    // the reply is read as usual.
                    if (!this.mRemote.transact(1, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().process(s);
                    }
                    // Rethrows an exception that the remote side wrote into the reply, and
                    // otherwise moves past the marker to the result string.
                    obtain2.readException();
                    return obtain2.readString();
                }
                finally {
                    // Both parcels come from Parcel.obtain and are recycled on every path,
                    // including the early return and thrown exceptions.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public String processMatcher(final byte b, final byte[] array) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorrotro.android.tee.fidocryptoservice.IFidoCryptoService");
                    obtain.writeByte(b);
                    obtain.writeByteArray(array);
                    if (!this.mRemote.transact(2, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().processMatcher(b, array);
                    }
                    obtain2.readException();
                    return obtain2.readString();
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
