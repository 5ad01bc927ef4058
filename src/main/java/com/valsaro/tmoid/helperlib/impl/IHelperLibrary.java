/*
 * Defines a Binder IPC contract for an authentication helper service and its two sides: Proxy,
 * which a client uses to pack each call into a Parcel and send it over an IBinder, and Stub, which
 * a service extends to unpack the call in onTransact and run its own implementation. Both sides
 * must agree on three things: the transaction code for each method (1 to 15), the interface token
 * written first, and the order of values in each Parcel. Parcelable requests and responses travel
 * behind an int flag, 1 for present and 0 for null, so null can cross in both directions.
 * Stub.asInterface chooses between the local object and a new Proxy.
 */
package com.valsaro.tmoid.helperlib.impl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.valsaro.tmoid.helperlib.sit.internal.AkaAuthAPIRequest;
import com.valsaro.tmoid.helperlib.sit.internal.AkaAuthAPIResponse;
import com.valsaro.tmoid.helperlib.sit.internal.ManageConnectivityAPIRequest;
import com.valsaro.tmoid.helperlib.sit.internal.ManageConnectivityAPIResponse;
import com.valsaro.tmoid.helperlib.sit.internal.ManagePushTokenAPIRequest;
import com.valsaro.tmoid.helperlib.sit.internal.ManagePushTokenAPIResponse;
import com.valsaro.tmoid.helperlib.sit.internal.MsisdnDataAPIRequest;
import com.valsaro.tmoid.helperlib.sit.internal.MsisdnDataAPIResponse;
import com.valsaro.tmoid.helperlib.sit.internal.SitAPIRequest;
import com.valsaro.tmoid.helperlib.sit.internal.SitAPIResponse;

/**
 * Through the proxy, every method can throw RemoteException when the transaction fails, and an
 * exception raised inside the service is rethrown on the caller's side by readException.
 */
public interface IHelperLibrary extends IInterface {
    String getAuthenticatedUserIdentifier() throws RemoteException;

    String getFirstName() throws RemoteException;

    String getSessionId() throws RemoteException;

    String getSessionTtl() throws RemoteException;

    int getVersion() throws RemoteException;

    boolean isAuthenticated() throws RemoteException;

    void logout() throws RemoteException;

    ManageConnectivityAPIResponse manageConnectivity(ManageConnectivityAPIRequest manageConnectivityAPIRequest) throws RemoteException;

    ManagePushTokenAPIResponse managePushToken(ManagePushTokenAPIRequest managePushTokenAPIRequest) throws RemoteException;

    AkaAuthAPIResponse requestEapAkaToken(AkaAuthAPIRequest realAkaRequest)throws RemoteException;

    MsisdnDataAPIResponse requestMsisdnData(MsisdnDataAPIRequest msisdnDataAPIRequest) throws RemoteException;

    SitAPIResponse requestSit(SitAPIRequest sitRequest) throws RemoteException;

    void setFirstName(String firstName) throws RemoteException;

    void setSessionId(String sessionId) throws RemoteException;

    void setSessionTtl(String sessionTtl) throws RemoteException;

    /**
     * A service extends Stub and implements the interface methods; the Binder base class hands
     * incoming transactions to onTransact, which dispatches them by code.
     */
    abstract class Stub extends Binder implements IHelperLibrary {

