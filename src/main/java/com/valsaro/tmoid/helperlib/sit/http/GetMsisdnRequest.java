/*
 * Defines the parcelable request for the getMSISDN operation. It fixes the operation name and
 * takes only the identity from the caller.
 */
package com.valsaro.tmoid.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;

public class GetMsisdnRequest extends Request {
    public GetMsisdnRequest(String identity) {
        // The operation name is hard-coded, so every instance asks for the same operation.
        super("getMSISDN", identity);
    }

    public GetMsisdnRequest(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<GetMsisdnRequest> CREATOR = new Parcelable.Creator<GetMsisdnRequest>() {
        @Override
        public GetMsisdnRequest createFromParcel(Parcel in) {
            return new GetMsisdnRequest(in);
        }

        @Override
        public GetMsisdnRequest[] newArray(int size) {
            return new GetMsisdnRequest[size];
        }
    };
}
