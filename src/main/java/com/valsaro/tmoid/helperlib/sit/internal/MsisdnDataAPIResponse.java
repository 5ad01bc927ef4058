/*
 * Wraps the MsisdnData result of a line-number request for its trip back across a Parcel. The data
 * sits after the error that the base class writes first, and CREATOR rebuilds the object through
 * the Parcel constructor.
 */
package com.valsaro.tmoid.helperlib.sit.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmoid.helperlib.sit.MsisdnData;

/**
 * The helper library's answer to a MsisdnDataAPIRequest.
 */
public class MsisdnDataAPIResponse extends SitBaseAPIResponse {
    public MsisdnData msisdnData;

    public MsisdnData getMsisdnData() {
        return msisdnData;
    }

    public MsisdnDataAPIResponse() {
    }

    public MsisdnDataAPIResponse(Parcel in) {
        // The base class fields are read first because writeToParcel writes them first. Reading in
        // any other order would give the MsisdnData bytes to the error field.
        super(in);
        msisdnData = in.readParcelable(MsisdnData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(msisdnData, flags);
    }

    public static final Parcelable.Creator<MsisdnDataAPIResponse> CREATOR = new Parcelable.Creator<MsisdnDataAPIResponse>() {
        @Override
        public MsisdnDataAPIResponse createFromParcel(Parcel in) {
            return new MsisdnDataAPIResponse(in);
        }

        @Override
        public MsisdnDataAPIResponse[] newArray(int size) {
            return new MsisdnDataAPIResponse[size];
        }
    };
}