        /**
         * Client side of the contract. Each method follows the same steps: obtain two Parcels,
         * write the token, write the arguments, make a blocking transact, check the exception
         * header, read the result, and recycle both Parcels.
         */
        public static class Proxy implements IHelperLibrary {
            /**
             * Every call is sent through this binder, and asBinder hands it back so the proxy can
             * be passed on or compared.
             */
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getAuthenticatedUserIdentifier() throws RemoteException {
                // Parcels come from a shared pool, so the finally block returns both even when
                // transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result = null;
                try {
                    // The receiving stub checks this token with enforceInterface, so a parcel
                    // built for another interface is refused before any argument is read.
                    _data.writeInterfaceToken("com.valsaro.tmoid.helperlib.impl.IHelperLibrary");
                    // Code 2 must match case 2 in onTransact. Flags 0 makes this a two-way call
                    // that waits for the reply.
                    this.remote.transact(2, _data, _reply, 0);
                    // The stub writes the exception header before any result, so this read must
                    // come first. If the service threw, the exception is rethrown here and the
                    // string is never read.
                    _reply.readException();
                    // Can be null when the service returned null, because writeString and
                    // readString carry null themselves.
                    _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public String getFirstName() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result = null;
                try {
                    _data.writeInterfaceToken("com.valsaro.tmoid.helperlib.impl.IHelperLibrary");
                    // Code 9 pairs with the getFirstName case in onTransact; the codes do not
                    // follow the order of the declarations.
                    this.remote.transact(9, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public String getSessionId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result = null;
                try {
                    _data.writeInterfaceToken("com.valsaro.tmoid.helperlib.impl.IHelperLibrary");
                    // Code 7, paired with the getSessionId case.
                    this.remote.transact(7, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public String getSessionTtl() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result = null;
                try {
                    _data.writeInterfaceToken("com.valsaro.tmoid.helperlib.impl.IHelperLibrary");
                    // Code 8, paired with the getSessionTtl case.
                    this.remote.transact(8, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public int getVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result = 0;
                try {
                    _data.writeInterfaceToken("com.valsaro.tmoid.helperlib.impl.IHelperLibrary");
                    // Code 10. The int comes back as the service returned it; this file gives it
                    // no further meaning.
                    this.remote.transact(10, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean isAuthenticated() throws RemoteException {
                boolean _result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.valsaro.tmoid.helperlib.impl.IHelperLibrary");
                    this.remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    // The boolean travels as an int. Any nonzero value reads as true, which
                    // matches the stub writing 1 for true and 0 for false.
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void logout() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.valsaro.tmoid.helperlib.impl.IHelperLibrary");
                    // Nothing comes back, but readException still surfaces a failure thrown by the
                    // service's logout.
                    this.remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public ManageConnectivityAPIResponse manageConnectivity(ManageConnectivityAPIRequest request) throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                ManageConnectivityAPIResponse _result = null;
                try {
                    _data.writeInterfaceToken("com.valsaro.tmoid.helperlib.impl.IHelperLibrary");
                    // The leading int tells the stub whether a parcelable follows. For a null
                    // request the parcel holds only the token and 0, and the stub passes null to
                    // manageConnectivity.
                    if (request != null) {
                        _data.writeInt(1);
                        request.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.remote.transact(12, _data, _reply, 0);
                    _reply.readException();
                    // A 0 flag means the service returned null, so _result stays null and no
                    // fields are read.
                    if (_reply.readInt() != 0) {
                        // CREATOR reads the fields in the order the response's writeToParcel wrote
                        // them, so the two classes must keep that order in step.
                        _result = ManageConnectivityAPIResponse.CREATOR.createFromParcel(_reply);
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public ManagePushTokenAPIResponse managePushToken(ManagePushTokenAPIRequest request) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ManagePushTokenAPIResponse _result = null;
                try {
                    _data.writeInterfaceToken("com.valsaro.tmoid.helperlib.impl.IHelperLibrary");
                    if (request != null) {
                        _data.writeInt(1);
                        request.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 13, paired with the managePushToken case; the request and response use
                    // the same presence-flag layout as manageConnectivity.
                    this.remote.transact(13, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = ManagePushTokenAPIResponse.CREATOR.createFromParcel(_reply);
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public AkaAuthAPIResponse requestEapAkaToken(AkaAuthAPIRequest request) throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                AkaAuthAPIResponse _result = null;
                try {
                    _data.writeInterfaceToken("com.valsaro.tmoid.helperlib.impl.IHelperLibrary");
                    if (request != null) {
                        _data.writeInt(1);
                        request.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 15, paired with the requestEapAkaToken case.
                    this.remote.transact(15, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = AkaAuthAPIResponse.CREATOR.createFromParcel(_reply);
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public MsisdnDataAPIResponse requestMsisdnData(MsisdnDataAPIRequest request) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                MsisdnDataAPIResponse _result = null;
                try {
                    _data.writeInterfaceToken("com.valsaro.tmoid.helperlib.impl.IHelperLibrary");
                    if (request != null) {
                        _data.writeInt(1);
                        request.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 14, paired with the requestMsisdnData case.
                    this.remote.transact(14, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = MsisdnDataAPIResponse.CREATOR.createFromParcel(_reply);
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public SitAPIResponse requestSit(SitAPIRequest request) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                SitAPIResponse _result = null;
                try {
                    _data.writeInterfaceToken("com.valsaro.tmoid.helperlib.impl.IHelperLibrary");
                    if (request != null) {
                        _data.writeInt(1);
                        request.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 11, paired with the requestSit case.
                    this.remote.transact(11, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = SitAPIResponse.CREATOR.createFromParcel(_reply);
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void setFirstName(String firstName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.valsaro.tmoid.helperlib.impl.IHelperLibrary");
                    // Plain strings need no presence flag, because writeString encodes null itself
                    // and the stub's readString gives null back.
                    _data.writeString(firstName);
                    this.remote.transact(6, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void setSessionId(String sessionId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.valsaro.tmoid.helperlib.impl.IHelperLibrary");
                    _data.writeString(sessionId);
                    // Code 4, paired with the setSessionId case.
                    this.remote.transact(4, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void setSessionTtl(String sessionTtl) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.valsaro.tmoid.helperlib.impl.IHelperLibrary");
                    _data.writeString(sessionTtl);
                    // Code 5, paired with the setSessionTtl case.
                    this.remote.transact(5, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Registering this object under the descriptor lets queryLocalInterface in asInterface
         * find it when the caller is in the same process.
         */
        public Stub() {
            attachInterface(this, "com.valsaro.tmoid.helperlib.impl.IHelperLibrary");
        }

        /**
         * A null binder gives null. A binder whose local interface is an IHelperLibrary is
         * returned as it is, so calls become plain Java calls with no parceling. Any other binder
         * is wrapped in a new Proxy on each call.
         */
        public static IHelperLibrary asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iin = iBinder.queryLocalInterface("com.valsaro.tmoid.helperlib.impl.IHelperLibrary");
            if (iin == null || !(iin instanceof IHelperLibrary)) {
                return new Proxy(iBinder);
            }
            return (IHelperLibrary) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Server side: each case checks the token, reads the arguments in the order the proxy
         * wrote them, calls the implementation, writes the no-exception header before any result,
         * and returns true to mark the code as handled.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            SitAPIResponse _result;
            switch (code) {
                case 1:
                    boolean _result2;
                    // enforceInterface throws SecurityException when the token written by the
                    // caller does not match this descriptor, so nothing after it runs for a
                    // mismatched parcel.
                    data.enforceInterface("com.valsaro.tmoid.helperlib.impl.IHelperLibrary");
                    _result2 = isAuthenticated();
                    reply.writeNoException();
                    // Written as 1 or 0, which the proxy reads back with its nonzero test.
                    reply.writeInt(_result2 ? 1 : 0);
                    return true;
                case 2:
                    data.enforceInterface("com.valsaro.tmoid.helperlib.impl.IHelperLibrary");
                    String _result4 = getAuthenticatedUserIdentifier();
                    reply.writeNoException();
                    reply.writeString(_result4);
                    return true;
                case 3:
                    data.enforceInterface("com.valsaro.tmoid.helperlib.impl.IHelperLibrary");
                    logout();
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("com.valsaro.tmoid.helperlib.impl.IHelperLibrary");
                    // Each setter reads exactly one string, which may be null, and replies with
                    // only the no-exception header.
                    setSessionId(data.readString());
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface("com.valsaro.tmoid.helperlib.impl.IHelperLibrary");
                    setSessionTtl(data.readString());
                    reply.writeNoException();
                    return true;
                case 6:
                    data.enforceInterface("com.valsaro.tmoid.helperlib.impl.IHelperLibrary");
                    setFirstName(data.readString());
                    reply.writeNoException();
                    return true;
                case 7:
                    data.enforceInterface("com.valsaro.tmoid.helperlib.impl.IHelperLibrary");
                    String _result8 = getSessionId();
                    reply.writeNoException();
                    reply.writeString(_result8);
                    return true;
                case 8:
                    data.enforceInterface("com.valsaro.tmoid.helperlib.impl.IHelperLibrary");
                    String _result9 = getSessionTtl();
                    reply.writeNoException();
                    reply.writeString(_result9);
                    return true;
                case 9:
                    data.enforceInterface("com.valsaro.tmoid.helperlib.impl.IHelperLibrary");
                    String _result11 = getFirstName();
                    reply.writeNoException();
                    reply.writeString(_result11);
                    return true;
                case 10:
                    data.enforceInterface("com.valsaro.tmoid.helperlib.impl.IHelperLibrary");
                    int _result12 = getVersion();
                    reply.writeNoException();
                    reply.writeInt(_result12);
                    return true;
                case 11:
                    SitAPIRequest _arg0 = null;
                    data.enforceInterface("com.valsaro.tmoid.helperlib.impl.IHelperLibrary");
                    // The request is built only when the flag is nonzero; otherwise requestSit
                    // receives null and must cope with it.
                    if (data.readInt() != 0) {
                        _arg0 = SitAPIRequest.CREATOR.createFromParcel(data);
                    }
                    _result = requestSit(_arg0);
                    reply.writeNoException();
                    // A non-null response is written as flag 1 followed by its fields, and null is
                    // written as flag 0. The proxy reads the flag first to decide whether to call
                    // CREATOR.
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 12:
                    ManageConnectivityAPIRequest _arg02 = null;
                    data.enforceInterface("com.valsaro.tmoid.helperlib.impl.IHelperLibrary");
                    // Same presence-flag handling as case 11, for the connectivity request and
                    // response.
                    if (data.readInt() != 0) {
                        _arg02 = ManageConnectivityAPIRequest.CREATOR.createFromParcel(data);
                    }
                    ManageConnectivityAPIResponse _result17 = manageConnectivity(_arg02);
                    reply.writeNoException();
                    if (_result17 != null) {
                        reply.writeInt(1);
                        _result17.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 13:
                    ManagePushTokenAPIRequest _arg03 = null;
                    data.enforceInterface("com.valsaro.tmoid.helperlib.impl.IHelperLibrary");
                    // Same presence-flag handling, for the push-token request and response.
                    if (data.readInt() != 0) {
                        _arg03 = ManagePushTokenAPIRequest.CREATOR.createFromParcel(data);
                    }
                    ManagePushTokenAPIResponse _result19 = managePushToken(_arg03);
                    reply.writeNoException();
                    if (_result19 != null) {
                        reply.writeInt(1);
                        _result19.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 14:
                    MsisdnDataAPIRequest _arg04 = null;
                    data.enforceInterface("com.valsaro.tmoid.helperlib.impl.IHelperLibrary");
                    // Same presence-flag handling, for the MSISDN data request and response.
                    if (data.readInt() != 0) {
                        _arg04 = MsisdnDataAPIRequest.CREATOR.createFromParcel(data);
                    }
                    MsisdnDataAPIResponse _result22 = requestMsisdnData(_arg04);
                    reply.writeNoException();
                    if (_result22 != null) {
                        reply.writeInt(1);
                        _result22.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 15:
                    AkaAuthAPIRequest _arg05 = null;
                    data.enforceInterface("com.valsaro.tmoid.helperlib.impl.IHelperLibrary");
                    // Same presence-flag handling, for the EAP-AKA request and response.
                    if (data.readInt() != 0) {
                        _arg05 = AkaAuthAPIRequest.CREATOR.createFromParcel(data);
                    }
                    AkaAuthAPIResponse _result24 = requestEapAkaToken(_arg05);
                    reply.writeNoException();
                    if (_result24 != null) {
                        reply.writeInt(1);
                        _result24.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // For this code the stub replies with the descriptor string alone, without
                // checking a token or writing an exception header.
                case 1598968902:
                    reply.writeString("com.valsaro.tmoid.helperlib.impl.IHelperLibrary");
                    return true;
                default:
                    // Codes not listed above go to the Binder base class, which decides whether
                    // they are handled.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
