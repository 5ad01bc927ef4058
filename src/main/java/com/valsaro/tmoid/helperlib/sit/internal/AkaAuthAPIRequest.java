/*
 * A request with no fields. It writes nothing to the Parcel and reads nothing back, so only its
 * type crosses the binder.
 */
package com.valsaro.tmoid.helperlib.sit.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Asks the helper library for an EAP-AKA token.
 */
public class AkaAuthAPIRequest implements Parcelable {
    public AkaAuthAPIRequest() {
    }

    public AkaAuthAPIRequest(Parcel in) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Required by Parcelable; it rebuilds an empty request on the receiving side.
     */
    public static final Parcelable.Creator<AkaAuthAPIRequest> CREATOR = new Parcelable.Creator<AkaAuthAPIRequest>() {
        @Override
        public AkaAuthAPIRequest createFromParcel(Parcel in) {
            return new AkaAuthAPIRequest(in);
        }

        @Override
        public AkaAuthAPIRequest[] newArray(int size) {
            return new AkaAuthAPIRequest[size];
        }
    };
}
