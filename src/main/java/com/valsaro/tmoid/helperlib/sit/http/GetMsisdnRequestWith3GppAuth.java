/*
 * Bundles a getMSISDN request inside a 3GPP-authenticated multi-request. Each non-parcel
 * constructor creates the inner request with the same identity as the outer one and registers it
 * through addRequest, so it is sent along with the authentication part. The inner request stays
 * reachable through a field and a getter.
 */
package com.valsaro.tmoid.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;

public class GetMsisdnRequestWith3GppAuth extends MultiRequestWith3GppAuth {
    public GetMsisdnRequest msisdnRequest;

    public GetMsisdnRequestWith3GppAuth(String identity) {
        super(identity);
        // The inner request is created only after super returns, because addRequest needs the
        // parent to be set up first.
        msisdnRequest = new GetMsisdnRequest(identity);
        addRequest(msisdnRequest);
    }

    /**
     * Unlike the AKA token request, this passes three arguments to the parent, with no null slot.
     */
    public GetMsisdnRequestWith3GppAuth(String identity, String uiccResponse, String appId) {
        super(identity, uiccResponse, appId);
        msisdnRequest = new GetMsisdnRequest(identity);
        addRequest(msisdnRequest);
    }

    public GetMsisdnRequestWith3GppAuth(Parcel in) {
        super(in);
    }

    public GetMsisdnRequest getMsisdnRequest() {
        return msisdnRequest;
    }

    public static final Parcelable.Creator<GetMsisdnRequestWith3GppAuth> CREATOR = new Parcelable.Creator<GetMsisdnRequestWith3GppAuth>() {
        @Override
        public GetMsisdnRequestWith3GppAuth createFromParcel(Parcel in) {
            return new GetMsisdnRequestWith3GppAuth(in);
        }

        @Override
        public GetMsisdnRequestWith3GppAuth[] newArray(int size) {
            return new GetMsisdnRequestWith3GppAuth[size];
        }
    };
}
