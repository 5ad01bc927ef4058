/*
 * Carries the AKA token of a line-number request across a Parcel. The token is the only field
 * written, and CREATOR rebuilds the object by handing the Parcel to the Parcel constructor.
 */
package com.valsaro.tmoid.helperlib.sit.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Asks the helper library for the line's MSISDN data.
 */
public class MsisdnDataAPIRequest implements Parcelable {
    public String akaToken;

    public MsisdnDataAPIRequest(String akaToken) {
        this.akaToken = akaToken;
    }

    public MsisdnDataAPIRequest(Parcel in) {
        // Reads back the one string that writeToParcel writes. If a field is added, both methods
        // must change together, in the same order.
        akaToken = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(akaToken);
    }

    public static final Parcelable.Creator<MsisdnDataAPIRequest> CREATOR = new Parcelable.Creator<MsisdnDataAPIRequest>() {
        @Override
        public MsisdnDataAPIRequest createFromParcel(Parcel in) {
            return new MsisdnDataAPIRequest(in);
        }

        @Override
        public MsisdnDataAPIRequest[] newArray(int size) {
            return new MsisdnDataAPIRequest[size];
        }
    };
}
